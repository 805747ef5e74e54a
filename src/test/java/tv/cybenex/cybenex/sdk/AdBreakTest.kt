package tv.cybenex.cybenex.sdk

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.widget.FrameLayout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tv.cybenex.cybenex.player.AdTagData
import tv.cybenex.cybenex.player.AdTagListener
import tv.cybenex.cybenex.player.AdUrlBuilder
import tv.cybenex.cybenex.player.ApolloAdManager
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/** A preroll break as the player runs it: tags from the server, one ad at a time, failures move on. */
@RunWith(RobolectricTestRunner::class)
class AdBreakTest {
    private val server = MockWebServer()
    private val adLogs = CopyOnWriteArrayList<String>()
    private var tags = ""
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path ?: ""
                return when {
                    path.startsWith("/portal/Data/GetAD.ashx") && tags.isNotEmpty() -> MockResponse().setBody(tags)
                    path.startsWith("/portal/Data/ADLog.ashx") -> MockResponse().setBody("ok").also { adLogs.add(path) }
                    else -> MockResponse().setResponseCode(500)
                }
            }
        }
        server.start()
        val root = server.url("/").toString().removeSuffix("/")
        GlobalContext.get().setProperty("AD_SERVICE_URL", root)
        GlobalContext.get().setProperty("AD_LOG_SERVICE_URL", root)
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        Settings.Secure.putString(activity.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
    }

    @After
    fun tearDown() = server.shutdown()

    private fun tag(id: String, schema: String, tag: String) =
        """{"media_type":"video","schema":"$schema","project":"4gTV","vendor":"v$id","tag_id":"$id","data":{"tag":"$tag"}}"""

    /** Plays the break the way the player does: every failure asks for the next ad. */
    private inner class Player : AdTagListener {
        val events = CopyOnWriteArrayList<String>()
        var preroll: List<AdTagData>? = null
        lateinit var manager: ApolloAdManager
        override fun onTagsLoaded(adTagType: String, preroll: ArrayList<AdTagData>, midroll: ArrayList<AdTagData>) {
            this.preroll = preroll
        }
        override fun onFailed(errorCode: Int, errorMessage: String) {
            events.add("failed $errorCode")
            manager.playNextAd()
        }
        override fun onVisibilityChanged(visibility: Boolean) { events.add("content $visibility") }
        override fun onStart() {}
        override fun onSelected(count: Int) { events.add("selected $count") }
        override fun onPlay(tagId: Int) {}
        override fun onPause(tagId: Int) {}
        override fun onSkip(tagId: Int) {}
        override fun onStop(tagId: Int) {}
    }

    private fun start(player: Player): ApolloAdManager {
        player.manager = ApolloAdManager.Builder(activity).apply {
            assetId = "4gtv-live-1"; platform = "Android"; project = "4gTV"; contentType = "live"
            listener = player; provider = AdUrlBuilder(activity); container = FrameLayout(activity)
        }.build()
        val deadline = System.currentTimeMillis() + 10_000
        while (player.preroll == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return player.manager
    }

    private fun awaitAdLogs(count: Int) {
        val deadline = System.currentTimeMillis() + 5_000
        while (adLogs.size < count && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    @Test
    fun prerollBreakMovesPastAnErrorAnUnknownSchemaAndATimeoutThenResumesContent() {
        tags = """{"preroll":[${tag("11", "ima", "")},${tag("12", "vast", "http://127.0.0.1/x")},""" +
            """${tag("13", "ima", "http://127.0.0.1:1/vast?ts=[timestamp]")}],"midroll":[]}"""
        val player = Player()
        val manager = start(player)

        val request = server.takeRequest(1, TimeUnit.SECONDS)!!
        assertEquals("/portal/Data/GetAD.ashx?Platform=Android&Project=4gTV&ContentType=live&Content=4gtv-live-1&DisplayType=all", request.path)
        assertEquals(listOf("11", "12", "13"), player.preroll!!.map { it.tagId })

        manager.loadPreroll()
        // Tag 11 has no URL (IMA reports an error), tag 12's schema is not playable: both are passed over.
        assertEquals(listOf("failed 0"), player.events)
        awaitAdLogs(1)
        assertTrue(adLogs.last(), adLogs.last().contains("AD_ID=13") && adLogs.last().contains("Seq=3") && adLogs.last().endsWith("Event=request"))

        // Tag 13 never answers: after 8 s the watchdog reports it and the break ends.
        shadowOf(Looper.getMainLooper()).idleFor(8, TimeUnit.SECONDS)
        assertEquals(listOf("failed 0", "failed 2", "content true"), player.events)
        assertEquals("", manager.adType)
    }

    @Test
    fun aFailingAdServerLeavesNoTagsAndTheContentPlays() {
        val player = Player()
        val manager = start(player)
        assertEquals(emptyList<AdTagData>(), player.preroll)
        manager.loadMidroll()
        assertEquals(listOf("content true"), player.events)
    }

    @Test
    fun tagMacrosAreFilledFromTheDevice() {
        val filled = AdUrlBuilder(activity).fillMacros(
            "https://ads.example/v?app=[APP_BUNDLE]&store=[APP_STOREURL]&dev=[DEVICEID]&ts=[timestamp]&ref=[referrer_url]&TS=[TIMESTAMP]")
        assertTrue(filled, filled.startsWith("https://ads.example/v?app=tv.cybenex.cybenex" +
            "&store=https%3A%2F%2Fplay.google.com%2Fstore%2Fapps%2Fdetails%3Fid%3Dtv.cybenex.cybenex&dev=device-1&ts="))
        assertTrue(filled, Regex("&ts=\\d{13}&ref=tv\\.cybenex\\.cybenex&TS=\\[TIMESTAMP]$").containsMatchIn(filled))
    }
}
