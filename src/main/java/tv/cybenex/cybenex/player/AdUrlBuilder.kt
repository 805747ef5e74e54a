/*
 * Fills placeholder macros in an ad tag URL with device and app values. The advertising ID is
 * fetched on a background thread started at construction, so a fillMacros call made before that
 * thread finishes puts an empty string in place of [IDFA]. The store URL, user agent and site URL
 * are URL-encoded, with spaces written as %20.
 */
package tv.cybenex.cybenex.player

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import android.webkit.WebView
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Date

class AdUrlBuilder(context: Context) {

    private var context: Context? = context
    private val siteUrl = "https://www.videoportal.example"
    private val storeUrlPrefix = "https://play.google.com/store/apps/details?id="
    var advertisingId = ""
        private set

    init {
        Thread(Runnable {
            try {
                // getAdvertisingIdInfo blocks and must not run on the main thread, hence the
                // worker thread; any failure is only logged, and advertisingId then stays empty.
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context!!)
                advertisingId = adInfo.id
                AppLog.info("Mira", "advertisingId: $advertisingId")
            } catch (error: Exception) {
                AppLog.info("Mira", error.toString())
            }
        }).start()
    }

    fun fillMacros(tag: String): String {
        val tel = context!!.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val appBundle = context!!.packageName
        val storeUrl = storeUrlPrefix + appBundle
        val encodedStoreUrl = urlEncode(storeUrl)
        // getUserAgent constructs a WebView, so fillMacros is expected to run on the UI thread.
        val encodedUserAgent = urlEncode(getUserAgent(context!!))
        tel.networkOperatorName
        var filled = tag.replace("[APP_BUNDLE]", appBundle)
                .replace("[APP_STOREURL]", encodedStoreUrl)
                .replace("[USERAGENT]", encodedUserAgent)
        // [referrer_url] receives the raw package name, not an encoded URL.
        filled = filled.replace("[DEVICEID]", getAndroidId(context!!))
                .replace("[IDFA]", advertisingId)
                .replace("[timestamp]", Date().time.toString())
                .replace("[referrer_url]", appBundle)
                .replace("[description_url]", urlEncode(siteUrl))
        return filled
    }

    private fun urlEncode(string: String): String {
        try {
            // URLEncoder writes a space as '+', which is then changed to '%20'; for example "a b"
            // becomes "a%20b", while a literal '+' was already encoded as %2B and is not affected.
            return URLEncoder.encode(string, "utf-8").replace("+", "%20")
        } catch (e: UnsupportedEncodingException) {
            return string
        }
    }

    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    fun getUserAgent(context: Context): String {
        val webSettings = WebView(context).settings
        return webSettings.userAgentString
    }
}
