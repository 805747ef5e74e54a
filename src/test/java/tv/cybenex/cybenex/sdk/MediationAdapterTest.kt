/*
 * Plays the host SDK's side of mediation against PelvarixAdapter. host implements both the banner
 * and the interstitial listener and logs each callback as a string, request supplies fixed
 * targeting, and params builds server-parameter Bundles. Each test requests ads, idles the main
 * looper so posted work runs, and compares the whole event list in order. The three tests cover a
 * full banner and interstitial round, full-width sizing, and requests that must be rejected as
 * invalid.
 */
package tv.cybenex.cybenex.sdk

import android.app.Activity
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.mediation.MediationAdRequest
import com.google.android.gms.ads.mediation.MediationBannerAdapter
import com.google.android.gms.ads.mediation.MediationBannerListener
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter
import com.google.android.gms.ads.mediation.MediationInterstitialListener
import com.pelvarix.mediation.PelvarixAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Date

/** The host ad SDK's side of mediation, as a short example: it drives PelvarixAdapter and records what it hears. */
@RunWith(RobolectricTestRunner::class)
class MediationAdapterTest {
    /**
     * Assertions compare this whole list, so the order of callbacks is part of what is checked.
     */
    private val events = ArrayList<String>()

    private val host = object : MediationBannerListener, MediationInterstitialListener {
        override fun onAdLoaded(a: MediationBannerAdapter) { events.add("banner loaded") }
        override fun onAdFailedToLoad(a: MediationBannerAdapter, error: Int) { events.add("banner failed $error") }
        override fun onAdOpened(a: MediationBannerAdapter) { events.add("banner opened") }
        override fun onAdClosed(a: MediationBannerAdapter) { events.add("banner closed") }
        override fun onAdLeftApplication(a: MediationBannerAdapter) { events.add("banner left") }
        override fun onAdClicked(a: MediationBannerAdapter) { events.add("banner clicked") }
        // This callback records nothing, so it never appears in the expected lists.
        override fun zza(a: MediationBannerAdapter, name: String, info: String) {}
        override fun onAdLoaded(a: MediationInterstitialAdapter) { events.add("interstitial loaded") }
        override fun onAdFailedToLoad(a: MediationInterstitialAdapter, error: Int) { events.add("interstitial failed $error") }
        override fun onAdOpened(a: MediationInterstitialAdapter) { events.add("interstitial opened") }
        override fun onAdClosed(a: MediationInterstitialAdapter) { events.add("interstitial closed") }
        override fun onAdLeftApplication(a: MediationInterstitialAdapter) { events.add("interstitial left") }
        override fun onAdClicked(a: MediationInterstitialAdapter) { events.add("interstitial clicked") }
    }

    private val request = object : MediationAdRequest {
        override fun getBirthday(): Date? = null
        override fun getGender() = AdRequest.GENDER_FEMALE
        override fun getKeywords(): Set<String> = emptySet()
        override fun getLocation(): Location? = null
        override fun taggedForChildDirectedTreatment() = MediationAdRequest.TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED
        override fun isTesting() = true
        override fun isDesignedForFamilies() = false
    }

    /**
     * Each pair becomes one string entry, and calling it with no pairs gives an empty Bundle.
     */
    private fun params(vararg pairs: Pair<String, String>) = Bundle().apply { pairs.forEach { putString(it.first, it.second) } }

    /**
     * Runs every task already queued on the main looper without advancing the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun hostShowsABannerAndAnInterstitialThroughTheAdapter() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = PelvarixAdapter()

        // pubid and zone are the server parameters; the trailing Bundle passes category and title
        // for the request.
        adapter.requestBannerAd(activity, host, params("pubid" to "banner-1", "zone" to "TW"), AdSize.BANNER, request,
            params("category" to "drama", "title" to "Episode 1"))
        idle()
        // Clicking the creative, the banner's first child, must report opened, clicked and left,
        // in that order.
        val banner = adapter.bannerView as ViewGroup
        activity.setContentView(banner)
        banner.getChildAt(0).performClick()
        idle()

        adapter.requestInterstitialAd(activity, host, params("pubid" to "inter-1"), request, null)
        idle()
        adapter.showInterstitial()
        idle()
        // Dismissing the interstitial's dialog is what produces "interstitial closed".
        ShadowDialog.getLatestDialog().dismiss()
        idle()
        // A second showInterstitial after the close adds no event.
        adapter.showInterstitial() // shown once only
        adapter.onPause()
        adapter.onResume()
        adapter.onDestroy()

        // The lifecycle calls add no events, and after onDestroy the banner view is released.
        assertEquals(listOf("banner loaded", "banner opened", "banner clicked", "banner left",
            "interstitial loaded", "interstitial opened", "interstitial closed"), events)
        assertNull(adapter.bannerView)
    }

    @Test
    fun aFullWidthBannerIsAsWideAsTheScreenAndAsHighAsAsked() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = PelvarixAdapter()
        // FULL_WIDTH makes the creative as wide as the banner, while the height of 60 is in dp and
        // is converted by screen density, e.g. 60 px at density 1.0 and 120 px at 2.0.
        adapter.requestBannerAd(activity, host, params("pubid" to "banner-1"), AdSize(AdSize.FULL_WIDTH, 60), request, null)
        idle()
        val banner = adapter.bannerView as ViewGroup
        activity.setContentView(banner)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val creative = banner.getChildAt(0)
        val height = (60 * activity.resources.displayMetrics.density).toInt()
        assertEquals(banner.width to height, creative.width to creative.height)
    }

    @Test
    fun requestsWithoutPubidUnsupportedSizeOrActivityAreInvalid() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = PelvarixAdapter()
        // In order, the four requests lack a pubid, have empty parameters, ask for the unsupported
        // LARGE_BANNER size, and pass the application context instead of an activity.
        adapter.requestBannerAd(activity, host, params("zone" to "TW"), AdSize.BANNER, request, null)
        adapter.requestInterstitialAd(activity, host, params(), request, null)
        adapter.requestBannerAd(activity, host, params("pubid" to "b"), AdSize.LARGE_BANNER, request, null)
        adapter.requestInterstitialAd(activity.applicationContext, host, params("pubid" to "i"), request, null)
        idle()
        // Each of the four is reported as ERROR_CODE_INVALID_REQUEST in call order, and no banner
        // view is kept.
        val invalid = AdRequest.ERROR_CODE_INVALID_REQUEST
        assertEquals(listOf("banner failed $invalid", "interstitial failed $invalid", "banner failed $invalid",
            "interstitial failed $invalid"), events)
        assertNull(adapter.bannerView)
    }
}
