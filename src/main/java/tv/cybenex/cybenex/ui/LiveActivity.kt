/*
 * Plays one live channel full screen, with a chat overlay on top. Intent extras give a set,
 * channel or asset id. getChannel looks the channel up in the local database, then showSetUI
 * builds the channel list and calls checkRestriction, which leads to startPlayback. The play-URL
 * result is observed through UrlResultObserver, and checkUrlRouter probes the URLs in urlResult
 * and hands the first reachable one to playUrl, which drives ApolloPlayerManager. Chat history is
 * paged in through loadChat, and live messages arrive through a SignalrManager client. Panel
 * visibility lives in the LiveControlState held by liveManager, and one Handler schedules the idle
 * timer and the auto-hide of controls and chat.
 */
package tv.cybenex.cybenex.ui

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity
import org.json.JSONObject
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.base.BaseActivity
import tv.cybenex.cybenex.data.model.ChatItem
import tv.cybenex.cybenex.data.model.UrlResult
import tv.cybenex.cybenex.data.room.dao.ChannelDao
import tv.cybenex.cybenex.data.room.dao.ChannelSetDao
import tv.cybenex.cybenex.data.room.entity.ChannelEntity
import tv.cybenex.cybenex.binding.PlayerControlsBaseBinding
import tv.cybenex.cybenex.extras.extraOf
import tv.cybenex.cybenex.player.ApolloPlayerManager
import tv.cybenex.cybenex.player.PlaybackListener
import tv.cybenex.cybenex.settings.LiveControlState
import tv.cybenex.cybenex.settings.SignalrManager
import tv.cybenex.cybenex.ui.adapter.BitrateAdapter
import tv.cybenex.cybenex.ui.adapter.ChannelListAdapter
import tv.cybenex.cybenex.ui.adapter.ChatAdapter
import tv.cybenex.cybenex.utils.DebugLog
import tv.cybenex.cybenex.utils.FormUtils
import tv.cybenex.cybenex.utils.NetworkUtils
import tv.cybenex.cybenex.viewmodel.LiveViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random

/**
 * The activity is also the player's PlaybackListener, because playUrl passes this to
 * ApolloPlayerManager and the callbacks below update the overlay state.
 */
class LiveActivity : BaseActivity(), PlaybackListener {
    companion object {
        internal val TAG = LiveActivity::class.java.simpleName
    }

    /**
     * Built with no Looper, so it binds to the thread that constructs the activity, normally the
     * main thread. Every delayed task (playbackTimer, hideControlsRunnable, hideChatRunnable) goes
     * through this one handler, so removeCallbacks can cancel a pending run before it is posted
     * again.
     */
    internal val handler = Handler()
    internal lateinit var binding: PlayerControlsBaseBinding
    internal val liveViewModel: LiveViewModel by viewModel()
    /**
     * Assigned in onCreate. The touch listener and the runnables from init read it, so none of
     * them may run before onCreate.
     */
    internal lateinit var liveManager: LiveControlState

    /* Background */
    private val isFromBackground: Boolean by extraOf<LiveActivity, Boolean>("EXTRA_KEY_FROM_BACKGROUND")

    /* Chat */
    private var chatClient: SignalrManager? = null
    /**
     * History paging start. It begins at 1 and grows by chatPageSize for each further page (1, 21,
     * 41 …), and clearChatHistory sets it back to 1.
     */
    private var chatPage = 1
    private var chatPageSize = 20
    /**
     * Filled in onCreate with the date one month before today, formatted yyyy/MM/dd, and passed
     * with every history request.
     */
    private var chatDate = ""
    /**
     * Shared by reference with ChatAdapter. clearChatHistory swaps in a new list and drops the
     * adapter at the same time, so the two never point at different lists.
     */
    internal var chatItems = ArrayList<ChatItem>()
    /**
     * Becomes true when a history page comes back empty, which stops the scroll listener from
     * asking for more pages.
     */
    private var chatEnd = false
    internal var chatAdapter: ChatAdapter? = null
    /**
     * Updated on every scroll state change. The listener compares it with the adapter's item count
     * to detect that the end of the list is visible.
     */
    private var lastVisiblePosition = -1
    /**
     * Time in milliseconds of the last sent chat message. A send less than 5000 ms after it is
     * refused.
     */
    private var lastSendTime: Long = 0

    /* Screen */
    private lateinit var mLiveChannelListAdapter: ChannelListAdapter
    /**
     * Filled from ChannelDao inside getChannel's coroutine, then handed to the channel list
     * adapter in showSetUI.
     */
    private var channelList: ArrayList<ChannelEntity> = ArrayList()
    internal var currentChannel: ChannelEntity? = null

    /* Arguments */
    private var assetId = ""
    /**
     * -1 means no set was given, and getChannel turns it into set 1 before querying.
     */
    private var setId = -1
    private var channelId = -1

    /* Player */
    internal var player: ApolloPlayerManager? = null
    /**
     * Set when the user picks a channel from the list. The next playUrl then calls play on the
     * existing player once and clears the flag.
     */
    private var pendingResume = false
    /**
     * playUrl dereferences this with !! when the URL is not empty, so it must hold the current
     * channel's result before a URL is played.
     */
    internal var urlResult: UrlResult? = null

    /* Timer */
    private var idleCounter = 0
    private val playbackTimer: Runnable
    private var hideControlsRunnable: Runnable
    internal var hideChatRunnable: Runnable

    /* Events */
    private var touchListener: View.OnTouchListener

    /**
     * Runs at construction, before onCreate. The lambdas only capture the fields and read
     * liveManager and binding when they fire.
     */
    init {
        // Check order matters. An open input field closes the keyboard and swallows the touch, and
        // loading swallows every touch. On ACTION_UP an open settings or channel-list panel closes
        // first. Only after that does a tap toggle the lock icon or the menu. Every path returns
        // true, so the container always consumes the touch.
        touchListener = View.OnTouchListener { _, event ->
            DebugLog.logDebug(TAG, "Touch")
            if (liveManager.showInput) {
                liveManager.showInput = false
                FormUtils.hideKeyboard(this)
                hideSystemUi()
                return@OnTouchListener true
            } else if (liveManager.showLoading) {
                return@OnTouchListener true
            }
            if (event != null && event.action == MotionEvent.ACTION_UP) {
                if (liveManager.showSetting) {
                    liveManager.showSetting = false
                    return@OnTouchListener true
                } else if (liveManager.showChannelList) {
                    liveManager.showChannelList = false
                    return@OnTouchListener true
                }
                // Cancel first, then post, so only one hide is ever pending and each tap restarts
                // the full 5000 ms.
                handler.removeCallbacks(hideControlsRunnable)
                handler.postDelayed(hideControlsRunnable, 5000)
                if (liveManager.lockScreen) {
                    liveManager.showLock = !liveManager.showLock
                } else {
                    // showMenu is still true here and becomes false on the next line, so the
                    // system bars are hidden as the menu closes.
                    if (liveManager.showMenu) {
                        hideSystemUi()
                    }
                    liveManager.showMenu = !liveManager.showMenu
                }
                liveManager.logState()
            }
            return@OnTouchListener true
        }
        // Each run is one five-minute tick. Tick 1 reports a page view, and it still falls through
        // to the else branch like ticks 2 to 47, which report the session alive, resume chat and
        // post the next tick. At tick 48, which is 48 × 5 = 240 minutes after playUrl, playback
        // pauses behind the idle mask and the timer is not posted again.
        playbackTimer = object : Runnable {
            override fun run() {
                idleCounter++
                if (idleCounter == 1) {
                    // observe must be called on the main thread. currentChannel!! relies on
                    // playUrl, which posts this timer, only running once a channel is set.
                    runOnUiThread {
                        liveViewModel.reportPageView(currentChannel!!.assetId).observe(this@LiveActivity, Observer {
                        })
                    }
                }
                // This branch does not post again. The timer restarts only when the lockView click
                // below reaches startPlayback and, through it, playUrl.
                if (idleCounter >= 48) {
                    player?.pause()
                    liveManager.showOverlay = true
                    liveManager.errorMask = R.drawable.img_player_idle_over_hours_mask
                    // One-shot listener: after resuming it clears itself, so later taps on
                    // lockView do not restart playback again.
                    binding.lockView.setOnClickListener {
                        if (liveManager.showChannelList) {
                            liveManager.showChannelList = false
                        }
                        startPlayback()
                        liveManager.showOverlay = false
                        binding.lockView.setOnClickListener(null)
                    }
                } else {
                    analyticsTracker.trackSessionAlive()
                    chatClient?.resume()
                    handler.postDelayed(this, 300000L)
                }
            }
        }
        // In lock mode only the lock icon auto-hides. Otherwise the menu does.
        hideControlsRunnable = Runnable {
            if (liveManager.lockScreen) {
                liveManager.showLock = false
            } else {
                liveManager.showMenu = false
            }
        }
        // Callers cancel this and post it again with 5000 ms to keep the chat visible for another
        // five seconds after activity.
        hideChatRunnable = Runnable {
            fadeChatList(false)
        }
    }

    /**
     * Missing keys fall back to "" and -1. If the intent has no extras at all, the fields keep
     * their initial values, which are the same.
     */
    fun readIntentExtras() {
        intent?.extras?.run {
            assetId = getString("EXTRA_KEY_ASSET_ID", "")
            setId = getInt("EXTRA_KEY_SET_ID", -1)
            channelId = getInt("EXTRA_KEY_CHANNEL_ID", -1)
        }
    }

    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                onBackPressed()
            }
            // Reloads the play URL from the start and hides the retry button and overlay straight
            // away, rather than waiting for onPlaying.
            R.id.iv_retry -> {
                startPlayback()
                binding.ivRetry.visibility = View.GONE
                liveManager.showOverlay = false
            }
            R.id.iv_error_back -> {
                onBackPressed()
            }
            R.id.iv_error_channel_list -> {
                runOnUiThread {
                    liveManager.showChannelList = true
                }
                DebugLog.logDebug("Lin", "errorChannelList:${liveManager.showChannelList}")
            }
            // The settings panel opens only when the player reports at least one bitrate. A new
            // BitrateAdapter is built on each click, and its item clicks go to PlayerClickHandler
            // with the current player.
            R.id.iv_setting -> {
                player?.let { currentPlayer ->
                    val list = currentPlayer.getBitrateList()
                    if (list.size > 0) {
                        val adapter = BitrateAdapter(this, PlayerClickHandler(currentPlayer, this))
                        binding.rvBitrate.run {
                            layoutManager = LinearLayoutManager(this@LiveActivity).apply { orientation = RecyclerView.VERTICAL }
                            setAdapter(adapter)
                            setHasFixedSize(true)
                        }
                        adapter.setItems(list)
                        liveManager.showSetting = true
                    }
                }
            }
            // A tap here first closes whichever panel is open. If none is open, a logged-in user
            // with an account name gets the input field, with the keyboard shown 200 ms after
            // focus is requested. A user without a name goes to AccountInfoActivity, and a
            // logged-out user goes to LoginActivity with the live flag.
            R.id.ll_chat_text -> {
                if (liveManager.showChannelList) {
                    liveManager.showChannelList = false
                } else if (liveManager.showSetting) {
                    liveManager.showSetting = false
                } else if (liveViewModel.isLoggedIn()) {
                    if (liveViewModel.accountName.isNotEmpty()) {
                        liveManager.showInput = true
                        with(binding.etInput) {
                            requestFocus()
                            postDelayed({
                                FormUtils.showKeyboard(this@LiveActivity, binding.etInput)
                            }, 200)
                        }
                    } else {
                        startActivity<AccountInfoActivity>()
                    }
                } else {
                    startActivity<LoginActivity>("EXTRA_KEY_FROM_LIVE" to true)
                }
            }
            // Any pending fade is cancelled first. Turning chat on shows the list and schedules a
            // fade in 5 s. The choice is copied into the view model, and onCreate reads it from
            // there when it builds LiveControlState.
            R.id.iv_chat -> {
                with(handler) {
                    removeCallbacks(hideChatRunnable)
                    liveManager.showChat = !liveManager.showChat
                    liveViewModel.showChat = liveManager.showChat
                    if (liveManager.showChat) {
                        fadeChatList(true)
                        postDelayed(hideChatRunnable, 5000)
                    }
                }
            }
            // The mute choice is stored in the view model as well, and onPrepared applies it again
            // to each newly prepared player.
            R.id.iv_mute -> {
                liveManager.muted = !liveManager.muted
                player?.setMuted(liveManager.muted)
                liveViewModel.isMuted = liveManager.muted
            }
            R.id.iv_channel_list -> {
                DebugLog.logDebug("Lin", "channelList")
                liveManager.showChannelList = true
            }
            // Empty input is ignored. The interval check uses wall-clock milliseconds: after a
            // send at t = 10000, a send at 14999 gets the toast and one at 15001 goes through.
            R.id.iv_send -> {
                if (binding.etInput.text.toString().isNotEmpty()) {
                    // Block interval
                    if (Date().time > lastSendTime + 5000) {
                        // Remove script tags
                        val text = binding.etInput.text.toString().run {
                            trim().replace("<script", "")
                        }
                        // The input closes and the field is cleared only on this branch. On a
                        // refused send the text stays so it can be sent later.
                        chatClient?.sendChat(text, liveViewModel.token, liveViewModel.encKey)
                        liveManager.showInput = false
                        lastSendTime = Date().time
                        binding.etInput.setText("")
                    } else {
                        Toast.makeText(this, R.string.toast_chat_limited, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Order matters. The binding must exist before liveManager is attached as its state, and
     * readIntentExtras must run before getChannel, which reads setId, channelId and assetId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_live)
        // The chat and mute choices are seeded from the view model, so they carry over to a new
        // instance of the activity.
        liveManager = LiveControlState(this, liveViewModel.showChat)
        liveManager.muted = liveViewModel.isMuted
        binding.state = liveManager
        binding.lockContainer.setOnTouchListener(touchListener)

        readIntentExtras()
        getChannel()
        SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN).let {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MONTH, -1)
            chatDate = it.format(calendar.time)
        }
        // Records the last visible row on every state change. When scrolling stops with that row
        // at the end of the list, and more history is allowed after the first load, it requests
        // the next page. Dragging shows the chat and cancels the fade, and stopping schedules the
        // fade again.
        binding.rvChatList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val lm = recyclerView.layoutManager
                if (lm is LinearLayoutManager) {
                    lastVisiblePosition = lm.findLastVisibleItemPosition()
                }
                if (chatAdapter != null && !chatEnd && liveManager.chatLoaded
                    && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Example: with 20 items and row 19 as the last visible one, next is 20, which
                    // equals itemCount, so chatPage goes from 1 to 21 and the next page loads.
                    val next = lastVisiblePosition + 1
                    chatAdapter?.let {
                        if (next == it.itemCount && currentChannel != null) {
                            chatPage += chatPageSize
                            loadChat()
                        }
                    }
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    handler.run {
                        removeCallbacks(hideChatRunnable)
                        fadeChatList(true)
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    handler.run {
                        removeCallbacks(hideChatRunnable)
                        postDelayed(hideChatRunnable, 5000)
                    }
                }
            }
        })
        // ACTION_DOWN makes the list opaque again, and ACTION_UP schedules the fade. It returns
        // false so the RecyclerView still handles the scroll itself.
        binding.rvChatList.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    fadeChatList(true)
                }
                MotionEvent.ACTION_UP -> {
                    handler.run {
                        removeCallbacks(hideChatRunnable)
                        postDelayed(hideChatRunnable, 5000)
                    }
                }
            }
            return@setOnTouchListener false
        }
        binding.rvChatList.isVerticalFadingEdgeEnabled = true
        // The fading edge is a fifteenth of the screen height, for example 72 px on a 1080 px tall
        // screen.
        binding.rvChatList.setFadingEdgeLength(resources.displayMetrics.heightPixels / 15)
        ConstraintSet().run {
            clone(binding.clRoot)
            // Width-to-height ratio ×1000 in integer maths. It is compared with 1777 from 16/9.
            // For 1280×800 the ratio is 1600, which is below 1777, so "H,16:9" derives the height
            // from the width. For 1920×1080 it is 1777, which is not below, so "W,16:9" derives
            // the width from the height.
            val ratio = (resources.displayMetrics.run { 1000 * widthPixels / heightPixels })
            if (ratio < (16 / 9.toFloat() * 1000).toInt()) {
                setDimensionRatio(R.id.player_view, "H,16:9")
            } else {
                setDimensionRatio(R.id.player_view, "W,16:9")
            }
            applyTo(binding.clRoot)
        }
    }

    /**
     * Enters immersive full screen. If a player exists and an ad is playing, it is left to
     * continue after its own onStart. Otherwise playback restarts. Before getChannel has set
     * currentChannel, startPlayback only shows loading and clears the chat, because it requests a
     * URL only for a non-null channel.
     */
    override fun onStart() {
        super.onStart()
        window.apply {
            decorView.systemUiVisibility = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT -> View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LOW_PROFILE or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                else -> View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }
            addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        player?.onStart()
        val currentPlayer = player
        if (currentPlayer != null) {
            if (!currentPlayer.isAdPlaying()) {
                startPlayback()
            }
        } else {
            startPlayback()
        }
        // chatLoaded is cleared by startPlayback above, so this only restores the chat input UI
        // when startPlayback was skipped for a running ad.
        if (liveManager.chatLoaded) {
            resetChatState()
        }
        if (liveManager.showChannelList) {
            liveManager.showChannelList = false
        }
        chatClient?.resume()
    }

    /**
     * Stops the player, disconnects chat and cancels the idle timer. onStart restarts playback,
     * and the timer is posted again only when playUrl runs.
     */
    override fun onStop() {
        super.onStop()
        player?.onStop()
        chatClient?.disconnect()
        handler.removeCallbacks(playbackTimer)
    }

    /**
     * The player is released before the activity's own teardown.
     */
    override fun onDestroy() {
        player?.release()
        super.onDestroy()
    }

    /**
     * After the normal back handling, MainActivity is opened when the screen was launched with the
     * background flag.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (isFromBackground) {
            startActivity<MainActivity>()
        }
    }

    /**
     * The query runs in a GlobalScope coroutine, off the main thread, and every change to the UI
     * or to currentChannel is posted back through runOnUiThread. channelId takes priority over
     * assetId when both are given.
     */
    private fun getChannel() {
        if (setId == -1) {
            setId = 1
        }
        GlobalScope.launch {
            val channels = get<ChannelDao>().getChannelList(setId)
            if (channels.isNotEmpty()) {
                channelList.clear()
                channelList.addAll(channels)
                if (channelId != -1) {
                    try {
                        // single throws when there is no match and also when there are several, so
                        // duplicate ids take the same fallback path as a missing channel.
                        val channel = channelList.single { it.channelId == channelId }
                        // Set on the main thread, so onStart cannot start it before the restriction check.
                        runOnUiThread {
                            currentChannel = channel
                            showSetUI()
                        }
                    } catch (e: Exception) {
                        // Fall back to the first set
                        runOnUiThread {
                            // On no unique match the lookup retries in set 1 with the same channel
                            // or asset id. If that also fails in set 1, the channel is not found
                            // (playUrl shows that for an empty URL).
                            if (setId == 1) {
                                playUrl("")
                            } else {
                                setId = 1
                                // This retry recurses at most once, because setId is 1 from here
                                // on and the next failure ends in playUrl("").
                                getChannel()
                            }
                        }
                    }
                } else {
                    try {
                        val channel = channelList.single { it.assetId == assetId }
                        runOnUiThread {
                            currentChannel = channel
                            showSetUI()
                        }
                    } catch (e: Exception) {
                        runOnUiThread {
                            if (setId == 1) {
                                playUrl("")
                            } else {
                                setId = 1
                                getChannel()
                            }
                        }
                    }
                }
            } else {
                runOnUiThread {
                    liveViewModel.clearChannelUpdateTime()
                    // The dialog cannot be cancelled, so the only way out is the button, which
                    // finishes the activity.
                    MaterialDialog(this@LiveActivity).cancelable(false)
                        .title(R.string.dialog_title_hint)
                        .message(R.string.dialog_content_data_on_error)
                        .positiveButton(R.string.dialog_button_ok_en) {
                            finish()
                        }
                        .show()
                }
            }
        }
    }

    /**
     * Called once a channel is chosen. It sets the placeholder for the set, with sets not listed,
     * including 1, using the full-set image. It then fills the channel list, loads the set name in
     * the background, creates the chat client and starts the restriction check.
     */
    private fun showSetUI() {
        liveManager.placeholderRes = (
            when (setId) {
                6 -> R.drawable.img_set_congress
                8 -> R.drawable.img_set_smart
                2 -> R.drawable.img_set_news
                3 -> R.drawable.img_set_sports
                4 -> R.drawable.img_set_free
                else -> R.drawable.img_set_full
            }
        )
        // Picks only count while the list is open. A pick marks pendingResume so playUrl resumes
        // the existing player, moves the highlight, releases the current player and runs the
        // restriction check for the new channel.
        mLiveChannelListAdapter = ChannelListAdapter(this) { _, channel ->
            if (liveManager.showChannelList) {
                pendingResume = true
                currentChannel = channel
                mLiveChannelListAdapter.selectItem(channelList.indexOf(currentChannel!!))
                player?.release()
                checkRestriction()
                player?.play()
                liveManager.showChannelList = false
            }
        }
        binding.rvChannelList.layoutManager = LinearLayoutManager(this).apply { orientation = RecyclerView.VERTICAL }
        binding.rvChannelList.adapter = mLiveChannelListAdapter
        binding.rvChannelList.setHasFixedSize(true)
        mLiveChannelListAdapter.setChannels(channelList)
        // currentChannel was taken from channelList, so indexOf finds it and both the highlight
        // and the scroll target are valid positions.
        mLiveChannelListAdapter.selectItem(channelList.indexOf(currentChannel))
        binding.rvChannelList.scrollToPosition(channelList.indexOf(currentChannel))
        GlobalScope.launch {
            val name = get<ChannelSetDao>().getName(setId)
            runOnUiThread {
                liveManager.channelName = name
            }
        }
        createChatClient()
        checkRestriction()
    }

    /**
     * Does nothing while currentChannel is null. A restricted channel shows a modal dialog: yes
     * starts playback and no goes back. Other channels start straight away.
     */
    private fun checkRestriction() {
        currentChannel?.run {
            if (isRistrict) {
                MaterialDialog(this@LiveActivity).cancelable(false)
                    .title(R.string.dialog_title_ristrict)
                    .message(R.string.dialog_content_ristrict)
                    .positiveButton(R.string.dialog_button_yes) {
                        startPlayback()
                    }
                    .negativeButton(R.string.dialog_button_no) {
                        onBackPressed()
                    }
                    .show()
            } else {
                startPlayback()
            }
        }
    }

    /**
     * Each call clears the chat state and leaves the current group before requesting a new URL.
     * Each call also observes a fresh LiveData with a new UrlResultObserver for the channel
     * current at that moment.
     */
    internal fun startPlayback() {
        liveManager.showLoading = true
        clearChatHistory()
        hideSystemUi()
        if (NetworkUtils.isNetworkAvailable(this, false)) {
            currentChannel?.let { channel ->
                liveViewModel.loadPlayUrl(channel.channelId, channel.assetId).observe(this, UrlResultObserver(channel, this))
            }
        } else {
            MaterialDialog(this).cancelable(false)
                .title(R.string.dialog_title_hint)
                .message(R.string.dialog_content_connect_fail)
                .positiveButton(R.string.dialog_button_ok) {
                    finish()
                }
                .show()
        }
    }

    /**
     * A missing result or URL list ends in the not-found dialog. Otherwise the URLs are probed one
     * by one in list order. Example: with three URLs where the first is unreachable and the second
     * is reachable, the second is played and the third is never probed. If none is reachable, m3u8
     * stays empty and playUrl shows the not-found dialog.
     */
    internal fun checkUrlRouter() {
        val result = urlResult
        if (result == null || result.urls == null) {
            MaterialDialog(this).cancelable(false)
                .title(R.string.dialog_title_hint)
                .message(R.string.dialog_content_channel_not_found)
                .positiveButton(R.string.dialog_button_ok) {
                    finish()
                }
                .show()
            return
        }

        // The probe reads this channel's own result, since a channel switch replaces urlResult
        // while it runs.
        val channel = currentChannel
        val urls = result.urls!!
        val count = urls.size
        if (count > 0) {
            // Probe the urls off the main thread and play the first reachable one
            GlobalScope.launch {
                var m3u8 = ""
                for (i in 0 until count) {
                    if (FormUtils.isUrlReachable(urls[i])) {
                        m3u8 = urls[i]
                        break
                    }
                }
                runOnUiThread {
                    DebugLog.logDebug(TAG, "m3u8: $m3u8")
                    // Nothing is played once the user has switched to another channel meanwhile.
                    if (channel === currentChannel) {
                        playUrl(m3u8)
                    }
                }
            }
        } else {
            MaterialDialog(this).cancelable(false)
                .title(R.string.dialog_title_hint)
                .message(R.string.dialog_content_channel_not_found)
                .positiveButton(R.string.dialog_button_ok) {
                    finish()
                }
                .show()
        }
    }

    /**
     * The idle timer is cancelled first, so a new URL never leaves two timers posted. For a
     * non-empty URL it tracks the screen, resets idleCounter and posts the first tick five minutes
     * later before loading the content.
     */
    private fun playUrl(url: String) {
        handler.removeCallbacks(playbackTimer)
        if (url.isEmpty()) {
            MaterialDialog(this).cancelable(false)
                .title(R.string.dialog_title_hint)
                .message(R.string.dialog_content_channel_not_found)
                .positiveButton(R.string.dialog_button_ok) {
                    finish()
                }
                .show()
        } else {
            analyticsTracker.trackScreen(this, "Channel:${currentChannel!!.no} ${currentChannel!!.name}")
            idleCounter = 0
            handler.postDelayed(playbackTimer, 300000L)
            val currentPlayer = player
            if (currentPlayer == null) {
                // The player is created only on the first successful URL and reused afterwards.
                // Each later channel change loads new content into the same instance.
                player = ApolloPlayerManager(
                    this, "Android", "4gTV", binding.playerView, this, binding.flAdUiContainer
                )
                player?.setDebugLogging(false)
            } else if (pendingResume) {
                currentPlayer.play()
                pendingResume = false
            }
            // The ad flag, ad delay, last ad time and quality all come from the result and the
            // view model, so onLastAdTimeChanged feeds into the next load.
            player?.loadContent(
                currentChannel!!.assetId, urlResult!!.isPlayAd, url,
                liveViewModel.adDelay, liveViewModel.lastAdTime, liveViewModel.playQuality
            )
            // With an ad scheduled, chat is connected from onAdFinished instead, once the ad ends.
            if (!urlResult!!.isPlayAd) {
                connectChat()
            }
        }
    }

    /* Playback Callback */

    override fun onPrepared() {
        // Each prepared player takes the mute state stored in the view model.
        player?.setMuted(liveViewModel.isMuted)
    }

    /**
     * Playback has started, so the midroll promo, the retry button and the loading indicator are
     * all cleared.
     */
    override fun onPlaying() {
        binding.ivMidrollPromo.visibility = View.GONE
        binding.ivRetry.visibility = View.GONE
        liveManager.showLoading = false
    }

    override fun onBuffering() {
        liveManager.showLoading = true
    }

    /**
     * Only the retry button is shown. It restarts through the iv_retry branch of onClick.
     */
    override fun onError(errorMsg: String) {
        liveManager.showLoading = false
        binding.ivRetry.visibility = View.VISIBLE
    }

    /**
     * For a midroll, promoChannel is read as a bracketed list of quoted strings. The brackets and
     * quotes are stripped and the text is split on commas, then one entry is picked at random. For
     * example, ["a","b"] yields a or b. If the image fails to load, the default ad image is shown.
     */
    override fun onAdBreakStarting(type: String) {
        analyticsTracker.trackVideoAdStart()
        liveManager.showLoading = false
        if (type == "midroll") {
            val adArray = liveViewModel.promoChannel.run {
                replace("[", "").replace("]", "").replace("\"", "").split(",")
            }.let {
                if (it.isNotEmpty()) {
                    it[Random().nextInt(it.size)]
                } else ""
            }
            Glide.with(this).load(adArray)
                .apply(RequestOptions().error(R.drawable.img_player_ad_default))
                .into(binding.ivMidrollPromo)
            binding.ivMidrollPromo.visibility = View.VISIBLE
        }
    }

    /**
     * The time is kept in the view model, and playUrl passes it to loadContent on the next load.
     */
    override fun onLastAdTimeChanged(lastAdTime: Long) {
        analyticsTracker.trackVideoAdComplete()
        liveViewModel.lastAdTime = lastAdTime
    }

    /**
     * Runs whether the ad was skipped or not. connectChat's chatLoaded check keeps an already
     * loaded chat from being set up again.
     */
    override fun onAdFinished(isSkipped: Boolean) {
        connectChat()
    }

    override fun onContentResumed() {
        binding.ivMidrollPromo.visibility = View.GONE
    }

    override fun onAdPaused() {}

    override fun onAdResumed() {}

    override fun showMessage(message: String) {}

    override fun onCompleted() {}

    override fun onReleased() {}

    /**
     * Acts only while chat is not yet loaded for this playback. startPlayback clears that flag
     * through clearChatHistory. The asset info then decides between loading history and joining
     * the room directly.
     */
    private fun connectChat() {
        currentChannel?.run {
            if (!liveManager.chatLoaded) {
                liveViewModel.loadAssetInfo(assetId).observe(this@LiveActivity, Observer { resource ->
                    if (isResultSuccess(resource)) {
                        // "Y" means history is loaded first (which then joins the room); any other
                        // value joins the live room directly without history, into an empty list.
                        if (resource.data == "Y") {
                            loadChat()
                        } else {
                            createChatList()
                            val client = chatClient
                            if (client != null) {
                                client.joinGroup(currentChannel!!.assetId)
                            } else {
                                createChatClient()
                                chatClient!!.joinGroup(currentChannel!!.assetId)
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Replaces chatClient with a new SignalrManager whose events go to ChatRoomListener.
     */
    private fun createChatClient() {
        chatClient = SignalrManager(this, ChatRoomListener(this))
    }

    /** The chat list that live messages go into, newest first, where no history page has made it. */
    private fun createChatList() {
        // Backed by the same chatItems list. With reverseLayout, index 0 sits at the bottom of the
        // view.
        chatAdapter = ChatAdapter(this, chatItems)
        binding.rvChatList.layoutManager = LinearLayoutManager(this).apply {
            orientation = RecyclerView.VERTICAL
            reverseLayout = true
        }
        binding.rvChatList.adapter = chatAdapter
    }

    /**
     * Runs on every startPlayback. It leaves the current group and resets paging and the end flag,
     * and it gives chatItems a new list with no adapter, so the next load builds both again.
     */
    private fun clearChatHistory() {
        chatClient?.exitGroup()
        liveManager.chatLoaded = false
        chatPage = 1
        chatEnd = false
        chatItems = ArrayList()
        chatAdapter = null
    }

    /**
     * Requests the page at chatPage for the current asset. Each successful page, including later
     * ones, ends by marking chat loaded, joining the asset's group (creating the client if needed)
     * and scheduling the fade. Only the first load after clearChatHistory scrolls to position 0
     * and restores the input UI.
     */
    private fun loadChat() {
        fadeChatList(true)
        currentChannel?.run {
            liveViewModel.loadChatHistory(assetId, chatPage, chatPageSize, chatDate).observe(this@LiveActivity, Observer { resource ->
                if (isResultSuccess(resource)) {
                    val items = resource.data
                    if (items != null) {
                        if (items.isNotEmpty()) {
                            // formatChatItems returns as many items as it gets, so the new rows
                            // are the last items.size positions. For example, 20 shown plus 20 new
                            // gives a size of 40, and positions 20 to 39 are notified.
                            chatItems.addAll(formatChatItems(items))
                            if (chatAdapter == null) {
                                chatAdapter = ChatAdapter(this@LiveActivity, chatItems)
                                binding.rvChatList.layoutManager = LinearLayoutManager(this@LiveActivity).apply {
                                    orientation = RecyclerView.VERTICAL
                                    reverseLayout = true
                                }
                                binding.rvChatList.adapter = chatAdapter
                                binding.rvChatList.smoothScrollToPosition(0)
                            }
                            // Items are appended at the end, so that range is notified as inserted.
                            chatAdapter?.notifyItemRangeInserted(chatItems.size - items.size, items.size)
                        } else {
                            chatEnd = true
                            // An empty first page still gets the list that live messages go into.
                            if (chatAdapter == null) {
                                createChatList()
                            }
                        }
                        // The scroll is posted so that it runs after the new adapter has been laid
                        // out.
                        if (!liveManager.chatLoaded) {
                            binding.rvChatList.post {
                                binding.rvChatList.smoothScrollToPosition(0)
                            }
                            resetChatState()
                        }
                        liveManager.chatLoaded = true
                        val client = chatClient
                        if (client != null) {
                            client.joinGroup(currentChannel!!.assetId)
                        } else {
                            createChatClient()
                            chatClient!!.joinGroup(currentChannel!!.assetId)
                        }
                        handler.removeCallbacks(hideChatRunnable)
                        handler.postDelayed(hideChatRunnable, 5000)
                    }
                }
            })
        }
    }

    /**
     * addAll copies references, not objects, so the date and label changes also apply to the
     * ChatItem objects in items. Items with userType 1 keep their label unchanged.
     */
    private fun formatChatItems(items: List<ChatItem>): ArrayList<ChatItem> {
        val formatted = arrayListOf<ChatItem>().apply { addAll(items) }
        for (i in items.indices) {
            formatted[i].date = formatDate(formatted[i].date)
            if (formatted[i].userType != 1) {
                formatted[i].userTypeDisplay = translateUserType(items[i].userType.toString())
            }
        }
        return formatted
    }

    /**
     * Turns yyyy/MM/dd HH:mm:ss into yyyy-MM-dd HH:mm and drops the seconds. Text that cannot be
     * parsed becomes an empty string.
     */
    internal fun formatDate(serverDate: String): String {
        try {
            val date = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.TAIWAN).parse(serverDate)
            return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date)
        } catch (e: ParseException) {
            DebugLog.logDebug("Lin", e.toString())
            return ""
        }
    }

    /**
     * chatLevel is parsed as a JSON object keyed by user type, so type 2 is looked up under "2".
     * Malformed JSON or a missing key gives an empty string.
     */
    internal fun translateUserType(userType: String): String {
        try {
            val jsonObject = JSONObject(liveViewModel.chatLevel)
            jsonObject.apply {
                return getString(userType)
            }
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * Hides the avatar first. A logged-in user with a name gets a hint with that name and the
     * avatar loaded at 300 px, and a chat room request whose success decides whether the input
     * button shows. Other users get the no-name or logged-out hint.
     */
    private fun resetChatState() {
        binding.ivHeadPhoto.visibility = View.GONE
        if (liveViewModel.isLoggedIn()) {
            if (liveViewModel.accountName.isNotEmpty()) {
                binding.chatInputHint = getString(R.string.live_chat_input, liveViewModel.accountName)
                val photo = liveViewModel.photo
                val url = if (photo.isNotEmpty()) liveViewModel.photo else ""
                val options = RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.img_chat_default)
                    .error(R.drawable.img_chat_default)
                    .override(300)
                Glide.with(this).load(url).apply(options).into(binding.ivHeadPhoto)
                binding.ivHeadPhoto.visibility = View.VISIBLE
                liveViewModel.createChatRoom(liveViewModel.accountName, url).observe(this, Observer { resource ->
                    if (isResultSuccess(resource)) {
                        liveManager.showInputButton = resource.success
                    }
                })
            } else {
                binding.chatInputHint = getString(R.string.live_chat_input_no_name)
            }
        } else {
            binding.chatInputHint = getString(R.string.live_chat_input_unlogin)
        }
    }

    /**
     * Assigns the flags rather than adding to them, so it replaces what onStart set on the decor
     * view.
     */
    private fun hideSystemUi() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            window.decorView.systemUiVisibility = 8
        } else {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

    /**
     * Showing cancels any running animation and sets full opacity on the next frame. Hiding
     * animates the alpha to 0, and the list stays in the layout, so a touch on it can bring it
     * back.
     */
    internal fun fadeChatList(show: Boolean) {
        if (show) {
            binding.rvChatList.run {
                clearAnimation()
                post {
                    alpha = 1F
                }
            }
        } else {
            binding.rvChatList.animate().alpha(0F)
        }
    }
}
