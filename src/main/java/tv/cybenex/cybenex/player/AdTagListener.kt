package tv.cybenex.cybenex.player

/**
 * Callbacks for the ad tag lifecycle: loading, selection, failure, visibility, and per-tag
 * playback.
 */
interface AdTagListener {
    fun onStart()
    fun onSelected(count: Int)
    fun onFailed(errorCode: Int, errorMessage: String)
    /**
     * The loaded tags arrive already split into preroll and midroll lists.
     */
    fun onTagsLoaded(adTagType: String, preroll: ArrayList<AdTagData>, midroll: ArrayList<AdTagData>)
    fun onVisibilityChanged(visibility: Boolean)
    fun onPlay(tagId: Int)
    fun onPause(tagId: Int)
    fun onSkip(tagId: Int)
    fun onStop(tagId: Int)
}
