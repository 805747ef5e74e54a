/*
 * Forwards keyword-list, search-count and VOD-search requests to SearchRepository and returns its
 * LiveData, with no request building or caching of its own. Each method overwrites its field with
 * the new LiveData, so every call gives the observer a separate stream, and results from earlier
 * calls are never merged.
 */
package tv.cybenex.cybenex.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import tv.cybenex.cybenex.data.model.Keyword
import tv.cybenex.cybenex.data.model.SearchCount
import tv.cybenex.cybenex.data.model.SearchVod
import tv.cybenex.cybenex.repository2.SearchRepository
import tv.cybenex.cybenex.resource.wrapper.Resource

class SearchViewModel(private val searchRepository: SearchRepository) : ViewModel() {

    private var keywordData: LiveData<Resource<List<Keyword>>> = MutableLiveData()
    private var searchCountData: LiveData<Resource<List<SearchCount>>> = MutableLiveData()
    private var searchVodData: LiveData<Resource<List<SearchVod>>> = MutableLiveData()

    fun loadKeywords(): LiveData<Resource<List<Keyword>>> {
        keywordData = MutableLiveData()
        keywordData = searchRepository.loadKeywords()
        return keywordData
    }

    fun searchCount(keyword: String): LiveData<Resource<List<SearchCount>>> {
        searchCountData = MutableLiveData()
        searchCountData = searchRepository.loadSearchCounts(keyword)
        return searchCountData
    }

    /**
     * type is passed straight through, and this class does not check it against anything, such as
     * the counts from searchCount.
     */
    fun searchVod(type: String, keyword: String): LiveData<Resource<List<SearchVod>>> {
        searchVodData = MutableLiveData()
        searchVodData = searchRepository.loadSearchVods(type, keyword)
        return searchVodData
    }

}
