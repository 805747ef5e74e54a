/*
 * Shows a drama catalogue as a grid that starts with a banner item and a sort item, with a
 * horizontal bar of drama types that sticks above the grid. Banners load first. Once they succeed,
 * the types are observed, a "全部" type is put at index 0, and the list for the selected type and
 * sort is loaded. mArrayData is the one list handed to BannerVodAdapter. loadVodList clears it,
 * adds the banner list and an empty string as the first two items, then appends VodEntity rows
 * when its LiveData emits. Choosing a type or a sort, or rotating once types exist, reloads the
 * list and resets the scroll tracking and sticky offset.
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
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.max

import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.base.ResultFragment
import tv.cybenex.cybenex.binding.VodListBinding
import tv.cybenex.cybenex.data.model.Banner
import tv.cybenex.cybenex.data.model.DramaType
import tv.cybenex.cybenex.data.room.entity.VodEntity
import tv.cybenex.cybenex.resource.wrapper.Status
import tv.cybenex.cybenex.ui.MainActivity
import tv.cybenex.cybenex.ui.VodSubActivity
import tv.cybenex.cybenex.ui.adapter.DramaTypeAdapter
import tv.cybenex.cybenex.ui.adapter.BannerVodAdapter
import tv.cybenex.cybenex.utils.NetworkUtils
import tv.cybenex.cybenex.viewmodel.VodViewModel

/**
 * 戲劇 Fragment
 */
class DramaFragment : ResultFragment() {
    //<editor-fold desc="Members">

    private val dramaViewModel: VodViewModel by viewModel()

    private lateinit var binding: VodListBinding
    private lateinit var mVodAdapter: BannerVodAdapter
    private lateinit var mDramaTypeAdapter: DramaTypeAdapter

    private lateinit var mLlStickyView: LinearLayout
    /**
     * Distance in pixels that the type bar sits below the top while the list is at its start. It
     * is set to the responsive banner height for type index 0 when banners exist, and to 0
     * otherwise.
     */
    private var mStickyOffset = 0
    /**
     * Running sum of vertical scroll deltas since the last reload, clamped at 0. It is not read
     * back from the RecyclerView, so it is reset to 0 whenever the list is rebuilt.
     */
    private var mScrollY = 0

    /**
     * Passed to mVodAdapter at creation and again through setItems after each change. It holds the
     * banner list, an empty string, and then VodEntity rows.
     */
    private lateinit var mArrayData: ArrayList<Any>
    private lateinit var mBannerData: ArrayList<Banner>
    /**
     * After types load, index 0 is the "全部" entry with code "00", and mSelectedTypeIndex indexes
     * into this list.
     */
    private lateinit var mTypeData: ArrayList<DramaType>
    private var mSelectedTypeIndex = 0

    private var mOrientation: Int? = null
    /**
     * Sort key passed to loadVods. The handlers track "new" with the new-sort label and every
     * other value with the hot label.
     */
    private var mSortType: String = "new"
    /**
     * Kept so that loadVodList can detach observers from the previous query's LiveData before
     * replacing it.
     */
    private var mVodData: LiveData<List<VodEntity>>? = null

    //</editor-fold>

    //<editor-fold desc="Interface">

    private val mOnDramaTypeSelected: (Int) -> Unit = { position ->
        analyticsTracker.trackDramaType(mTypeData[position].name)
        mSelectedTypeIndex = position
        mDramaTypeAdapter.selectItem(mSelectedTypeIndex)
        loadVodList()
    }

    /**
     * Tracks the sort label, stores the sort for the next loadVodList query, passes it to the
     * adapter, then reloads the list.
     */
    private val mOnSortSelected: (String) -> Unit = { sort ->
        if (sort == "new") {
            analyticsTracker.trackDramaSort(getString(R.string.vod_sort_new))
        } else {
            analyticsTracker.trackDramaSort(getString(R.string.vod_sort_hot))
        }
        mSortType = sort
        mVodAdapter.setSort(mSortType)
        loadVodList()
    }

    /**
     * Opens VodSubActivity only when both the click guard and the network check pass. The tracked
     * label joins the selected type's name, a space and the sort label, for example "全部" followed
     * by the new-sort string.
     */
    private val mOnVodClicked: (VodEntity) -> Unit = { vod ->
        if (isClickAllowed() && NetworkUtils.isNetworkAvailable(context)) {
            context?.let {
                if (mSortType == "new") {
                    analyticsTracker.trackDramaClick(
                        vod.title,
                        mTypeData[mSelectedTypeIndex].name + " " + getString(R.string.vod_sort_new)
                    )
                } else {
                    analyticsTracker.trackDramaClick(
                        vod.title,
                        mTypeData[mSelectedTypeIndex].name + " " + getString(R.string.vod_sort_hot)
                    )
                }
                // Every vod opened from this fragment gets the type extra "01" and a background
                // flag of false.
                it.startActivity<VodSubActivity>(
                    "EXTRA_KEY_VOD_NO" to vod.vodNo,
                    "EXTRA_KEY_VOD_TYPE" to "01",
                    "EXTRA_KEY_FROM_BACKGROUND" to false
                )
            }
        }
    }

    /**
     * Casts the context to MainActivity, so this fragment must be hosted there or the cast throws
     * ClassCastException.
     */
    private val mOnBannerClicked: (Banner) -> Unit = { banner ->
        analyticsTracker.trackDramaBanner(banner.url)
        (context as MainActivity).bannerCallback(banner)
    }

    //</editor-fold>

    companion object {
        private val TAG = DramaFragment::class.java.simpleName
        /**
         * Takes no arguments; all data comes from the view model after the fragment is created.
         */
        fun newInstance() = DramaFragment()
    }

    //<editor-fold desc="Life Cycles">

    override fun onHiddenChanged(hide: Boolean) {
        super.onHiddenChanged(hide)
        // Screen tracking runs only when the fragment becomes visible, not when it is hidden.
        if (!hide) {
            analyticsTracker.trackScreen(activity as Activity, "drama")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_drama,
            container,
            false
        )

        mLlStickyView = binding.llVodType

        // The lists and adapters are created here, so onCreateView must run before the observers
        // and handlers touch these lateinit fields.
        context?.let { c ->
            mArrayData = ArrayList()
            mBannerData = ArrayList()
            mTypeData = ArrayList()

            // Keeps the type bar below the banner until the banner scrolls away
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Example: with mStickyOffset 300, scrolling down 120 and then 250 gives
                    // mScrollY 370 and an offset of max(0, -70) = 0, so the bar rests at the top.
                    // Scrolling back up 100 gives 270 and an offset of 30.
                    mScrollY += dy
                    if (mScrollY < 0) {
                        mScrollY = 0
                    }

                    val offset: Int = max(0, mStickyOffset - mScrollY)
                    mLlStickyView.translationY = offset.toFloat()
                }
            })

            mVodAdapter = BannerVodAdapter(
                c, mArrayData,
                onBannerClick = mOnBannerClicked, onSortClick = mOnSortSelected,
                onVodClick = mOnVodClicked
            )
            binding.recyclerView.adapter = mVodAdapter
            // Five columns in landscape and three otherwise; onConfigurationChanged repeats this
            // calculation.
            val spanCount =
                if (c.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 5 else 3
            val lm = GridLayoutManager(c, spanCount)
            lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Items of view types 0 and 1 fill a whole row, and every other item takes one
                    // cell, for example three per row in portrait.
                    return when (mVodAdapter.getItemViewType(position)) {
                        0,
                        1 -> spanCount
                        else -> 1
                    }
                }
            }
            binding.recyclerView.layoutManager = lm

            mDramaTypeAdapter = DramaTypeAdapter(c, mTypeData, mOnDramaTypeSelected)
            binding.recyclerViewDramaType.adapter = mDramaTypeAdapter
            val dtLm = LinearLayoutManager(c)
            dtLm.orientation = LinearLayoutManager.HORIZONTAL
            binding.recyclerViewDramaType.layoutManager = dtLm
            val divider =
                DividerItemDecoration(c, dtLm.orientation)
            // The drawable is asserted non-null, so the divider resource must exist or this
            // throws.
            divider.setDrawable(ContextCompat.getDrawable(c, R.drawable.divider_drama_type)!!)
            if (binding.recyclerViewDramaType.itemDecorationCount == 0) {
                binding.recyclerViewDramaType.addItemDecoration(divider)
            }
        }

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Types are requested only after banners succeed, so mBannerData is filled before the
        // first loadVodList decides whether the banner is shown.
        dramaViewModel.getBannerData()
            .observe(
                this,
                Observer { resource ->
                    binding.setLoading(resource.status == Status.LOADING)
                    if (isResultSuccess(resource, true)) {
                        resource.data?.let {
                            mBannerData.clear()
                            mBannerData.addAll(it)
                        }
                        // Runs on every successful banner emission; observeDramaTypes removes its
                        // own earlier observer, so observers do not pile up.
                        observeDramaTypes()
                    }
                }
            )
    }

    private fun observeDramaTypes() {
        // The observer of an earlier call is removed, so the types are not added twice.
        dramaViewModel.getDramaTypeData().removeObservers(this)
        dramaViewModel.getDramaTypeData().observe(this, Observer { result ->
            binding.setLoading(result.status == Status.LOADING)
            if (isResultSuccess(result, true)) {
                // The list is cleared before refilling, so a repeated emission replaces the types
                // instead of appending. The "全部" entry is added even when the data is null or
                // empty, which leaves just one type.
                mTypeData.clear()
                result.data?.let { data ->
                    if (data.isNotEmpty()) {
                        mTypeData.addAll(data)
                    }
                }
                mTypeData.add(0, DramaType("00", "全部", true))
                mDramaTypeAdapter.setItems(mTypeData)

                // Reloads using the current mSelectedTypeIndex, which is not reset here.
                loadVodList()
            }
        })
    }

    private fun loadVodList() {
        context?.let { c ->
            mArrayData.clear()
            // The adapter first receives the emptied list, so the old rows disappear while the new
            // query runs.
            mVodAdapter.setItems(mArrayData)

            // Position 0 holds the whole banner list as a single item, and position 1 an empty
            // string, ahead of any VodEntity rows.
            mArrayData.add(mBannerData)
            mArrayData.add("")
            // Each call observes the newly returned LiveData; the previous one is no longer
            // observed, so it cannot append its rows again.
            mVodData?.removeObservers(this)
            // Uses the selected type's code, which is "00" for the first entry, together with the
            // current sort.
            mVodData = dramaViewModel.loadVods(mTypeData[mSelectedTypeIndex].code, mSortType)
            mVodData!!
                .observe(
                    this,
                    Observer { list ->
                        binding.setLoading(true)
                        // Rows are appended after the two leading items; nothing is cleared here,
                        // so only loadVodList resets the list.
                        mArrayData.addAll(list)
                        mVodAdapter.setItems(mArrayData)
                        // Jumping to the top keeps the view in step with mScrollY, which is reset
                        // to 0 below.
                        binding.recyclerView.scrollToPosition(0)

                        // Only the first type gets the banner-height offset and the banner row, and
                        // only when banners exist; any other type shows the bar flush at the top.
                        if (mSelectedTypeIndex == 0 && mBannerData.size > 0) {
                            // Example: a responsive height of 400 places the bar 400 pixels down
                            // until 400 pixels of scroll have accumulated.
                            mStickyOffset = NetworkUtils.getResponsiveHeight(c)
                            mVodAdapter.setBannerShown(true)
                        } else {
                            mStickyOffset = 0
                            mVodAdapter.setBannerShown(false)
                        }
                        mLlStickyView.translationY = mStickyOffset.toFloat()
                        mScrollY = 0
                        binding.setLoading(false)
                    }
                )
        }
    }

    /**
     * The grid is rebuilt with the new span count and the list reloaded once the types have
     * loaded, which also resets the scroll and sticky offset.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val spanCount = if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) 5 else 3
        mOrientation = newConfig.orientation
        val lm = GridLayoutManager(context, spanCount)
        lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Same lookup as in onCreateView, but using the span count of the new orientation.
                return when (mVodAdapter.getItemViewType(position)) {
                    0,
                    1 -> spanCount
                    else -> 1
                }
            }
        }
        binding.recyclerView.layoutManager = lm

        // Before the drama types have loaded there is no list yet; their observer loads it.
        if (mTypeData.isNotEmpty()) {
            loadVodList()
        }
    }

    //</editor-fold>
}
