/*
 * One channel set row whose fields Gson fills from the JSON key names given; isFree defaults to
 * true.
 */
package tv.cybenex.cybenex.data.room.entity

import com.google.gson.annotations.SerializedName

class ChannelSetEntity(
    @field:SerializedName("fnID")
    var id: Int = -1,
    @field:SerializedName("fsNAME")
    var name: String = "",
    @field:SerializedName("fcFREE")
    var isFree: Boolean = true,
    @field:SerializedName("fnPRICE")
    var price: Int = 0,
    @field:SerializedName("fnCOUNT")
    var count: Int = 0
)
