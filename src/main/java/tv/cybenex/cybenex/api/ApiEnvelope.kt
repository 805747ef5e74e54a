package tv.cybenex.cybenex.api

/**
 * The backend's wrapper around every ApiService payload; errMessage is null on success.
 */
class ApiEnvelope<T>(
    val success: Boolean = false,
    val errMessage: String? = null,
    val data: T? = null
)
