package tv.cybenex.cybenex.di

/**
 * Names of the Koin properties (assets/koin.properties) that hold the service base URLs.
 */
object PropertyKeys {
    /**
     * These return the property names, not the URLs; the URLs are read under these names.
     */
    fun getApiUrl() = "API_URL"

    fun getProviderUrl() = "PROVIDER_URL"

    fun getAuthUrl() = "AUTH_URL"
}
