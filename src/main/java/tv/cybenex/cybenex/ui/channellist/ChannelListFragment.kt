/*
 * Shows a swipe-to-refresh list of the channels in one channel set, with a banner row on top for
 * set 1, and opens live playback or a program page when a row is tapped. Loading needs both a
 * created view and the user-visible hint, so view creation, visibility changes, pull-to-refresh
 * and configuration changes all go through refreshIfVisible. Each refresh clears a shared list and
 * rebuilds the adapter, then banner and channel observers fill that list. An empty channel result
 * resets the stored channel update time to 0 and shows an error toast.
 */
package tv.cybenex.cybenex.ui.channellist

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.startActivity
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.base.ResultFragment
import tv.cybenex.cybenex.binding.SwipeListBinding
import tv.cybenex.cybenex.data.model.Banner
import tv.cybenex.cybenex.data.model.ChannelWithProgram
import tv.cybenex.cybenex.extras.extraOf
import tv.cybenex.cybenex.resource.wrapper.Resource
import tv.cybenex.cybenex.settings.AppPreferences
import tv.cybenex.cybenex.ui.LiveActivity
import tv.cybenex.cybenex.ui.MainActivity
import tv.cybenex.cybenex.ui.ProgramActivity
import tv.cybenex.cybenex.ui.adapter.BannerChannelAdapter
import tv.cybenex.cybenex.utils.NetworkUtils
import tv.cybenex.cybenex.viewmodel.HomeViewModel

class ChannelListFragment : ResultFragment() {

    companion object {

        private val TAG = ChannelListFragment::class.java.simpleName

        /** Creates a fragment listing the channels of the given set. */
        fun newInstance(setId: Int): ChannelListFragment {
            // The set id is stored under the same key that mSetId reads back through extraOf.
            return ChannelListFragment().apply {
                val bundle = Bundle()
                bundle.putInt("EXTRA_KEY_SET_ID", setId)
                arguments = bundle
            }
        }
    }

    private val channelListViewModel: HomeViewModel by viewModel()
    private val mSetId: Int by extraOf("EXTRA_KEY_SET_ID")
    /**
     * Holds mixed rows: banner lists inserted at index 0 and ChannelWithProgram entries appended
     * after them. The adapter is handed this same list.
     */
    private var channelList = arrayListOf<Any>()
    /**
     * A tap does nothing unless isClickAllowed passes and the network is available. The tracking
     * label joins number and name with a space, so channel 5 named News gives "5 News".
     */
    private var onChannelClick: (ChannelWithProgram) -> Unit = { channel ->
        if (isClickAllowed() && NetworkUtils.isNetworkAvailable(context)) {
            analyticsTracker.trackChannelPlay("${channel.no} ${channel.name}", "$mSetId")
            context?.let {
                it.startActivity<LiveActivity>(
                        "EXTRA_KEY_CHANNEL_ID" to channel.channelId,
                        "EXTRA_KEY_SET_ID" to mSetId,
                        "EXTRA_KEY_FROM_BACKGROUND" to false)
            }
        }
    }
    /**
     * The program page is keyed by the channel's assetId rather than its channelId, and gets the
     * same number-and-name label as its title.
     */
    private var onChannelProgramClick: (ChannelWithProgram) -> Unit = { channel ->
        if (isClickAllowed() && NetworkUtils.isNetworkAvailable(context)) {
            context?.let {
                analyticsTracker.trackChannelProgramClick("${channel.no} ${channel.name}", "$mSetId")
                it.startActivity<ProgramActivity>(
                        "EXTRA_KEY_ASSET_ID" to channel.assetId,
                        "EXTRA_KEY_CHANNEL_NAME" to "${channel.no} ${channel.name}",
                        "EXTRA_KEY_CHANNEL_LOGO" to channel.logoMobile)
            }
        }
    }
    /**
     * The hosting context is cast to MainActivity, so this handler requires the fragment to live
     * in that activity.
     */
    private var onBannerClick: (Banner) -> Unit = { banner ->
        analyticsTracker.trackChannelBanner(banner.url)
        (context as MainActivity).bannerCallback(banner)
    }

    private lateinit var binding: SwipeListBinding
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mChannelListAdapter: BannerChannelAdapter
    /**
     * viewCreated spans onCreateView to onDestroyView. dataLoaded records that a load ran for the
     * current view.
     */
    private var viewCreated: Boolean = false
    private var dataLoaded: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_channel_list, container, false)
        // The spinner stays on until the channel observer clears it.
        binding.setRefreshing(true)
        viewCreated = true
        // A visibility hint can arrive before the view exists and is then ignored, so this call
        // covers a fragment that was already visible when its view was created.
        refreshIfVisible()
        binding.swipeRefreshLayout.setOnRefreshListener {
            refreshIfVisible()
        }
        return binding.root
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        refreshIfVisible()
    }

    /**
     * There are three cases: with no view nothing happens, when visible the list reloads, and when
     * hidden after an earlier load onEmpty runs.
     */
    private fun refreshIfVisible() {
        if (!viewCreated) return

        if (userVisibleHint) {
            setupChannelList()
            dataLoaded = true
        } else if (dataLoaded) {
            onEmpty()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing both flags keeps a later visibility hint from touching this destroyed view's
        // binding.
        viewCreated = false
        dataLoaded = false
    }

    private fun setupChannelList() {
        channelList.clear()
        mRecyclerView = binding.recyclerView
        context?.let {
            // The adapter and layout manager are created only while the fragment is attached to a
            // context.
            mChannelListAdapter = BannerChannelAdapter(it, channelList, onBannerClick, onChannelClick, onChannelProgramClick)
            mRecyclerView.adapter = mChannelListAdapter
            mRecyclerView.layoutManager = LinearLayoutManager(it)
        }

        // Only set 1 gets the banner row, inserted at index 0 so it sits above the channels
        // whatever order the two observers fire in. Observers of an earlier refresh are removed
        // first, so rows are not added twice.
        if (mSetId == 1) {
            channelListViewModel.getBannerData().removeObservers(this@ChannelListFragment)
            channelListViewModel.getBannerData().observe(this@ChannelListFragment, Observer<Resource<List<Banner>>> {
                if (isResultSuccess(it, true)) {
                    it.data?.let { data ->
                        if (data.isNotEmpty()) {
                            channelList.add(0, data)
                            mChannelListAdapter.setItems(channelList)
                        }
                    }

                }
            })
        }

        // The observers use the fragment as lifecycle owner, so they are dropped automatically
        // when the fragment is destroyed.
        channelListViewModel.loadChannels(mSetId).removeObservers(this@ChannelListFragment)
        channelListViewModel.loadChannels(mSetId).observe(this@ChannelListFragment, Observer<List<ChannelWithProgram>> {
            if (it.isNotEmpty()) {
                channelList.addAll(it)
                mChannelListAdapter.setItems(channelList)
            } else {
                get<AppPreferences>().channelUpdateTime = 0
                Toast.makeText(context!!, R.string.dialog_content_data_on_error, Toast.LENGTH_SHORT).show()
            }

            // The binding flag and the layout's own isRefreshing are both cleared, so the spinner
            // stops whether it was started by the binding or by a pull gesture.
            binding.setRefreshing(false)
            binding.swipeRefreshLayout.isRefreshing = false
        })
    }

    private fun onEmpty() {

    }

    /**
     * A configuration change reloads the list only if the fragment is currently visible.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        refreshIfVisible()
    }
}
