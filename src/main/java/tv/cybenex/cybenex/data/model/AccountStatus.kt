/*
 * Carries Gson-mapped registration and validation flags and a registration type number for an
 * account.
 */
package tv.cybenex.cybenex.data.model

import com.google.gson.annotations.SerializedName

data class AccountStatus(
    @SerializedName("Registered")
    var registered: Boolean = false,
    @SerializedName("Validated")
    var validated: Boolean = false,
    @SerializedName("Register_type")
    var register_type: Int = 0
)
