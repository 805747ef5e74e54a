/*
 * Performs a network-only request and publishes the envelope fields as a Resource, starting from
 * loading(null). The init block observes createCall's LiveData, and each response is handled on
 * the main-thread executor. Success publishes errMessage, data and the success flag, while failure
 * publishes an error with data and HTTP code and then calls onFetchComplete.
 */
package tv.cybenex.cybenex.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import tv.cybenex.cybenex.api.ApiEnvelope
import tv.cybenex.cybenex.api.ApiResponse
import tv.cybenex.cybenex.resource.wrapper.Resource
import tv.cybenex.cybenex.utils.AppExecutors
import tv.cybenex.cybenex.utils.DebugLog

abstract class NetworkOnlyResource<ResultType, RequestType> constructor(private val appExecutors: AppExecutors) {

    private val result = MediatorLiveData<Resource<ResultType>>()

    init {
        result.value = Resource.loading(null)

        fetchData()
    }

    private fun setValue(newValue: Resource<ResultType>) {
        if (result.value != newValue) {
            result.value = newValue
        }
    }

    private fun fetchData() {
        val data = createCall()
        // The source is never removed, so each new value from createCall is published again.
        result.addSource(data) { response ->
            if (response!!.isSuccessful) {
                appExecutors.mainThread().execute {
                    // A successful response with a null body publishes nothing, so the state stays
                    // at loading.
                    response.body?.let {
                        DebugLog.logVerbose("Network", "${it.errMessage}${it.data}${it.success}")
                        setValue(Resource.success(it.errMessage, it.data, it.success))
                    }
                }
            }
            else {
                appExecutors.mainThread().execute {
                    val d = response.body
                    // This joined string is used only for logging, and the published message comes
                    // from the next line.
                    val errMessage = d?.errMessage ?: "${response.message!!}${d?.data}${response.code}"
                    DebugLog.logVerbose("Network", errMessage)
                    val s = d?.errMessage ?: response.message!!
                    setValue(Resource.error(s, d?.data, response.code))
                    onFetchComplete()
                }
            }
        }
    }

    val asLiveData: LiveData<Resource<ResultType>>
        get() = result

    protected abstract fun createCall(): LiveData<ApiResponse<ApiEnvelope<ResultType>>>

    protected open fun onFetchComplete() {}

}
