/*
 * Turns an inflated layout root into the matching binding object for this module's data-binding
 * layouts. A layout resource id is first narrowed to a small local index through a sparse table.
 * The root view's string tag then picks the exact binding class, because one layout name can have
 * several configuration folders (landscape, sw600dp) with different bindings. A second,
 * string-keyed table turns such a tag back into the layout id. A reflective scan of BR's public
 * fields turns a property id into a field name. Layouts not listed here give null, and
 * collectDependencies names one further mapper from the data-binding base adapters library.
 */
package tv.cybenex.cybenex;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

import tv.cybenex.cybenex.binding.AccountPasscodeBinding;
import tv.cybenex.cybenex.binding.ProgramBinding;
import tv.cybenex.cybenex.binding.RegisterBinding;
import tv.cybenex.cybenex.binding.PasswordBinding;
import tv.cybenex.cybenex.binding.SearchBinding;
import tv.cybenex.cybenex.binding.WelcomeBinding;
import tv.cybenex.cybenex.binding.VodDetailBinding;
import tv.cybenex.cybenex.binding.VodDetailTabletBinding;
import tv.cybenex.cybenex.binding.WebPageBinding;
import tv.cybenex.cybenex.binding.ChannelSetTabBinding;
import tv.cybenex.cybenex.binding.SwipeRefreshBinding;
import tv.cybenex.cybenex.binding.VodListBindingImpl;
import tv.cybenex.cybenex.binding.PromoBannerBindingImpl;
import tv.cybenex.cybenex.binding.ProgramItemBindingImpl;
import tv.cybenex.cybenex.binding.AccountInfoBinding;
import tv.cybenex.cybenex.binding.ProgressRecyclerBindingImpl;
import tv.cybenex.cybenex.binding.ShowListBindingImpl;
import tv.cybenex.cybenex.binding.BannerLayoutBinding;
import tv.cybenex.cybenex.binding.StatusTextBinding;
import tv.cybenex.cybenex.binding.ChatItemBinding;
import tv.cybenex.cybenex.binding.DramaTypeItemBinding;
import tv.cybenex.cybenex.binding.ChannelProgramItemBinding;
import tv.cybenex.cybenex.binding.TitleTextItemBinding;
import tv.cybenex.cybenex.binding.ChannelEntityItemBinding;
import tv.cybenex.cybenex.binding.LinearRecyclerBinding;
import tv.cybenex.cybenex.binding.ProgramTextItemBinding;
import tv.cybenex.cybenex.binding.ProgramImageItemBinding;
import tv.cybenex.cybenex.binding.ProgramInfoItemBinding;
import tv.cybenex.cybenex.binding.PromoImageItemBinding;
import tv.cybenex.cybenex.binding.PromoTextItemBinding;
import tv.cybenex.cybenex.binding.VodItemBinding;
import tv.cybenex.cybenex.binding.SearchVodBindingImpl;
import tv.cybenex.cybenex.binding.BigEpisodeBindingImpl;
import tv.cybenex.cybenex.binding.VodEntityBindingImpl;
import tv.cybenex.cybenex.binding.EpisodeBindingImpl;
import tv.cybenex.cybenex.binding.VodTypeBindingImpl;
import tv.cybenex.cybenex.binding.PlayerControllerBinding;
import tv.cybenex.cybenex.binding.EpisodeDetailBinding;
import tv.cybenex.cybenex.binding.MemberListBinding;
import tv.cybenex.cybenex.binding.MemberListPanelBinding;
import tv.cybenex.cybenex.binding.FeedbackBinding;
import tv.cybenex.cybenex.binding.AccountVerifyBinding;
import tv.cybenex.cybenex.binding.PlayerControlsBinding;
import tv.cybenex.cybenex.binding.PlayerFrameBinding;
import tv.cybenex.cybenex.binding.LoginFragmentBinding;
import tv.cybenex.cybenex.binding.LoginWithLineFragmentBinding;
import tv.cybenex.cybenex.binding.ActivityMainBinding;
import tv.cybenex.cybenex.binding.NoticeDialogBinding;
import tv.cybenex.cybenex.binding.NoticeDialogLandBinding;
import tv.cybenex.cybenex.binding.ConsentBinding;
import tv.cybenex.cybenex.binding.VerifyBinding;

/**
 * Both lookup tables are static and filled in static initializers. The mapper keeps no
 * per-instance state, so every instance reads the same tables. layoutIdLookup is filled when this
 * class initializes, while the string table is filled only when its nested holder class is first
 * touched.
 */
public class AppDataBinderMapper extends DataBinderMapper {
  // Maps layout resource ids to the local layout indices used in the switch below.
  private static final SparseIntArray layoutIdLookup = new SparseIntArray(47);

  /**
   * Local indices start at 1 and run without gaps to 47. SparseIntArray.get returns 0 for an
   * absent key, so 0 means "not one of these layouts" and must never be assigned here. Each
   * constant must also stay unique, because it selects exactly one case in the switch of
   * getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTINFO = 1;

  private static final int LAYOUT_ACTIVITYCONSENT = 2;

  private static final int LAYOUT_ACTIVITYCOUPON = 3;

  private static final int LAYOUT_ACTIVITYFEATURES = 4;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 5;

  private static final int LAYOUT_ACTIVITYFORGETPASSWORD = 6;

  private static final int LAYOUT_ACTIVITYLIVE = 7;

  private static final int LAYOUT_ACTIVITYLIVEOLD = 8;

  private static final int LAYOUT_ACTIVITYLOGIN = 9;

  private static final int LAYOUT_ACTIVITYMAIN = 10;

  private static final int LAYOUT_ACTIVITYNOTICE = 11;

  private static final int LAYOUT_ACTIVITYPASSCODE = 12;

  private static final int LAYOUT_ACTIVITYPROGRAM = 13;

  private static final int LAYOUT_ACTIVITYREGISTER = 14;

  private static final int LAYOUT_ACTIVITYRESETPASSWORD = 15;

  private static final int LAYOUT_ACTIVITYSEARCH = 16;

  private static final int LAYOUT_ACTIVITYSPLASH = 17;

  private static final int LAYOUT_ACTIVITYVODSUB = 18;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 19;

  private static final int LAYOUT_FRAGMENTCHANNEL = 20;

  private static final int LAYOUT_FRAGMENTCHANNELLIST = 21;

  private static final int LAYOUT_FRAGMENTDRAMA = 22;

  private static final int LAYOUT_FRAGMENTHOME = 23;

  private static final int LAYOUT_FRAGMENTPROGRAM = 24;

  private static final int LAYOUT_FRAGMENTSEARCH = 25;

  private static final int LAYOUT_FRAGMENTSHOW = 26;

  private static final int LAYOUT_ITEMBANNER = 27;

  private static final int LAYOUT_ITEMBITRATE = 28;

  private static final int LAYOUT_ITEMCHAT = 29;

  private static final int LAYOUT_ITEMDRAMATYPE = 30;

  private static final int LAYOUT_ITEMLISTCHANNEL = 31;

  private static final int LAYOUT_ITEMLISTFEATURES = 32;

  private static final int LAYOUT_ITEMLIVELISTCHANNEL = 33;

  private static final int LAYOUT_ITEMMAINPROMO = 34;

  private static final int LAYOUT_ITEMPROGRAMFOLLOWING = 35;

  private static final int LAYOUT_ITEMPROGRAMNOW = 36;

  private static final int LAYOUT_ITEMPROGRAMPREVIOUS = 37;

  private static final int LAYOUT_ITEMPROMOCHANNEL = 38;

  private static final int LAYOUT_ITEMPROMOVOD = 39;

  private static final int LAYOUT_ITEMRELATEDVOD = 40;

  private static final int LAYOUT_ITEMSEARCHVOD = 41;

  private static final int LAYOUT_ITEMVOD = 42;

  private static final int LAYOUT_ITEMVODBIGEPISODE = 43;

  private static final int LAYOUT_ITEMVODEPISODE = 44;

  private static final int LAYOUT_ITEMVODSORT = 45;

  private static final int LAYOUT_LAYOUTVODPLAYER = 46;

  /**
   * The highest index, 47, equals both the number of entries put into layoutIdLookup and the
   * capacity given to it. Adding a layout means a new constant, a put below, a case in the switch
   * and a key in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_LAYOUTVODSUB = 47;

  static {
    // Keys are layout resource ids. A layout with several configuration folders
    // (activity_features, activity_login, activity_notice, activity_vod_sub) still has one
    // resource id and so only one entry here; the folder is told apart later by the view tag.
    layoutIdLookup.put(R.layout.activity_account_info, LAYOUT_ACTIVITYACCOUNTINFO);
    layoutIdLookup.put(R.layout.activity_consent, LAYOUT_ACTIVITYCONSENT);
    layoutIdLookup.put(R.layout.activity_coupon, LAYOUT_ACTIVITYCOUPON);
    layoutIdLookup.put(R.layout.activity_features, LAYOUT_ACTIVITYFEATURES);
    layoutIdLookup.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    layoutIdLookup.put(R.layout.activity_forget_password, LAYOUT_ACTIVITYFORGETPASSWORD);
    layoutIdLookup.put(R.layout.activity_live, LAYOUT_ACTIVITYLIVE);
    layoutIdLookup.put(R.layout.activity_live_old, LAYOUT_ACTIVITYLIVEOLD);
    layoutIdLookup.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    layoutIdLookup.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIdLookup.put(R.layout.activity_notice, LAYOUT_ACTIVITYNOTICE);
    layoutIdLookup.put(R.layout.activity_passcode, LAYOUT_ACTIVITYPASSCODE);
    layoutIdLookup.put(R.layout.activity_program, LAYOUT_ACTIVITYPROGRAM);
    layoutIdLookup.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    layoutIdLookup.put(R.layout.activity_reset_password, LAYOUT_ACTIVITYRESETPASSWORD);
    layoutIdLookup.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    layoutIdLookup.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    layoutIdLookup.put(R.layout.activity_vod_sub, LAYOUT_ACTIVITYVODSUB);
    layoutIdLookup.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    layoutIdLookup.put(R.layout.fragment_channel, LAYOUT_FRAGMENTCHANNEL);
    layoutIdLookup.put(R.layout.fragment_channel_list, LAYOUT_FRAGMENTCHANNELLIST);
    layoutIdLookup.put(R.layout.fragment_drama, LAYOUT_FRAGMENTDRAMA);
    layoutIdLookup.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    layoutIdLookup.put(R.layout.fragment_program, LAYOUT_FRAGMENTPROGRAM);
    layoutIdLookup.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    layoutIdLookup.put(R.layout.fragment_show, LAYOUT_FRAGMENTSHOW);
    layoutIdLookup.put(R.layout.item_banner, LAYOUT_ITEMBANNER);
    layoutIdLookup.put(R.layout.item_bitrate, LAYOUT_ITEMBITRATE);
    layoutIdLookup.put(R.layout.item_chat, LAYOUT_ITEMCHAT);
    layoutIdLookup.put(R.layout.item_drama_type, LAYOUT_ITEMDRAMATYPE);
    layoutIdLookup.put(R.layout.item_list_channel, LAYOUT_ITEMLISTCHANNEL);
    layoutIdLookup.put(R.layout.item_list_features, LAYOUT_ITEMLISTFEATURES);
    layoutIdLookup.put(R.layout.item_live_list_channel, LAYOUT_ITEMLIVELISTCHANNEL);
    layoutIdLookup.put(R.layout.item_main_promo, LAYOUT_ITEMMAINPROMO);
    layoutIdLookup.put(R.layout.item_program_following, LAYOUT_ITEMPROGRAMFOLLOWING);
    layoutIdLookup.put(R.layout.item_program_now, LAYOUT_ITEMPROGRAMNOW);
    layoutIdLookup.put(R.layout.item_program_previous, LAYOUT_ITEMPROGRAMPREVIOUS);
    layoutIdLookup.put(R.layout.item_promo_channel, LAYOUT_ITEMPROMOCHANNEL);
    layoutIdLookup.put(R.layout.item_promo_vod, LAYOUT_ITEMPROMOVOD);
    layoutIdLookup.put(R.layout.item_related_vod, LAYOUT_ITEMRELATEDVOD);
    layoutIdLookup.put(R.layout.item_search_vod, LAYOUT_ITEMSEARCHVOD);
    layoutIdLookup.put(R.layout.item_vod, LAYOUT_ITEMVOD);
    layoutIdLookup.put(R.layout.item_vod_big_episode, LAYOUT_ITEMVODBIGEPISODE);
    layoutIdLookup.put(R.layout.item_vod_episode, LAYOUT_ITEMVODEPISODE);
    layoutIdLookup.put(R.layout.item_vod_sort, LAYOUT_ITEMVODSORT);
    layoutIdLookup.put(R.layout.layout_vod_player, LAYOUT_LAYOUTVODPLAYER);
    // Last entry; the table now holds 47 pairs, one per constant above.
    layoutIdLookup.put(R.layout.layout_vod_sub, LAYOUT_LAYOUTVODSUB);
  }

  /**
   * Returns the binding for a single-root layout, or null when layoutId is not in layoutIdLookup.
   * For a known layout, the root view's tag must be set and must equal one of the expected strings
   * of the form folder/name_0. A missing tag raises RuntimeException; any other tag raises
   * IllegalArgumentException naming the layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unknown layoutId yields 0 here, the SparseIntArray default, which skips the whole block
    // and ends at the null return.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views from unrelated layouts are never required
      // to carry one.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag is treated as a broken view rather than an unknown layout, so this throws
        // instead of returning null. Unlike the mismatch messages below, it does not name the
        // layout.
        throw new RuntimeException("view must have a tag");
      }
      // Example: layoutId R.layout.activity_vod_sub gives index 18. With tag
      // "layout-sw600dp/activity_vod_sub_0", the first comparison fails, the second matches, and a
      // VodDetailTabletBinding is built. Each case either returns or throws, so no case falls
      // through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNTINFO: {
          // Calling equals on the string literal means a tag of another type, or an unrelated
          // string, simply fails the test rather than raising a ClassCastException.
          if("layout/activity_account_info_0".equals(tag)) {
            return new AccountInfoBinding(bindingComponent, view);
          }
          // The message includes the received tag, so a mismatch shows what was actually found.
          // One example is a view inflated from another layout but passed with this layout's id.
          throw new IllegalArgumentException("The tag for activity_account_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONSENT: {
          if("layout/activity_consent_0".equals(tag)) {
            return new ConsentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_consent is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOUPON: {
          if("layout/activity_coupon_0".equals(tag)) {
            // The binding class for each layout is picked by this switch alone, not derived from
            // the layout name, so activity_coupon yields a VerifyBinding. Renaming a binding class
            // means changing its case here as well.
            return new VerifyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEATURES: {
          // Two folder variants share index 4. The default folder yields MemberListBinding and the
          // layout-land folder yields MemberListPanelBinding, so the object returned depends on
          // which variant was inflated, not on the layout id.
          if("layout/activity_features_0".equals(tag)) {
            return new MemberListBinding(bindingComponent, view);
          }
          if("layout-land/activity_features_0".equals(tag)) {
            return new MemberListPanelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_features is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if("layout/activity_feedback_0".equals(tag)) {
            return new FeedbackBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPASSWORD: {
          if("layout/activity_forget_password_0".equals(tag)) {
            return new AccountVerifyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVE: {
          if("layout/activity_live_0".equals(tag)) {
            return new PlayerControlsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_live is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVEOLD: {
          if("layout/activity_live_old_0".equals(tag)) {
            return new PlayerFrameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_old is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if("layout/activity_login_0".equals(tag)) {
            return new LoginFragmentBinding(bindingComponent, view);
          }
          // Same pattern as activity_features: the landscape folder's tag selects
          // LoginWithLineFragmentBinding instead of LoginFragmentBinding.
          if("layout-land/activity_login_0".equals(tag)) {
            return new LoginWithLineFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTICE: {
          if("layout/activity_notice_0".equals(tag)) {
            return new NoticeDialogBinding(bindingComponent, view);
          }
          // The landscape variant of activity_notice builds NoticeDialogLandBinding, a different
          // class from the default folder's NoticeDialogBinding. Callers holding the result should
          // not assume one concrete type.
          if("layout-land/activity_notice_0".equals(tag)) {
            return new NoticeDialogLandBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPASSCODE: {
          if("layout/activity_passcode_0".equals(tag)) {
            return new AccountPasscodeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_passcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROGRAM: {
          if("layout/activity_program_0".equals(tag)) {
            return new ProgramBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_program is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if("layout/activity_register_0".equals(tag)) {
            return new RegisterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESETPASSWORD: {
          if("layout/activity_reset_password_0".equals(tag)) {
            return new PasswordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if("layout/activity_search_0".equals(tag)) {
            return new SearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if("layout/activity_splash_0".equals(tag)) {
            return new WelcomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVODSUB: {
          if("layout/activity_vod_sub_0".equals(tag)) {
            return new VodDetailBinding(bindingComponent, view);
          }
          // The sw600dp folder is tested after the default one. Because the two tags differ in
          // their folder part, only one can ever match, and swapping the tests would not change
          // the result.
          if("layout-sw600dp/activity_vod_sub_0".equals(tag)) {
            return new VodDetailTabletBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_vod_sub is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if("layout/activity_webview_0".equals(tag)) {
            return new WebPageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANNEL: {
          if("layout/fragment_channel_0".equals(tag)) {
            return new ChannelSetTabBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANNELLIST: {
          if("layout/fragment_channel_list_0".equals(tag)) {
            return new SwipeRefreshBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_channel_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRAMA: {
          if("layout/fragment_drama_0".equals(tag)) {
            // From here several cases build classes whose names end in Impl. The switch treats
            // them no differently: each is returned as a plain ViewDataBinding.
            return new VodListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_drama is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if("layout/fragment_home_0".equals(tag)) {
            return new PromoBannerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROGRAM: {
          if("layout/fragment_program_0".equals(tag)) {
            return new ProgramItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_program is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if("layout/fragment_search_0".equals(tag)) {
            return new ProgressRecyclerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOW: {
          if("layout/fragment_show_0".equals(tag)) {
            return new ShowListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_show is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBANNER: {
          if("layout/item_banner_0".equals(tag)) {
            return new BannerLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBITRATE: {
          if("layout/item_bitrate_0".equals(tag)) {
            return new StatusTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_bitrate is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHAT: {
          if("layout/item_chat_0".equals(tag)) {
            return new ChatItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDRAMATYPE: {
          if("layout/item_drama_type_0".equals(tag)) {
            return new DramaTypeItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_drama_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTCHANNEL: {
          if("layout/item_list_channel_0".equals(tag)) {
            return new ChannelProgramItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_list_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTFEATURES: {
          if("layout/item_list_features_0".equals(tag)) {
            return new TitleTextItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_list_features is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVELISTCHANNEL: {
          if("layout/item_live_list_channel_0".equals(tag)) {
            return new ChannelEntityItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_live_list_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINPROMO: {
          if("layout/item_main_promo_0".equals(tag)) {
            return new LinearRecyclerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_main_promo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROGRAMFOLLOWING: {
          if("layout/item_program_following_0".equals(tag)) {
            return new ProgramTextItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_program_following is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROGRAMNOW: {
          if("layout/item_program_now_0".equals(tag)) {
            return new ProgramImageItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_program_now is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROGRAMPREVIOUS: {
          if("layout/item_program_previous_0".equals(tag)) {
            return new ProgramInfoItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_program_previous is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROMOCHANNEL: {
          if("layout/item_promo_channel_0".equals(tag)) {
            return new PromoImageItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_promo_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROMOVOD: {
          if("layout/item_promo_vod_0".equals(tag)) {
            return new PromoTextItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_promo_vod is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRELATEDVOD: {
          if("layout/item_related_vod_0".equals(tag)) {
            return new VodItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_related_vod is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHVOD: {
          if("layout/item_search_vod_0".equals(tag)) {
            return new SearchVodBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_vod is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVOD: {
          if("layout/item_vod_0".equals(tag)) {
            return new VodEntityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_vod is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVODBIGEPISODE: {
          if("layout/item_vod_big_episode_0".equals(tag)) {
            return new BigEpisodeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_vod_big_episode is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVODEPISODE: {
          if("layout/item_vod_episode_0".equals(tag)) {
            return new EpisodeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_vod_episode is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVODSORT: {
          if("layout/item_vod_sort_0".equals(tag)) {
            return new VodTypeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_vod_sort is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVODPLAYER: {
          if("layout/layout_vod_player_0".equals(tag)) {
            return new PlayerControllerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_vod_player is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVODSUB: {
          if("layout/layout_vod_sub_0".equals(tag)) {
            // Final case. layout_vod_sub is a separate layout from activity_vod_sub, with its own
            // index 47 and its own binding class, so the two names must not be confused when
            // editing either case.
            return new EpisodeDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_vod_sub is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not one of the 47 known ones; the caller gets null rather
    // than an exception.
    return null;
  }

  /**
   * Overload for layouts inflated as several root views. A null or empty array returns null at
   * once, which keeps views[0] below from being read out of range.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    // For a known layout, only the first root's tag is checked, and a missing tag raises
    // RuntimeException as in the single-view overload.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout in this mapper is resolved through this overload. After the tag check it returns
    // null for every layout id, known or not.
    return null;
  }

  /**
   * Builds a new list on each call holding one new mapper instance; the list is sized for exactly
   * that one entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The mapper class is written with its fully qualified name, so no import is needed and it
    // cannot be confused with another class of the same simple name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Finds the layout id for a root tag such as "layout/activity_main_0"; 0 when the tag is not one
   * of this module's.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the string table is touched, so such a call does not load
    // InnerLayoutIdLookup. 0 is also the result for any tag the table lacks.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys initializes that nested class, so its table is
    // built on the first non-null lookup. Example: both "layout/activity_login_0" and
    // "layout-land/activity_login_0" return R.layout.activity_login, so this id alone cannot tell
    // the two folder variants apart.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null test, so an absent tag yields 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the BR field name of a property id, or null when BR has none.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Scans every public field of BR in the order reflection reports them and returns the name of
    // the first field whose int value equals localId. Nothing is cached between calls, so each
    // call costs a pass over the fields.
    for (java.lang.reflect.Field field : BR.class.getFields()) {
      try {
        // getInt(null) reads the field with no instance, which works only for static fields.
        if (field.getInt(null) == localId) {
          return field.getName();
        }
      } catch (IllegalAccessException e) {
        // An access failure on one field ends the whole search with null instead of moving on to
        // the next field.
        return null;
      }
    }
    // Reached when no field holds localId.
    return null;
  }

  /**
   * Holds the tag-to-layout-id table in its own class. Under Java's class initialization rules,
   * the table is then built on first use by getLayoutId rather than when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 51 matches the entries below: 47 default-folder tags plus four extra folder
     * variants.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(51);

    static {
      // Keys are the exact tag strings that getDataBinder compares against. A tag added there for
      // a new layout or folder variant needs a matching key here, or getLayoutId will return 0 for
      // it.
      sKeys.put("layout/activity_account_info_0", R.layout.activity_account_info);
      sKeys.put("layout/activity_consent_0", R.layout.activity_consent);
      sKeys.put("layout/activity_coupon_0", R.layout.activity_coupon);
      sKeys.put("layout/activity_features_0", R.layout.activity_features);
      // Each extra folder variant maps to the same resource id as its default-folder tag, which is
      // why this table has four more entries than layoutIdLookup.
      sKeys.put("layout-land/activity_features_0", R.layout.activity_features);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_forget_password_0", R.layout.activity_forget_password);
      sKeys.put("layout/activity_live_0", R.layout.activity_live);
      sKeys.put("layout/activity_live_old_0", R.layout.activity_live_old);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout-land/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_notice_0", R.layout.activity_notice);
      sKeys.put("layout-land/activity_notice_0", R.layout.activity_notice);
      sKeys.put("layout/activity_passcode_0", R.layout.activity_passcode);
      sKeys.put("layout/activity_program_0", R.layout.activity_program);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_reset_password_0", R.layout.activity_reset_password);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_vod_sub_0", R.layout.activity_vod_sub);
      sKeys.put("layout-sw600dp/activity_vod_sub_0", R.layout.activity_vod_sub);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/fragment_channel_0", R.layout.fragment_channel);
      sKeys.put("layout/fragment_channel_list_0", R.layout.fragment_channel_list);
      sKeys.put("layout/fragment_drama_0", R.layout.fragment_drama);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_program_0", R.layout.fragment_program);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_show_0", R.layout.fragment_show);
      sKeys.put("layout/item_banner_0", R.layout.item_banner);
      sKeys.put("layout/item_bitrate_0", R.layout.item_bitrate);
      sKeys.put("layout/item_chat_0", R.layout.item_chat);
      sKeys.put("layout/item_drama_type_0", R.layout.item_drama_type);
      sKeys.put("layout/item_list_channel_0", R.layout.item_list_channel);
      sKeys.put("layout/item_list_features_0", R.layout.item_list_features);
      sKeys.put("layout/item_live_list_channel_0", R.layout.item_live_list_channel);
      sKeys.put("layout/item_main_promo_0", R.layout.item_main_promo);
      sKeys.put("layout/item_program_following_0", R.layout.item_program_following);
      sKeys.put("layout/item_program_now_0", R.layout.item_program_now);
      sKeys.put("layout/item_program_previous_0", R.layout.item_program_previous);
      sKeys.put("layout/item_promo_channel_0", R.layout.item_promo_channel);
      sKeys.put("layout/item_promo_vod_0", R.layout.item_promo_vod);
      sKeys.put("layout/item_related_vod_0", R.layout.item_related_vod);
      sKeys.put("layout/item_search_vod_0", R.layout.item_search_vod);
      sKeys.put("layout/item_vod_0", R.layout.item_vod);
      sKeys.put("layout/item_vod_big_episode_0", R.layout.item_vod_big_episode);
      sKeys.put("layout/item_vod_episode_0", R.layout.item_vod_episode);
      sKeys.put("layout/item_vod_sort_0", R.layout.item_vod_sort);
      sKeys.put("layout/layout_vod_player_0", R.layout.layout_vod_player);
      // Last entry. This table, layoutIdLookup and the switch in getDataBinder are kept by hand
      // and nothing checks them against each other, so all three must be changed together.
      sKeys.put("layout/layout_vod_sub_0", R.layout.layout_vod_sub);
    }
  }
}
