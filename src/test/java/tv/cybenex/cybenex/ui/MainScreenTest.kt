package tv.cybenex.cybenex.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.youth.banner.Banner
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.binding.ChannelProgramBaseBinding
import tv.cybenex.cybenex.binding.ProgramBaseBinding
import tv.cybenex.cybenex.binding.ProgramItemBinding
import tv.cybenex.cybenex.binding.SearchBaseBinding
import tv.cybenex.cybenex.settings.AppPreferences
import tv.cybenex.cybenex.settings.UserPrefs
import tv.cybenex.cybenex.testing.StandInRule
import tv.cybenex.cybenex.ui.channellist.ProgramFragment
import tv.cybenex.cybenex.ui.channellist.SearchFragment

/** Jobs 3, 4, 7 and 8: the main tabs, the programme guide, search and the member menu. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @get:Rule val standIn = StandInRule()
    private lateinit var main: MainActivity
    /**
     * Only texts found in these lists count in titles, so other labels on a tab never disturb an
     * order comparison.
     */
    private val dramas = listOf("星河戀曲", "歡樂一家人", "星河會員獨享劇")
    private val shows = listOf("星河美食家", "週末綜藝秀")

    @Before fun openMainScreen() {
        // Without stored consent the splash routes to the consent screen instead, as StartupTest
        // shows.
        koin<AppPreferences>().consent = true
        launch<SplashActivity>()
        // Robolectric only records started intents, so the splash's intent is launched by hand;
        // launch builds whatever class the intent names.
        main = launch(standIn.nextStarted())
    }

    /**
     * Setting selectedItemId runs the bottom navigation's listener as a tap would; the default 500
     * ms settle lets the new fragment attach before the container is returned.
     */
    private fun tab(id: Int): View {
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = id
        standIn.settle()
        return main.findViewById(R.id.container)
    }

    /**
     * Each call consumes one started intent, so calls must follow the screen starts in order; each
     * extra is compared with its key as the assertion message, and next.extras is only touched
     * when extras are given.
     */
    private fun opened(screen: Class<*>, vararg extras: Pair<String, Any>): Intent {
        val next = standIn.nextStarted()
        assertEquals(screen.name, next.component!!.className)
        extras.forEach { (k, v) -> assertEquals(k, v, next.extras!!.get(k)) }
        return next
    }

    /**
     * Keeps layout order and repeats, so a title shown twice appears twice in the result.
     */
    private fun titles(root: View, of: List<String>) = texts(root).filter { it in of }

    @Test fun homeShowsTheBannerAndPromosAndOpensThem() {
        val home = tab(R.id.action_home)
        var banner: Banner? = null
        // The Banner is only accepted once it has children, because its pages fill in after the
        // catalogue answer arrives.
        standIn.waitFor { banner = find(home) { it is Banner && it.childCount > 0 } as Banner?; banner != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // past the click debounce
        banner!!.getChildAt(0).performClick()
        opened(VodSubActivity::class.java, "EXTRA_KEY_VOD_NO" to "D001", "EXTRA_KEY_SEQ" to 1, "EXTRA_KEY_VOD_TYPE" to "01")
        standIn.tap(home, "星河新聞")
        opened(LiveActivity::class.java, "EXTRA_KEY_CHANNEL_ID" to 101, "EXTRA_KEY_ASSET_ID" to "4gtv-news")
        // find skips views that are not shown and a RecyclerView lays out only visible rows, so
        // the promo row must be scrolled into view before tap can reach it.
        home.findViewById<RecyclerView>(R.id.recycler_view).run { scrollToPosition(adapter!!.itemCount - 1) } // below the banner
        standIn.tap(home, "星河美食家")
        opened(VodSubActivity::class.java, "EXTRA_KEY_VOD_NO" to "S001", "EXTRA_KEY_VOD_TYPE" to "02")
    }

    @Test fun bannersWithoutAnImageForThisOrientationAreLeftOutAndATapOpensTheShownOne() {
        // each of these positions starts with a banner that has only a landscape image (catalogue); the screen is upright
        val shown = listOf(
            Triple(R.id.action_home, VodSubActivity::class.java, "EXTRA_KEY_VOD_NO" to "D001"),
            Triple(R.id.action_live, LiveActivity::class.java, "EXTRA_KEY_ASSET_ID" to "4gtv-news"),
            Triple(R.id.action_drama, VodSubActivity::class.java, "EXTRA_KEY_VOD_NO" to "D002"))
        // For each tab the landscape-only banner must be dropped, leaving exactly one page, and
        // tapping that page must open the expected screen with the listed extra.
        for ((id, screen, extra) in shown) {
            val root = tab(id)
            var banner: Banner? = null
            standIn.waitFor { banner = find(root) { it is Banner && it.childCount > 0 } as Banner?; banner != null }
            assertEquals(1, banner!!.childCount)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // past the click debounce
            banner!!.getChildAt(0).performClick()
            opened(screen, extra)
        }
    }

    @Test fun liveShowsTheChannelSetsAndOpensAChannelOrItsGuide() {
        val live = tab(R.id.action_live)
        standIn.waitFor { texts(live).containsAll(listOf("免費頻道", "精選套餐")) }
        standIn.tap(live, "星河戲劇")
        opened(LiveActivity::class.java, "EXTRA_KEY_CHANNEL_ID" to 102, "EXTRA_KEY_SET_ID" to 1, "EXTRA_KEY_FROM_BACKGROUND" to false)
        // Starts from the channel's text and climbs to the RecyclerView's direct child, because
        // DataBindingUtil.getBinding returns a binding only for a layout's root view.
        var row = find(live) { it is TextView && it.text.contains("星河新聞") }!!
        while (row.parent !is RecyclerView) row = row.parent as View
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // past the click debounce
        // The row itself opens the player; only the play icon opens the programme guide.
        DataBindingUtil.getBinding<ChannelProgramBaseBinding>(row)!!.playIcon.performClick()
        opened(ProgramActivity::class.java, "EXTRA_KEY_ASSET_ID" to "4gtv-news", "EXTRA_KEY_CHANNEL_NAME" to "1 星河新聞")
        standIn.tap(live, "精選套餐")
        val pager = find(live) { it is ViewPager } as ViewPager
        // Tapping the second set's label must move the pager to page 1, whose rows show the
        // channel number before the name.
        standIn.waitFor { pager.currentItem == 1 && "21 星河電影" in texts(pager) }
    }

    @Test fun dramaTypesFilterAndTheSortReordersTheGrid() {
        val drama = tab(R.id.action_drama)
        // Initial order before any sort; after the hot sort the first two swap, and the comedy
        // type then leaves one title.
        standIn.waitFor { titles(drama, dramas) == listOf("歡樂一家人", "星河戀曲", "星河會員獨享劇") }
        // asTouch sends a down and up touch at the text's centre to the window, so the touch goes
        // to whatever view lies on top there.
        standIn.tap(drama, app.getString(R.string.vod_sort_hot), asTouch = true) // the sticky type bar leaves it free
        standIn.waitFor { titles(drama, dramas) == listOf("星河戀曲", "歡樂一家人", "星河會員獨享劇") }
        standIn.tap(drama, "喜劇")
        standIn.waitFor { titles(drama, dramas) == listOf("歡樂一家人") }
        standIn.tap(drama, "歡樂一家人")
        opened(VodSubActivity::class.java, "EXTRA_KEY_VOD_NO" to "D002", "EXTRA_KEY_VOD_TYPE" to "01")
    }

    @Test fun showsSortAndOpen() {
        val show = tab(R.id.action_show)
        standIn.waitFor { titles(show, shows) == listOf("星河美食家", "週末綜藝秀") }
        standIn.tap(show, app.getString(R.string.vod_sort_hot))
        standIn.waitFor { titles(show, shows) == listOf("週末綜藝秀", "星河美食家") }
        standIn.tap(show, "週末綜藝秀")
        opened(VodSubActivity::class.java, "EXTRA_KEY_VOD_NO" to "S002", "EXTRA_KEY_VOD_TYPE" to "02")
    }

    @Test fun theProgrammeGuideShowsThreeDaysWithTheNowRow() {
        // launch puts every extra as a String, so the channel logo here is an empty string, not a
        // missing extra.
        val guide = launch<ProgramActivity>("EXTRA_KEY_ASSET_ID" to "4gtv-news", "EXTRA_KEY_CHANNEL_NAME" to "1 星河新聞", "EXTRA_KEY_CHANNEL_LOGO" to "")
        val tabs = binding<ProgramBaseBinding>(guide).tabLayout
        standIn.waitFor { tabs.tabCount == 3 }
        // Each day tab uses a custom view, and its first shown text is the day label.
        assertEquals(listOf("今天", "明天", "後天"), (0 until 3).map { texts(tabs.getTabAt(it)!!.customView!!).first() })
        standIn.waitFor { guide.supportFragmentManager.fragments.any { it is ProgramFragment } }
        val today = guide.supportFragmentManager.fragments.filterIsInstance<ProgramFragment>().first()
        val rows = DataBindingUtil.getBinding<ProgramItemBinding>(today.requireView())!!.recyclerView.adapter!!
        // The test takes view type 1 as the row for the programme airing now and expects exactly
        // one such row in today's list.
        assertEquals(1, (0 until rows.itemCount).count { rows.getItemViewType(it) == 1 })
    }

    @Test fun searchShowsCountsAndResultsAndRefusesAnEmptyKeyword() {
        val search = launch<SearchActivity>()
        val box = binding<SearchBaseBinding>(search).searchView
        val tabs = binding<SearchBaseBinding>(search).tabLayout
        // Suggested keywords must show before anything is typed.
        standIn.waitFor { texts(search).containsAll(listOf("星河", "美食", "歡樂")) }
        // The second argument submits the query; an empty keyword must create no result tabs.
        box.setQuery("", true)
        standIn.settle()
        assertEquals(0, tabs.tabCount)
        box.setQuery("星河", true)
        // Tab labels carry the hit count per category in brackets, dramas before shows.
        standIn.waitFor { (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() } == listOf("戲劇[2]", "綜藝[1]") }
        val pager = binding<SearchBaseBinding>(search).viewPager
        standIn.waitFor { titles(pager, dramas) == listOf("星河戀曲", "星河會員獨享劇") }
    }

    @Test fun aSearchResultPageWhoseViewIsMadeAgainShowsItsResults() {
        val search = launch<SearchActivity>()
        val pager = binding<SearchBaseBinding>(search).viewPager
        binding<SearchBaseBinding>(search).searchView.setQuery("星河", true)
        standIn.waitFor { titles(pager, dramas) == listOf("星河戀曲", "星河會員獨享劇") }
        // a pager drops an unseen page's view and makes it again, keeping the fragment
        val page = search.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().first { it.userVisibleHint }
        // commitNow runs each transaction at once, so the fragment's view is destroyed and made
        // again before the next wait, while the fragment instance and its results stay.
        search.supportFragmentManager.beginTransaction().detach(page).commitNow()
        search.supportFragmentManager.beginTransaction().attach(page).commitNow()
        standIn.waitFor { titles(pager, dramas) == listOf("星河戀曲", "星河會員獨享劇") }
    }

    @Test fun logoutFromTheMemberMenuClearsTheUser() {
        // A stored token and account make the member menu show the logged-in rows, the logout row
        // among them.
        koin<UserPrefs>().setToken("token-1")
        koin<UserPrefs>().setAccount("star@example.com")
        val features = launch<FeaturesActivity>()
        features.findViewById<RecyclerView>(R.id.recyclerview).scrollToPosition(9) // the last row, below the screen
        // The decor view is passed as root because the tap must search the whole window, not one
        // list.
        standIn.tap(features.window.decorView, app.getString(R.string.feature_logout))
        (standIn.dialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        // The token is checked right after the positive button, with no looper run in between.
        assertEquals("", koin<UserPrefs>().getToken())
        // The not-logged-in label appears only after the list redraws, so it is awaited, then the
        // logout row must be gone.
        standIn.waitFor { app.getString(R.string.features_unlogin) in texts(features) }
        assertTrue(app.getString(R.string.feature_logout) !in texts(features))
    }
}
