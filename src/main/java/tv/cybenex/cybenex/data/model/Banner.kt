/*
 * Describes one Gson-parsed banner: separate PC and mobile images, a target flag, a link URL and
 * embed text.
 */
package tv.cybenex.cybenex.data.model

import com.google.gson.annotations.SerializedName

data class Banner(
    @SerializedName("fsIMAGE1")
    var image_PC: String = "",
    @SerializedName("fsIMAGE2")
    var image_Mobile: String = "",
    @SerializedName("fbIS_TARGET")
    var isTarget: Boolean = false,
    @SerializedName("fsURL")
    var url: String = "",
    @SerializedName("fsEMBED")
    var embed: String = ""
)
