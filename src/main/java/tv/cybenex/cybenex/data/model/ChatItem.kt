/*
 * Carries one chat message, with Gson mapping the JSON keys to these properties.
 */
package tv.cybenex.cybenex.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson can use the no-arg constructor and keep these defaults
 * for missing keys; userTypeDisplay binds under its own name.
 */
data class ChatItem(
    @SerializedName("fnID")
    var id: Int = 0,
    @SerializedName("fsUSER")
    var user: String = "",
    @SerializedName("fsNAME")
    var name: String = "",
    @SerializedName("fsMESSAGE")
    var message: String = "",
    @SerializedName("fdDATE")
    var date: String = "",
    @SerializedName("fsIMAGE")
    var image: String = "",
    @SerializedName("fnUSER_TYPE")
    var userType: Int = 1,
    var userTypeDisplay: String = ""
)
