package tv.cybenex.cybenex.settings

import android.content.SharedPreferences

/**
 * Typed access to SharedPreferences; every setter calls apply(), so writes are asynchronous but
 * visible to later reads through the same preferences right away.
 */
class AppPreferences(private val pref: SharedPreferences, private val editor: SharedPreferences.Editor) {

  /**
   * Key strings are the stored names; renaming one orphans values already saved under it.
   */
  private val consentKey = "PREF_KEY_CONSENT"
  private val channelUpdateTimeKey = "PREF_KEY_CHANNEL_UPDATE_TIME"
  private val programUpdateTimeKey = "PREF_KEY_PROGRAM_UPDATE_TIME"
  private val vodUpdateTimeKey = "PREF_KEY_VOD_UPDATE_TIME"
  private val passcodeTimeKey = "PREF_KEY_PASSCODE_TIME"
  private val welcomeVersionKey = "WELCOME_VERSION"
  private val adPauseKey = "AD_PAUSE"
  private val adDelayKey = "AD_DELAY"
  private val adChannelMidKey = "AD_CHANNEL_MID"
  private val finalVersionKey = "PREF_KEY_FINAL_VERSION"
  private val leastVersionKey = "PREF_KEY_LEAST_VERSION"
  private val headerKey = "PREF_KEY_HEADER_KEY"
  private val promoChannelKey = "PREF_KEY_PROMO_CHANNEL"
  private val promoTimeKey = "PREF_KEY_PROMO_TIME"
  private val chatLevelKey = "PREF_KEY_CHAT_LEVEL"
  private val escapeKey = "PREF_KEY_ESCAPE"
  private val storeUrlKey = "PREF_KEY_STORE_URL"
  private val newsImageKey = "PREF_KEY_NEWS_IMAGE"
  private val newsLinkKey = "PREF_KEY_NEWS_LINK"
  private val uuidKey = "PREF_KEY_UUID"
  private val userKey = "PREF_KEY_USER"
  private val tokenKey = "PREF_KEY_TOKEN"
  private val fcmTokenKey = "PREF_KEY_FCM_TOKEN"
  private val promoKey = "PREF_KEY_PROMO"
  private val bitrateKey = "PREF_KEY_BITRATE"
  private val chatDisplayKey = "PREF_KEY_CHAT_DISPLAY"
  private val muteKey = "PREF_KEY_MUTE"
  private val lastAdTimeKey = "PREF_KEY_LAST_AD_TIME"

  /**
   * Defaults to false until the user has consented.
   */
  var consent: Boolean
    get() = pref.getBoolean(consentKey, false)
    set(value) = editor.putBoolean(consentKey, value).apply()

  /**
   * Write-only here: there is no getter for this key in this class.
   */
  fun setWelcomeVersion(value: Int) {
    editor.putInt(welcomeVersionKey, value).apply()
  }

  /**
   * Write-only, like the welcome version.
   */
  fun setAdPause(value: Boolean) {
    editor.putBoolean(adPauseKey, value).apply()
  }

  var adDelay: Int
    get() = pref.getInt(adDelayKey, 0)
    set(value) = editor.putInt(adDelayKey, value).apply()

  /**
   * Write-only, like the welcome version.
   */
  fun setAdChannelMid(value: Int) {
    editor.putInt(adChannelMidKey, value).apply()
  }

  /**
   * 0 means no value has been stored yet.
   */
  var finalVersion: Long
    get() = pref.getLong(finalVersionKey, 0)
    set(value) = editor.putLong(finalVersionKey, value).apply()

  var leastVersion: Long
    get() = pref.getLong(leastVersionKey, 0)
    set(value) = editor.putLong(leastVersionKey, value).apply()

  fun getHeaderKey(): String {
    // The "" default makes the non-null assertion hold unless a null string was stored under this
    // key.
    return pref.getString(headerKey, "")!!
  }

  fun setHeaderKey(value: String) {
    editor.putString(headerKey, value).apply()
  }

  var chatLevel: String
    get() = pref.getString(chatLevelKey, "")!!
    set(value) = editor.putString(chatLevelKey, value).apply()

  var mute: Boolean
    get() = pref.getBoolean(muteKey, false)
    set(value) = editor.putBoolean(muteKey, value).apply()

  /**
   * Defaults to true, so chat shows until turned off.
   */
  var chatDisplay: Boolean
    get() = pref.getBoolean(chatDisplayKey, true)
    set(value) = editor.putBoolean(chatDisplayKey, value).apply()

  var promoChannel: String
    get() = pref.getString(promoChannelKey, "")!!
    set(value) = editor.putString(promoChannelKey, value).apply()

  var promoTime: Int
    get() = pref.getInt(promoTimeKey, 0)
    set(value) = editor.putInt(promoTimeKey, value).apply()

  var newsLink: String
    get() = pref.getString(newsLinkKey, "")!!
    set(value) = editor.putString(newsLinkKey, value).apply()

  var newsImage: String
    get() = pref.getString(newsImageKey, "")!!
    set(value) = editor.putString(newsImageKey, value).apply()

  /**
   * Write-only, like the welcome version.
   */
  fun setStoreUrl(value: String) {
    editor.putString(storeUrlKey, value).apply()
  }

  /**
   * Empty means no device id yet; the messaging service fills it on the first token refresh.
   */
  var uuid: String
    get() = pref.getString(uuidKey, "")!!
    set(value) = editor.putString(uuidKey, value).apply()

  /**
   * Update times default to 0, so a fresh install treats all data as outdated.
   */
  var channelUpdateTime: Long
    get() = pref.getLong(channelUpdateTimeKey, 0)
    set(value) = editor.putLong(channelUpdateTimeKey, value).apply()

  var programUpdateTime: Long
    get() = pref.getLong(programUpdateTimeKey, 0)
    set(value) = editor.putLong(programUpdateTimeKey, value).apply()

  var vodUpdateTime: Long
    get() = pref.getLong(vodUpdateTimeKey, 0)
    set(value) = editor.putLong(vodUpdateTimeKey, value).apply()

  var passcodeTime: Long
    get() = pref.getLong(passcodeTimeKey, 0)
    set(value) = editor.putLong(passcodeTimeKey, value).apply()

  var fcmToken: String
    get() = pref.getString(fcmTokenKey, "")!!
    set(value) = editor.putString(fcmTokenKey, value).apply()

  var promo: String
    get() = pref.getString(promoKey, "")!!
    set(value) = editor.putString(promoKey, value).apply()

  /**
   * 0 when never set.
   */
  var bitrate: Int
    get() = pref.getInt(bitrateKey, 0)
    set(value) = editor.putInt(bitrateKey, value).apply()

  var lastAdTime: Long
    get() = pref.getLong(lastAdTimeKey, 0)
    set(value) = editor.putLong(lastAdTimeKey, value).apply()

}
