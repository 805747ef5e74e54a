/*
 * Fixed int ids that a binding's setVariable compares against to route a variable to its setter,
 * and that notifyPropertyChanged passes to mark one property as changed. Each value must differ
 * from every other, because AccountVerifyBinding and FeedbackBinding match ids by plain equality,
 * so a repeated value would send a variable to the wrong setter. No constant here holds 1, 4, 18
 * or 23.
 */
package tv.cybenex.cybenex;

/**
 * Data-binding property ids, written by hand in place of the compiler's output. The values are the
 * ids the binding classes notify and observe; LiveControlState notifies the ones named after its
 * properties.
 */
public class BR {
  /**
   * Zero is the data-binding id that stands for every property at once, so a listener told of it
   * refreshes all bound values rather than one.
   */
  public static final int _all = 0;

  public static final int showLock = 2;

  public static final int channel = 3;

  public static final int episode = 5;

  public static final int program = 6;

  public static final int showSetting = 7;

  public static final int formLoading = 8;

  public static final int showOverlay = 9;

  public static final int showInputButton = 10;

  public static final int chatConnected = 11;

  public static final int enabled = 12;

  public static final int vodManager = 13;

  public static final int item = 14;

  public static final int bigEpisode = 15;

  public static final int chatInputHint = 16;

  public static final int muted = 17;

  /**
   * AccountVerifyBinding.setVariable accepts this id and no other, and passes the value on to
   * setLoading.
   */
  public static final int loading = 19;

  public static final int secondText = 20;

  public static final int channelName = 21;

  public static final int imageUrl = 22;

  public static final int vodLoading = 24;

  public static final int placeholderRes = 25;

  public static final int showChat = 26;

  public static final int showInput = 27;

  public static final int text = 28;

  public static final int viewModel = 29;

  public static final int promoDetail = 30;

  public static final int vodType = 31;

  public static final int errorMessage = 32;

  public static final int vod = 33;

  public static final int empty = 34;

  public static final int title = 35;

  public static final int showLoading = 36;

  public static final int showChannelList = 37;

  public static final int playing = 38;

  public static final int searched = 39;

  public static final int state = 40;

  public static final int accountInfo = 41;

  public static final int ended = 42;

  public static final int selected = 43;

  public static final int firstText = 44;

  public static final int chatLoaded = 45;

  public static final int vodList = 46;

  public static final int programName = 47;

  public static final int flag = 48;

  public static final int showMenu = 49;

  public static final int dramaType = 50;

  public static final int errorMask = 51;

  public static final int fullScreen = 52;

  public static final int showControl = 53;

  public static final int showError = 54;

  public static final int lockScreen = 55;

  public static final int selectedIndex = 56;

  /**
   * FeedbackBinding.setVariable accepts only this id and hands the value to setAgreed.
   */
  public static final int agreed = 57;
}
