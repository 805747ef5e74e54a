/*
 * Exercises ApolloAdManager through a listener that records events. start() builds a manager for
 * asset 4gtv-live-1 and waits until onTagsLoaded delivers the preroll and midroll tag lists. Tests
 * then call loadPreroll or loadMidroll and inspect the recorded events and the adLog requests held
 * by the rule's server. Because Player.onFailed asks the manager for the next ad, a failure moves
 * through the rest of the break until the content is shown again. Other tests point AD_SERVICE_URL
 * at their own StandIn tag list or at an unreachable address, and the last one checks
 * AdUrlBuilder.fillMacros.
 */
package tv.cybenex.cybenex.sdk

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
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
import tv.cybenex.cybenex.testing.StandInRule
import tv.cybenex.standin.StandIn
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/** Ad breaks as the player runs them: tags from the server, one ad at a time, errors and timeouts move on. */
@RunWith(RobolectricTestRunner::class)
class AdBreakTest {
    @get:Rule val standIn = StandInRule()
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /** Plays the break the way the player does: every failure asks for the next ad. */
    private inner class Player : AdTagListener {
        /**
         * A thread-safe list, because callbacks append to it and the test reads it afterwards.
         */
        val events = CopyOnWriteArrayList<String>()
        var preroll: List<AdTagData>? = null
        var midroll: List<AdTagData>? = null
        /**
         * Set by start() right after build and before any ad is loaded, since onFailed calls it.
         */
        lateinit var manager: ApolloAdManager
        override fun onTagsLoaded(response: String, preroll: ArrayList<AdTagData>, midroll: ArrayList<AdTagData>) {
            this.preroll = preroll
            this.midroll = midroll
        }
        override fun onFailed(adIndex: Int, errorMessage: String) {
            events.add("failed $adIndex")
            // Every failure asks for the next ad, so one broken tag does not end the whole break.
            manager.playNextAd()
        }
        override fun onVisibilityChanged(visibility: Boolean) { events.add("content $visibility") }
        override fun onRequestFailed() {}
        override fun onSelected(adIndex: Int) { events.add("selected $adIndex") }
        override fun onPlay(adIndex: Int) {}
        override fun onPause(adIndex: Int) {}
        override fun onSkip(adIndex: Int) {}
        override fun onStop(adIndex: Int) {}
    }

    private fun start(): Player {
        val player = Player()
        player.manager = ApolloAdManager.Builder(activity).apply {
            assetId = "4gtv-live-1"; platform = "Android"; project = "4gTV"; contentType = "live"
            listener = player; provider = AdUrlBuilder(activity); container = FrameLayout(activity)
        }.build()
        // preroll becomes non-null once tags are delivered, even when the delivered list is empty.
        standIn.waitFor { player.preroll != null }
        return player
    }

    @Test
    fun servedPrerollThatNeverAnswersTimesOutAndTheContentResumes() {
        val player = start()
        // The rule's server offers exactly one preroll tag, PRE1, and one midroll tag, MID1.
        assertEquals(listOf("PRE1") to listOf("MID1"), player.preroll!!.map { it.tagId } to player.midroll!!.map { it.tagId })

        player.manager.loadPreroll()
        standIn.waitFor { standIn.server.recorded("adLog").isNotEmpty() }
        // The first adLog record is the request for the first preroll ad. Its Seq is "1", while
        // the listener counts the same ad as index 0.
        val request = standIn.server.recorded("adLog")[0]
        assertEquals(listOf("preroll", "4gtv-live-1", "PRE1", "1", "request"),
            listOf("Display_Type", "Asset_ID", "AD_ID", "Seq", "Event").map { request[it].asString })

        // Advancing the main looper clock by eight seconds trips the ad's time-out. With no second
        // tag, the failure is followed straight by the content becoming visible.
        shadowOf(Looper.getMainLooper()).idleFor(8, TimeUnit.SECONDS)
        assertEquals(listOf("failed 0", "content true"), player.events)
        standIn.waitFor { standIn.server.recorded("adLog").size == 2 }
        // The time-out is logged as a second adLog record whose fsCONTENT begins with "ErrorMsg=No
        // Response".
        assertTrue(standIn.server.recorded("adLog")[1]["fsCONTENT"].asString.startsWith("ErrorMsg=No Response"))
    }

    @Test
    fun anAdErrorAndAnUnplayableTagArePassedOver() {
        fun tag(id: String, schema: String, tag: String) =
            """{"schema":"$schema","project":"4gTV","vendor":"v","tag_id":"$id","data":{"tag":"$tag"}}"""
        // The tag list served here has an ima tag with an empty tag value and a vast tag, and no
        // midroll tags.
        val ads = StandIn("""{"ads":{"preroll":[${tag("E1", "ima", "")},${tag("U2", "vast", "{base}ads/vast.xml")}],"midroll":[]}}""") { "" }.start(0)
        try {
            // The property is set without the trailing slash that url() ends with.
            GlobalContext.get().setProperty("AD_SERVICE_URL", ads.url().removeSuffix("/"))
            val player = start()
            player.manager.loadPreroll()
            // E1 has no URL, so IMA reports an error; U2's schema is not playable: the break ends at once.
            assertEquals(listOf("failed 0", "content true"), player.events)
            // Once the break has ended, the manager holds an empty adType.
            assertEquals("", player.manager.adType)
        } finally {
            ads.stop()
        }
    }

    @Test
    fun anUnreachableAdServerLeavesNoTagsAndTheContentPlays() {
        // Nothing accepts connections on port 1 of the loopback address, so the tag lists load
        // empty, and both loadPreroll and loadMidroll show the content straight away.
        GlobalContext.get().setProperty("AD_SERVICE_URL", "http://127.0.0.1:1")
        val player = start()
        assertEquals(emptyList<AdTagData>(), player.preroll)
        player.manager.loadPreroll()
        player.manager.loadMidroll()
        assertEquals(listOf("content true", "content true"), player.events)
    }

    @Test
    fun tagMacrosAreFilledFromTheDevice() {
        val filled = AdUrlBuilder(activity).fillMacros(
            "https://ads.example/v?app=[APP_BUNDLE]&store=[APP_STOREURL]&dev=[DEVICEID]&ts=[timestamp]&ref=[referrer_url]&TS=[TIMESTAMP]")
        // [APP_BUNDLE] becomes the package name, [APP_STOREURL] the percent-encoded store URL, and
        // [DEVICEID] the device's ANDROID_ID.
        assertTrue(filled, filled.startsWith("https://ads.example/v?app=tv.cybenex.cybenex" +
            "&store=https%3A%2F%2Fplay.google.com%2Fstore%2Fapps%2Fdetails%3Fid%3Dtv.cybenex.cybenex&dev=" + Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID) + "&ts="))
        // [timestamp] becomes thirteen digits (epoch milliseconds) and [referrer_url] the package
        // name, while the upper-case [TIMESTAMP] is left as written, so macro names match
        // case-sensitively.
        assertTrue(filled, Regex("&ts=\\d{13}&ref=tv\\.cybenex\\.cybenex&TS=\\[TIMESTAMP]$").containsMatchIn(filled))
    }
}
