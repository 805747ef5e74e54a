/*
 * Shows a grid of on-demand titles below a banner row and a sort bar, and reports sort, title and
 * banner clicks to analytics. onCreateView builds the adapter over the shared mArrayData list,
 * using a grid in which the banner and sort rows span every column. onActivityCreated loads the
 * banners, and once that call ends reloadVodList fills the list for the current sortType. The sort
 * bar is moved by translationY, from stickyOffset minus the scrolled distance, so it follows the
 * list until it pins at the top. A sort change reloads the list, and so does an orientation
 * change, which also swaps in a grid of 3 or 5 columns.
 */
package tv.cybenex.cybenex.ui.channellist

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.base.ResultFragment
import tv.cybenex.cybenex.binding.ShowListBinding
import tv.cybenex.cybenex.data.model.Banner
import tv.cybenex.cybenex.data.room.entity.VodEntity
import tv.cybenex.cybenex.resource.wrapper.Resource
import tv.cybenex.cybenex.resource.wrapper.Status
import tv.cybenex.cybenex.ui.MainActivity
import tv.cybenex.cybenex.ui.VodSubActivity
import tv.cybenex.cybenex.ui.adapter.BannerVodAdapter
import tv.cybenex.cybenex.utils.NetworkUtils
import tv.cybenex.cybenex.viewmodel.BannerVodViewModel
import kotlin.math.max

class ShowFragment : ResultFragment() {

    private lateinit var binding: ShowListBinding
    private val showViewModel by viewModel<BannerVodViewModel>()
    private lateinit var mVodAdapter: BannerVodAdapter

    /**
     * Rows in adapter order: index 0 is the banner list, index 1 an empty-string placeholder, then
     * the VodEntity titles.
     */
    private lateinit var mArrayData: ArrayList<Any>
    private lateinit var mBannerData: ArrayList<Banner>
    private lateinit var mLlStickyView:LinearLayout

    /**
     * Resting offset of the sort bar: the responsive banner height when banners exist, otherwise
     * 0.
     */
    private var stickyOffset = 0
    /**
     * Sum of dy since the last reload, never below 0.
     */
    private var scrollDistance = 0
    private var sortType = "new"
    private var vodData: LiveData<List<VodEntity>>? = null

    /**
     * Any sort value other than "new" is tracked as the hot sort. The value is stored before
     * reloading because reloadVodList fetches by sortType.
     */
    private var onSortChanged = { sort: String ->
        if (sort == "new") {
            analyticsTracker.trackShowSort(getString(R.string.vod_sort_new))
        } else {
            analyticsTracker.trackShowSort(getString(R.string.vod_sort_hot))
        }
        sortType = sort
        mVodAdapter.setSort(sortType)
        reloadVodList()
    }

    /**
     * Clicks are ignored unless isClickAllowed() passes and the network is available. The same
     * sortType check labels the analytics event.
     */
    private var onVodClick = { vod: VodEntity ->
        if (isClickAllowed() && NetworkUtils.isNetworkAvailable(context)) {
            context?.let {
                if (sortType == "new") {
                    analyticsTracker.trackShowClick(vod.title, getString(R.string.vod_sort_new))
                } else {
                    analyticsTracker.trackShowClick(vod.title, getString(R.string.vod_sort_hot))
                }
                it.startActivity<VodSubActivity>(
                    "EXTRA_KEY_VOD_NO" to vod.vodNo,
                    "EXTRA_KEY_VOD_TYPE" to "02",
                    "EXTRA_KEY_FROM_BACKGROUND" to false
                )
            }
        }
    }

    /**
     * The banner is handed to the hosting MainActivity through a cast of the context.
     */
    private var onBannerClick = { banner: Banner ->
        analyticsTracker.trackShowBanner(banner.url)
        (context as MainActivity).bannerCallback(banner)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // MainActivity switches tabs with hide/show, so the screen is tracked when shown again.
        if (!hidden) {
            analyticsTracker.trackScreen(activity as Activity, "show")
        }
    }

    companion object {
        private val TAG = ShowFragment::class.java.simpleName

        fun newInstance(): ShowFragment {
            return ShowFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_show, container, false)
        mLlStickyView = binding.llVodType
        context?.let { context ->
            mArrayData = arrayListOf()
            mBannerData = arrayListOf()
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The sort bar moves up with the list until it sticks at the top
                    scrollDistance += dy
                    if (scrollDistance < 0) scrollDistance = 0
                    // With stickyOffset 300 and scrollDistance 120, the bar sits at 180. From 300
                    // scrolled on, it stays at 0 and is pinned at the top.
                    val offset = max(0, stickyOffset - scrollDistance)
                    mLlStickyView.translationY = offset.toFloat()
                }
            })
            mVodAdapter = BannerVodAdapter(context, mArrayData, onBannerClick, onSortChanged, onVodClick)
            binding.recyclerView.adapter = mVodAdapter
            val isLandscape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            // Five columns in landscape, three in portrait. Full-width rows use all of them.
            val spanCount = if (isLandscape) {
                5
            } else {
                3
            }
            val manager = GridLayoutManager(context, spanCount)
            // Banner and sort rows take the full width
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (mVodAdapter.getItemViewType(position)) {
                        0,
                        1 -> spanCount
                        else -> 1
                    }
                }
            }
            binding.recyclerView.layoutManager = manager
        }

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Successful banner results are appended to mBannerData, which reloadVodList then places
        // at index 0.
        showViewModel.getBanners().observe(this, Observer<Resource<List<Banner>>> {
            if (isResultSuccess(it, true)) {
                it.data?.let {
                    mBannerData.addAll(it)
                }
            }
            // The list is reloaded once the banner call has succeeded or failed, so shows still
            // appear, only without banners.
            if (it.status != Status.LOADING) {
                reloadVodList()
            }
        })
    }

    /**
     * Shows loading, rebuilds the two header entries and fetches titles for sortType. The titles
     * reach the adapter only when the fetch emits.
     */
    private fun reloadVodList() {
        context?.let { context ->
            binding.setLoading(true)
            mArrayData.clear()
            // The adapter gets the cleared list before the header entries are re-added, so it does
            // not keep showing old titles while the fetch runs.
            mVodAdapter.setItems(mArrayData)
            mArrayData.add(mBannerData)
            mArrayData.add("")
            // Each call observes a freshly fetched result; the previous one is no longer observed,
            // so it cannot append its rows again.
            vodData?.removeObservers(this)
            vodData = showViewModel.fetchVodList(sortType)
            vodData!!.observe(this, Observer<List<VodEntity>> {
                // Titles are appended after the two header entries.
                mArrayData.addAll(it)
                mVodAdapter.setItems(mArrayData)
                binding.recyclerView.scrollToPosition(0)
                if (mBannerData.size > 0) {
                    // With banners, the sort bar rests below them at the responsive banner height.
                    stickyOffset = NetworkUtils.getResponsiveHeight(context)
                    mVodAdapter.setBannerShown(true)
                } else {
                    stickyOffset = 0
                    mVodAdapter.setBannerShown(false)
                }
                mLlStickyView.translationY = stickyOffset.toFloat()
                // Reset because the list was just scrolled back to position 0, matching the bar's
                // resting offset.
                scrollDistance = 0
                binding.setLoading(false)
            })
        }
    }

    /**
     * Builds a new grid with the new span count. It then reloads, which fetches the titles again
     * and resets the sort bar.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        val spanCount = if (isLandscape) {
            5
        } else {
            3
        }
        val manager = GridLayoutManager(context, spanCount)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (mVodAdapter.getItemViewType(position)) {
                    0, 1 -> spanCount
                    else -> 1
                }
            }
        }
        binding.recyclerView.layoutManager = manager
        reloadVodList()
    }

    /**
     * Only the superclass cleanup runs here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
