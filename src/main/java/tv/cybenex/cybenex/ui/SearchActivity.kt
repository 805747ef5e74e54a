/*
 * Runs a search screen: on creation it asks the view model for suggested keywords and shows each
 * one as a tappable chip. A submitted query, whether typed or from a chip, is saved in keyword and
 * sent to the view model for per-type result counts. showSearchResults turns those counts into
 * either an empty state or a pager with one SearchFragment per type that has results, built with
 * the saved keyword. The tab strip is tied to the pager in onCreate, so the tabs come from the
 * adapter's titles.
 */
package tv.cybenex.cybenex.ui

import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.viewModel
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.base.ToolbarBaseActivity
import tv.cybenex.cybenex.binding.SearchBaseBinding
import tv.cybenex.cybenex.data.model.Keyword
import tv.cybenex.cybenex.data.model.SearchCount
import tv.cybenex.cybenex.resource.wrapper.Status
import tv.cybenex.cybenex.ui.channellist.SearchFragment
import tv.cybenex.cybenex.viewmodel.SearchViewModel

class SearchActivity : ToolbarBaseActivity() {
    companion object {
        private val TAG = SearchActivity::class.java.simpleName
    }

    private lateinit var binding: SearchBaseBinding
    /**
     * Assigned only in showSearchResults, and replaced by a new instance on each result that has a
     * non-zero count.
     */
    private lateinit var adapter: FragmentAdapter

    private val searchViewModel by viewModel<SearchViewModel>()

    /**
     * Holds the last non-empty submitted query. It is set before the count request so the
     * fragments built later search for that same text.
     */
    private var keyword = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_search)

        navigateBack()

        analyticsTracker.trackScreen(this, "search")

        binding.searchView.setOnQueryTextListener(queryListener)
        // Once linked, the tab strip takes its tabs and labels from the pager adapter's
        // getPageTitle whenever an adapter is set.
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // Chips are drawn only for a successful result with non-null data; loading and error
        // states draw nothing.
        searchViewModel.loadKeywords().observe(this, Observer { resource ->
            if (isResultSuccess(resource)) {
                resource.data?.let {
                    renderKeywords(it)
                }
            }
        })
    }

    private val queryListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(newText: String?): Boolean {
            // Returning false searches nothing while typing; results come only from a submit.
            return false
        }

        override fun onQueryTextSubmit(query: String?): Boolean {
            // A null or empty query is ignored and leaves keyword and the shown results unchanged.
            if (!TextUtils.isEmpty(query) && query != null) {
                keyword = query
                // Each submit observes a new LiveData from searchCount. Only a successful result
                // with data reaches showSearchResults.
                searchViewModel.searchCount(query).observe(this@SearchActivity, Observer { resource ->
                    binding.setFailed(resource.status == Status.LOADING)

                    if (isResultSuccess(resource)) {
                        resource.data?.let {
                            binding.setLoading(true)

                            showSearchResults(it)
                        }
                    }
                })
            }

            // Returning false leaves the SearchView's own submit handling in place.
            return false
        }
    }

    /**
     * Appends one chip per keyword to the flexbox in list order. It does not clear chips that are
     * already there, so each successful emission adds another set.
     */
    private fun renderKeywords(keywords: List<Keyword>) {
        for (i in keywords.indices) {
            val textView = TextView(this)
            textView.text = keywords[i].fsKEYWORD

            textView.background = ContextCompat.getDrawable(this, R.drawable.bg_vod_sub_info)
            textView.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_black_000000_30
                )
            )
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                this.resources.getDimension(R.dimen.text_size_small)
            )
            // View padding and layout margins are given in raw pixels here, not dp, so their
            // on-screen size changes with screen density.
            textView.setPadding(27, 18, 27, 18)

            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            params.setMargins(18, 27, 18, 27)

            textView.layoutParams = params

            textView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    analyticsTracker.trackSearchKeyword(keywords[i].fsKEYWORD)

                    // Passing true submits the query, so a chip tap takes the same
                    // onQueryTextSubmit path as a typed query. Each listener uses the keyword at
                    // its own index i.
                    binding.searchView.setQuery(keywords[i].fsKEYWORD, true)
                }
            })

            binding.flexboxLayout.addView(textView)
        }
    }

    /**
     * Example: [("01", 5), ("02", 0)] gives a drama count of 5 and a show count of 0. That builds
     * a single tab titled with the nav_drama string followed by "[5]", backed by
     * SearchFragment("01", keyword).
     */
    private fun showSearchResults(list: List<SearchCount>) {
        analyticsTracker.trackScreen(this, "search-result")

        binding.tabLayout.removeAllTabs()

        var dramaCount = 0
        var showCount = 0

        // Type "01" holds the drama count, type "02" the show count
        if (list.size > 1) {
            // Only the first two entries are read, and only if their types sit in that order. A
            // "01" count at index 1 or a "02" count at index 0 counts as zero.
            dramaCount = if (list[0].fsTYPE == "01") list[0].fnTOTAL_COUNT else 0
            showCount = if (list[1].fsTYPE == "02") list[1].fnTOTAL_COUNT else 0
        }

        // Both counts at zero, including a list of fewer than two entries, shows the empty state and
        // leaves the previous adapter on the pager.
        if (dramaCount == 0 && showCount == 0) {
            binding.setEmpty(true)
        } else {
            binding.setEmpty(false)

            // A fresh adapter is built for every non-empty result, so the pages from an earlier
            // query are not reused.
            adapter = FragmentAdapter(supportFragmentManager)

            // The drama page is always added before the show page when both counts are non-zero.
            if (dramaCount > 0) {
                binding.tabLayout.addTab(binding.tabLayout.newTab())
                adapter.addFragment(
                    SearchFragment.newInstance("01", this.keyword),
                    getString(R.string.nav_drama) + "[" + dramaCount + "]")
            }

            if (showCount > 0) {
                binding.tabLayout.addTab(binding.tabLayout.newTab())
                adapter.addFragment(
                    SearchFragment.newInstance("02", this.keyword),
                    getString(R.string.nav_show) + "[" + showCount + "]")
            }

            binding.viewPager.adapter = adapter
            binding.tabLayout.addOnTabSelectedListener(TabSelectionListener())
        }
    }

    /**
     * fragments and titles are filled in step by addFragment, so the page at each position matches
     * the title at that position.
     */
    private inner class FragmentAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        private val fragments = ArrayList<Fragment>()
        private val titles = ArrayList<String>()

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            super.destroyItem(container, position, item)
        }

        /**
         * POSITION_NONE makes the pager treat every existing page as gone and rebuild it whenever
         * the data changes.
         */
        override fun getItemPosition(item: Any): Int {
            return POSITION_NONE
        }
    }

    /**
     * All three callbacks are empty, so attaching this listener changes nothing when a tab is
     * selected, unselected or reselected.
     */
    class TabSelectionListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }
}
