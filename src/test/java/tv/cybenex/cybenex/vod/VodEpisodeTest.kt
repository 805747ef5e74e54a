/*
 * Robolectric tests that open VodSubActivity for one stored title and check what it plays, lists,
 * shows and reports. Each test calls launch, which first writes four titles into the VodDao taken
 * from Koin and then builds the activity with the title number and type as extras. The rule's
 * server supplies the streams and records each request the app sends under its kind, and the tests
 * poll for these with rule.waitFor. playingUrl reads the address handed to the player in
 * player_view, and unit opens the episode tab and returns one laid-out row.
 */
package tv.cybenex.cybenex.vod

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.analytics.GoogleAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.android.controller.ActivityController
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.data.room.dao.VodDao
import tv.cybenex.cybenex.data.room.entity.VodEntity
import tv.cybenex.cybenex.testing.StandInRule
import tv.cybenex.cybenex.ui.VodSubActivity
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VodEpisodeTest {

    @get:Rule
    val rule = StandInRule()

    @Test
    fun dramaListsTwoGroupsAndPlaysEpisodeOne() {
        val activity = launch("D001", "01").get()
        assertEquals(streamOf("D001-1"), playingUrl(activity))
        // D001 is stored with 25 episodes, and the test expects them split into 2 groups, with 20
        // units listed for the current group.
        assertEquals(2, list(activity, R.id.recycler_view_vod_big_episode).adapter!!.itemCount)
        assertEquals(20, list(activity, R.id.recycler_view_vod_small_episode).adapter!!.itemCount)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the time bar ticks
        val player = activity.findViewById<View>(R.id.include)
        // Elapsed and total time must appear in tv_time joined by " / ", and the title view must
        // not carry them.
        assertTrue(player.findViewById<TextView>(R.id.tv_time).text.contains(" / "))
        assertFalse(player.findViewById<TextView>(R.id.tv_title).text.contains(" / "))
        // Polls until the server has recorded a pageView reporting episode 1 in fnSEQ.
        rule.waitFor { rule.server.recorded("pageView").any { it.get("fnSEQ").asInt == 1 } }
    }

    @Test
    fun pickingAnEpisodePlaysItAndReportsProgress() {
        rule.signIn("0912000001")
        val controller = launch("D001", "01")
        val activity = controller.get()
        // Waits for episode 1 to load first, so the later wait can only pass on a real switch.
        playingUrl(activity)
        // Zero-based position 4 is the fifth episode, whose stream is D001-5.
        val episode = unit(activity, 4)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // past the click debounce
        episode.performClick()
        // wait = false avoids a nested wait inside rule.waitFor; until a new item is set, the
        // address is still D001-1.
        rule.waitFor { playingUrl(activity, wait = false) == streamOf("D001-5") }

        // Pausing must send a clientVar naming D001 with episode 5.
        controller.pause()
        rule.waitFor {
            rule.server.recorded("clientVar").any { it.get("fsVOD_NO").asString == "D001" && it.get("fnSEQ").asInt == 5 }
        }
    }

    @Test
    fun theEndOfAnEpisodeMovesToTheNext() {
        val activity = launch("D001", "01").get()
        playingUrl(activity)
        activity.onEnded()
        rule.waitFor { playingUrl(activity, wait = false) == streamOf("D001-2") }
        // After the move to episode 2, the row at position 1 must be marked selected.
        assertTrue(unit(activity, 1).getChildAt(0).isSelected)
        rule.settle(1100) // past the one-second guard against repeated ends
        activity.onEnded()
        rule.waitFor { playingUrl(activity, wait = false) == streamOf("D001-3") }
    }

    @Test
    fun closingWithoutBackStopsTheHeartbeat() {
        val controller = launch("D001", "01")
        playingUrl(controller.get())
        val analytics = GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication())
        // Counts the event hits whose action (&ea, set by setAction) is session_alive.
        val before = analytics.hits.count { it["&ea"] == "session_alive" }
        controller.pause().stop().destroy()
        // Six minutes of main-looper time let any timer still posted there run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6))
        assertEquals(before, analytics.hits.count { it["&ea"] == "session_alive" })
    }

    @Test
    fun showListsUnitNamesAndDates() {
        val activity = launch("S001", "02").get()
        // an ongoing show starts from its newest unit
        assertEquals(streamOf("S001-5"), playingUrl(activity))
        // S001 is stored with 5 episodes, and the show list has one row for each.
        assertEquals(5, list(activity, R.id.recycler_view_vod_small_episode).adapter!!.itemCount)
        val row = unit(activity, 2)
        // Position 2 is the third unit. Its first child holds the number, the second the name, and
        // the third the date.
        assertEquals("3", (row.getChildAt(0) as TextView).text.toString())
        assertEquals("星河美食家", (row.getChildAt(1) as TextView).text.toString().trim())
        assertEquals("2023/11/10", (row.getChildAt(2) as TextView).text.toString())
    }

    @Test
    fun outsideTheRegionShowsTheMaskWithoutReporting() {
        rule.server.setCountry("JP")
        val activity = launch("D002", "01").get()
        rule.waitFor { activity.vodManager.isOverlayVisible }
        assertEquals(R.drawable.img_player_outside_region_mask, activity.vodManager.overlayImage)
        // With the region refused, no player is attached to the view.
        assertNull(activity.findViewById<PlayerView>(R.id.player_view).player)
        // A region block must send nothing to the log endpoint, unlike the error case below.
        assertTrue(rule.server.recorded("log").isEmpty())
    }

    @Test
    fun otherPlayErrorsShowTheErrorMaskAndAreReported() {
        val activity = launch("D003", "01").get() // paid, and nobody is signed in
        rule.waitFor { activity.vodManager.isOverlayVisible }
        assertEquals(R.drawable.img_player_error_mask, activity.vodManager.overlayImage)
        rule.waitFor { rule.server.recorded("log").any { it.get("fsNAME").asString == "VodError" } }
    }

    @Test
    fun relatedTitleOpensAnotherTitle() {
        val activity = launch("D001", "01").get()
        playingUrl(activity)
        val related = list(activity, R.id.recycler_view_related)
        // findViewHolderForAdapterPosition gives null for a row not yet laid out, so both the
        // count and the bound row are awaited.
        rule.waitFor { related.adapter?.itemCount == 2 && related.findViewHolderForAdapterPosition(0) != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // past the click debounce
        related.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // D002 is still running, so it opens at its newest episode
        rule.waitFor { playingUrl(activity, wait = false) == streamOf("D002-10") }
        assertFalse(activity.vodManager.isOverlayVisible)
    }

    @Test
    fun relatedTitleMissingFromTheStoreKeepsTheTitle() {
        val activity = launch("D001", "01").get()
        // the stored catalogue lacks the related title
        Thread { GlobalContext.get().get<VodDao>().deleteVods("D002") }.apply { start(); join() }
        playingUrl(activity)
        val related = list(activity, R.id.recycler_view_related)
        rule.waitFor { related.adapter?.itemCount == 2 && related.findViewHolderForAdapterPosition(0) != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // past the click debounce
        related.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // No new address is expected, so settle lets the click's work finish instead of waiting
        // for a change.
        rule.settle()
        assertEquals(streamOf("D001-1"), playingUrl(activity, wait = false))
    }

    /**
     * The titles are stored before the activity exists so that it finds them. setup() then moves
     * it through create, start, resume and visible.
     */
    private fun launch(vodNo: String, type: String): ActivityController<VodSubActivity> {
        storeVods()
        val intent = Intent(RuntimeEnvironment.getApplication(), VodSubActivity::class.java)
                .putExtra("EXTRA_KEY_VOD_NO", vodNo)
                .putExtra("EXTRA_KEY_VOD_TYPE", type)
                .putExtra("EXTRA_KEY_FROM_BACKGROUND", false)
        return Robolectric.buildActivity(VodSubActivity::class.java, intent).setup()
    }

    /**
     * For example, streamOf("D001-5") gives the server URL followed by hls/D001-5/index.m3u8.
     */
    private fun streamOf(asset: String) = rule.server.url() + "hls/$asset/index.m3u8"

    private fun list(activity: VodSubActivity, id: Int) = activity.findViewById<RecyclerView>(id)

    /** The row of an episode in the current group, after opening the episode list tab. */
    private fun unit(activity: VodSubActivity, position: Int): ViewGroup {
        // Opens the episode-list tab before each lookup, so the small-episode list is the one
        // showing.
        activity.findViewById<View>(R.id.tv_vod_list).performClick()
        val units = list(activity, R.id.recycler_view_vod_small_episode)
        rule.waitFor { units.findViewHolderForAdapterPosition(position) != null }
        return units.findViewHolderForAdapterPosition(position)!!.itemView as ViewGroup
    }

    /** The URL the player was given (waits for one unless told not to). */
    private fun playingUrl(activity: VodSubActivity, wait: Boolean = true): String? {
        val view = activity.findViewById<PlayerView>(R.id.player_view)
        // With wait, blocks until the player has a current item, so the first call after launch
        // waits for playback to be set up.
        if (wait) rule.waitFor { view.player?.currentMediaItem != null }
        // Gives null when no player or no media item is set.
        return view.player?.currentMediaItem?.playbackProperties?.uri?.toString()
    }

    /** The titles the splash would have stored. */
    private fun storeVods() {
        val dao = GlobalContext.get().get<VodDao>()
        Thread {
            // D003 alone is stored without isFree. D002 and S001 have isFinal false, which the
            // related and show tests need to start at the newest unit.
            dao.insertAll(listOf(
                    VodEntity("D001", "星河戀曲", "01", isFinal = true, episode = 25, isFree = true),
                    VodEntity("D002", "歡樂一家人", "01", isFinal = false, episode = 10, isFree = true),
                    VodEntity("D003", "星河會員獨享劇", "01", isFinal = true, episode = 8),
                    VodEntity("S001", "星河美食家", "02", isFinal = false, episode = 5, isFree = true)))
        }.apply { start(); join() }
    }
}
