/*
 * Stores app-wide settings and cached values in one SharedPreferences file under fixed key
 * strings, with one typed getter and setter for each value. A getter returns a default when its
 * key was never written: false, 0, 0L or an empty string, except for chat display, which defaults
 * to true. The class keeps the preferences and the editor it is given, so every setter goes
 * through that one editor instance, and no call order is needed between reads and writes.
 */
package tv.cybenex.cybenex.settings;

import android.content.SharedPreferences;

/**
 * Typed access to SharedPreferences; every setter calls apply(), so writes are asynchronous but
 * visible to later reads through the same preferences right away.
 * (Java, so that Kotlin callers may use both property and getter/setter forms.)
 */
public class AppPreferences {
  private final SharedPreferences pref;
  /**
   * The same editor serves every setter; apply() on it commits every change pending in that
   * editor, not just the value the setter put.
   */
  private final SharedPreferences.Editor editor;

  public AppPreferences(SharedPreferences pref, SharedPreferences.Editor editor) {
    this.pref = pref;
    this.editor = editor;
  }

  /**
   * These strings are the names stored on disk. Changing one makes its getter return the default
   * for any value saved under the old name.
   */
  private final String consentKey = "PREF_KEY_CONSENT";
  private final String channelUpdateTimeKey = "PREF_KEY_CHANNEL_UPDATE_TIME";
  private final String programUpdateTimeKey = "PREF_KEY_PROGRAM_UPDATE_TIME";
  private final String vodUpdateTimeKey = "PREF_KEY_VOD_UPDATE_TIME";
  private final String passcodeTimeKey = "PREF_KEY_PASSCODE_TIME";
  private final String welcomeVersionKey = "WELCOME_VERSION";
  private final String adPauseKey = "AD_PAUSE";
  private final String adDelayKey = "AD_DELAY";
  private final String adChannelMidKey = "AD_CHANNEL_MID";
  private final String finalVersionKey = "PREF_KEY_FINAL_VERSION";
  private final String leastVersionKey = "PREF_KEY_LEAST_VERSION";
  private final String headerKey = "PREF_KEY_HEADER_KEY";
  private final String promoChannelKey = "PREF_KEY_PROMO_CHANNEL";
  private final String promoTimeKey = "PREF_KEY_PROMO_TIME";
  private final String chatLevelKey = "PREF_KEY_CHAT_LEVEL";
  private final String escapeKey = "PREF_KEY_ESCAPE";
  private final String storeUrlKey = "PREF_KEY_STORE_URL";
  private final String newsImageKey = "PREF_KEY_NEWS_IMAGE";
  private final String newsLinkKey = "PREF_KEY_NEWS_LINK";
  private final String uuidKey = "PREF_KEY_UUID";
  private final String userKey = "PREF_KEY_USER";
  private final String tokenKey = "PREF_KEY_TOKEN";
  private final String fcmTokenKey = "PREF_KEY_FCM_TOKEN";
  private final String promoKey = "PREF_KEY_PROMO";
  private final String bitrateKey = "PREF_KEY_BITRATE";
  private final String chatDisplayKey = "PREF_KEY_CHAT_DISPLAY";
  private final String muteKey = "PREF_KEY_MUTE";
  private final String lastAdTimeKey = "PREF_KEY_LAST_AD_TIME";

  /**
   * A missing key reads as false, so consent counts as not given until setConsent(true) has run.
   */
  public boolean getConsent() {
    return pref.getBoolean(consentKey, false);
  }

  public void setConsent(boolean value) {
    editor.putBoolean(consentKey, value).apply();
  }

  /**
   * Written from remote config; nothing in the app reads it back.
   */
  public int getWelcomeVersion() {
    return pref.getInt(welcomeVersionKey, 0);
  }

  public void setWelcomeVersion(int value) {
    editor.putInt(welcomeVersionKey, value).apply();
  }

  /**
   * Written from remote config, like the welcome version.
   */
  public boolean getAdPause() {
    return pref.getBoolean(adPauseKey, false);
  }

  public void setAdPause(boolean value) {
    editor.putBoolean(adPauseKey, value).apply();
  }

  /**
   * The default 0 means no minimum gap. If passed as adDelay to ApolloPlayerManager.loadContent,
   * any elapsed time then meets the preroll check.
   */
  public int getAdDelay() {
    return pref.getInt(adDelayKey, 0);
  }

  public void setAdDelay(int value) {
    editor.putInt(adDelayKey, value).apply();
  }

  /**
   * Written from remote config, like the welcome version.
   */
  public int getAdChannelMid() {
    return pref.getInt(adChannelMidKey, 0);
  }

  public void setAdChannelMid(int value) {
    editor.putInt(adChannelMidKey, value).apply();
  }

  /**
   * Both version values are longs with a default of 0 until remote values are written.
   */
  public long getFinalVersion() {
    return pref.getLong(finalVersionKey, 0L);
  }

  public void setFinalVersion(long value) {
    editor.putLong(finalVersionKey, value).apply();
  }

  public long getLeastVersion() {
    return pref.getLong(leastVersionKey, 0L);
  }

  public void setLeastVersion(long value) {
    editor.putLong(leastVersionKey, value).apply();
  }

  public String getHeaderKey() {
    // The "" default covers a missing key.
    return pref.getString(headerKey, "");
  }

  public void setHeaderKey(String value) {
    editor.putString(headerKey, value).apply();
  }

  public String getChatLevel() {
    return pref.getString(chatLevelKey, "");
  }

  public void setChatLevel(String value) {
    editor.putString(chatLevelKey, value).apply();
  }

  public boolean getMute() {
    return pref.getBoolean(muteKey, false);
  }

  public void setMute(boolean value) {
    editor.putBoolean(muteKey, value).apply();
  }

  /**
   * The only default of true here: chat is shown until it is switched off.
   */
  public boolean getChatDisplay() {
    return pref.getBoolean(chatDisplayKey, true);
  }

  public void setChatDisplay(boolean value) {
    editor.putBoolean(chatDisplayKey, value).apply();
  }

  public String getPromoChannel() {
    return pref.getString(promoChannelKey, "");
  }

  public void setPromoChannel(String value) {
    editor.putString(promoChannelKey, value).apply();
  }

  public int getPromoTime() {
    return pref.getInt(promoTimeKey, 0);
  }

  public void setPromoTime(int value) {
    editor.putInt(promoTimeKey, value).apply();
  }

  public String getNewsLink() {
    return pref.getString(newsLinkKey, "");
  }

  public void setNewsLink(String value) {
    editor.putString(newsLinkKey, value).apply();
  }

  public String getNewsImage() {
    return pref.getString(newsImageKey, "");
  }

  public void setNewsImage(String value) {
    editor.putString(newsImageKey, value).apply();
  }

  /**
   * Written from remote config, like the welcome version.
   */
  public String getStoreUrl() {
    return pref.getString(storeUrlKey, "");
  }

  public void setStoreUrl(String value) {
    editor.putString(storeUrlKey, value).apply();
  }

  public String getUuid() {
    return pref.getString(uuidKey, "");
  }

  public void setUuid(String value) {
    editor.putString(uuidKey, value).apply();
  }

  public long getChannelUpdateTime() {
    return pref.getLong(channelUpdateTimeKey, 0L);
  }

  public void setChannelUpdateTime(long value) {
    editor.putLong(channelUpdateTimeKey, value).apply();
  }

  public long getProgramUpdateTime() {
    return pref.getLong(programUpdateTimeKey, 0L);
  }

  public void setProgramUpdateTime(long value) {
    editor.putLong(programUpdateTimeKey, value).apply();
  }

  public long getVodUpdateTime() {
    return pref.getLong(vodUpdateTimeKey, 0L);
  }

  public void setVodUpdateTime(long value) {
    editor.putLong(vodUpdateTimeKey, value).apply();
  }

  public long getPasscodeTime() {
    return pref.getLong(passcodeTimeKey, 0L);
  }

  public void setPasscodeTime(long value) {
    editor.putLong(passcodeTimeKey, value).apply();
  }

  public String getFcmToken() {
    return pref.getString(fcmTokenKey, "");
  }

  public void setFcmToken(String value) {
    editor.putString(fcmTokenKey, value).apply();
  }

  public String getPromo() {
    return pref.getString(promoKey, "");
  }

  public void setPromo(String value) {
    editor.putString(promoKey, value).apply();
  }

  /**
   * The default 0 matches loadContent's quality value of 0, which means automatic selection when
   * this value is passed there.
   */
  public int getBitrate() {
    return pref.getInt(bitrateKey, 0);
  }

  public void setBitrate(int value) {
    editor.putInt(bitrateKey, value).apply();
  }

  /**
   * The default 0L means no ad recorded; if passed to loadContent, now − 0 exceeds any adDelay, so
   * a preroll is allowed.
   */
  public long getLastAdTime() {
    return pref.getLong(lastAdTimeKey, 0L);
  }

  public void setLastAdTime(long value) {
    editor.putLong(lastAdTimeKey, value).apply();
  }

}
