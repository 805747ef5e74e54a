/*
 * Feeds URLs to DeepLinkRouter.routeUrl from a bare host activity and reads the started intent
 * back from Robolectric's shadow, checking the target screen and each extra. App-scheme URLs and
 * known site pages map to LiveActivity, MainActivity or VodSubActivity; every other URL must
 * become a plain ACTION_VIEW intent that none of this app's activities handles. The site URLs used
 * all share one host, held in site.
 */
package tv.cybenex.cybenex.account

import android.app.Activity
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tv.cybenex.cybenex.ui.LiveActivity
import tv.cybenex.cybenex.ui.MainActivity
import tv.cybenex.cybenex.ui.SplashActivity
import tv.cybenex.cybenex.ui.VodSubActivity
import tv.cybenex.cybenex.utils.DeepLinkRouter

/** Each route of DeepLinkRouter opens its screen with the extras that screen reads. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkRouterTest {
    /**
     * A plain Activity is enough as the host, since only the intents it starts are inspected.
     */
    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val site = "https://www.streamsite.example"

    @Test fun appSchemeRoutes() {
        opens("cybenex://channel/live/4gtv-news", LiveActivity::class.java, "EXTRA_KEY_ASSET_ID" to "4gtv-news", "EXTRA_KEY_FROM_BACKGROUND" to true)
        opens("cybenex://channel/package/3", MainActivity::class.java, "EXTRA_KEY_PAGE" to 1, "setId" to 3)
        opens("cybenex://vod/drama", MainActivity::class.java, "EXTRA_KEY_PAGE" to 2)
        opens("cybenex://vod/show", MainActivity::class.java, "EXTRA_KEY_PAGE" to 3)
        // Drama links carry VOD type 01 and show links 02, with the last path segment as the
        // episode seq.
        opens("cybenex://vod/drama/D001/2", VodSubActivity::class.java, "EXTRA_KEY_VOD_NO" to "D001", "EXTRA_KEY_SEQ" to 2, "EXTRA_KEY_VOD_TYPE" to "01")
        opens("cybenex://vod/show/S001/4", VodSubActivity::class.java, "EXTRA_KEY_VOD_NO" to "S001", "EXTRA_KEY_SEQ" to 4, "EXTRA_KEY_VOD_TYPE" to "02")
    }

    @Test fun sitePagesRouteAndOtherLinksOpenTheBrowser() {
        opens("$site/drama.html", MainActivity::class.java, "EXTRA_KEY_PAGE" to 2)
        opens("$site/show.html", MainActivity::class.java, "EXTRA_KEY_PAGE" to 3)
        opens("$site/channel.html", MainActivity::class.java, "EXTRA_KEY_PAGE" to 1)
        opens("$site/drama_sub.html?fsVOD_NO=D001&SEQ=5", VodSubActivity::class.java, "EXTRA_KEY_VOD_NO" to "D001", "EXTRA_KEY_SEQ" to 5, "EXTRA_KEY_VOD_TYPE" to "01")
        // Without a SEQ parameter the seq extra is -1.
        opens("$site/show_sub.html?fsVOD_NO=S001", VodSubActivity::class.java, "EXTRA_KEY_SEQ" to -1, "EXTRA_KEY_VOD_TYPE" to "02")
        opens("$site/channel_sub.html?channel_id=101", LiveActivity::class.java, "EXTRA_KEY_CHANNEL_ID" to 101, "EXTRA_KEY_FROM_BACKGROUND" to true)
        for (url in listOf("$site/about.html", "$site/member", "$site/member/faq", "$site/member?from=drama.html", "https://example.org/drama.html")) {
            DeepLinkRouter.routeUrl(host, url, false)
            val i = shadowOf(host).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, i.action)
            assertEquals(url, i.dataString)
            // No activity in this app's manifest answers these intents, so they can only go to an
            // outside browser.
            assertTrue(url, host.packageManager.queryIntentActivities(i, 0).isEmpty())
        }
        val routed = Intent(Intent.ACTION_VIEW, Uri.parse("$site/drama_sub.html?fsVOD_NO=D001&SEQ=5"))
        // A routed site page, by contrast, is claimed by exactly one activity, SplashActivity.
        assertEquals(SplashActivity::class.java.name, host.packageManager.queryIntentActivities(routed, 0).single().activityInfo.name)
    }

    private fun opens(url: String, screen: Class<*>, vararg extras: Pair<String, Any>) {
        DeepLinkRouter.routeUrl(host, url, true)
        val i = shadowOf(host).nextStartedActivity
        assertEquals(url, screen.name, i.component?.className)
        // extras.get returns the stored value unconverted, so each expected value must have the
        // same type as the extra: Int 1 does not equal String 1.
        extras.forEach { (key, value) -> assertEquals("$url $key", value, i.extras!!.get(key)) }
    }
}
