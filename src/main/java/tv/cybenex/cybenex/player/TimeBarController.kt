/*
 * Keeps an ApolloTimeBar and three time labels in step with a SimpleExoPlayer, and turns finished
 * scrubs into seeks. start registers this object with both and begins a refresh loop: each
 * updateViews posts this Runnable on the time bar one second later, and run refreshes again and
 * then reports the position. setCallback must be called before the first posted run, since run
 * dereferences callback with !!. stop unregisters and cancels the pending post.
 */
package tv.cybenex.cybenex.player

import android.widget.TextView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.TimeBar

class TimeBarController(private val player: SimpleExoPlayer,
                        private val timeBar: ApolloTimeBar,
                        private val timeView: TextView,
                        private val fullPosition: TextView,
                        private val fullDuration: TextView) : Player.EventListener, TimeBar.OnScrubListener, Runnable {

    private val updateIntervalMs: Long
    private var callback: PositionCallback? = null
    private var attached: Boolean = false
    private var scrubbing: Boolean = false

    init {
        updateIntervalMs = 1000
    }

    fun start() {
        // This guard keeps a repeated start from registering the listeners twice.
        if (attached) {
            return
        }
        attached = true
        player.addListener(this)
        timeBar.addListener(this)
        updateViews()
    }

    fun stop() {
        if (!attached) {
            return
        }
        attached = false
        player.removeListener(this)
        timeBar.removeListener(this)
        // Removing the pending post ends the loop, because otherwise each run posts the next one.
        timeBar.removeCallbacks(this)
    }

    override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {
        // Do nothing.
    }

    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
        // Do nothing.
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        // Do nothing.
    }

    /**
     * Discontinuities, seeks and state changes refresh the views at once instead of waiting up to
     * a second.
     */
    override fun onPositionDiscontinuity(reason: Int) {
        updateViews()
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        // Do nothing.
    }

    override fun onSeekProcessed() {
        updateViews()
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        updateViews()
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        // Do nothing.
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        // Do nothing.
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        // Do nothing.
    }

    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        // While scrubbing, updateViews leaves fullPosition alone, so the drag position shown by
        // onScrubMove is not overwritten.
        scrubbing = true
    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {
        fullPosition.text = format(position)
    }

    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        scrubbing = false
        // A canceled scrub leaves the playback position unchanged.
        if (!canceled) {
            seekToPosition(position)
        }
    }

    private fun seekToPosition(position: Long) {
        val window = player.currentWindowIndex
        // The seek stays within the current window.
        player.seekTo(window, position)
    }

    override fun run() {
        updateViews()
        callback!!.onPositionUpdate(player.currentPosition)
    }

    fun setCallback(callback: PositionCallback) {
        this.callback = callback
    }

    private fun updateViews() {
        val currentPosition = player.currentPosition
        // The duration may be C.TIME_UNSET before it is known; format shows that as 00:00.
        val duration = player.duration
        timeBar.setPosition(currentPosition)
        timeBar.setDuration(duration)
        timeBar.bringToFront()
        timeView.text = format(currentPosition) + " / " + format(duration)
        if (!scrubbing) fullPosition.text = format(currentPosition)
        fullDuration.text = format(duration)

        // Schedule the next refresh
        timeBar.removeCallbacks(this)
        // Removing before posting leaves at most one pending refresh, even when listener events
        // call updateViews between ticks.
        timeBar.postDelayed(this, updateIntervalMs)
    }

    interface PositionCallback {

        fun onPositionUpdate(position: Long)
    }

    companion object {

        private fun format(position: Long): String {
            val positionMs = if (position == C.TIME_UNSET) 0L else position
            // Adding 500 rounds to the nearest second; for example 59500 ms gives 60 s, shown as
            // "01:00", and 3725000 ms gives "1:02:05".
            val totalSeconds = (positionMs + 500) / 1000
            val seconds = totalSeconds % 60
            val minutes = totalSeconds / 60 % 60
            val hours = totalSeconds / 3600
            // The hours field appears only when it is nonzero and is not zero-padded.
            return if (hours > 0)
                String.format("%d:%02d:%02d", hours, minutes, seconds)
            else
                String.format("%02d:%02d", minutes, seconds)
        }
    }

}
