/*
 * Describes one scheduled program whose start and end each arrive as separate date and time
 * strings; startTime and endTime join each pair and parse it into a Date on every read.
 */
package tv.cybenex.cybenex.data.model

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class Program(
        @SerializedName("4gtvid") var assetId: String = "",
        var sdate: String = "",
        var stime: String = "",
        var edate: String = "",
        var etime: String = "",
        var title: String = "",
        var type: String = ""
) {
    /**
     * The joined text must fit yyyy-MM-dd HH:mm:ss, and a new formatter is built on each call;
     * unparseable text makes parse throw ParseException.
     */
    val startTime: Date
        get() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.TAIWAN).parse("$sdate $stime")

    /**
     * Follows the same format and parsing rule as startTime, using edate and etime.
     */
    val endTime: Date
        get() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.TAIWAN).parse("$edate $etime")
}
