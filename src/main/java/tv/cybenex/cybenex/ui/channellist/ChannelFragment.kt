/*
 * Shows the channel sets as tabs over a ViewPager, with one ChannelListFragment page for each set
 * id and the set name as the tab title. The view model's channel set stream drives addTabs, which
 * rebuilds the pages each time it emits. An optional "setId" extra on the activity intent picks
 * the tab selected first. Screen views and tab selections are sent to analyticsTracker.
 */
package tv.cybenex.cybenex.ui.channellist

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.viewModel
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.base.ResultFragment
import tv.cybenex.cybenex.binding.TabPagerBinding
import tv.cybenex.cybenex.data.room.entity.ChannelSetEntity
import tv.cybenex.cybenex.ui.adapter.TabPagerAdapter
import tv.cybenex.cybenex.utils.DebugLog
import tv.cybenex.cybenex.viewmodel.ChannelSetViewModel

class ChannelFragment: ResultFragment() {

    companion object {
        val TAG: String = ChannelFragment::class.java.simpleName

        fun newInstance(): ChannelFragment {
            return ChannelFragment()
        }
    }

    private lateinit var binding: TabPagerBinding
    private lateinit var adapter: TabPagerAdapter
    /**
     * Kept between emissions, so when the requested set is not found the previously selected tab
     * stays selected.
     */
    private var selectedIndex: Int = 0

    /**
     * -1 means no set was requested; addTabs only searches for ids above zero.
     */
    private var initialSetId: Int = -1

    private val channelViewModel by viewModel<ChannelSetViewModel>()

    private lateinit var mViewPager: ViewPager

    /**
     * MainActivity switches tabs with hide/show, so the screen is tracked when shown again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            analyticsTracker.trackScreen(activity as Activity, "channel")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_channel, container, false)

        // The pager starts with an empty adapter, and addTabs replaces it once the sets arrive.
        adapter = TabPagerAdapter(childFragmentManager)
        mViewPager = binding.viewPager
        mViewPager.adapter = adapter
        // setupWithViewPager makes the TabLayout rebuild its tabs from the adapter's page titles
        // whenever the adapter changes.
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    // Tab selection is reported by the set name, the tab's title.
                    analyticsTracker.trackChannelType(tab.text.toString())
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }
        })

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Read before observing, so the first addTabs call already knows which set to select.
        activity?.intent?.let {
            initialSetId = it.getIntExtra("setId", -1)
        }
        // Binding and observation are skipped when the fragment is not attached to a context.
        if (context != null) {
            binding.setViewModel(channelViewModel)
            binding.lifecycleOwner = this

            // The fragment itself is the lifecycle owner, so updates stop once it is destroyed.
            channelViewModel.loadChannelSets().observe(this, Observer { sets ->
                DebugLog.logVerbose(TAG, "ChannelSetCount:" + sets.size)
                addTabs(sets)
            })
        }
    }

    /**
     * Each emission rebuilds the pages in a new adapter; the tabs follow it through
     * setupWithViewPager.
     */
    private fun addTabs(sets: List<ChannelSetEntity>) {
        // The loop has no break, so if several sets share the id the last match wins; for sets
        // with ids [3, 7, 9] and setId 7, selectedIndex becomes 1.
        if (initialSetId > 0) {
            for (i in sets.indices) {
                if (sets[i].id == initialSetId) {
                    selectedIndex = i
                }
            }
        }

        adapter = TabPagerAdapter(childFragmentManager)
        for (i in sets.indices) {
            // Each page receives only the set id, and the set name becomes the tab title.
            adapter.addFragment(ChannelListFragment.newInstance(sets[i].id), sets[i].name)
        }
        mViewPager.adapter = adapter

        // Selecting after the adapter is set makes sure the pager already has the page for that
        // tab.
        binding.tabLayout.getTabAt(selectedIndex)?.select()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
