/*
 * Performs a network-only request whose body is the result itself, with no envelope, and publishes
 * it as a Resource starting from loading(null). Each response from createCall is handled on the
 * main-thread executor: success publishes the body and failure publishes an error and then calls
 * onFetchComplete.
 */
package tv.cybenex.cybenex.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import tv.cybenex.cybenex.api.ApiResponse
import tv.cybenex.cybenex.resource.wrapper.Resource
import tv.cybenex.cybenex.utils.AppExecutors

abstract class SimpleNetworkResource<ResultType, RequestType> constructor(private val appExecutors: AppExecutors) {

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
        // The source stays attached, so a later value from createCall replaces the published
        // state.
        result.addSource(data) { response ->
            if (response!!.isSuccessful) {
                appExecutors.mainThread().execute {
                    // The body is published as it is, even when it is null.
                    setValue(Resource.success(data = response.body))
                }
            }
            else {
                appExecutors.mainThread().execute {
                    // The error keeps the response body and code, and the response message must be
                    // non-null here.
                    setValue(Resource.error(response.message!!, response.body, response.code))
                    // The hook runs after the error state is set, so it sees the error already
                    // published.
                    onFetchComplete()
                }
            }
        }
    }

    val asLiveData: LiveData<Resource<ResultType>>
        get() = result

    protected abstract fun createCall(): LiveData<ApiResponse<ResultType>>

    protected open fun onFetchComplete() {}

}
