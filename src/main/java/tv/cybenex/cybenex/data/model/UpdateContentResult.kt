/*
 * Maps the keys channel and vod to a channel string and a Vod list.
 */
package tv.cybenex.cybenex.data.model

import com.google.gson.annotations.SerializedName

data class UpdateContentResult(
    @SerializedName("channel") val channel: String,
    @SerializedName("vod") val vodList: List<Vod>
)
