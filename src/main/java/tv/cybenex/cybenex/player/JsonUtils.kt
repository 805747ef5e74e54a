/*
 * Null-tolerant helpers wrap org.json reads and writes, printing and swallowing every exception so
 * callers get null or an empty string instead. The read helpers chain: parseObject turns text into
 * an object, then getJSONObject, getArray, getObject and getString walk into it. Each of those
 * four accepts a null parent and returns null or empty, so a failure part way stays harmless
 * further down the chain. Two unrelated helpers check a time-based expiry and convert pixels to
 * density units.
 */
package tv.cybenex.cybenex.player

import android.content.Context
import android.text.TextUtils
import java.util.Date
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class JsonUtils {

    companion object helper {

        fun parseObject(data: String): JSONObject? {
            // Empty text gives null without parsing, and text that is not a valid JSON object also
            // ends as null after the catch.
            if (data.isEmpty()) return null

            var obj: JSONObject? = null
            try {
                obj = JSONObject(data)
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return obj
        }

        fun getJSONObject(json: JSONObject?, key: String): JSONObject? {
            var obj: JSONObject? = null
            if (json == null) {
                return obj
            }
            try {
                // A missing key quietly gives null, and a present value that is not an object
                // throws, is caught, and also gives null.
                if (json.has(key)) {
                    obj = json.getJSONObject(key)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return obj
        }

        fun getObject(array: JSONArray?, index: Int): JSONObject? {
            var obj: JSONObject? = null
            if (array == null) {
                return obj
            }
            try {
                // An out-of-range index or a non-object element throws and is caught, giving null.
                obj = array.getJSONObject(index)
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return obj
        }

        fun getArray(json: JSONObject?, key: String): JSONArray? {
            var arr: JSONArray? = null
            if (json == null) {
                return arr
            }
            try {
                if (json.has(key)) {
                    arr = json.getJSONArray(key)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return arr
        }

        fun getString(json: JSONObject?, key: String): String {
            if (json == null) {
                return ""
            }
            var str = ""
            try {
                // A null parent, missing key or failed read all give the empty string, so callers
                // cannot tell absent from empty.
                if (json.has(key)) {
                    str = json.getString(key)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return str
        }

        fun putValue(json: JSONObject?, key: String, value: String): JSONObject? {
            if (TextUtils.isEmpty(key)) return null
            var obj = json
            // An empty key returns null, not the input; a null json gets a new object, otherwise
            // the given object is changed in place and returned.
            if (obj == null) obj = JSONObject()

            try {
                obj.put(key, value)
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return obj
        }

        fun isExpired(seconds: Int, timeMillis: Long): Boolean {
            val nowTime = Date().time

            // Expired only once now is strictly past the deadline: with timeMillis 10000 and
            // seconds 5, now 15000 is not expired but 15001 is.
            if (nowTime > timeMillis + seconds * 1000) {
                return true
            }
            return false
        }

        fun toDp(context: Context, px: Int?): Int {
            if (px == null) return 0
            // Divides by density and truncates, so 100 px at density 2.625 gives 38.09 and returns
            // 38.
            return (px.toFloat() / context.resources.displayMetrics.density).toInt()
        }
    }
}
