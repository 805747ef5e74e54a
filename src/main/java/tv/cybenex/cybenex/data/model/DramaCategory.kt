/*
 * Pairs a drama category code with its display name from JSON.
 */
package tv.cybenex.cybenex.data.model

import com.google.gson.annotations.SerializedName

data class DramaCategory (
    @SerializedName("fsCODE")
    var code: String,
    @SerializedName("fsNAME")
    var name: String
)
