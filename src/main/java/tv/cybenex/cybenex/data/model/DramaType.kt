/*
 * Holds a drama type's JSON code and name; the unannotated isSelect starts false.
 */
package tv.cybenex.cybenex.data.model

import com.google.gson.annotations.SerializedName

data class DramaType (

    @SerializedName("fsCODE")
    var code: String = "",
    @SerializedName("fsNAME")
    var name: String = "",
    var isSelect : Boolean = false // 來表示選取的狀況
)
