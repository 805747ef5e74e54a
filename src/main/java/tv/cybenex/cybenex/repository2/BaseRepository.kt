/*
 * Gives repositories toRequestBody, which turns a JSONObject's toString text into a UTF-8
 * application/json OkHttp request body.
 */
package tv.cybenex.cybenex.repository2

import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

open class BaseRepository {
    fun toRequestBody(json: JSONObject): RequestBody {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString())
    }
}
