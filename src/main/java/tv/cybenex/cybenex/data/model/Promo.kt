/*
 * Holds one promotion block that Gson reads: its id, title, type, an optional more-link and its
 * detail entries.
 */
package tv.cybenex.cybenex.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only link is declared nullable, and no parameter has a default value.
 */
data class Promo(
        @SerializedName("fnID") val id: Int,
        @SerializedName("fsPROMO_TITLE") val title: String,
        @SerializedName("fsPROMO_TYPE") val type: String,
        @SerializedName("fsMORE_LINK") val link: String?,
        @SerializedName("PROMO_DETAIL") val detailList: List<PromoDetail>
)
