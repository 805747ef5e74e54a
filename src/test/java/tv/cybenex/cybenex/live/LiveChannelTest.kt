package tv.cybenex.cybenex.live

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.ftv.signalr.client.hubs.HubConnection
import com.ftv.signalr.client.hubs.InProcessHub
import com.ftv.signalr.client.hubs.SubscriptionHandler7
import com.ftv.signalr.client.transport.WebsocketTransport
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.data.room.dao.ChannelDao
import tv.cybenex.cybenex.data.room.dao.ChannelSetDao
import tv.cybenex.cybenex.data.room.entity.ChannelEntity
import tv.cybenex.cybenex.data.room.entity.ChannelSetEntity
import tv.cybenex.cybenex.testing.StandInRule
import tv.cybenex.cybenex.ui.LiveActivity
import tv.cybenex.cybenex.ui.LoginActivity
import tv.cybenex.cybenex.ui.dialog
import tv.cybenex.cybenex.ui.tap
import tv.cybenex.cybenex.ui.texts
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class LiveChannelTest {

    @get:Rule
    val rule = StandInRule()

    /**
     * The same URL is given to each HubConnection the tests open, so the test's connections and
     * the activity meet in this hub.
     */
    private val hub = InProcessHub.forUrl("https://hub.example")

    @After
    fun tearDown() {
        InProcessHub.resetAll()
    }

    @Test
    fun freeChannelPlaysTheProbedUrlAndListsBitrates() {
        val activity = open(101, 1)
        val player = playerOf(activity)
        // The played URL is the rule server's base URL plus hls/, the channel's asset id and
        // /index.m3u8; for channel 101 the asset is "4gtv-news".
        assertEquals(rule.server.url() + "hls/4gtv-news/index.m3u8", player.currentMediaItem!!.playbackProperties!!.uri.toString())

        // The bitrate list is filled only after the stream has been read, so the settings panel is
        // opened only once it is non-empty.
        rule.waitFor { activity.player!!.getBitrateList().isNotEmpty() }
        activity.findViewById<View>(R.id.iv_setting).performClick()
        val rows = activity.findViewById<RecyclerView>(R.id.rv_bitrate).adapter!!
        assertEquals(4, rows.itemCount)
        assertTrue(activity.liveManager.showSetting)
    }

    @Test
    fun loginChannelShowsTheLoginMaskWhoseButtonOpensLogin() {
        // launch is used instead of open because this channel never gets a media item, so waiting
        // for a player would not finish.
        val activity = launch(103, 1)
        rule.waitFor { activity.liveManager.errorMask == R.drawable.img_player_channel_login_mask_nobtn }
        assertTrue(activity.liveManager.showOverlay)
        val button = activity.findViewById<TextView>(R.id.tv_button)
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        // nextStartedActivity returns the intent the button started, which must target
        // LoginActivity.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun paidChannelWithoutEligibilityShowsThePurchaseMask() {
        rule.signIn("0911000001", "小美")
        val activity = launch(201, 2)
        rule.waitFor { activity.liveManager.errorMask == R.drawable.img_player_purchase_mask_nobtn }
        assertEquals(activity.getString(R.string.live_player_error_purchase), activity.findViewById<TextView>(R.id.tv_button).text.toString())
        // No player is attached to the view, so nothing plays behind the purchase mask.
        assertNull(activity.findViewById<PlayerView>(R.id.player_view).player)
    }

    @Test
    fun paidChannelTrialStartsPlaybackAfterConfirming() {
        rule.signIn("0911000002", "小美")
        // Allowing a trial for this account is what turns the purchase mask into the trial mask
        // for the same paid channel.
        rule.server.allowTrial("0911000002")
        val activity = launch(201, 2)
        rule.waitFor { activity.liveManager.errorMask == R.drawable.img_player_channel_trial_mask_nobtn }
        // The button opens a MaterialDialog, and playback and the server-side entitlement start
        // only after its positive button is pressed.
        activity.findViewById<TextView>(R.id.tv_button).performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        val player = playerOf(activity)
        assertEquals(rule.server.url() + "hls/4gtv-movie/index.m3u8", player.currentMediaItem!!.playbackProperties!!.uri.toString())
        assertTrue(rule.server.isEntitled("0911000002"))
    }

    @Test
    fun restrictedChannelAsksBeforePlaying() {
        val activity = launch(104, 1)
        rule.waitFor { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        // The restricted channel creates no player until the question is confirmed.
        assertNull(activity.player)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        assertEquals(rule.server.url() + "hls/4gtv-night/index.m3u8",
                playerOf(activity).currentMediaItem!!.playbackProperties!!.uri.toString())
    }

    @Test
    fun chatMessagesGoBothWaysWithinTheGroup() {
        rule.signIn("0911000003", "小美")
        hub.addUser("other-token", "M00002", "阿明", "", "1")
        val activity = open(101, 1)
        // The activity joins the group named after the channel's asset id, and the test waits
        // until it is that group's only member and the chat adapter exists.
        rule.waitFor { hub.getGroupSize("4gtv-news") == 1 && activity.chatAdapter != null }

        val received = CopyOnWriteArrayList<String>()
        val other = HubConnection("https://hub.example")
        val proxy = other.createHubProxy("onlineHub")
        // SubscriptionHandler7 takes seven arguments; only the third (the sender's name) and the
        // fifth (the text) are kept, as "name:text". The class list after it must match the
        // arguments in count and order.
        proxy.on("gotMessage", SubscriptionHandler7<Int, String, String, String, String, String, String> { _, _, name, _, text, _, _ ->
            received.add("$name:$text")
        }, Int::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java)
        other.start(WebsocketTransport(null)).get()
        // The second client joins the same group so it receives what the activity sends there.
        proxy.invoke("joinGroup", "4gtv-news").get()

        send(activity, "大家好")
        rule.waitFor { received.contains("小美:大家好") }

        // "other-token" was registered with addUser as 阿明, so the message must appear in the
        // activity under that name.
        proxy.invoke("gotAppClientMessage", "4gtv-news", "other-token", "device-2", "你好").get()
        rule.waitFor { activity.chatItems.firstOrNull()?.message == "你好" }
        assertEquals("阿明", activity.chatItems[0].name)
        // The adapter must show exactly as many rows as chatItems holds.
        assertEquals(activity.chatItems.size, activity.binding.rvChatList.adapter!!.itemCount)
    }

    @Test
    fun liveMessagesShowInARoomWithoutHistory() {
        val activity = open(102, 1) // the room loads no history
        assertLiveMessageShows(activity, "4gtv-drama")
    }

    @Test
    fun liveMessagesShowInARoomWithEmptyHistory() {
        // Channel 104 is restricted, so its dialog has to be confirmed before playback and the
        // chat room start.
        val activity = launch(104, 1)
        (rule.dialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        assertLiveMessageShows(activity, "4gtv-night")
    }

    @Test
    fun channelLeftWhileTheHubIsDownIsNotRejoined() {
        val activity = open(101, 1)
        rule.waitFor { hub.getGroupSize("4gtv-news") == 1 }
        // the hub asks for a reconnect and refuses it: the chat connection is down
        hub.setFailing(true)
        hub.send("gotError")
        hub.flush()
        hub.flush()
        hub.setFailing(false)

        activity.findViewById<View>(R.id.iv_channel_list).performClick()
        // 會員綜合台 is channel 103, which needs a login, so the switch ends on the login mask. The old
        // group "4gtv-news" must then hold no members, meaning the channel left while the hub was
        // down is not rejoined once it comes back.
        rule.tap(activity.binding.rvChannelList, "會員綜合台")
        rule.waitFor { activity.liveManager.errorMask == R.drawable.img_player_channel_login_mask_nobtn }
        rule.settle()
        hub.flush()
        assertEquals(0, hub.getGroupSize("4gtv-news"))
    }

    @Test
    fun channelFoundInNoSetShowsNotFoundAndCloses() {
        // Channel 999 is in none of the stored sets, so the activity shows the not-found dialog,
        // and confirming it finishes the activity.
        val activity = launch(999, 2)
        val dialog = rule.dialog() as MaterialDialog
        assertTrue(texts(dialog.window!!.decorView).contains(activity.getString(R.string.dialog_content_channel_not_found)))
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun secondMessageWithinFiveSecondsIsNotSent() {
        rule.signIn("0911000004", "小美")
        val activity = open(101, 1)
        rule.waitFor { hub.getGroupSize("4gtv-news") == 1 }

        send(activity, "第一則")
        send(activity, "第二則")
        // The wait ends once the first send reaches the hub. flush then lets any call from the
        // second send arrive too, so its absence is meaningful.
        rule.waitFor { hub.getCalls().any { it.startsWith("gotAppClientMessage") } }
        hub.flush()
        // Each recorded call ends with the message text after its last comma. Only the first
        // message may be there, and the second must produce the toast_chat_limited toast instead.
        assertEquals(listOf("第一則"), hub.getCalls().filter { it.startsWith("gotAppClientMessage") }.map { it.substringAfterLast(',') })
        assertEquals(activity.getString(R.string.toast_chat_limited), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun midrollCueBreaksAndResumesTheContentWhenTheAdFails() {
        val activity = open(101, 1)
        val player = playerOf(activity)
        val playStates = CopyOnWriteArrayList<Boolean>()
        player.addListener(object : Player.EventListener {
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                playStates.add(playWhenReady)
            }
        })

        hub.send("gotMidrollRequest", 0)
        // The clock moves a second per round, so an ad that never answers hits its 8 s time-out.
        rule.waitFor(20_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // playStates records false when the content pauses for the ad and true when it
            // resumes. The loop stops once both have happened and no ad is playing.
            playStates.size >= 2 && !activity.player!!.isAdPlaying()
        }
        assertEquals(listOf(false, true), playStates.take(2))
        assertTrue(player.playWhenReady)
        // After the failed ad, the ad UI container must be hidden again.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.fl_adUiContainer).visibility)
    }

    /** Another viewer's message to the channel's room shows in the chat list. */
    private fun assertLiveMessageShows(activity: LiveActivity, group: String) {
        hub.addUser("other-token", "M00002", "阿明", "", "1")
        rule.waitFor { hub.getGroupSize(group) == 1 }
        val other = HubConnection("https://hub.example")
        other.start(WebsocketTransport(null)).get()
        other.createHubProxy("onlineHub").invoke("gotAppClientMessage", group, "other-token", "device-2", "你好").get()
        rule.waitFor { activity.chatItems.firstOrNull()?.message == "你好" }
        assertEquals(1, activity.binding.rvChatList.adapter!!.itemCount)
    }

    /** Opens a channel that plays right away and waits for its player. */
    private fun open(channelId: Int, setId: Int): LiveActivity {
        // playerOf waits until the player has a media item, so open suits only channels that start
        // playing without any prompt or mask.
        return launch(channelId, setId).also { playerOf(it) }
    }

    private fun launch(channelId: Int, setId: Int): LiveActivity {
        // The channels are stored again before every launch, because the activity looks up the
        // channel and set ids in Room.
        storeChannels()
        val intent = Intent(RuntimeEnvironment.getApplication(), LiveActivity::class.java)
                .putExtra("EXTRA_KEY_CHANNEL_ID", channelId)
                .putExtra("EXTRA_KEY_SET_ID", setId)
                .putExtra("EXTRA_KEY_FROM_BACKGROUND", false)
        // setup() takes the activity through create, start and resume before the test reads its
        // views.
        return Robolectric.buildActivity(LiveActivity::class.java, intent).setup().get()
    }

    private fun playerOf(activity: LiveActivity): Player {
        val view = activity.findViewById<PlayerView>(R.id.player_view)
        // The player view gets its player asynchronously, so the wait covers both a missing player
        // and one without a media item.
        rule.waitFor { view.player?.currentMediaItem != null }
        return view.player!!
    }

    private fun send(activity: LiveActivity, text: String) {
        activity.findViewById<EditText>(R.id.et_input).setText(text)
        activity.findViewById<View>(R.id.iv_send).performClick()
    }

    /** The channel sets and channels the splash would have stored. */
    private fun storeChannels() {
        val koin = GlobalContext.get()
        // Room rejects database access on the main thread unless configured otherwise, so the
        // inserts run on a separate thread, and join holds the test until they are done.
        Thread {
            koin.get<ChannelSetDao>().insertAll(listOf(ChannelSetEntity(1, "免費頻道"), ChannelSetEntity(2, "精選套餐", false, 199)))
            // Channels 101 and 102 have programme lists and chat ids, 103 has neither, 104 is
            // marked restricted, and 201 is the one non-free channel, in set 2.
            koin.get<ChannelDao>().insertAll(listOf(
                    ChannelEntity(101, 1, "星河新聞", 1, "4gtv-news", isFree = true, hasProgList = true, chatId = 1),
                    ChannelEntity(102, 1, "星河戲劇", 2, "4gtv-drama", isFree = true, hasProgList = true, chatId = 2),
                    ChannelEntity(103, 1, "會員綜合台", 3, "4gtv-member", isFree = true),
                    ChannelEntity(104, 1, "午夜電影", 4, "4gtv-night", isFree = true, isRistrict = true),
                    ChannelEntity(201, 2, "星河電影", 21, "4gtv-movie", isFree = false)))
        }.apply { start(); join() }
    }
}
