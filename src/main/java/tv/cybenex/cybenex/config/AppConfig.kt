/*
 * App-wide constants kept in a companion object, read as AppConfig.vodType and so on.
 */
package tv.cybenex.cybenex.config

class AppConfig {
    companion object {
        val cutoffTimestamp: Long = 1552442400
        /**
         * BaseReader appends ".json" to this value to name the bundled asset file.
         */
        val vodType: String = "vod"
        val siteUrl: String = "https://www.streamsite.example"
        val purchaseUrl: String = "https://m.streamsite.example/purchase.html?id=CHANNEL4G_FULL"
        val accountUrl: String = "https://m.streamsite.example/Account.html"
    }
}
