/*
 * Turns each Retrofit call into LiveData that holds an ApiResponse. The call is started when the
 * LiveData first gets an active observer, and its one result, a response or a failure, is posted
 * as the value.
 */
package tv.cybenex.cybenex.utils

import androidx.lifecycle.LiveData
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import tv.cybenex.cybenex.api.ApiResponse

class LiveDataCallAdapter<R>(private val responseType: Type) : CallAdapter<R, LiveData<ApiResponse<R>>> {

    override fun adapt(call: Call<R>) = toLiveData(call)

    /**
     * Retrofit reads this type to choose the converter for the response body.
     */
    override fun responseType(): Type = responseType

    fun toLiveData(call: Call<R>): LiveData<ApiResponse<R>> = CallLiveData(call)

    private class CallLiveData<R>(private val call: Call<R>) : LiveData<ApiResponse<R>>() {
        // compareAndSet lets only the first onActive enqueue; an observer leaving and coming back
        // must not enqueue again, because a Retrofit Call throws if it is run twice.
        private val started = AtomicBoolean(false)

        override fun onActive() {
            super.onActive()
            // Enqueue the call only once
            if (started.compareAndSet(false, true)) {
                call.enqueue(object : Callback<R> {
                    override fun onResponse(call: Call<R>, response: Response<R>) {
                        // postValue is used because it may be called from any thread, and the
                        // value is delivered to observers on the main thread.
                        postValue(ApiResponse(response))
                    }

                    override fun onFailure(call: Call<R>, throwable: Throwable) {
                        postValue(ApiResponse(throwable))
                    }
                })
            }
        }
    }

}
