/*
 * Describes one video-on-demand entry that Gson parses, with each annotated JSON key mapped to a
 * property.
 */
package tv.cybenex.cybenex.data.model

import com.google.gson.annotations.SerializedName

/**
 * newOrder, hotOrder and lstTYPE have no annotation, so Gson matches them by field name; episode
 * and both orders default to -1.
 */
data class Vod(
    @SerializedName("fsVOD_NO")
    val vodNo: String,
    @SerializedName("fsTITLE")
    var title: String = "",
    @SerializedName("fsTYPE1")
    var channelType: String = "",
    @SerializedName("fbIS_FINAL")
    var isFinal: Boolean = false,
    @SerializedName("fnTOTAL_EPISODE")
    var episode: Int = -1,
    @SerializedName("fbIS_FREE")
    var isFree: Boolean = false,
    @SerializedName("fsHEAD_FRAME")
    var frame: String = "",
    @SerializedName("fdDATE")
    var date: String? = "",
    @SerializedName("fbDOWN")
    var down: Boolean = false,
    var newOrder: Int = -1,
    var hotOrder: Int = -1,
    var lstTYPE: ArrayList<DramaCategory>? = arrayListOf()
)
