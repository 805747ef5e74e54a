package tv.cybenex.cybenex.ads

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import tv.cybenex.cybenex.utils.DebugLog

/**
 * The interstitial shown when the splash hands over to the main screen (an AdMob interstitial of
 * play-services-ads). Loading starts at construction; when no ad has arrived by showAd(), nothing
 * is shown and the app carries on.
 */
class InterstitialAdManager(activity: Activity) {

    interface AdListener {
        fun onAdLoaded() {}
        fun onAdFailedToLoad(errorCode: Int) {}
        fun onAdClosed() {}
    }

    private val tag = "InterstitialAdManager"
    private val interstitialAd = InterstitialAd(activity)
    /**
     * Null until setAdListener runs. Events fired earlier reach no one and are not replayed.
     */
    private var listener: AdListener? = null

    init {
        interstitialAd.adUnitId = AD_UNIT_ID
        interstitialAd.adListener = object : com.google.android.gms.ads.AdListener() {
            override fun onAdLoaded() {
                listener?.onAdLoaded()
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                DebugLog.logDebug(tag, "onAdFailedToLoad: $errorCode")
                listener?.onAdFailedToLoad(errorCode)
            }

            override fun onAdClosed() {
                listener?.onAdClosed()
            }
        }
        // The request goes out before any listener can be set, so a quick load may report
        // onAdLoaded to nobody. showAd still works because it checks isLoaded.
        interstitialAd.loadAd(AdRequest.Builder().build())
    }

    fun setAdListener(listener: AdListener) {
        this.listener = listener
    }

    fun showAd() {
        // With no ad loaded this returns silently and no callback follows, so callers must not
        // rely on onAdClosed to continue.
        if (interstitialAd.isLoaded) {
            interstitialAd.show()
        }
    }

    companion object {
        private const val AD_UNIT_ID = "/YOUR_NETWORK_CODE/YOUR_AD_UNIT_ID"
    }
}
