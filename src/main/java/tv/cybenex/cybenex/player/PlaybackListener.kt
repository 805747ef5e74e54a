/*
 * Callbacks for player state, controller visibility and ad break events; every method has an empty
 * default body, so an implementer overrides only what it needs.
 */
package tv.cybenex.cybenex.player

interface PlaybackListener {
    fun onPrepared() {}
    fun onPlaying() {}
    fun onPaused() {}
    fun onBuffering() {}
    fun onEnded() {}
    fun onCompleted() {}
    /**
     * Callers may invoke either overload, so handling errors fully can mean overriding both.
     */
    fun onError() {}
    fun onError(errorMsg: String) {}
    fun setTitle(title: String) {}
    fun setLoading(loading: Boolean) {}
    fun onLastAdTimeChanged(lastAdTime: Long) {}
    fun onControllerHidden() {}
    fun showMessage(message: String) {}
    fun onControllerShown() {}
    fun onControllerVisibilityChanged(visible: Boolean) {}
    fun onAdBreakStarting(type: String) {}
    fun onAdStarted(type: String) {}
    fun onAdCompleted(type: String) {}
    fun onAdFinished(isSkipped: Boolean) {}
    fun onAdPaused() {}
    fun onAdResumed() {}
    fun onContentResumed() {}
    fun release() {}
    fun onRelease() {}
    fun onReleased() {}
}
