package tv.cybenex.cybenex.player

/**
 * Receives player state changes and UI requests from playback code.
 */
interface PlaybackListener {
    fun onPrepared()
    fun onPlaying()
    fun onBuffering()
    fun onEnded()
    fun onError()
    fun setTitle(title: String)
    fun setLoading(loading: Boolean)
    fun seekTo(position: Long)
    fun hide()
    fun showMessage(message: String)
    fun show()
    fun setUrl(url: String)
    fun release()
}
