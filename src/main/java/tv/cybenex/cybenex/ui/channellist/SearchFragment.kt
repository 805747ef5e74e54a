/*
 * Shows a grid of search results for one keyword and type, and loads them only once the fragment
 * both has a view and is visible to the user. newInstance stores the arguments that the extraOf
 * delegates read back. onCreateView and setUserVisibleHint both call loadOnceWhenVisible, which
 * runs setupSearchResults at most once per created view, and onDestroyView resets its flags.
 * setupSearchResults builds the adapter and grid, then observes the view model's result and passes
 * each successful list to the adapter. Tapping an item opens VodSubActivity.
 */
package tv.cybenex.cybenex.ui.channellist

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.base.ResultFragment
import tv.cybenex.cybenex.binding.ProgressRecyclerBinding
import tv.cybenex.cybenex.data.model.SearchVod
import tv.cybenex.cybenex.extras.extraOf
import tv.cybenex.cybenex.resource.wrapper.Resource
import tv.cybenex.cybenex.resource.wrapper.Status
import tv.cybenex.cybenex.ui.VodSubActivity
import tv.cybenex.cybenex.ui.adapter.SearchVodAdapter
import tv.cybenex.cybenex.viewmodel.SearchViewModel

class SearchFragment : ResultFragment() {

    private val mVodType: String by extraOf("EXTRA_KEY_TYPE")
    private val mKeyword: String by extraOf("EXTRA_KEY_DATA")
    private val searchViewModel by viewModel<SearchViewModel>()

    /**
     * Together with dataLoaded, this gates loading, since visibility and view creation can arrive
     * in either order.
     */
    private var viewCreated: Boolean = false
    private var dataLoaded: Boolean = false

    private lateinit var binding: ProgressRecyclerBinding

    private lateinit var mSearchResultAdapter: SearchVodAdapter
    private val searchResults = arrayListOf<SearchVod>()

    private val onItemClick: (SearchVod) -> Unit = { item ->
        if (isClickAllowed()) {
            // If the fragment has no context, nothing is tracked or opened.
            context?.let { ctx ->
                analyticsTracker.trackSearchVod(item.fsTITLE!!)
                // Any type other than "01" is sent on as "02", so "03" opens as "02".
                val vodType = if (mVodType == "01") "01" else "02"
                ctx.startActivity<VodSubActivity>("EXTRA_KEY_VOD_NO" to item.fsVOD_NO, "EXTRA_KEY_VOD_TYPE" to vodType, "EXTRA_KEY_SEQ" to item.fnSEQ, "EXTRA_KEY_FROM_BACKGROUND" to false)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false)
        binding.setLoading(true)

        // This must be set before the call below, or loadOnceWhenVisible would return early and an
        // already visible fragment would not load until its visibility changed again.
        viewCreated = true
        loadOnceWhenVisible()

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // This can run before onCreateView, and then the viewCreated check defers loading until
        // the view exists.
        loadOnceWhenVisible()
    }

    // Loads the search results the first time the fragment is visible after its view exists
    private fun loadOnceWhenVisible() {
        if (!viewCreated) {
            return
        }
        if (userVisibleHint) {
            if (!dataLoaded) {
                setupSearchResults()
                // Setting this stops later visibility changes from building a new adapter and
                // subscribing again.
                dataLoaded = true
            }
        } else {
            if (dataLoaded) {

            }
        }
    }

    /**
     * Resetting both flags makes a view created again for this fragment load its results anew.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewCreated = false
        dataLoaded = false
    }

    private fun setupSearchResults() {
        // The adapter is built around this list, and it starts empty, so the grid shows nothing
        // until results arrive.
        searchResults.clear()

        mSearchResultAdapter = SearchVodAdapter(searchResults, onItemClick)
        binding.recyclerView.adapter = mSearchResultAdapter

        // Landscape uses 5 columns and any other orientation uses 3, so a portrait phone shows 3
        // per row.
        val col = if (context!!.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 5 else 3
        val layoutManager = GridLayoutManager(context, col)

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.setHasFixedSize(true)

        // The observer is bound to the fragment's lifecycle. The loading state is true only while
        // the status is LOADING, so an error also hides the progress.
        searchViewModel.searchVod(mVodType, mKeyword).observe(this, Observer<Resource<List<SearchVod>>> {
            binding.setLoading(it.status == Status.LOADING)
            if (isResultSuccess(it)) {
                it.data?.let { list ->
                    val data = ArrayList<SearchVod>()
                    data.addAll(list)
                    mSearchResultAdapter.updateItems(data)
                }
            }
        })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val col = if (context!!.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 5 else 3
        // The column count is fixed when a GridLayoutManager is built, so a new manager replaces
        // the old one after each rotation.
        val layoutManager = GridLayoutManager(context, col)
        binding.recyclerView.layoutManager = layoutManager
    }

    companion object {
        private val TAG: String = SearchFragment::class.java.simpleName

        /**
         * The type and keyword are stored under the same keys that the mVodType and mKeyword
         * delegates read.
         */
        fun newInstance(type: String, keyword: String): SearchFragment {
            val fragment = SearchFragment()
            val data = Bundle()
            data.putString("EXTRA_KEY_TYPE", type)
            data.putString("EXTRA_KEY_DATA", keyword)

            fragment.arguments = data
            return fragment
        }
    }
}
