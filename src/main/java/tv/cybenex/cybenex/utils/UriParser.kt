package tv.cybenex.cybenex.utils

import android.net.Uri
import android.text.TextUtils

// Get the sub part of a URL
object UriParser {
    /**
     * Scheme of the URL, or "" when there is none
     */
    fun getScheme(url: String) : String {
        val uri = Uri.parse(url)
        return uri.scheme ?: ""
    }

    /**
     * Host of the URL, or "" when there is none
     */
    fun getHost(url: String) : String {
        val uri = Uri.parse(url)
        return uri.host ?: ""
    }

    /**
     * Path of the URL including the leading "/", or "" when there is none
     */
    fun getPath(url: String) : String {
        val uri = Uri.parse(url)
        return uri.path ?: ""
    }

    /**
     * Part of the path between the leading "/" and ".html"
     */
    fun getPageName(url: String) : String {
        val uri = Uri.parse(url)
        val path = uri.path ?: ""
        // A path without ".html" (e.g. ".html" only in the query, or an empty path) has no page
        // name and gives "".
        val end = path.indexOf(".html")
        return if (end < 1) "" else TextUtils.substring(path, 1, end)
    }

    /**
     * Value of the query parameter, or "-1" when it is missing
     */
    fun getQueryParameter(url: String, query: String) : String {
        var value = "-1"
        try {
            // A missing parameter makes !! throw, which the catch turns into "-1"; an opaque URL
            // makes getQueryParameter throw and gives "-1" as well.
            value = Uri.parse(url).getQueryParameter(query)!!
        } catch (e: RuntimeException) {
            DebugLog.logVerbose("UriParser", e.toString())
            return value
        }
        return value
    }
}
