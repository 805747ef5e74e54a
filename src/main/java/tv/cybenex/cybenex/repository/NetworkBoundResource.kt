/*
 * Publishes locally stored data wrapped in a Resource through one MediatorLiveData, which starts
 * at loading(null). The init block watches the local LiveData from createCall once and asks
 * shouldFetch about its first value. If no fetch is needed, it keeps turning each local value into
 * success. Otherwise fetchData runs: local values show as loading until the network answers. A
 * successful envelope goes to saveCallResult on the disk executor, and a fresh createCall source
 * is then watched on the main thread and published as success. Any failure calls onFetchComplete
 * and publishes local values as error.
 */
package tv.cybenex.cybenex.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import tv.cybenex.cybenex.api.ApiEnvelope
import tv.cybenex.cybenex.api.ApiResponse
import tv.cybenex.cybenex.resource.wrapper.Resource
import tv.cybenex.cybenex.utils.AppExecutors
import tv.cybenex.cybenex.utils.DebugLog

abstract class NetworkBoundResource<ResultType, RequestType>(private val appExecutors: AppExecutors) {

    private val result = MediatorLiveData<Resource<ResultType>>()

    init {
        result.value = Resource.loading(null)

        val dbSource = createCall()
        result.addSource(dbSource) { data ->
            result.removeSource(dbSource)
            if (shouldFetch(data)) {
                DebugLog.logVerbose("Lin", "shouldFetch")
                fetchFromNetwork(dbSource)
            }
            else {
                result.addSource(dbSource) { newData -> setValue(Resource.success(data = newData)) }
            }
        }
    }

    private fun setValue(newValue: Resource<ResultType>) {
        // Values equal to the current one are skipped, so observers are not told about repeated
        // identical states.
        if (result.value != newValue) {
            result.value = newValue
        }
    }

    private fun fetchFromNetwork(dbSource: LiveData<ResultType>) {
        DebugLog.logVerbose("Lin", "fetchFromNetwork")
        val apiResponse = fetchData()

        // While the request is in flight, each local change is published as loading with that
        // data, so the UI can show cached content.
        result.addSource(dbSource) { newData ->
            setValue(Resource.loading(newData))
        }

        result.addSource(apiResponse) { response ->
            result.removeSource(apiResponse)
            // Both sources are dropped before the response is handled, so it is processed only
            // once and the loading mirror stops.
            result.removeSource(dbSource)

            // An envelope with success=false takes the error path too, so the state leaves LOADING.
            if (response!!.isSuccessful && response.body?.success == true) {
                DebugLog.logVerbose("Lin", "successful")
                val d = response.body
                val data = d!!.data
                if (d!!.success) {
                    // Saving runs off the main thread, and re-subscribing then hops back to the
                    // main thread, where MediatorLiveData.addSource must be called.
                    appExecutors.diskIO().execute {
                        saveCallResult(data as RequestType)
                        appExecutors.mainThread().execute {
                            DebugLog.logVerbose("Lin", "mainThread")
                            // The published value is the reloaded local data, so later local changes show too
                            result.addSource(createCall()) { newData ->
                                DebugLog.logVerbose("Lin", "setValue")
                                setValue(Resource.success(data = newData))
                            }
                        }
                    }
                }
            }
            else {
                // The hook runs only on this failure path, never after a successful save.
                onFetchComplete()
                // The message falls back from the envelope errMessage to the HTTP message and then
                // to an empty string.
                result.addSource(dbSource) { newData ->
                    val errorMessage = response.body?.errMessage ?: response.message ?: ""
                    setValue(Resource.error(errorMessage, newData))
                }
            }
        }
    }

    val asLiveData: LiveData<Resource<ResultType>>
        get() = result

    protected abstract fun shouldFetch(data: ResultType?): Boolean

    protected abstract fun createCall(): LiveData<ResultType>

    protected abstract fun fetchData(): LiveData<ApiResponse<ApiEnvelope<ResultType>>>

    protected abstract fun saveCallResult(item: RequestType)

    protected open fun onFetchComplete() {}
}
