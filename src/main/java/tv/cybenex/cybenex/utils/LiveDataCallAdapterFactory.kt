/*
 * Retrofit asks this factory about each service method's return type. It accepts only
 * LiveData<ApiResponse<T>>, and returns a LiveDataCallAdapter built for T.
 */
package tv.cybenex.cybenex.utils

import androidx.lifecycle.LiveData
import retrofit2.CallAdapter
import retrofit2.Retrofit
import tv.cybenex.cybenex.api.ApiResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class LiveDataCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try its other call adapter factories for this type.
        if (getRawType(returnType) != LiveData::class.java) {
            return null
        }

        // The cast assumes a parameterized LiveData; a raw LiveData return type fails here with
        // ClassCastException.
        val observableType = getParameterUpperBound(0, returnType as ParameterizedType)
        val rawObservableType = getRawType(observableType)

        if (rawObservableType != ApiResponse::class.java) {
            throw IllegalArgumentException("type must be a resource")
        }

        if (observableType !is ParameterizedType) {
            throw IllegalArgumentException("resource must be parameterized")
        }

        // For LiveData<ApiResponse<User>>, bodyType is User, the type the response converter
        // decodes.
        val bodyType = getParameterUpperBound(0, observableType)
        return LiveDataCallAdapter<Any>(bodyType)
    }
}
