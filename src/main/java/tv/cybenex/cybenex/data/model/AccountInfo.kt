/*
 * Holds one account's profile as Gson maps it from the JSON keys named in each SerializedName
 * annotation, and derives two gender flags from the sex string.
 */
package tv.cybenex.cybenex.data.model

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

data class AccountInfo(
    @SerializedName("fsACCOUNT_ID")
    var accountId: String = "",
    @SerializedName("fsUSER_ID")
    var userId: String = "",
    @SerializedName("fnREGISTER_TYPE")
    var registerType: Int = 0,
    @SerializedName("fsREALNAME")
    var realName: String = "",
    @SerializedName("fnBIRTHYEAR")
    var birthYear: Int = 1900,
    @SerializedName("fsSEX")
    var sex: String = "",
    @SerializedName("fsPHONE")
    var phone: String = "",
    @SerializedName("fsADDRESS")
    var address: String = "",
    @SerializedName("fsEMAIL")
    var email: String = "",
    @SerializedName("fcVALIDATE")
    var validate: Boolean = false,
    @SerializedName("fnLEFT_PROMO_DAYS")
    var leftPromoDays: Int = 0,
    @SerializedName("fsPICTURE")
    var image: String = "",
    @SerializedName("lstLOGIN_TYPE")
    var loginType: ArrayList<String>
) {
    /**
     * True only for an exact, case-sensitive match of "male"; any other value, including empty or
     * "Male", leaves both this and isFemale false.
     */
    val isMale: Boolean
        get() = TextUtils.equals("male", sex)

    val isFemale: Boolean
        get() = TextUtils.equals("female", sex)
}
