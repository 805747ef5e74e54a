/*
 * Holds playback data that Gson parses from one JSON response: channel name, ad flag, stream URLs,
 * bitrates, head frame and time codes.
 */
package tv.cybenex.cybenex.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class UrlResult(
    @SerializedName("fsCHANNEL_NAME")
    var channelName: String? = "",
    @SerializedName("fbPLAY_AD")
    var isPlayAd: Boolean = false,
    @SerializedName("flstURLs")
    var urls: List<String>? = listOf(),
    @SerializedName("fsHEAD_FRAME")
    var headFrame: String? = "",
    @SerializedName("lstTIME_CODE")
    var timeCodes: ArrayList<String> = arrayListOf(),
    @SerializedName("flstBITRATE")
    var bitRates: List<String>? = listOf()
)
