/*
 * Sends app analytics to two backends: every track method goes through logEvent to Firebase,
 * trackScreen sends a screen view to both Google Analytics and Firebase, and trackSessionAlive
 * also sends a Google Analytics event hit. The Google Analytics tracker is built once per instance
 * from a string resource id, and its automatic options are turned off at construction. Each track
 * method picks a fixed event name and passes its arguments by position as the item name, the
 * "from" value and the method. An empty string counts as absent, so only non-empty values are put
 * in the event's parameters.
 */
package tv.cybenex.cybenex.utils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders.EventBuilder
import com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import tv.cybenex.cybenex.R

class AnalyticsTracker (context: Context) {

    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    private val googleAnalytics = GoogleAnalytics.getInstance(context)
    /**
     * The tracker id comes from the ga_id string resource, so each AnalyticsTracker instance
     * builds its own tracker for that id.
     */
    private val tracker = googleAnalytics.newTracker(context.getString(R.string.ga_id))

    init {
        // Three tracker options, all switched off
        tracker.enableAdvertisingIdCollection(false)
        tracker.enableAutoActivityTracking(false)
        tracker.enableExceptionReporting(false)
    }

    fun setUserId(userId: String) {
        // "&uid" is the Google Analytics user id field; it is set on the tracker, so it rides on
        // every later hit sent through this tracker, not on Firebase events.
        tracker.set("&uid", userId)
    }

    fun trackScreen(activity: Activity, name: String) {
        // The screen name is set on the tracker before the hit is built, so the screen view
        // carries it, and it stays set for later hits from the same tracker.
        tracker.setScreenName(name)
        tracker.send(ScreenViewBuilder().build())

        // A null third argument leaves Firebase's screen class override unset.
        firebaseAnalytics.setCurrentScreen(activity, name, null)
    }

    /**
     * The empty-string defaults mean "leave this parameter out", so callers can pass only the
     * values they have.
     */
    fun logEvent(
        eventName: String,
        itemName: String = "",
        from: String = "",
        method: String = ""
    ) {
        var bundle = Bundle()
        if (itemName.isNotEmpty()) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
        }
        if (from.isNotEmpty()) {
            // "from" is a custom parameter key, unlike the two Firebase-defined keys used beside
            // it.
            bundle.putString("from", from)
        }
        if (method.isNotEmpty()) {
            bundle.putString(FirebaseAnalytics.Param.METHOD, method)
        }

        firebaseAnalytics.logEvent(eventName, bundle)
    }

    fun trackHomeBanner(url: String) {
        logEvent("home_banner", url)
    }

    fun trackHomePromo(promoType: String, title: String) {
        // The event name is built from the promo type, e.g. promoType "banner" gives
        // "home_banner_click".
        logEvent("home_" + promoType + "_click", title)
    }

    fun trackChannelType(setName: String) {
        logEvent("channel_type", setName)
    }

    fun trackChannelBanner(url: String) {
        logEvent("channel_banner", url)
    }

    fun trackChannelPlay(name: String, setId: String) {
        // The set id fills the third position and so is logged under "from".
        logEvent("channel_play", name, setId)
    }

    fun trackSessionAlive() {
        // Session pings go to both backends: a Firebase event here and a Google Analytics event
        // hit with category "video_action" below.
        logEvent("session_alive")

        val builder = EventBuilder()

        builder.setAction("session_alive")
        builder.setCategory("video_action")

        tracker.send(builder.build())
    }

    fun trackVideoAdStart() {
        logEvent("videoAd_start")
    }

    fun trackVideoAdComplete() {
        logEvent("videoAd_complete")
    }

    fun trackSeek() {
        logEvent("video_seek")
    }

    fun trackChannelProgramClick(name: String, setId: String) {
        logEvent("channel_program_click", name, setId)
    }

    fun trackDramaBanner(url: String) {
        logEvent("drama_banner", url)
    }

    fun trackDramaType(typeName: String) {
        logEvent("drama_type_click", typeName)
    }

    fun trackDramaSort(sortName: String) {
        logEvent("drama_sort_click", sortName)
    }

    fun trackDramaClick(vodName: String, typeSort: String) {
        logEvent("drama_click", vodName, typeSort)
    }

    fun trackShowBanner(url: String) {
        logEvent("show_banner", url)
    }

    fun trackShowSort(sortName: String) {
        logEvent("show_sort_click", sortName)
    }

    fun trackShowClick(vodName: String, sort: String) {
        logEvent("show_click", vodName, sort)
    }

    fun trackRecommendClick(vodType: String, vodName: String) {
        // Only the exact string "01" counts as drama; any other value, empty included, is logged
        // as a show.
        if (vodType == "01") {
            logEvent("drama_recommend_click", vodName)
        } else {
            logEvent("show_recommend_click", vodName)
        }
    }

    fun trackFeaturesClick(itemName: String) {
        logEvent("features_click", itemName)
    }

    fun trackLogin(method: String) {
        // The named argument skips itemName and from, so the bundle holds only the method.
        logEvent("login", method = method)
    }

    fun trackSignUp(method: String) {
        logEvent("sign_up", method = method)
    }

    fun trackSignUpLeave() {
        logEvent("sign_up_leave")
    }

    fun trackMemberClick() {
        logEvent("member_click")
    }

    fun trackSearchKeyword(keyword: String) {
        logEvent("search_keyword_click", keyword)
    }

    fun trackSearchVod(vodName: String) {
        logEvent("search_vod_click", vodName)
    }

}
