package tv.cybenex.cybenex.api

import retrofit2.Response

/**
 * One HTTP outcome: a Retrofit response or a failure. code is the HTTP status code (500 for a
 * failure without a response); message is set whenever the call did not succeed.
 */
class ApiResponse<T> {
    val isSuccessful: Boolean
    val body: T?
    val message: String?
    val code: Int

    constructor(response: Response<T>) {
        isSuccessful = response.isSuccessful
        body = response.body()
        code = response.code()
        // string() consumes the error body. A blank one falls back to the status line text, e.g.
        // for a 404 with no body.
        message = if (isSuccessful) null
        else response.errorBody()?.string()?.takeIf { it.isNotEmpty() } ?: response.message()
    }

    constructor(throwable: Throwable) {
        isSuccessful = false
        body = null
        // Any failure that produced no HTTP response, such as a timeout, reports 500.
        code = 500
        message = throwable.message ?: throwable.toString()
    }
}
