/*
 * Wraps a program's episode listing as Gson reads it: the program name, a final flag, the total
 * count and the episode list.
 */
package tv.cybenex.cybenex.data.model

import com.google.gson.annotations.SerializedName

/**
 * totalEpisode has no default, so no no-argument constructor exists and Gson does not apply the
 * other defaults here.
 */
data class EpisodeResult(
        @SerializedName("fsPROG_NAME") var progName: String? = "",
        @SerializedName("fbIS_FINAL") var isFinal: Boolean = false,
        @SerializedName("fnTOTAL_EPISODE") var totalEpisode: Int,
        @SerializedName("lstEPISODE") var lstEpisode: ArrayList<Episode>? = ArrayList()
)
