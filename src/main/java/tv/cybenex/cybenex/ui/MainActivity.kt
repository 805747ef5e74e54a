/*
 * Hosts the main tab fragments in one container and switches between them from the bottom
 * navigation bar. It opens on the tab named by an intent extra, and shows NoticeActivity on top
 * when a stored news image URL is set. switchFragment builds a transaction that hides the current
 * fragment and adds or shows the target, and each caller commits it. currentFragment and
 * selectedTab are the shared state that must match the visible fragment. Back presses go through a
 * confirmation dialog.
 */
package tv.cybenex.cybenex.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.jetbrains.anko.browse
import org.jetbrains.anko.startActivity
import org.koin.android.ext.android.get
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.base.ToolbarBaseActivity
import tv.cybenex.cybenex.binding.AppBarMainBinding
import tv.cybenex.cybenex.data.model.Banner
import tv.cybenex.cybenex.settings.AppPreferences
import tv.cybenex.cybenex.ui.channellist.ChannelFragment
import tv.cybenex.cybenex.ui.channellist.DramaFragment
import tv.cybenex.cybenex.ui.channellist.HomeFragment
import tv.cybenex.cybenex.ui.channellist.SceneFragment
import tv.cybenex.cybenex.ui.channellist.ShowFragment
import tv.cybenex.cybenex.utils.DeepLinkRouter
import tv.cybenex.cybenex.utils.NetworkUtils

class MainActivity : ToolbarBaseActivity(), BottomNavigationView.OnNavigationItemSelectedListener {
    companion object {
        private val TAG = MainActivity.javaClass.simpleName
    }

    private lateinit var binding: AppBarMainBinding
    private lateinit var bottomNavigationView: BottomNavigationView
    /**
     * Index of the visible tab (0 home, 1 live, 2 drama, 3 show), compared in
     * onNavigationItemSelected so that tapping the current tab does nothing.
     */
    private var selectedTab: Int = 0
    /**
     * Fragment now in the container; switchFragment hides it before adding or showing another and
     * then replaces it.
     */
    private var currentFragment: Fragment? = null
    private val homeFragment: HomeFragment = HomeFragment.newInstance()
    private val liveFragment: ChannelFragment = ChannelFragment.newInstance()
    private val dramaFragment: DramaFragment = DramaFragment.newInstance()
    private val showFragment: ShowFragment = ShowFragment.newInstance()
    private val sceneFragment: SceneFragment = SceneFragment.newInstance()
    /**
     * Tab requested through EXTRA_KEY_PAGE, or -1 when the extra is absent, which selects home.
     */
    private var pendingPage: Int = -1
    private var newsImageUrl: String = ""
    private var newsLink: String = ""

    // Instance state is not saved
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
    }

    /**
     * Must run before the tab choice in onCreate, which reads pendingPage.
     */
    private fun readPageFromIntent() {
        intent?.let {
            pendingPage = it.getIntExtra("EXTRA_KEY_PAGE", -1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        readPageFromIntent()
        bottomNavigationView = binding.bottomNavigation
        bottomNavigationView.setOnNavigationItemSelectedListener(this)
        resetUpAction()
        // For example, EXTRA_KEY_PAGE 2 commits the drama fragment, sets selectedTab to 2 and
        // checks the drama menu item so the bar matches the content. Any other value, including
        // -1, shows home and leaves selectedTab at 0.
        when (pendingPage) {
            1 -> {
                switchFragment(liveFragment).commit()
                selectedTab = 1
                val menuItem = bottomNavigationView.menu.findItem(R.id.action_live)
                menuItem.isChecked = true
            }

            2 -> {
                switchFragment(dramaFragment).commit()
                selectedTab = 2
                val menuItem = bottomNavigationView.menu.findItem(R.id.action_drama)
                menuItem.isChecked = true
            }
            3 -> {
                switchFragment(showFragment).commit()
                selectedTab = 3
                val menuItem = bottomNavigationView.menu.findItem(R.id.action_show)
                menuItem.isChecked = true
            }
            else -> switchFragment(homeFragment).commit()
        }

        val preferences: AppPreferences = get()
        newsImageUrl = preferences.newsImage
        newsLink = preferences.newsLink

        // A non-empty stored image URL launches the notice screen each time this activity is
        // created.
        if (newsImageUrl.isNotEmpty()) {
            startActivity<NoticeActivity>(
                "EXTRA_KEY_NEWS_LINK" to newsLink,
                "EXTRA_KEY_NEWS_IMAGE_URL" to newsImageUrl
            )
        }
    }

    /**
     * Back does not leave at once; only the positive button passes the press to the superclass.
     */
    override fun onBackPressed() {
        MaterialDialog(this).show {
            title(res = R.string.dialog_title_exit)
            message(res = R.string.dialog_content_exit)
            positiveButton(res = R.string.dialog_button_yes_tw) {
                super.onBackPressed()
            }
            negativeButton(res = R.string.dialog_button_no_tw) {
                dismiss()
            }
        }
    }

    /**
     * Maps the tapped item to a tab index and fragment. The scene item opens a web page with
     * browse and never swaps fragments. Returning true lets the bar mark the item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        var tab: Int = -1
        val fragmentToShow: Fragment? = when (item.itemId) {
            R.id.action_home -> {
                tab = 0
                homeFragment
            }
            R.id.action_live -> {
                tab = 1
                liveFragment
            }
            R.id.action_drama -> {
                tab = 2
                dramaFragment
            }
            R.id.action_show -> {
                tab = 3
                showFragment
            }
            R.id.action_scene -> {
                tab = -1
                browse("https://m.tvservice.example/scene.html?menu=0")
                null
            }

            else -> null
        }

        // For example, with selectedTab 1, tapping live gives tab 1 and builds no transaction.
        if (selectedTab != tab) {
            if (item.itemId != R.id.action_scene) {
                selectedTab = tab
                // commitAllowingStateLoss lets the switch go through even when the activity's
                // state has already been saved.
                switchFragment(fragmentToShow!!).commitAllowingStateLoss()
            }
        }

        return true
    }

    /**
     * An unadded fragment is added with its class name as tag, after the current one (if any) is
     * hidden. An added one is shown and the current one hidden. currentFragment is updated before
     * the caller commits.
     */
    private fun switchFragment(fragment: Fragment): FragmentTransaction {
        val ft = supportFragmentManager.beginTransaction()

        if (!fragment.isAdded) {
            if (currentFragment != null) {
                ft.hide(currentFragment!!)
            }
            ft.add(R.id.container, fragment, fragment::class.java.name)
        } else {
            // Relies on currentFragment being non-null whenever the target is already added.
            ft.hide(currentFragment!!).show(fragment)
        }

        currentFragment = fragment
        return ft
    }

    /**
     * Routes a tapped banner's URL only when canTriggerClick allows it and a network is available.
     */
    val bannerCallback: (Banner) -> Unit = {
        if (canTriggerClick() && NetworkUtils.isNetworkAvailable(this)) {
            DeepLinkRouter.routeUrl(this, it.url, false)
        }
    }

    fun onLogoClick(view: View) {
    }

}
