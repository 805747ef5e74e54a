/*
 * Shows a vertical list that mixes one banner row with promo entries, fed by two LiveData streams
 * from PromoViewModel. onCreateView builds the binding, adapter, layout manager and divider;
 * onActivityCreated then subscribes to the promo and banner fetches, and both write into the
 * shared mArrayData before handing it to the adapter. Promos are kept only when their type is "99"
 * or "01", stored through the view model, and that stored copy is shown when a promo result
 * reports an error. A promo click opens a live or VOD screen, and a banner click is passed to the
 * host activity.
 */
package tv.cybenex.cybenex.ui.channellist

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.base.ResultFragment
import tv.cybenex.cybenex.binding.PromoBannerBinding
import tv.cybenex.cybenex.data.model.Banner
import tv.cybenex.cybenex.data.model.Promo
import tv.cybenex.cybenex.data.model.PromoDetail
import tv.cybenex.cybenex.resource.wrapper.Status
import tv.cybenex.cybenex.ui.LiveActivity
import tv.cybenex.cybenex.ui.MainActivity
import tv.cybenex.cybenex.ui.VodSubActivity
import tv.cybenex.cybenex.ui.adapter.BannerPromoAdapter
import tv.cybenex.cybenex.utils.NetworkUtils
import tv.cybenex.cybenex.viewmodel.PromoViewModel
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragment : ResultFragment() {

    /**
     * A click does nothing unless isClickAllowed() is true and the network is available; it is
     * also skipped when the fragment has no context.
     */
    private val onPromoClick = { promo: Promo, promoDetail: PromoDetail ->
        if (isClickAllowed() && NetworkUtils.isNetworkAvailable(this.context)) {
            this.context?.let {
                       analyticsTracker.trackHomePromo(promo.title, promoDetail.title)
                        // Type "99" opens LiveActivity with channel and asset ids. Any other type
                        // opens VodSubActivity with the VOD number and the type itself.
                        if (promoDetail.type == "99") {
                            it.startActivity<LiveActivity>(
                                "EXTRA_KEY_CHANNEL_ID" to promoDetail.channelId,
                                "EXTRA_KEY_ASSET_ID" to promoDetail.id,
                                "EXTRA_KEY_FROM_BACKGROUND" to false
                            )
                        } else {
                            it.startActivity<VodSubActivity>(
                                "EXTRA_KEY_VOD_NO" to promoDetail.vodNo,
                                "EXTRA_KEY_VOD_TYPE" to promoDetail.type,
                                "EXTRA_KEY_FROM_BACKGROUND" to false
                            )
                        }
                    }
        }
    }

    /**
     * Requires the host to be MainActivity, because the cast throws for any other host.
     */
    private val onBannerClick = { banner: Banner ->
        analyticsTracker.trackHomeBanner(banner.url)
        (context as MainActivity).bannerCallback(banner)
    }

    private lateinit var binding: PromoBannerBinding

    private val homeViewModel: PromoViewModel by viewModel()

    private lateinit var mHomeAdapter: BannerPromoAdapter
    /**
     * Holds mixed items: Promo objects, plus the whole banner list stored as a single element at
     * index 0.
     */
    private lateinit var mArrayData: ArrayList<Any>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
        binding.setViewModel(homeViewModel)
        binding.setLifecycleOwner(this)

        // Only runs with a context. Without one, mArrayData and mHomeAdapter stay uninitialised,
        // and the observers in onActivityCreated would throw when they touch them.
        context?.let { context ->
            mArrayData = ArrayList()
            mHomeAdapter = BannerPromoAdapter(
                context,
                onBannerClick,
                onPromoClick
            )
            binding.recyclerView.adapter = mHomeAdapter
            binding.recyclerView.layoutManager = LinearLayoutManager(context).apply {
                orientation = RecyclerView.VERTICAL
            }

            // Divider lines come from R.drawable.divider_home. The !! throws if that drawable
            // cannot be loaded.
            val dividerItemDecoration = DividerItemDecoration(
                context,
                LinearLayout.VERTICAL
            ).apply {
                setDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.divider_home
                    )!!
                )
            }
            binding.recyclerView.addItemDecoration(dividerItemDecoration)
            binding.recyclerView.setHasFixedSize(true)
        }

        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Records the screen view only when a show/hide switch makes this fragment visible,
            // not when it is hidden.
            analyticsTracker.trackScreen(activity as Activity, "home")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        homeViewModel.fetchPromoData().observe(this, Observer {
            if (isResultSuccess(it, true)) {
                if (!it.data.isNullOrEmpty()) {

                    val promos = ArrayList<Promo>()
                    // Keeps the server order. For example, types [01, 05, 99] give [first, third].
                    it.data!!.forEach { promo ->
                        if (promo.type == "99" || promo.type == "01") {
                            promos.add(promo)
                        }
                    }
                    // Stores the filtered list so the error branch below can reload it later.
                    homeViewModel.savePromos(promos)


                    // Appends rather than replaces, so any banner row already at index 0 stays
                    // first.
                    mArrayData.addAll(promos)
                    mHomeAdapter.setItems(mArrayData)
                }

                // On error, fall back to the saved promos
                if (!it.success && it.status == Status.ERROR) {
                    // Here the list comes from the stored promos rather than the server response.
                    // It is appended in the same way.
                    mArrayData.addAll(homeViewModel.getSavedPromos())
                    mHomeAdapter.setItems(mArrayData)
                }
            }
        })

        homeViewModel.fetchBannerData().observe(this, Observer {
            if (isResultSuccess(it, true)) {
                if (!it.data.isNullOrEmpty()) {
                    // The banner list goes at the top
                    mArrayData.add(0, it.data)
                    mHomeAdapter.setItems(mArrayData)
                }
            }
        })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebinds every row so its views redraw for the new configuration.
        mHomeAdapter.notifyDataSetChanged()
    }

    companion object {
        private val TAG = HomeFragment::class.java.simpleName

        fun newInstance(): HomeFragment = HomeFragment()
    }
}
