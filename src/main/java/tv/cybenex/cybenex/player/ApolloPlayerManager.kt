/*
 * Drives a single ExoPlayer through HLS content and interleaves the ad breaks that ApolloAdManager
 * loads and plays. loadContent resets the break state, prepares the stream and builds a new ad
 * manager for the asset; that manager's AdTagListener callbacks then call startBreak and endBreak.
 * A preroll holds playback until onTagsLoaded decides what to do. VOD midrolls come from
 * onPositionUpdate, which the TimeBarController calls, while live midrolls come from
 * midrollRunnable on the main-thread handler. The shared flags adPlaying and prerollPending keep
 * play(), midroll cues and position checks from starting the content or a second break while a
 * break is running or pending.
 */
package tv.cybenex.cybenex.player

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

/**
 * Plays one HLS stream at a time in a PlayerView and runs the ad breaks around it.
 *
 * A preroll plays before the content when the content allows ads and at least adDelay seconds
 * have passed since the last ad ended. A midroll starts on a cue: triggerMidroll (live) or a time
 * code reached during playback (VOD). During a break the content is paused; a failed ad moves on
 * to the next one, and the content resumes when the break ends. With the time bar views given,
 * a TimeBarController keeps them in step with the player.
 */
class ApolloPlayerManager(
    private val context: Context,
    private val platform: String,
    private val project: String,
    private val playerView: PlayerView,
    private val listener: PlaybackListener,
    private val adContainer: FrameLayout,
    private val positionView: TextView? = null,
    private val timeBar: ApolloTimeBar? = null,
    private val durationView: TextView? = null,
    private val timeView: TextView? = null
) : Player.EventListener, TimeBarController.PositionCallback {

    private val tag = "ApolloPlayerManager"
    /**
     * triggerMidroll and cancelMidroll post their work to this main-looper handler, so timer
     * changes and break teardown run on the main thread whichever thread calls them.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var trackSelector: DefaultTrackSelector? = null
    private var player: SimpleExoPlayer? = null
    private val trackSelectionHelper = TrackSelectionHelper()
    private var timeBarController: TimeBarController? = null
    private var adUrlBuilder: AdUrlBuilder? = null
    private var adManager: ApolloAdManager? = null

    /**
     * Only "vod" lets onPositionUpdate start breaks from time codes; any other value leaves
     * midrolls to triggerMidroll.
     */
    private var contentType = "live"
    private var adDelay = 0
    /**
     * Milliseconds from System.currentTimeMillis, checked against adDelay seconds in loadContent
     * and refreshed by endBreak only when an ad was actually shown.
     */
    private var lastAdTime = 0L
    /**
     * A quality row waiting for the tracks to be known; onTracksChanged applies it once and then
     * resets it to 0, so later track changes do not select it again.
     */
    private var pendingQuality = 0
    /**
     * Makes onPrepared fire once per load; loadContent resets it.
     */
    private var prepared = false
    /**
     * Records whether content was meant to play when onStop ran, so that onStart restarts playback
     * only in that case.
     */
    private var resumeOnStart = false

    /* Ad break state */
    private var adPlaying = false
    /**
     * Set by onSelected; if every ad in a break fails, it stays false and endBreak leaves
     * lastAdTime unchanged.
     */
    private var adShown = false
    private var adSkipped = false
    private var breakType = ""
    /**
     * True from loadContent until onTagsLoaded either starts the preroll or finds none. While it
     * is set, play(), the midroll timer and position cues all do nothing.
     */
    private var prerollPending = false
    /**
     * Sorted ascending and indexed in step with playedCues; both arrays are replaced on every
     * load.
     */
    private var cueTimesMs = LongArray(0)
    private var playedCues = BooleanArray(0)

    /**
     * The state is checked when the runnable fires, because a break may have started or the player
     * may have been released during the delay.
     */
    private val midrollRunnable = Runnable {
        if (player != null && !adPlaying && !prerollPending) {
            startBreak("midroll")
        }
    }

    fun setDebugLogging(enabled: Boolean) {
        AppLog.setDebugEnabled(enabled)
    }

    /**
     * Creates the player once; later calls keep the existing one.
     */
    fun initializePlayer() {
        // The early return stops the listener and the time bar controller from being attached a
        // second time.
        if (player != null) return
        val selector = DefaultTrackSelector(context)
        val newPlayer = SimpleExoPlayer.Builder(context).setTrackSelector(selector).build()
        newPlayer.addListener(this)
        trackSelector = selector
        player = newPlayer
        playerView.player = newPlayer
        playerView.setControllerVisibilityListener(PlayerControlView.VisibilityListener { visibility ->
            listener.onControllerVisibilityChanged(visibility == View.VISIBLE)
            if (visibility == View.VISIBLE) listener.onControllerShown() else listener.onControllerHidden()
        })
        if (timeBar != null && positionView != null && durationView != null && timeView != null) {
            // The callback is set before start, since the first refresh already reports to it.
            timeBarController = TimeBarController(newPlayer, timeBar, timeView, positionView, durationView).apply {
                setCallback(this@ApolloPlayerManager)
                start()
            }
        }
    }

    /**
     * Loads a stream. adDelay is the least number of seconds between two ads, lastAdTime the time
     * the last ad ended (ms); quality is the bitrate row to select once the tracks are known
     * (0 = auto). isAutoPlay (an episode that follows on by itself) plays without a preroll.
     * timeCodes are the VOD midroll cues, as seconds or h:mm:ss.
     */
    fun loadContent(assetId: String, isPlayAd: Boolean, url: String, adDelay: Int, lastAdTime: Long,
                    quality: Int = 0, isAutoPlay: Boolean = false, type: String = "live",
                    timeCodes: ArrayList<String> = arrayListOf()) {
        AppLog.logger.info(tag, "loadContent:$assetId $type $url")
        initializePlayer()
        val currentPlayer = player ?: return
        // Drops a live midroll timer left over from the previous content so that it cannot fire on
        // the new stream.
        handler.removeCallbacks(midrollRunnable)
        adManager?.reset()
        adPlaying = false
        adContainer.visibility = View.GONE
        contentType = type
        this.adDelay = adDelay
        this.lastAdTime = lastAdTime
        pendingQuality = quality
        prepared = false

        // For example, ["90", "1:30:00", "abc", "0"] gives [90000, 5400000]. "abc" parses to null
        // and is dropped, and "0" is removed by the > 0 filter.
        cueTimesMs = timeCodes.mapNotNull { parseTimeCode(it) }.filter { it > 0 }.sorted().toLongArray()
        playedCues = BooleanArray(cueTimesMs.size)
        timeBar?.setAdGroupTimesMs(cueTimesMs, playedCues, cueTimesMs.size)

        val dataSourceFactory = DefaultDataSourceFactory(context, Util.getUserAgent(context, project))
        val source = HlsMediaSource.Factory(dataSourceFactory)
                .setAllowChunklessPreparation(true)
                .createMediaSource(MediaItem.fromUri(Uri.parse(url)))
        currentPlayer.setMediaSource(source)
        currentPlayer.prepare()

        // The URL builder is kept across loads, while the ad manager is rebuilt for each asset and
        // content type.
        if (adUrlBuilder == null) adUrlBuilder = AdUrlBuilder(context)
        adManager = ApolloAdManager.Builder(context).apply {
            this.assetId = assetId
            this.platform = this@ApolloPlayerManager.platform
            this.project = this@ApolloPlayerManager.project
            this.contentType = type
            this.listener = adTagListener
            this.provider = adUrlBuilder
            this.container = adContainer
        }.build()

        // With adDelay 300, the threshold is 300000 ms. If the last ad ended 200 s ago, 200000 <
        // 300000 and there is no preroll. A lastAdTime of 0 always passes, and isAutoPlay always
        // skips the preroll.
        prerollPending = isPlayAd && !isAutoPlay && System.currentTimeMillis() - lastAdTime >= adDelay * 1000L
        if (prerollPending) {
            // The preroll starts once the tags have arrived (onTagsLoaded).
            currentPlayer.playWhenReady = false
        } else {
            currentPlayer.playWhenReady = true
            if (isPlayAd) {
                // Reports an unskipped finish even though no ad played, so that callers waiting
                // for the end of the ads can go on.
                listener.onAdFinished(false)
            }
        }
    }

    fun play() {
        // Ignored during a break or while waiting for the preroll; otherwise the content would
        // play under the ad.
        if (!adPlaying && !prerollPending) {
            player?.playWhenReady = true
        }
    }

    fun pause() {
        player?.playWhenReady = false
    }

    /**
     * Stops the content and any ad break, keeping the player for the next load.
     */
    fun stopPlayback() {
        handler.removeCallbacks(midrollRunnable)
        // Clearing this makes a late onTagsLoaded return early instead of starting a preroll after
        // the stop.
        prerollPending = false
        if (adPlaying) {
            adManager?.reset()
            adPlaying = false
            adContainer.visibility = View.GONE
        }
        player?.stop()
    }

    fun onStart() {
        playerView.onResume()
        if (adPlaying) {
            adManager?.adsManager?.resume()
        } else if (resumeOnStart) {
            player?.playWhenReady = true
        }
        resumeOnStart = false
    }

    fun onStop() {
        // This is read before playWhenReady is forced to false; read afterwards, it would always
        // be false.
        resumeOnStart = player?.playWhenReady ?: false
        adManager?.adsManager?.pause()
        player?.playWhenReady = false
        playerView.onPause()
    }

    fun release() {
        handler.removeCallbacks(midrollRunnable)
        timeBarController?.stop()
        timeBarController = null
        adManager?.reset()
        adManager = null
        adPlaying = false
        prerollPending = false
        adContainer.visibility = View.GONE
        // The listener is removed before release so that the player sends no more callbacks into
        // this class during teardown.
        player?.let {
            it.removeListener(this)
            it.release()
        }
        player = null
        trackSelector = null
        playerView.player = null
        listener.onReleased()
        listener.onRelease()
    }

    fun releasePlayer() {
        release()
    }

    fun isAdPlaying(): Boolean {
        return adPlaying
    }

    fun setMuted(muted: Boolean) {
        player?.volume = if (muted) 0f else 1f
    }

    fun getBitrateList(): ArrayList<BitrateData> {
        return trackSelectionHelper.buildTrackOptions(trackSelector)
    }

    fun selectBitrate(index: Int) {
        // A selection is made only once track options exist; before the tracks are known, the call
        // does nothing.
        if (trackSelectionHelper.buildTrackOptions(trackSelector).isNotEmpty()) {
            trackSelectionHelper.selectTrack(index)
        }
    }

    fun getPlaybackPosition(): Long {
        return player?.currentPosition ?: 0L
    }

    /**
     * A live midroll cue: the break starts after the given number of seconds.
     */
    fun triggerMidroll(sec: Int) {
        // Removing the timer before posting means a new cue replaces any pending one. For example,
        // sec 15 fires the break 15000 ms later.
        handler.post {
            handler.removeCallbacks(midrollRunnable)
            handler.postDelayed(midrollRunnable, sec * 1000L)
        }
    }

    fun cancelMidroll() {
        handler.post {
            handler.removeCallbacks(midrollRunnable)
            // Only a midroll break is torn down here; a running preroll continues.
            if (adPlaying && breakType == "midroll") {
                adManager?.reset()
                endBreak()
            }
        }
    }

    private fun startBreak(type: String) {
        // Before the first loadContent there is no ad manager, so no break starts and the content
        // state is left alone.
        val manager = adManager ?: return
        AppLog.logger.info(tag, "startBreak:$type")
        prerollPending = false
        adPlaying = true
        adShown = false
        adSkipped = false
        breakType = type
        listener.onAdBreakStarting(type)
        listener.onAdStarted(type)
        player?.playWhenReady = false
        adContainer.visibility = View.VISIBLE
        if (type == "preroll") manager.loadPreroll() else manager.loadMidroll()
    }

    private fun endBreak() {
        // onVisibilityChanged and onStop can both end the same break; this guard makes the second
        // call do nothing.
        if (!adPlaying) return
        AppLog.logger.info(tag, "endBreak:$breakType")
        adPlaying = false
        adContainer.removeAllViews()
        adContainer.visibility = View.GONE
        if (adShown) {
            lastAdTime = System.currentTimeMillis()
            listener.onLastAdTimeChanged(lastAdTime)
        }
        listener.onAdCompleted(breakType)
        listener.onAdFinished(adSkipped)
        player?.playWhenReady = true
        listener.onContentResumed()
    }

    /**
     * Each colon-separated part shifts the total by 60. For example, "1:02:03" gives
     * ((1×60)+2)×60+3 = 3723 s, or 3723000 ms. Any non-numeric part, including an empty string,
     * gives null.
     */
    private fun parseTimeCode(code: String): Long? {
        var seconds = 0L
        for (part in code.trim().split(":")) {
            seconds = seconds * 60 + (part.trim().toLongOrNull() ?: return null)
        }
        return seconds * 1000
    }

    //region TimeBarController.PositionCallback
    override fun onPositionUpdate(position: Long) {
        if (adPlaying || prerollPending || contentType != "vod") return
        var cued = false
        for (i in cueTimesMs.indices) {
            // Every cue already passed is marked in one pass. A seek to 130000 with cues at 60000
            // and 120000 marks both and starts only one break.
            if (!playedCues[i] && position >= cueTimesMs[i]) {
                playedCues[i] = true
                cued = true
            }
        }
        if (cued) {
            // Redraws the markers so the cues just used switch to the played style.
            timeBar?.setAdGroupTimesMs(cueTimesMs, playedCues, cueTimesMs.size)
            startBreak("midroll")
        }
    }
    //endregion

    private val adTagListener = object : AdTagListener {
        override fun onRequestFailed() {
            // The ad request itself failed: move on to the next ad.
            adManager?.playNextAd()
        }

        override fun onSelected(adIndex: Int) {
            adShown = true
            player?.playWhenReady = false
            adContainer.visibility = View.VISIBLE
        }

        override fun onFailed(adIndex: Int, errorMessage: String) {
            AppLog.logger.info(tag, "onFailed:$adIndex $errorMessage")
            adManager?.playNextAd()
        }

        override fun onTagsLoaded(response: String, preroll: ArrayList<AdTagData>, midroll: ArrayList<AdTagData>) {
            // Tags that arrive after the preroll decision was made, or after a stop, are ignored.
            // The midroll list is not used here.
            if (!prerollPending) return
            if (preroll.isEmpty()) {
                prerollPending = false
                player?.playWhenReady = true
                listener.onAdFinished(false)
            } else {
                startBreak("preroll")
            }
        }

        override fun onVisibilityChanged(visibility: Boolean) {
            // A true visibility report ends the break just as onStop does; endBreak's guard
            // absorbs whichever call comes second.
            if (visibility) endBreak()
        }

        override fun onPlay(adIndex: Int) {
            listener.onAdResumed()
        }

        override fun onPause(adIndex: Int) {
            listener.onAdPaused()
        }

        override fun onSkip(adIndex: Int) {
            adSkipped = true
        }

        override fun onStop(adIndex: Int) {
            endBreak()
        }
    }


    //region Player.EventListener
    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            Player.STATE_BUFFERING -> listener.onBuffering()
            // Only the first STATE_READY of each load reaches onPrepared; later rebuffering does
            // not report again.
            Player.STATE_READY -> if (!prepared) {
                prepared = true
                listener.onPrepared()
            }
            Player.STATE_ENDED -> {
                listener.onEnded()
                listener.onCompleted()
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) listener.onPlaying()
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        if (!playWhenReady) listener.onPaused()
    }

    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
        // Waits until the selector reports track options, because selecting a row earlier would
        // have nothing to apply to.
        if (pendingQuality > 0 && trackSelectionHelper.buildTrackOptions(trackSelector).isNotEmpty()) {
            val quality = pendingQuality
            pendingQuality = 0
            trackSelectionHelper.selectTrack(quality)
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        AppLog.logger.info(tag, "onPlayerError:${error.message}")
        listener.onError()
        listener.onError(error.message ?: error.toString())
    }
    //endregion
}
