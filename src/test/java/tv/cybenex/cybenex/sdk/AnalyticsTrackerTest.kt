/*
 * Checks that AnalyticsTracker sends a screen view and then a session event through
 * GoogleAnalytics, both carrying the user id that was set first.
 */
package tv.cybenex.cybenex.sdk

import android.app.Activity
import com.google.android.gms.analytics.GoogleAnalytics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tv.cybenex.cybenex.utils.AnalyticsTracker

@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackerTest {
    @Test
    fun trackedScreenAndSessionEventAreRecordedWithTheUser() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val tracker = AnalyticsTracker(activity)
        tracker.setUserId("member-7")
        tracker.trackScreen(activity, "search")
        tracker.trackSessionAlive()

        // The hit keys follow the Measurement Protocol: &t is the hit type, &cd the screen name,
        // &uid the user id, and &ec and &ea the event category and action.
        val hits = GoogleAnalytics.getInstance(activity).hits
        assertEquals(listOf("screenview", "event"), hits.map { it["&t"] })
        assertEquals("search", hits[0]["&cd"])
        assertEquals(listOf("member-7", "member-7"), hits.map { it["&uid"] })
        assertEquals("video_action" to "session_alive", hits[1]["&ec"] to hits[1]["&ea"])
    }
}
