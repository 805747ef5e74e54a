/*
 * Inflates each layout of a fixed table through DataBindingUtil in the app theme and checks the
 * binding class it yields, then sets a few bound variables and reads the views they drive. The
 * default, land and sw600dp configurations select different layout variants, so each test that
 * needs a variant sets its qualifier and expects that variant's binding class. A plain Application
 * is configured, so the app's own start-up code does not run here.
 */
package tv.cybenex.cybenex.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import tv.cybenex.cybenex.BR;
import tv.cybenex.cybenex.R;
import tv.cybenex.cybenex.binding.*;
import tv.cybenex.cybenex.settings.ScreenState;

/**
 * Every layout the mapper knows inflates through DataBindingUtil into its binding class (a broken
 * root tag or a slot holding the wrong view type fails here), and bound variables reach their
 * views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class BindingLayoutsTest {

    /**
     * LinkedHashMap keeps insertion order, so layouts are checked in this order and the first
     * mismatch stops the run; an expected class is compared exactly, so an entry naming an Impl
     * class checks that concrete class, not a supertype.
     */
    private static Map<Integer, Class<?>> defaultLayouts() {
        Map<Integer, Class<?>> m = new LinkedHashMap<>();
        m.put(R.layout.activity_account_info, AccountInfoBinding.class);
        m.put(R.layout.activity_consent, ConsentBinding.class);
        m.put(R.layout.activity_coupon, VerifyBinding.class);
        m.put(R.layout.activity_features, MemberListBinding.class);
        m.put(R.layout.activity_feedback, FeedbackBinding.class);
        m.put(R.layout.activity_forget_password, AccountVerifyBinding.class);
        m.put(R.layout.activity_live, PlayerControlsBinding.class);
        m.put(R.layout.activity_live_old, PlayerFrameBinding.class);
        m.put(R.layout.activity_login, LoginFragmentBinding.class);
        m.put(R.layout.activity_main, ActivityMainBinding.class);
        m.put(R.layout.activity_notice, NoticeDialogBinding.class);
        m.put(R.layout.activity_passcode, AccountPasscodeBinding.class);
        m.put(R.layout.activity_program, ProgramBinding.class);
        m.put(R.layout.activity_register, RegisterBinding.class);
        m.put(R.layout.activity_reset_password, PasswordBinding.class);
        m.put(R.layout.activity_search, SearchBinding.class);
        m.put(R.layout.activity_splash, WelcomeBinding.class);
        m.put(R.layout.activity_vod_sub, VodDetailBinding.class);
        m.put(R.layout.activity_webview, WebPageBinding.class);
        m.put(R.layout.fragment_channel, ChannelSetTabBinding.class);
        m.put(R.layout.fragment_channel_list, SwipeRefreshBinding.class);
        m.put(R.layout.fragment_drama, VodListBindingImpl.class);
        m.put(R.layout.fragment_home, PromoBannerBindingImpl.class);
        m.put(R.layout.fragment_program, ProgramItemBindingImpl.class);
        m.put(R.layout.fragment_search, ProgressRecyclerBindingImpl.class);
        m.put(R.layout.fragment_show, ShowListBindingImpl.class);
        m.put(R.layout.item_banner, BannerLayoutBinding.class);
        m.put(R.layout.item_bitrate, StatusTextBinding.class);
        m.put(R.layout.item_chat, ChatItemBinding.class);
        m.put(R.layout.item_drama_type, DramaTypeItemBinding.class);
        m.put(R.layout.item_list_channel, ChannelProgramItemBinding.class);
        m.put(R.layout.item_list_features, TitleTextItemBinding.class);
        m.put(R.layout.item_live_list_channel, ChannelEntityItemBinding.class);
        m.put(R.layout.item_main_promo, LinearRecyclerBinding.class);
        m.put(R.layout.item_program_following, ProgramTextItemBinding.class);
        m.put(R.layout.item_program_now, ProgramImageItemBinding.class);
        m.put(R.layout.item_program_previous, ProgramInfoItemBinding.class);
        m.put(R.layout.item_promo_channel, PromoImageItemBinding.class);
        m.put(R.layout.item_promo_vod, PromoTextItemBinding.class);
        m.put(R.layout.item_related_vod, VodItemBinding.class);
        m.put(R.layout.item_search_vod, SearchVodBindingImpl.class);
        m.put(R.layout.item_vod, VodEntityBindingImpl.class);
        m.put(R.layout.item_vod_big_episode, BigEpisodeBindingImpl.class);
        m.put(R.layout.item_vod_episode, EpisodeBindingImpl.class);
        m.put(R.layout.item_vod_sort, VodTypeBindingImpl.class);
        m.put(R.layout.layout_vod_player, PlayerControllerBinding.class);
        m.put(R.layout.layout_vod_sub, EpisodeDetailBinding.class);
        return m;
    }

    private static Context themed() {
        // Wrapping in AppTheme lets theme attributes referenced by the layouts resolve; the bare
        // Application context carries no app theme here.
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T inflate(Context context, int layout) {
        // The FrameLayout parent lets the root's layout parameters be built while attachToParent
        // false keeps it detached.
        T binding = DataBindingUtil.inflate(LayoutInflater.from(context), layout, new FrameLayout(context), false);
        // Running pending bindings at once makes a failing binding expression fail during
        // inflation rather than later.
        binding.executePendingBindings();
        return binding;
    }

    private static void assertInflates(Map<Integer, Class<?>> layouts) {
        Context context = themed();
        for (Map.Entry<Integer, Class<?>> e : layouts.entrySet()) {
            // The resource entry name becomes each assertion's message, so a failure names the
            // layout.
            String name = context.getResources().getResourceEntryName(e.getKey());
            ViewDataBinding binding = inflate(context, e.getKey());
            assertEquals(name, e.getValue(), binding.getClass());
            // getBinding on the root returning this same instance shows the root view is tagged
            // with this binding.
            assertSame(name, binding, DataBindingUtil.getBinding(binding.getRoot()));
        }
    }

    @Test
    public void everyMappedLayoutInflatesIntoItsBinding() {
        assertInflates(defaultLayouts());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeVariantsInflateIntoTheirBindings() {
        Map<Integer, Class<?>> m = new LinkedHashMap<>();
        // In landscape these three layouts inflate into their landscape binding classes.
        m.put(R.layout.activity_features, MemberListPanelBinding.class);
        m.put(R.layout.activity_login, LoginWithLineFragmentBinding.class);
        m.put(R.layout.activity_notice, NoticeDialogLandBinding.class);
        assertInflates(m);
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletVodScreenInflatesWithItsPlayer() {
        VodDetailBaseBinding binding = inflate(themed(), R.layout.activity_vod_sub);
        // With sw600dp the VOD screen inflates into the tablet binding, and the include field of
        // the base type must hold the player controls binding.
        assertEquals(VodDetailTabletBinding.class, binding.getClass());
        assertEquals(PlayerControllerBinding.class, binding.include.getClass());
    }

    @Test
    public void boundVariablesReachTheirViews() {
        Context context = themed();

        StatusTextBaseBinding bitrate = inflate(context, R.layout.item_bitrate);
        bitrate.setText("720p");
        bitrate.setEnabled(true);
        bitrate.executePendingBindings();
        assertEquals("720p", bitrate.textView.getText().toString());
        // With enabled true the bitrate text is red; setVariable returns true only when the layout
        // declares the variable, and setting it false turns the text white.
        assertEquals(ContextCompat.getColor(context, R.color.color_red_DC3732), bitrate.textView.getCurrentTextColor());
        assertTrue(bitrate.setVariable(BR.enabled, false));
        bitrate.executePendingBindings();
        assertEquals(ContextCompat.getColor(context, R.color.color_white_FFFFFF), bitrate.textView.getCurrentTextColor());

        WebToolbarBinding web = inflate(context, R.layout.activity_webview);
        // The title is set through setVariable by its BR id, the loading flag through the
        // generated setter; loading true shows the progress bar.
        assertTrue(web.setVariable(BR.title, "服務條款"));
        web.setLoading(true);
        web.executePendingBindings();
        assertEquals("服務條款", web.titleView.getText().toString());
        assertEquals(View.VISIBLE, web.progressBar.getVisibility());

        VodDetailBaseBinding vod = inflate(context, R.layout.activity_vod_sub);
        vod.setVodList(true);
        vod.executePendingBindings();
        assertEquals(View.VISIBLE, vod.includeList.getVisibility());
        // With the list shown, exactly one of the info and list labels is selected.
        assertTrue(vod.infoLabel.isSelected() != vod.listLabel.isSelected());
    }

    @Test
    public void loadingChangesRefreshTheViewsThatShowThem() {
        Context context = themed();

        // A one-element array lets the anonymous callback record the last property id it was
        // given.
        final int[] notified = {-1};
        ProgramItemBinding program = inflate(context, R.layout.fragment_program);
        program.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                notified[0] = propertyId;
            }
        });
        program.setLoading(true);
        program.executePendingBindings();
        // setLoading must notify callbacks with BR.loading, and loading true hides the guide's
        // list.
        assertEquals(BR.loading, notified[0]);
        assertEquals(View.GONE, program.recyclerView.getVisibility());

        ControllerBindingBase player = inflate(context, R.layout.layout_vod_player);
        // The binding observes ScreenState, so later changes to its loading flag reach the
        // progress bar; it starts false so the true step checks a change.
        ScreenState state = new ScreenState(context);
        player.setViewModel(state);
        state.setLoading(false);
        player.executePendingBindings();
        assertEquals(View.GONE, player.progressBar.getVisibility());
        state.setLoading(true);
        player.executePendingBindings();
        assertEquals(View.VISIBLE, player.progressBar.getVisibility());
    }
}
