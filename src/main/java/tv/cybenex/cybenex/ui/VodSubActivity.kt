/*
 * Plays one video-on-demand title and lets the user browse and switch its episodes. The vod
 * number, type and starting seq come from the intent. The Room cache or the view model supplies
 * the episode list, which is split into groups: a horizontal row shows the groups and a grid shows
 * the episodes of the selected group. Choosing an episode passes it to the view model; the detail
 * observer set up in onCreate then fetches play urls, and playStream starts ApolloPlayerManager
 * with one url. Player callbacks only change ScreenState flags, report watch progress and advance
 * to the next episode, while touches and clicks toggle controls, bitrate options and full screen.
 */
package tv.cybenex.cybenex.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.telephony.TelephonyManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.base.BaseActivity
import tv.cybenex.cybenex.binding.VodDetailBaseBinding
import tv.cybenex.cybenex.data.model.BigEpisode
import tv.cybenex.cybenex.data.model.Episode
import tv.cybenex.cybenex.data.model.UrlResult
import tv.cybenex.cybenex.data.model.Vod
import tv.cybenex.cybenex.data.room.dao.EpisodeDao
import tv.cybenex.cybenex.data.room.entity.EpisodeEntity
import tv.cybenex.cybenex.data.room.entity.VodEntity
import tv.cybenex.cybenex.extras.extraOf
import tv.cybenex.cybenex.player.ApolloPlayerManager
import tv.cybenex.cybenex.player.PlaybackListener
import tv.cybenex.cybenex.settings.ScreenState
import tv.cybenex.cybenex.ui.adapter.BigEpisodeAdapter
import tv.cybenex.cybenex.ui.adapter.BitrateAdapter
import tv.cybenex.cybenex.ui.adapter.EpisodeAdapter
import tv.cybenex.cybenex.ui.adapter.VodAdapter
import tv.cybenex.cybenex.utils.DebugLog
import tv.cybenex.cybenex.utils.NetworkUtils
import tv.cybenex.cybenex.utils.SpaceItemDecoration
import tv.cybenex.cybenex.viewmodel.VodDetailViewModel
import java.util.Date

/**
 * Implements PlaybackListener so the player it creates reports state changes back here; the layout
 * reads the ScreenState flags those callbacks set.
 */
class VodSubActivity : BaseActivity(), PlaybackListener {
    companion object {
        internal val TAG = VodSubActivity::class.java.simpleName
    }

    internal val vodSubViewModel: VodDetailViewModel by viewModel()

    /**
     * Taken from Koin when the activity is constructed, and queried directly rather than through
     * the view model, both for the cache check and for seq lookups.
     */
    internal val episodeDao: EpisodeDao = get()

    /**
     * When true, leaving with back also opens MainActivity.
     */
    private val isFromBackground: Boolean by extraOf("EXTRA_KEY_FROM_BACKGROUND")

    private lateinit var binding: VodDetailBaseBinding
    private lateinit var vodNo: String
    internal lateinit var vodType: String
    /**
     * A value of -1 means no episode was requested, so showEpisodes chooses a default. A
     * related-title click sets it back to -1.
     */
    private var seq: Int = -1
    private var vodEntity: VodEntity? = null
    /**
     * Set only by the episode detail observer. reportPlayback checks isInitialized because a pause
     * can arrive before any detail has loaded.
     */
    private lateinit var episodeDetail: EpisodeEntity
    internal var urlResult: UrlResult? = null

    private var adRequest: PublisherAdRequest? = null
    /**
     * Set by playNextEpisode, passed to loadContent as isAutoPlay, and cleared once playStream has
     * loaded the content.
     */
    private var isAutoPlaying = false
    /**
     * Wall-clock milliseconds of the last onEnded that was accepted, used to drop repeated
     * completion events.
     */
    private var lastCompletionTime = 0L
    private var isPrerollPlaying = false // for preroll don't report watch history
    private var player: ApolloPlayerManager? = null
    private var telephonyManager: TelephonyManager? = null
    private var adView: PublisherAdView? = null
    /**
     * Bound to the layout, so changing its flags (loading, playing, visible, full screen, overlay)
     * updates the views.
     */
    internal lateinit var vodManager: ScreenState
    /**
     * Captured in onCreate before any full-screen change and written back when full screen is
     * left.
     */
    private var originalSystemUiVisibility = -1

    /**
     * Index into bigEpisodes of the group shown in the big row.
     */
    private var bigEpisodeIndex = 0
    /**
     * Index of the current episode inside smallEpisodes; findBigEpisodeIndex and the small click
     * listener keep it up to date.
     */
    private var smallEpisodeIndex = 0
    /**
     * Placeholder until showEpisodes picks a real episode; selection, auto advance and reporting
     * all work from this value.
     */
    private var currentEpisode = Episode()
    /**
     * Flat list in the order the DAO returned it; playNextEpisode walks it to find the following
     * episode.
     */
    internal var allEpisodes = arrayListOf<Episode>()
    internal var bigEpisodes = arrayListOf<BigEpisode>()
    /**
     * Holds the same list object as the selected group's array, not a copy, so isSelect changes
     * made through it show up in bigEpisodes as well.
     */
    private var smallEpisodes = arrayListOf<Episode>()
    private lateinit var bigEpisodeAdapter: BigEpisodeAdapter
    private lateinit var smallEpisodeAdapter: EpisodeAdapter
    private lateinit var relatedAdapter: VodAdapter

    /**
     * Created without a Looper, so it posts to the thread that constructs the activity, the main
     * thread.
     */
    private val handler = Handler()
    /**
     * Each run reposts itself, so one post keeps it running every 300000 ms until removeCallbacks
     * is called in playStream, onBackPressed or onDestroy.
     */
    private val keepAliveRunnable: Runnable = object : Runnable {
        override fun run() {
            analyticsTracker.trackSessionAlive()
            handler.postDelayed(this, 300000L)
        }
    }

    /**
     * readIntentExtras has to run before vodType and vodNo are used below; both are lateinit and
     * are only set when the intent carries extras.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_vod_sub)
        vodManager = ScreenState(this)
        binding.vodManager = vodManager
        binding.include.touchView.setOnTouchListener(touchListener)

        readIntentExtras()
        setupAds()

        val decorView = window.decorView
        // Saved before any full-screen flags are applied, so that updateFullscreenLayout(true) can
        // restore it.
        originalSystemUiVisibility = decorView.systemUiVisibility

        telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Tablets stay in sensor landscape. Phones start in portrait and switch to landscape only
        // when full screen is entered.
        requestedOrientation = if (resources.getBoolean(R.bool.isTablet)) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        binding.loading = true
        binding.vodType = vodType == "01"
        binding.isVodList = false

        // A null entity or one with an empty vodNo shows a dialog whose OK button closes the
        // screen. Otherwise the episode list is loaded for that title.
        vodSubViewModel.loadVodEntity(vodNo).observe(this, Observer {
            if (it != null && it.vodNo.length > 0) {
                vodEntity = it
                loadEpisodeData()
                binding.vodEntity = vodEntity
            } else {
                MaterialDialog(this).apply {
                    message(R.string.dialog_content_episode_empty)
                    positiveButton(R.string.dialog_button_ok) { finish() }
                }.show()
            }
        })

        // Fires for each episode detail the view model emits, so every selection rebuilds the
        // title, reports a screen view prefixed "Drama:" when vodType is "01" and "Show:"
        // otherwise, and then requests play urls.
        vodSubViewModel.getEpisodeEntity(vodType).observe(this, Observer { result ->
            if (isResultSuccess(result)) {
                result.data?.let {
                    episodeDetail = it
                    episodeDetail.setStringArray()
                    DebugLog.logVerbose(TAG, episodeDetail.lstTypeString)
                    binding.episodeDetail = episodeDetail
                    val title = "${vodEntity?.title} \u7b2c${episodeDetail.episode}\u96c6"
                    if (vodType == "01") {
                        analyticsTracker.trackScreen(this, "Drama:$title")
                    } else {
                        analyticsTracker.trackScreen(this, "Show:$title")
                    }
                    vodManager.title = title
                    loadPlayUrl()
                }
            }
        })
    }

    /**
     * The ad view is built and its load starts right away, but it joins llBanner only when an ad
     * has loaded. The request is built once and kept in adRequest.
     */
    private fun setupAds() {
        adView = PublisherAdView(this).apply {
            setAdSizes(AdSize.MEDIUM_RECTANGLE)
            adUnitId = "/YOUR_NETWORK_CODE/YOUR_AD_UNIT_ID"
        }
        if (adRequest == null) {
            adRequest = PublisherAdRequest.Builder().build()
        }

        adView!!.loadAd(adRequest)
        adView!!.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                DebugLog.logVerbose("Ad", "onAdLoaded")
                // A later onAdLoaded, for example after a refresh, would otherwise add the same
                // view again; adding a view that already has a parent throws
                // IllegalStateException.
                if (binding.llBanner.childCount == 0) {
                    binding.llBanner.addView(adView)
                }
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                when (errorCode) {
                    AdRequest.ERROR_CODE_INTERNAL_ERROR -> {
                        DebugLog.logError("Ad", "ERROR_CODE_INTERNAL_ERROR")
                    }
                    AdRequest.ERROR_CODE_NO_FILL -> {
                        DebugLog.logError("Ad", "ERROR_CODE_NO_FILL")
                    }
                    AdRequest.ERROR_CODE_INVALID_REQUEST -> {
                        DebugLog.logError("Ad", "ERROR_CODE_INVALID_REQUEST")
                    }
                    AdRequest.ERROR_CODE_NETWORK_ERROR -> {
                        DebugLog.logError("Ad", "ERROR_CODE_NETWORK_ERROR")
                    }
                    else -> {
                    }
                }
                // Logged for every code, including ones the when above leaves unmatched.
                DebugLog.logError("Ad", "onAdFailedToLoad: $errorCode")
            }
        }
    }

    override fun onPause() {
        // Progress is sent while the player still holds the current position, before the base
        // class handles the pause.
        reportPlayback()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // The player is null until the first playStream, so these lifecycle forwards do nothing
        // before playback has started.
        player?.onStart()
    }

    override fun onStop() {
        player?.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        // The player is released and the heartbeat stopped before the base class tears down. The
        // ad view is destroyed and dropped afterwards.
        handler.removeCallbacks(keepAliveRunnable)
        player?.releasePlayer()
        super.onDestroy()
        adView?.destroy()
        adView = null
    }

    /**
     * In full screen, back only leaves full screen. Otherwise it stops the heartbeat and lets the
     * base class handle back, and if the screen was opened from the background it then starts
     * MainActivity.
     */
    override fun onBackPressed() {
        if (vodManager.isFullScreen) {
            vodManager.isFullScreen = false
            updateFullscreenLayout(true)
        } else {
            handler.removeCallbacks(keepAliveRunnable)
            super.onBackPressed()
            if (isFromBackground) {
                startActivity(Intent(this@VodSubActivity, MainActivity::class.java))
            }
        }
    }

    /**
     * When Room already has episodes for vodNo, they are read in a coroutine; otherwise the view
     * model loads them and EpisodeResultObserver handles the result.
     */
    private fun loadEpisodeData() {
        DebugLog.logVerbose(TAG, "getEpisodeData")
        if (episodeDao.getCountByVodNo(vodNo) > 0) {
            GlobalScope.launch {
                val episodes = episodeDao.getEpisodeListByVodNo(vodNo)
                // The lists, adapters and views must be touched on the UI thread, so they are
                // replaced and showEpisodes is called back there from the coroutine.
                runOnUiThread {
                    allEpisodes.clear()
                    allEpisodes.addAll(episodes)
                    // The groups are rebuilt from the same list, so bigEpisodes and allEpisodes
                    // always hold the same episodes.
                    bigEpisodes = vodSubViewModel.splitEpisodesIntoGroups(episodes, vodType)
                    showEpisodes()
                }
            }
        } else {
            vodSubViewModel.loadEpisodes(vodNo, vodType).observe(this, EpisodeResultObserver(this))
        }
    }

    /**
     * Runs again for each title loaded, including after a related-title click, so both adapters
     * are recreated each time while the RecyclerViews stay the same.
     */
    internal fun showEpisodes() {
        DebugLog.logVerbose(TAG, "showEpisode")
        bigEpisodeAdapter = BigEpisodeAdapter(bigEpisodes, bigEpisodeClickListener)
        binding.includeList.findViewById<RecyclerView>(R.id.recycler_view_vod_big_episode).adapter = bigEpisodeAdapter
        binding.includeList.findViewById<RecyclerView>(R.id.recycler_view_vod_big_episode).layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.includeList.findViewById<RecyclerView>(R.id.recycler_view_vod_big_episode).setHasFixedSize(true)

        smallEpisodeAdapter = EpisodeAdapter(vodType, smallEpisodes, smallEpisodeClickListener)
        binding.includeList.findViewById<RecyclerView>(R.id.recycler_view_vod_small_episode).adapter = smallEpisodeAdapter
        // Episodes of type "01" use a 5-column grid and all other types use 4.
        val spanCount = if (vodType == "01") {
            5
        } else {
            4
        }
        binding.includeList.findViewById<RecyclerView>(R.id.recycler_view_vod_small_episode).layoutManager = GridLayoutManager(this, spanCount, GridLayoutManager.VERTICAL, false)
        binding.includeList.findViewById<RecyclerView>(R.id.recycler_view_vod_small_episode).setHasFixedSize(true)
        // The RecyclerView outlives each call, so the spacing decoration is added only on the
        // first call to avoid stacking gaps.
        if (binding.includeList.findViewById<RecyclerView>(R.id.recycler_view_vod_small_episode).itemDecorationCount == 0) {
            binding.includeList.findViewById<RecyclerView>(R.id.recycler_view_vod_small_episode).addItemDecoration(SpaceItemDecoration(this, R.dimen.padding_episode_small_grid))
        }

        if (seq == -1) {
            // With groups [1..20] and [21..32] and no requested seq, a final title starts at
            // episode 1 and an unfinished one at episode 32, the last in the last group.
            currentEpisode = if (vodEntity!!.isFinal) {
                bigEpisodes[0].array[0]
            } else {
                bigEpisodes[bigEpisodes.size - 1].array[bigEpisodes[bigEpisodes.size - 1].array.size - 1]
            }
        } else {
            currentEpisode = episodeDao.getEpisodeByVodNoAndSeq(vodNo, seq)
            // An episode value of -1 from the DAO lookup is treated as no match, and playback
            // falls back to the first episode of the first group.
            if (currentEpisode.episode == -1) {
                currentEpisode = bigEpisodes[0].array[0]
            }
        }
        // findBigEpisodeIndex also sets smallEpisodes and smallEpisodeIndex, so it must run before
        // the adapter receives those values on the next lines.
        bigEpisodeIndex = findBigEpisodeIndex(currentEpisode)
        bigEpisodeAdapter.selectItem(bigEpisodeIndex)
        smallEpisodeAdapter.setEpisodes(smallEpisodes)
        smallEpisodeAdapter.selectEpisode(smallEpisodeIndex)
        binding.includeList.findViewById<RecyclerView>(R.id.recycler_view_vod_big_episode).scrollToPosition(bigEpisodeIndex)
        selectEpisode()
    }

    /**
     * Linear search using the list's contains and indexOf, so matching follows Episode equality.
     * When no group holds the episode it returns 0 and leaves smallEpisodes and smallEpisodeIndex
     * as they were.
     */
    private fun findBigEpisodeIndex(episode: Episode): Int {
        for (i in 0 until bigEpisodes.size) {
            if (bigEpisodes[i].array.contains(episode)) {
                smallEpisodes = bigEpisodes[i].array
                smallEpisodeIndex = bigEpisodes[i].array.indexOf(episode)
                return i
            }
        }
        return 0
    }

    /**
     * Only changes which group the grid shows; the current episode and playback stay as they are.
     * The highlight is restored only if the current episode is in the newly shown group.
     */
    private val bigEpisodeClickListener = { bigEpisode: BigEpisode ->
        bigEpisodeIndex = bigEpisodes.indexOf(bigEpisode)
        bigEpisodeAdapter.selectItem(bigEpisodeIndex)
        binding.includeList.findViewById<RecyclerView>(R.id.recycler_view_vod_big_episode).scrollToPosition(bigEpisodeIndex)
        smallEpisodes = bigEpisodes[bigEpisodeIndex].array
        smallEpisodeAdapter.setEpisodes(smallEpisodes)
        if (smallEpisodes.contains(currentEpisode)) {
            smallEpisodeAdapter.selectEpisode(smallEpisodes.indexOf(currentEpisode))
        }
    }

    /**
     * Ignored when clicks are throttled or there is no network, and when the episode is already
     * selected. Otherwise isSelect is cleared on every episode in every group before the adapter
     * marks the new one, so only one episode stays marked.
     */
    private val smallEpisodeClickListener = { episode: Episode ->
        if (canTriggerClick() && NetworkUtils.isNetworkAvailable(this)) {
            vodManager.isVisible = true
            if (!episode.isSelect) {
                for (i in bigEpisodes.indices) {
                    for (j in bigEpisodes[i].array.indices) {
                        bigEpisodes[i].array[j].isSelect = false
                    }
                }
                smallEpisodeIndex = smallEpisodes.indexOf(episode)
                currentEpisode = episode
                smallEpisodeAdapter.selectEpisode(smallEpisodeIndex)
                selectEpisode()
            }
        }
    }

    /**
     * Sends progress for the title being left when its position is past 0, then switches vodNo and
     * sets seq to -1 so showEpisodes picks a default episode. Unlike onCreate, an empty entity
     * here leaves the screen unchanged.
     */
    private var relatedClickListener = { vod: Vod ->
        if (canTriggerClick() && NetworkUtils.isNetworkAvailable(this)) {
            analyticsTracker.trackRecommendClick(vodType, vod.title)
            vodManager.isVisible = true
            val currentPlayer = player
            if (currentPlayer != null && currentPlayer.getPlaybackPosition() > 0L) {
                reportPlayback()
            }
            vodNo = vod.vodNo
            seq = -1
            vodSubViewModel.loadVodEntity(vodNo).observe(this, Observer {
                if (it != null && it.vodNo != "") {
                    vodEntity = it
                    loadEpisodeData()
                    binding.vodEntity = vodEntity
                }
            })
        }
    }

    /**
     * Select episode and load related vods.
     */
    private fun selectEpisode() {
        DebugLog.logVerbose(TAG, "selectEpisode")
        // The loading flag stays on until the play-url observer in loadPlayUrl clears it.
        binding.loading = true
        vodSubViewModel.selectEpisode(currentEpisode)
        loadRelatedVods()
    }

    /**
     * A result with data hides the overlay, reports a page view, stores urlResult and starts url
     * routing. A result with a message shows the overlay: "02" picks the outside-region mask and
     * any other message is reported as a playback error with the error mask. The empty observers
     * only subscribe, and their results are ignored.
     */
    private fun loadPlayUrl() {
        vodSubViewModel.loadPlayUrl(episodeDetail.episodeId, vodType).observe(this, Observer { result ->
            binding.loading = false
            if (isResultSuccess(result)) {
                result.data?.let {
                    vodManager.isOverlayVisible = false
                    vodSubViewModel.reportPageView(currentEpisode.vodNo, currentEpisode.seq).observe(this, Observer {})
                    urlResult = it
                    preloadUrls()
                }
                result.message?.let {
                    vodManager.isOverlayVisible = true
                    if (it == "02") {
                        vodManager.overlayImage = R.drawable.img_player_outside_region_mask
                    } else {
                        vodSubViewModel.reportPlaybackError(it, episodeDetail).observe(this, Observer {})
                        vodManager.overlayImage = R.drawable.img_player_error_mask
                    }
                }
            }
        })
    }

    /**
     * The related row becomes visible only for a non-empty list. On a tablet outside full screen,
     * the player ratio is then recalculated through the exit branch of updateFullscreenLayout.
     */
    private fun loadRelatedVods() {
        vodSubViewModel.loadVodList(vodNo, vodType).observe(this, Observer {
            if (isResultSuccess(it)) {
                it.data?.let { vods ->
                    if (vods.isNotEmpty()) {
                        binding.llRelated.visibility = View.VISIBLE
                        relatedAdapter = VodAdapter(vods, relatedClickListener)
                        binding.recyclerViewRelated.adapter = relatedAdapter
                        binding.recyclerViewRelated.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                        val dividerItemDecoration = DividerItemDecoration(this, RecyclerView.HORIZONTAL)
                        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_promo)!!)
                        // The divider is built on every call but added only once, because the same
                        // RecyclerView is reused.
                        if (binding.recyclerViewRelated.itemDecorationCount == 0) {
                            binding.recyclerViewRelated.addItemDecoration(dividerItemDecoration)
                        }
                        binding.recyclerViewRelated.setHasFixedSize(true)
                        if (!vodManager.isFullScreen && resources.getBoolean(R.bool.isTablet)) {
                            updateFullscreenLayout(true)
                        }
                    }
                }
            }
        })
    }

    /**
     * Moves to the next entry of allEpisodes unless the current one is last; with 10 episodes and
     * the current at index 9, 9 < 9 fails and playback stops. isAutoPlaying blocks a second
     * advance until playStream has loaded the next episode.
     */
    private fun playNextEpisode() {
        if (allEpisodes.indexOf(currentEpisode) < allEpisodes.size - 1) {
            if (!isAutoPlaying) {
                isAutoPlaying = true
                val episodeIndex = allEpisodes.indexOf(currentEpisode)
                currentEpisode = allEpisodes[episodeIndex + 1]
                bigEpisodeIndex = findBigEpisodeIndex(currentEpisode)
                bigEpisodeAdapter.selectItem(bigEpisodeIndex)
                smallEpisodeAdapter.setEpisodes(smallEpisodes)
                smallEpisodeAdapter.selectEpisode(smallEpisodeIndex)
                binding.includeList.findViewById<RecyclerView>(R.id.recycler_view_vod_big_episode).scrollToPosition(bigEpisodeIndex)
                selectEpisode()
            }
        }
    }

    /**
     * Runs only when a player exists, the entity and episode detail are known and the user is
     * logged in. It sends the channel type, vodNo, seq, the fixed code "A" and the player
     * position.
     */
    private fun reportPlayback() {
        if (player != null) {
            val entity = vodEntity
            if (entity != null && this::episodeDetail.isInitialized && vodSubViewModel.isLoggedIn()) {
                vodSubViewModel.reportWatchProgress(entity.channelType, episodeDetail.vodNo, episodeDetail.seq, "A", player!!.getPlaybackPosition()).observe(this, Observer {})
            }
        }
    }

    // Starts playback from the fetched urls in the background.
    private fun preloadUrls() {
        // Only the url count and the activity are passed to UrlRouterCoroutine, which reads the
        // urls from urlResult.
        urlResult?.let { result ->
            result.urls?.let { urls ->
                val size = urls.size
                // The first reachable URL in the list is played. An empty or null list starts nothing.
                if (size > 0) {
                    GlobalScope.launch {
                        UrlRouterCoroutine(size, this@VodSubActivity).run()
                    }
                }
            }
        }
    }

    /**
     * Receives the single url to play. An empty url only cancels the heartbeat. The player is
     * created once and reused, and each load first reinitialises and pauses it.
     */
    internal fun playStream(url: String) {
        // cancel keep alive and start it again later
        handler.removeCallbacks(keepAliveRunnable)
        if (url.isNotEmpty()) {
            // send a heartbeat every 5 minutes
            handler.postDelayed(keepAliveRunnable, 300000L)
            if (player == null) {
                player = ApolloPlayerManager(
                        this, "Android", "SamplePlay", binding.include.playerView, this,
                        binding.include.flAdUiContainer, binding.include.tvTimeCurrent, binding.include.timeBar, binding.include.tvTimeTotal, binding.include.tvTime)
            }
            player?.initializePlayer()
            player?.pause()
            // The ad flag and time codes come from urlResult, and the ad delay and last ad time
            // come from the view model, which onLastAdTimeChanged keeps up to date.
            player?.loadContent(
                    episodeDetail.episodeId, urlResult!!.isPlayAd, url, vodSubViewModel.getAdDelay(),
                    vodSubViewModel.getLastAdTime(), isAutoPlay = isAutoPlaying, type = "vod", timeCodes = urlResult!!.timeCodes)
            // The auto play flag belongs to this load only, so the next episode's end advances again.
            isAutoPlaying = false
        }
    }

    /**
     * Called from the touch listener when controls are hidden in full screen. On KitKat and later
     * it sets immersive-sticky with the navigation bar hidden.
     */
    private fun hideSystemUi() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            val decorView = window.decorView
            decorView.systemUiVisibility = View.GONE
        } else {
            val decorView = window.decorView
            val flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    .or(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            decorView.systemUiVisibility = flags
        }
    }

    /**
     * A false argument enters full screen and true leaves it. Entering hides the system bars and
     * sets FLAG_FULLSCREEN. Tablets then hide the scroll view and related row, while phones rotate
     * to landscape and stretch the player container. Both then size the player to 16:9 for the
     * screen.
     */
    private fun updateFullscreenLayout(exitFullScreen: Boolean) {
        if (!exitFullScreen) {
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        .or(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
                        .or(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                        .or(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
                        .or(View.SYSTEM_UI_FLAG_FULLSCREEN)
                        .or(View.SYSTEM_UI_FLAG_LOW_PROFILE)
                        .or(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            } else {
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        .or(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
                        .or(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                        .or(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
                        .or(View.SYSTEM_UI_FLAG_FULLSCREEN)
            }
            val decorView = window.decorView
            decorView.systemUiVisibility = flags

            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            if (resources.getBoolean(R.bool.isTablet)) {
                binding.scrollView.visibility = View.GONE
                binding.llRelated.visibility = View.GONE
            } else {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                val set = ConstraintSet()
                set.clone(binding.constraintLayout)
                set.setDimensionRatio(R.id.include, "W," + window.decorView.width + ":" + window.decorView.height)
                set.applyTo(binding.constraintLayout)
            }
            val set = ConstraintSet()
            set.clone(binding.include.playerConstraitLayout)
            val width: Int
            val height: Int
            // The longer side is always taken as the width, so the ratio test gives the same
            // answer in either orientation.
            if (resources.displayMetrics.widthPixels > resources.displayMetrics.heightPixels) {
                width = resources.displayMetrics.widthPixels
                height = resources.displayMetrics.heightPixels
            } else {
                width = resources.displayMetrics.heightPixels
                height = resources.displayMetrics.widthPixels
            }
            // Compares the screen with 16:9 in thousandths. At 1920x1080, 1920000/1080 = 1777,
            // which is not below 1777, so "W,16:9" is used. At 1280x800, the value is 1600 and
            // "H,16:9" is used.
            if (width * 1000 / height < 1777) {
                set.setDimensionRatio(R.id.player_view, "H,16:9")
            } else {
                set.setDimensionRatio(R.id.player_view, "W,16:9")
            }
            set.applyTo(binding.include.playerConstraitLayout)
        } else {
            // The tablet views become visible again, but the player container has its new size
            // only after the next layout pass. The listener removes itself so the ratio is
            // recalculated just once.
            if (resources.getBoolean(R.bool.isTablet)) {
                binding.scrollView.visibility = View.VISIBLE
                binding.llRelated.visibility = View.VISIBLE
                val constraintLayout = binding.include.playerConstraitLayout
                constraintLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        constraintLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        runOnUiThread {
                            val set = ConstraintSet()
                            set.clone(binding.include.playerConstraitLayout)
                            // Same test on the container: 1200x600 gives 2000, so "W,16:9" is
                            // used; 1000x800 gives 1250, so "H,16:9" is used.
                            if (constraintLayout.width * 1000 / constraintLayout.height < 1777) {
                                set.setDimensionRatio(R.id.player_view, "H,16:9")
                            } else {
                                set.setDimensionRatio(R.id.player_view, "W,16:9")
                            }
                            set.applyTo(binding.include.playerConstraitLayout)
                        }
                    }
                })
            } else {
                // Phones return to portrait, and the container height is the decor width divided
                // by 16 and times 9 using integer division. A width of 1080 gives 67*9 = 603, so
                // the ratio becomes "H,1080:603".
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                val decorView = window.decorView
                decorView.systemUiVisibility = originalSystemUiVisibility
                window.clearFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)

                val set = ConstraintSet()
                set.clone(binding.constraintLayout)
                set.setDimensionRatio(R.id.include, "H," + window.decorView.width + ":" + window.decorView.width / 16 * 9)
                set.applyTo(binding.constraintLayout)

                val set2 = ConstraintSet()
                set2.clone(binding.include.playerConstraitLayout)
                set2.setDimensionRatio(R.id.player_view, "H,16:9")
                set2.applyTo(binding.include.playerConstraitLayout)
            }
            // Repeated for both devices; on tablets this is the only place the saved system UI
            // flags and window flags are restored.
            val decorView = window.decorView
            decorView.systemUiVisibility = originalSystemUiVisibility
            window.clearFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
    }

    override fun onPrepared() {
        vodManager.isLoading = false
    }

    override fun onPlaying() {
        vodManager.isPlaying = true
        vodManager.isLoading = false
    }

    /**
     * A pause during a preroll ad neither clears loading nor reports progress, so ad time is never
     * sent as watch history.
     */
    override fun onPaused() {
        vodManager.isPlaying = false
        if (!isPrerollPlaying) {
            vodManager.isLoading = false
            reportPlayback()
        }
    }

    override fun onBuffering() {
        vodManager.isLoading = true
    }

    /**
     * An accepted completion advances and records its time. A second one within 1000 ms, for
     * example 400 ms later, only marks playback stopped.
     */
    override fun onEnded() {
        // ignore completion events that arrive within a second of the last one
        if (Date().time > lastCompletionTime + 1000) {
            playNextEpisode()
            lastCompletionTime = Date().time
        } else {
            vodManager.isPlaying = false
        }
    }

    /**
     * The message is not used; isEnded shows the retry control, whose click clears it again.
     */
    override fun onError(errorMsg: String) {
        vodManager.isLoading = false
        vodManager.isEnded = true
    }

    /**
     * Only "preroll" sets the flag, but onAdCompleted clears it for any ad type.
     */
    override fun onAdStarted(type: String) {
        if (type == "preroll") {
            isPrerollPlaying = true
            vodManager.isLoading = true
        }
    }

    override fun onAdCompleted(type: String) {
        isPrerollPlaying = false
        analyticsTracker.trackVideoAdComplete()
        vodManager.isLoading = false
    }

    /**
     * Kept in the view model so that the next playStream passes it to loadContent through
     * getLastAdTime.
     */
    override fun onLastAdTimeChanged(lastAdTime: Long) {
        analyticsTracker.trackSeek()
        vodSubViewModel.setLastAdTime(lastAdTime)
    }

    /**
     * Any visibility change, shown or hidden, restarts the 5000 ms hide timer.
     */
    override fun onControllerVisibilityChanged(visible: Boolean) {
        handler.removeCallbacks(hideControlsRunnable)
        handler.postDelayed(hideControlsRunnable, 5000L)
    }

    /**
     * Missing keys fall back to type "01", an empty vodNo and seq -1. Without any extras nothing
     * is assigned.
     */
    private fun readIntentExtras() {
        intent?.extras?.let {
            vodType = it.getString("EXTRA_KEY_VOD_TYPE", "01")
            vodNo = it.getString("EXTRA_KEY_VOD_NO", "")
            seq = it.getInt("EXTRA_KEY_SEQ", -1)
        }
    }

    /**
     * Every event is consumed. While loading, taps are ignored. On ACTION_UP an open options list
     * is closed first. Otherwise the hide timer restarts only while playing, and the tap toggles
     * the error overlay in overlay mode or the controls otherwise.
     */
    private var touchListener = View.OnTouchListener { _, event ->
        if (vodManager.isLoading) {
            return@OnTouchListener true
        } else {
            if (event != null) {
                val action = event.action
                if (action == MotionEvent.ACTION_UP) {
                    if (vodManager.isOptionsVisible) {
                        vodManager.isOptionsVisible = false
                        return@OnTouchListener true
                    }

                    handler.removeCallbacks(hideControlsRunnable)
                    if (vodManager.isPlaying) {
                        handler.postDelayed(hideControlsRunnable, 5000)
                    }

                    if (vodManager.isOverlayMode) {
                        vodManager.isError = !vodManager.isError
                    } else {
                        // Hides the system bars as the controls are being hidden in full screen.
                        if (vodManager.isVisible && vodManager.isFullScreen) {
                            hideSystemUi()
                        }
                        vodManager.isVisible = !vodManager.isVisible
                    }
                }
            }
        }
        true
    }

    /**
     * Posted 5000 ms after a tap or a controller change; in overlay mode it hides the error view,
     * otherwise the controls.
     */
    private var hideControlsRunnable = Runnable {
        if (vodManager.isOverlayMode) {
            vodManager.isError = false
        } else {
            vodManager.isVisible = false
        }
    }

    /**
     * Click listener for views.
     *
     * @param view Clicked view
     */
    fun onClick(view: View) {
        // Dispatches on view id. The settings icon opens the options list only when the player has
        // at least one bitrate. Mute is stored through the view model as well as applied to the
        // player. Retry and the error view both rerun selectEpisode for the current episode.
        when (view.id) {
            R.id.iv_back -> {
                onBackPressed()
            }
            R.id.iv_setting -> {
                player?.let {
                    val bitrates = it.getBitrateList()
                    if (bitrates.size > 0) {
                        val bitrateAdapter = BitrateAdapter(this@VodSubActivity, BitrateClickCallback(it, this@VodSubActivity))
                        binding.include.rvBitrate.layoutManager = LinearLayoutManager(this@VodSubActivity).apply {
                            orientation = RecyclerView.VERTICAL
                        }
                        binding.include.rvBitrate.adapter = bitrateAdapter
                        binding.include.rvBitrate.setHasFixedSize(true)
                        bitrateAdapter.setItems(bitrates)
                        vodManager.isOptionsVisible = true
                    }
                }
            }
            R.id.iv_fullscreen -> {
                // The current state is passed before it is toggled. When isFullScreen is true,
                // exitFullScreen is true, and that branch restores the normal layout. When it is false,
                // the else branch goes fullscreen.
                updateFullscreenLayout(vodManager.isFullScreen)
                vodManager.isFullScreen = !vodManager.isFullScreen
            }
            R.id.iv_toggle -> {
                if (vodManager.isPlaying) {
                    player?.pause()
                } else {
                    player?.play()
                }
            }
            R.id.iv_mute -> {
                vodManager.isMuted = !vodManager.isMuted
                player?.setMuted(vodManager.isMuted)
                vodSubViewModel.setMuted(vodManager.isMuted)
            }
            R.id.iv_retry -> {
                selectEpisode()
                vodManager.isEnded = false
            }
            R.id.iv_error -> selectEpisode()
            R.id.iv_error_back -> onBackPressed()
            R.id.tv_vod_info -> binding.isVodList = false
            R.id.tv_vod_list -> binding.isVodList = true
            else -> {}
        }
    }

    /**
     * These PlaybackListener callbacks need no handling here.
     */
    override fun onControllerHidden() {}

    override fun onControllerShown() {}

    override fun onRelease() {}
}
