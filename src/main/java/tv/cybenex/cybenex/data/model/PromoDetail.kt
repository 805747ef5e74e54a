/*
 * Holds one promoted item decoded by Gson, with each property filled from the JSON key named in
 * its @SerializedName. The properties are vars, so they can be changed after decoding.
 */
package tv.cybenex.cybenex.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. A key missing
 * from the JSON then leaves -1 in Int fields, false in isFinal, or an empty string.
 */
data class PromoDetail (
    @SerializedName("fsTYPE") var type: String = "",
    @SerializedName("fsTYPE_NAME") var typeName: String = "",
    @SerializedName("fsVOD_NO") var vodNo: String = "",
    @SerializedName("fs4GTV_ID") var id: String = "",
    @SerializedName("fnCHANNEL_ID") var channelId: Int = -1,
    @SerializedName("fsTITLE") var title: String = "",
    @SerializedName("fdDATE") var date: String = "",
    @SerializedName("fnYEAR") var year: Int = -1,
    @SerializedName("fsIMAGE") var image: String = "",
    @SerializedName("fnTOTAL_EPISODE") var totalEpisode: Int = -1,
    @SerializedName("fbIS_FINAL") var isFinal: Boolean = false,
    @SerializedName("fsQUALITY") var quality: String = "",
    @SerializedName("fsDESCRIPTION") var description: String = "",
    @SerializedName("fsCHANNEL_IMAGE_PC") var channelImagePC: String = "",
    @SerializedName("fsCHANNEL_IMAGE_MOBILE") var channelImageMobile: String = ""
)
