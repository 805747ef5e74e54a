/*
 * Holds one episode's fields, which Gson reads from the JSON keys named in each annotation. The
 * isSelect property has no annotation, so Gson maps it only from a key spelled isSelect.
 */
package tv.cybenex.cybenex.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and Gson uses
 * it to keep these defaults for any absent keys.
 */
data class Episode(
        @SerializedName("fsVOD_NO") var vodNo: String = "",
        @SerializedName("fnSEQ") var seq: Int = -1,
        @SerializedName("fnEPISODE") var episode: Int = 0,
        @SerializedName("fsUNIT_NAME") var unitName: String = "",
        @SerializedName("fsHEAD_FRAME") var headFrame: String = "",
        @SerializedName("fdPLAY_DATE") var playDate: String = "",
        var isSelect: Boolean = false
)
