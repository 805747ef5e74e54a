/*
 * Fetches an asset's preroll and midroll ad tags from an ad service, then plays a chosen list one
 * tag at a time through either the IMA SDK or a Facebook in-stream video view, reporting each step
 * to an AdTagListener. Construction starts the tag fetch in the background. After that,
 * loadPreroll or loadMidroll builds an IMA loader and calls playAd, which walks currentAds by
 * adIndex until a tag loads or the list runs out. An 8-second Handler timeout, the IMA and
 * Facebook listeners and reset all share adIndex, adType and adsManager. Once a reset sets adIndex
 * to -1, late load callbacks do nothing. Request, start and error events go to log endpoints in
 * fire-and-forget coroutines.
 */
package tv.cybenex.cybenex.player

import android.content.Context
import android.os.Build
import android.os.Handler
import android.widget.FrameLayout
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdSize
import com.facebook.ads.InstreamVideoAdListener
import com.facebook.ads.InstreamVideoAdView
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

/**
 * The primary constructor is public; Builder reaches it through the private secondary constructor,
 * and either path starts the tag fetch in init.
 */
class ApolloAdManager(
    private val context: Context,
    val assetId: String,
    val platform: String,
    val project: String,
    val contentType: String,
    val listener: AdTagListener?,
    private val provider: AdUrlBuilder?,
    val container: FrameLayout?
) {
    private val tag = "ApolloAdManager"
    /**
     * Refers to prerollAds or midrollAds itself, not a copy, while a run is active, and is null
     * when idle; playAd ends the run if it finds null.
     */
    private var currentAds: ArrayList<AdTagData>? = null
    var adsManager: AdsManager? = null
    private var adsLoader: AdsLoader? = null
    private lateinit var mSdkFactory: ImaSdkFactory
    private lateinit var mAdDisplayContainer: AdDisplayContainer
    private var instreamView: InstreamVideoAdView? = null
    /**
     * Filled only by the init fetch on an IO thread, and handed to onTagsLoaded on the main thread
     * after filling is done.
     */
    private val prerollAds = ArrayList<AdTagData>()
    private val midrollAds = ArrayList<AdTagData>()
    /**
     * Position in currentAds of the tag being tried; -1 means no run is active, and playNextAd and
     * both load callbacks check for it before acting.
     */
    private var adIndex = -1
    /**
     * Handler() binds to the Looper of the thread that constructs the manager, so timeoutRunnable
     * runs on that thread.
     */
    private val handler = Handler()
    var adType = ""
        private set
    /**
     * Built by playAd for the current tag; the request, start and error logs append to it, so it
     * always describes the last tag tried.
     */
    private var adQuery = ""

    private constructor(builder: Builder) : this(
        builder.context,
        builder.assetId, builder.platform, builder.project, builder.contentType, builder.listener, builder.provider, builder.container
    )

    init {
        AppLog.logger.info(tag, "init")
        GlobalScope.launch(Dispatchers.IO) {
            // Identifies the asset and context the ad service should return tags for.
            val query = "?Platform=$platform&Project=$project&ContentType=$contentType&Content=${assetId}&DisplayType=all"
            val url = "${serviceUrl("AD_SERVICE_URL", "https://service.video-portal.example")}/portal/Data/GetAD.ashx$query"
            AppLog.logger.info(tag, url)
            // A failed fetch counts as an empty response, so the player still hears onTagsLoaded.
            val res = try { URL(url).readText() } catch (e: Exception) { AppLog.logger.info(tag, "GetAD failed: $e"); "" }
            AppLog.logger.info(tag, res)
            if (res.isNotEmpty()) {
                // Array elements for which getObject yields null are skipped, so a list can be
                // shorter than its JSON array.
                val obj = JsonUtils.helper.parseObject(res)
                if (obj != null) {
                    var array = JsonUtils.helper.getArray(obj, "preroll")
                    if (array != null && array.length() > 0) {
                        for (i in 0 until array.length()) {
                            JsonUtils.helper.getObject(array, i)?.let { AdTagData(it).apply { prerollAds.add(this) } }
                        }
                    }
                    array = JsonUtils.helper.getArray(obj, "midroll")
                    if (array != null && array.length() > 0) {
                        for (i in 0 until array.length()) {
                            JsonUtils.helper.getObject(array, i)?.let { AdTagData(it).apply { midrollAds.add(this) } }
                        }
                    }
                }
            }
            // onTagsLoaded is called on the main thread even when res is empty and both lists stay
            // empty.
            withContext(Dispatchers.Main) {
                AppLog.logger.info(tag, "MidrollSize:${midrollAds.size}")
                listener?.onTagsLoaded(res, prerollAds, midrollAds)
            }
        }
    }

    /**
     * Unlike loadMidroll, this does not check for an empty list; playAd then finds maxOf(-1, 0) =
     * 0 >= 0 and ends at once with onVisibilityChanged(true).
     */
    fun loadPreroll() {
        AppLog.logger.info(tag, "loadPreroll")
        adsLoader = createAdsLoader()
        if (adsLoader == null) {
            listener?.onVisibilityChanged(true)
        } else {
            currentAds = prerollAds
            adIndex = -1
            adType = "preroll"
            playAd()
        }
    }

    fun loadMidroll() {
        AppLog.logger.info(tag, "loadMidroll")
        adsLoader = createAdsLoader()
        // With no loader or no midroll tags, the player is told to show content again instead of
        // starting a run.
        if (adsLoader == null || midrollAds.size == 0) {
            AppLog.logger.info(tag, "1")
            listener?.onVisibilityChanged(true)
        } else {
            currentAds = midrollAds
            adIndex = -1
            adType = "midroll"
            playAd()
        }
    }

    /**
     * Plays currentAds[adIndex], turning -1 into 0 first; tags that cannot be requested are
     * skipped through playNextAd, which advances adIndex and calls back here.
     */
    private fun playAd() {
        AppLog.logger.info(tag, "playAd")
        if (currentAds == null) {
            AppLog.logger.info(tag, "2")
            listener?.onVisibilityChanged(true)
            reset()
            return
        }
        // maxOf lets the starting -1 be checked as 0. With two tags, indexes 0 and 1 are tried,
        // and index 2 ends the run with onVisibilityChanged(true) and reset.
        if (maxOf(adIndex, 0) >= currentAds!!.size) {
            AppLog.logger.info(tag, "3")
            listener?.onVisibilityChanged(true)
            reset()
            return
        }
        if (adIndex < 0) {
            adIndex = 0
        }
        // Armed before each request; cancelTimeout on a load, or playNextAd, removes it, otherwise
        // timeoutRunnable fires after 8 s.
        handler.postDelayed(timeoutRunnable, 8000)
        // With no provider the url is null and the tag is skipped.
        val url = provider?.fillMacros(currentAds!![adIndex].tag!!)
        if (url != null) {
            // Seq is one-based: adIndex 0 is logged as Seq=1.
            adQuery = "?Display_Type=$adType&Asset_ID=$assetId&AD_ID=${currentAds!![adIndex].tagId!!}&OS=Android" +
                "&OS_Version=${Build.VERSION.RELEASE}&Device_Vendor=${Build.BRAND}&Device_Type=${Build.MODEL}" +
                "&Project=${currentAds!![adIndex].project}&AD_Vendor=${currentAds!![adIndex].vendor}&Seq=${adIndex + 1}"
            if (currentAds!![adIndex].schema == "ima") {
                val request = mSdkFactory.createAdsRequest()
                request.adTagUrl = url
                AppLog.logger.info(tag, url)
                // %2C is the percent-encoded comma, so the three build values arrive as one
                // comma-separated parameter.
                val deviceInfo = "${Build.MANUFACTURER}%2C${Build.MODEL}%2C${Build.PRODUCT}"
                request.setExtraParameter("deviceInfo", deviceInfo)
                AppLog.logger.info(tag, "deviceInfo:$deviceInfo")
                // This 5-second VAST limit is shorter than the 8-second handler timeout, so an IMA
                // VAST timeout normally surfaces first through mAdErrorListener.
                request.setVastLoadTimeout(5000f)
                try {
                    // Results arrive later in mAdsLoadedListener or mAdErrorListener; only a
                    // synchronous exception reaches onRequestFailed.
                    adsLoader?.requestAds(request)
                    postAdLog("${adQuery}&Event=request")
                } catch (e: Exception) {
                    listener?.onRequestFailed()
                }
            } else if (currentAds!![adIndex].schema == "facebook") {
                // The ad size comes from the container's measured size passed through toDp, so the
                // container should already be laid out.
                instreamView = InstreamVideoAdView(context, url, AdSize(JsonUtils.helper.toDp(context, container?.measuredWidth), JsonUtils.helper.toDp(context, container?.measuredHeight)))
                instreamView?.setAdListener(instreamListener)
                instreamView?.loadAd()
                postAdLog("${adQuery}&Event=request")
            } else {
                playNextAd()
            }
        } else {
            playNextAd()
        }
    }

    /**
     * Removes the pending timeout first. If the run was reset (adType empty or adIndex -1), it
     * ends instead of advancing, so a call after completion does not restart the list.
     */
    fun playNextAd() {
        handler.removeCallbacks(timeoutRunnable)
        if (adType.isEmpty() || adIndex == -1) {
            listener?.onVisibilityChanged(true)
            reset()
        } else {
            adIndex++
            playAd()
        }
    }

    private fun postAdLog(query: String) {
        AppLog.logger.info(tag, "postAdLog:${query}")
        var url = "${serviceUrl("AD_SERVICE_URL", "https://service.video-portal.example")}/portal/Data/ADLog.ashx${query}"
        AppLog.logger.info(tag, "postAdLog, $url")
        // Build values such as the model name can contain spaces, which would otherwise break the
        // URL.
        url = url.replace(" ", "")
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val res = URL(url).readText()
                AppLog.logger.info(tag, res)
            } catch (e: Exception) {
                AppLog.logger.info(tag, "ADLog failed: $e")
            }
        }
    }

    private fun postAdErrorLog(msg: String) {
        AppLog.logger.info(tag, "postAdErrorLog:$msg")
        // The error report is a JSON body with a fixed type, name and creator; only fsCONTENT
        // varies.
        var json: JSONObject? = JSONObject()
        json = JsonUtils.helper.putValue(json, "fsTYPE", "ERROR")
        json = JsonUtils.helper.putValue(json, "fsNAME", "Apollo AD")
        json = JsonUtils.helper.putValue(json, "fsCONTENT", msg)
        json = JsonUtils.helper.putValue(json, "fsIP", "")
        json = JsonUtils.helper.putValue(json, "fsCREATED_BY", "ApolloAdManager")
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val link = URL("${serviceUrl("AD_LOG_SERVICE_URL", "https://api2.video-portal.example")}/Log/AddLog")
                val conn = link.openConnection() as HttpURLConnection
                conn.readTimeout = 5000
                conn.useCaches = false
                conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
                conn.setRequestProperty("Accept", "application/json")
                conn.requestMethod = "POST"
                conn.doInput = true
                conn.doOutput = true

                val os = conn.outputStream
                val writer = DataOutputStream(os)
                writer.writeBytes(json.toString())
                writer.flush()
                writer.close()
                os.close()
                val responseCode = conn.responseCode

                // The response body is read only on HTTP 200 and is used just for logging.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    val ins = conn.inputStream
                    if (ins != null) {
                        val buffer = ByteArray(1024)
                        val bytes = ByteArrayOutputStream()

                        try {
                            var len: Int = ins.read(buffer)
                            while (len != -1) {
                                bytes.write(buffer, 0, len)
                                len = ins.read(buffer)
                            }
                            val result = String(bytes.toByteArray(), Charsets.UTF_8)
                            AppLog.logger.info(tag, "result:$result")
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun cancelTimeout() {
        handler.removeCallbacks(timeoutRunnable)
    }

    /**
     * Must run before playAd because it sets the lateinit mSdkFactory used for IMA requests;
     * loadPreroll and loadMidroll call it first.
     */
    private fun createAdsLoader(): AdsLoader? {
        val settings = ImaSdkFactory.getInstance().createImaSdkSettings()
        settings.language = Locale.getDefault().toString()
        settings.setPpid(provider?.advertisingId)
        mSdkFactory = ImaSdkFactory.getInstance()
        //declare AdDisplayContainer
        mAdDisplayContainer = mSdkFactory.createAdDisplayContainer()
        mAdDisplayContainer.setAdContainer(container)
        // Any exception here yields null, which the load methods treat as "no ads" and answer with
        // onVisibilityChanged(true).
        return try {
            //declare AdsLoader
            val loader: AdsLoader? = mSdkFactory.createAdsLoader(context, settings, mAdDisplayContainer)
            loader?.addAdErrorListener(mAdErrorListener)
            loader?.addAdsLoadedListener(mAdsLoadedListener)
            loader
        } catch (e: Exception) {
            AppLog.logger.info("Dev", "catch:" + e.message)
            null
        }
    }

    /**
     * Ends the current run. Because adIndex becomes -1, later load callbacks and playNextAd do
     * nothing until a load method starts a new run.
     */
    fun reset() {
        adType = ""
        adIndex = -1
        currentAds = null
        adsManager?.destroy()
        adsManager = null
        adsLoader = null
    }

    //region IMA listeners
    private val mAdErrorListener = AdErrorEvent.AdErrorListener { adErrorEvent ->
        AppLog.logger.debug(tag, "mAdErrorListener:${adErrorEvent?.error?.message}")
        val adMsg = adErrorEvent?.error.toString()
        AppLog.logger.info(tag, "adMsg: $adMsg")
        val errorMessage = adErrorEvent?.error?.message
        // Messages containing "document is empty", "No Ads" or VAST_LOAD_TIMEOUT are not sent to
        // the error log; every error, including a null message, still reaches onFailed.
        if (errorMessage != null && !errorMessage.contains("document is empty") && !errorMessage.contains("No Ads")) {
            if (errorMessage.contains("VAST_LOAD_TIMEOUT")) { //Timeout
            } else {
                postAdErrorLog("ErrorMsg=${adMsg},${adQuery}")
            }
        }
        // The manager reference is dropped without destroy.
        adsManager = null
        listener?.onFailed(adIndex, adMsg)
    }

    private val mAdsLoadedListener = AdsLoader.AdsLoadedListener { adsManagerLoadedEvent ->
        adsManager = adsManagerLoadedEvent?.adsManager
        adsManager?.addAdErrorListener(mAdErrorListener)
        adsManager?.addAdEventListener(AdEvent.AdEventListener { adEvent ->
            when (adEvent.type) {
                AdEvent.AdEventType.LOADED -> {
                    // Ignored after a reset, so a load that arrives late cannot start an ad.
                    if (adsManager != null && adIndex != -1) {
                        listener?.onSelected(adIndex)
                        cancelTimeout()
                        adsManager?.start()
                    }
                }
                AdEvent.AdEventType.STARTED -> {
                    listener?.onPlay(adIndex)
                    postAdLog("${adQuery}&Event=start")
                }
                AdEvent.AdEventType.CLICKED -> {
                    listener?.onPause(adIndex)
                }
                AdEvent.AdEventType.SKIPPED -> {
                    listener?.onSkip(adIndex)
                }
                // Completion hands control back through onStop and ends the run.
                AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                    listener?.onStop(adIndex)
                    reset()
                }
                else -> {}
            }
        })
        // init() asks the manager to load its ads; the resulting LOADED event is what starts
        // playback.
        adsManager?.init()
    }
    //endregion

    //region Facebook listener
    private val instreamListener = object : InstreamVideoAdListener {
        override fun onAdLoaded(ad: Ad?) {
            // Same -1 guard as IMA LOADED. removeAllViews replaces whatever the container held
            // with the ad view before show().
            if (adIndex != -1) {
                container?.removeAllViews()
                container?.addView(instreamView)
                cancelTimeout()
                postAdLog("${adQuery}&Event=start")
                listener?.onSelected(adIndex)
                listener?.onPlay(adIndex)
                instreamView?.show()
            }
        }

        override fun onAdVideoComplete(ad: Ad?) {
            listener?.onStop(adIndex)
            reset()
        }

        override fun onError(ad: Ad?, adError: AdError?) {
            AppLog.logger.debug(tag, "onError:" + adError?.errorMessage)
            val adErrMsg = adError?.errorMessage
            // "No fill" errors go only to onFailed; other messages are also posted to the error
            // log.
            if (adErrMsg != null && !adErrMsg.contains("No fill")) {
                postAdErrorLog("ErrorMsg=$adErrMsg,${adQuery}")
            }
            // The failure text is the error message followed directly by adQuery.
            listener?.onFailed(adIndex, "$adErrMsg$adQuery")
        }

        override fun onAdClicked(ad: Ad?) {
            listener?.onPause(adIndex)
        }

        override fun onLoggingImpression(ad: Ad?) {
        }
    }
    //endregion

    private val timeoutRunnable = Runnable {
        // Runs 8 s after playAd unless cancelled. It reports "No Response" through onFailed but
        // does not move on to the next tag itself.
        AppLog.logger.info(tag, "CancelAdRunnable")
        adsManager?.destroy()
        postAdErrorLog("ErrorMsg=No Response,${adQuery}")
        listener?.onFailed(adIndex, "No Response")
    }

    /**
     * Unset fields default to empty strings and nulls. build() goes through the private
     * constructor, which also starts the tag fetch.
     */
    class Builder(val context: Context) {
        var assetId: String = ""
        var platform: String = ""
        var project: String = ""
        var contentType: String = ""
        var listener: AdTagListener? = null
        var provider: AdUrlBuilder? = null
        var container: FrameLayout? = null
        fun build(): ApolloAdManager {
            return ApolloAdManager(this)
        }
    }

    companion object {
        /** The ad service address: a Koin property of this machine, else the one the app ships with. */
        private fun serviceUrl(key: String, default: String): String =
            GlobalContext.getOrNull()?.getProperty(key, default) ?: default
    }
}
