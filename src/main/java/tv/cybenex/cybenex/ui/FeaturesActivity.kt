/*
 * Shows a settings-style list of features, handles taps on its rows and offers a member shortcut.
 * The view model publishes the list and its title as LiveData. onCreate wires the adapter and the
 * observers once, and onStart asks for fresh data each time the screen becomes visible. A tapped
 * row comes back from the adapter as its label string. handleFeature matches that label against
 * string resources and opens an activity, a browser page or the logout dialog.
 */
package tv.cybenex.cybenex.ui

import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import org.jetbrains.anko.browse
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.base.ToolbarBaseActivity
import tv.cybenex.cybenex.binding.MemberListBaseBinding
import tv.cybenex.cybenex.config.AppConfig
import tv.cybenex.cybenex.ui.adapter.FeatureAdapter
import tv.cybenex.cybenex.viewmodel.FeaturesViewModel

class FeaturesActivity : ToolbarBaseActivity() {

    companion object {
        @Suppress("unused")
        private val TAG = FeaturesActivity::class.java.simpleName
    }

    private lateinit var binding: MemberListBaseBinding
    /**
     * Resolved on first use through the Koin extension, so nothing touches it before onCreate
     * runs.
     */
    private val featuresViewModel by lazy { getViewModel<FeaturesViewModel>() }

    private lateinit var adapter: FeatureAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be inflated here first, because every later binding access depends on
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_features)
        navigateBack()
        adjustToolbarForStatusBar()
        setTransparentStatusBar()
        analyticsTracker.trackScreen(this, "features")

        // Shown as the second header line: a versionName of 2.1 gives the text "v2.1".
        binding.setSecondText("v" + packageManager.getPackageInfo(packageName, 0).versionName)

        // The adapter calls back with the row's label text rather than an id, so handleFeature
        // depends on that text matching a string resource exactly.
        adapter = FeatureAdapter { feature ->
            handleFeature(feature)
        }

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.recyclerview.layoutManager = layoutManager
        binding.recyclerview.adapter = adapter
        binding.recyclerview.addItemDecoration(DividerItemDecoration(this, RecyclerView.VERTICAL))
        // Fixed size only tells the RecyclerView that content changes won't resize the view
        // itself; new data still comes in through setFeatures.
        binding.recyclerview.setHasFixedSize(true)

        // observer
        featuresViewModel.getFeaturesData().observe(this, Observer { features ->
            if (features != null) adapter.setFeatures(features)
        })
        // Null emissions are skipped in both observers, so the header and list keep their previous
        // values instead of being cleared.
        featuresViewModel.getFeatureTitleData().observe(this, Observer { title ->
            if (title != null) binding.setFirstText(title)
        })
    }

    override fun onStart() {
        super.onStart()
        // Runs on every return to the foreground, so the list reflects state changed elsewhere,
        // such as after login or logout.
        featuresViewModel.updateFeatures()
    }

    // region Event process *********************************************************************************
    private fun handleFeature(feature: String) {
        analyticsTracker.trackFeaturesClick(feature)

        // Each branch compares against the localized resource text. A label that matches no branch
        // is still tracked above but does nothing.
        when (feature) {
            getString(R.string.feature_info) -> startActivity<AccountInfoActivity>()
            getString(R.string.feature_rate) -> {
                try {
                    // The market scheme opens the store app; with no handler browse returns false
                    // (or throws ActivityNotFoundException) and the web listing is opened instead.
                    if (!browse("market://details?id=$packageName"))
                        browse("http://play.google.com/store/apps/details?id=$packageName")
                } catch (e: ActivityNotFoundException) {
                    browse("http://play.google.com/store/apps/details?id=$packageName")
                }
            }
            getString(R.string.feature_coupon) -> startActivity<CouponActivity>()
            getString(R.string.feature_plan) -> browse("https://m.mediaportal.example/plan-Intro.html?id=1")
            getString(R.string.feature_purchase) -> browse("https://m.mediaportal.example/purchase.html?id=CHANNEL4G_FULL")
            // The terms, policy and about branches differ only in the page URL; the tapped label
            // becomes the web page's title.
            getString(R.string.feature_terms) -> startActivity<WebViewActivity>(
                "EXTRA_KEY_TITLE" to feature,
                "EXTRA_KEY_PAGE_URL" to "https://m.mediaportal.example/app/legal-agreement.html"
            )
            getString(R.string.feature_policy) -> startActivity<WebViewActivity>(
                "EXTRA_KEY_TITLE" to feature,
                "EXTRA_KEY_PAGE_URL" to "https://m.mediaportal.example/app/privacy-policy.html"
            )
            getString(R.string.feature_feedback) -> startActivity<FeedbackActivity>()
            getString(R.string.feature_about) -> startActivity<WebViewActivity>(
                "EXTRA_KEY_TITLE" to feature,
                "EXTRA_KEY_PAGE_URL" to "https://m.mediaportal.example/app/about.html"
            )
            getString(R.string.feature_logout) -> {
                // The dialog can't be dismissed by back or an outside tap, so the user must choose
                // a button explicitly.
                MaterialDialog(this).apply {
                    cancelable(false)
                    title(R.string.dialog_title_hint)
                    message(R.string.dialog_content_logout_confirm)
                    positiveButton(R.string.dialog_button_ok) { featuresViewModel.logout() }
                    negativeButton(R.string.dialog_button_cancel) { it.dismiss() }
                }.show()
            }
        }
    }
    // endregion *********************************************************************************

    // region OnClick ****************************************************************************
    fun onClickMember(v: View) {
        // Logged-in users get the account page in the browser; everyone else is sent to login,
        // with the live-origin extra set to false.
        if (featuresViewModel.isUserLogin()) {
            analyticsTracker.trackMemberClick()

            browse(AppConfig.accountUrl)
        } else {
            startActivity<LoginActivity>("EXTRA_KEY_FROM_LIVE" to false)
        }
    }
    // endregion ***********************************************************************************
}
