/*
 * Registers in Koin one shared OkHttpClient and four Retrofit API interfaces built on it, each
 * aimed at a base URL read from a Koin property. Every request passes through a body-level logger,
 * then an interceptor that adds a JSON content type and a daily hash header built from the stored
 * header key. The four factory functions differ only in the interface they create.
 */
package tv.cybenex.cybenex.di

import android.annotation.SuppressLint
import android.util.Base64
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import tv.cybenex.cybenex.api.ApiService
import tv.cybenex.cybenex.api.ChatApi
import tv.cybenex.cybenex.api.ProgramApi
import tv.cybenex.cybenex.api.SearchApi
import tv.cybenex.cybenex.settings.AppPreferences
import tv.cybenex.cybenex.utils.DebugLog
import tv.cybenex.cybenex.utils.LiveDataCallAdapterFactory

val networkModule: Module = module {
    // Single means the client, with its connection pool and interceptors, is built once and reused
    // by all four APIs.
    single<OkHttpClient> { createHttpClient(sharedPreferenceManager = get()) }
    // Each property must exist when the module loads and end in a slash, since Retrofit rejects a
    // base URL without one.
    single<ApiService> { createApiService(client = get(), apiUrl = getProperty(PropertyKeys.getApiUrl())) }
    single<ProgramApi> { createProgramApi(client = get(), apiUrl = getProperty("WEB_URL")) }
    single<SearchApi> { createSearchApi(client = get(), apiUrl = getProperty(PropertyKeys.getProviderUrl())) }
    single<ChatApi> { createChatApi(client = get(), apiUrl = getProperty(PropertyKeys.getAuthUrl())) }
}

private fun createApiService(client: OkHttpClient, apiUrl: String): ApiService {
    return Retrofit.Builder()
        .client(client)
        .baseUrl(apiUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(LiveDataCallAdapterFactory())
        .build()
        .create(ApiService::class.java)
}

private fun createProgramApi(client: OkHttpClient, apiUrl: String): ProgramApi {
    return Retrofit.Builder()
        .client(client)
        .baseUrl(apiUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(LiveDataCallAdapterFactory())
        .build()
        .create(ProgramApi::class.java)
}

private fun createSearchApi(client: OkHttpClient, apiUrl: String): SearchApi {
    return Retrofit.Builder()
        .client(client)
        .baseUrl(apiUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(LiveDataCallAdapterFactory())
        .build()
        .create(SearchApi::class.java)
}

private fun createChatApi(client: OkHttpClient, apiUrl: String): ChatApi {
    return Retrofit.Builder()
        .client(client)
        .baseUrl(apiUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(LiveDataCallAdapterFactory())
        .build()
        .create(ChatApi::class.java)
}

/**
 * Forwards every OkHttp log line to DebugLog under the OkHttpClient tag.
 */
private object HttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        DebugLog.logInfo("OkHttpClient", "$message")
    }
}

/**
 * Hashes the UTF-8 bytes and Base64-encodes the 64-byte digest into an 88-character string; any
 * exception yields an empty string instead of propagating.
 */
fun sha512(str: String) = try {
    val digest : MessageDigest = MessageDigest.getInstance("SHA-512")
    val encodedHash = digest.digest(str.toByteArray())
    // NO_WRAP matters because a line break in a header value makes OkHttp reject the header.
    Base64.encodeToString(encodedHash, Base64.NO_WRAP)
} catch (_ : Exception) {
    ""
}

@SuppressLint("SimpleDateFormat")
fun createHttpClient(sharedPreferenceManager: AppPreferences): OkHttpClient {
    val logger: HttpLoggingInterceptor = HttpLoggingInterceptor(HttpLogger)
    logger.level = HttpLoggingInterceptor.Level.BODY

    val timeout : Long = 60

    return OkHttpClient.Builder().apply {
        retryOnConnectionFailure(true)
        // Added before the auth interceptor, so it logs each request before Content-Type and
        // 4GTV_AUTH are attached.
        addInterceptor(logger)
        // Connect and read each wait at most 60 seconds.
        connectTimeout(timeout, TimeUnit.SECONDS)
        readTimeout(timeout, TimeUnit.SECONDS)
        addInterceptor {chain ->
            var original = chain.request()
            var requestBuilder : Request.Builder = original.newBuilder()

            // Auth header: SHA-512 of the current GMT date followed by the stored header key
            val dateFormat : SimpleDateFormat = SimpleDateFormat("yyyyMMdd").apply {
                timeZone = TimeZone.getTimeZone("GMT")
            }
            // Pinning GMT makes the token change at midnight GMT whatever the device's zone.
            val date : String = dateFormat.format(Date())
            var token = "$date${sharedPreferenceManager.getHeaderKey()}"
            token = sha512(token)

            // addHeader appends, so a Content-Type already set on the request stays alongside this
            // one.
            requestBuilder.addHeader("Content-Type", "application/json; charset=UTF-8")
            requestBuilder.addHeader("4GTV_AUTH", token)
            requestBuilder.method(original.method(), original.body())
            chain.proceed(requestBuilder.build())
        }
    }.build()
}
