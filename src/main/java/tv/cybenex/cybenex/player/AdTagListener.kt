/*
 * Callbacks for ad tag loading and per-ad playback; most carry the ad's index, and onTagsLoaded
 * passes the raw response along with the parsed preroll and midroll lists.
 */
package tv.cybenex.cybenex.player

interface AdTagListener {
    fun onRequestFailed()
    fun onSelected(adIndex: Int)
    fun onFailed(adIndex: Int, errorMessage: String)
    fun onTagsLoaded(response: String, preroll: ArrayList<AdTagData>, midroll: ArrayList<AdTagData>)
    fun onVisibilityChanged(visibility: Boolean)
    fun onPlay(adIndex: Int)
    fun onPause(adIndex: Int)
    fun onSkip(adIndex: Int)
    fun onStop(adIndex: Int)
}
