/*
 * Builds the sign-up request body, leaving out the link fields and the birth year when they are
 * not supplied, and sends it through AccountRepository.register. birthYears builds the list of
 * selectable years fresh on each read.
 */
package tv.cybenex.cybenex.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.json.JSONObject
import tv.cybenex.cybenex.repository2.AccountRepository
import tv.cybenex.cybenex.resource.wrapper.Resource
import java.util.ArrayList
import java.util.Calendar

class RegisterViewModel(private val accountRepository: AccountRepository) : ViewModel() {

    private var registerData: LiveData<Resource<String>> = MutableLiveData()

    /**
     * Optional fields are left out when empty or zero.
     */
    fun register(email: String, type: String, linkId: String, password1: String, password2: String, year: Int, sex: String): LiveData<Resource<String>> {
        registerData = MutableLiveData()

        var json = JSONObject()

        json.put("fnREGISTER_TYPE", 1)
        json.put("fsUSER", email)

        // Empty strings drop the key entirely rather than sending an empty value.
        if (type.isNotEmpty()) {
            json.put("fsLOGIN_TYPE", type)
        }
        if (linkId.isNotEmpty()) {
            json.put("fsLINK_ID", linkId)
        }
        json.put("fsPASSWORD", password1)
        json.put("fsPASSWORD1", password2)

        // Any year of 0 or below leaves fnBIRTHYEAR out, not only 0.
        if (year > 0) {
            json.put("fnBIRTHYEAR", year)
        }
        // fsSEX is always included, even when it is empty.
        json.put("fsSEX", sex)

        registerData = accountRepository.register(json)
        return registerData
    }

    /**
     * Returns 76 years counting down: for a current year Y the list runs Y-5, Y-6, down to Y-80,
     * so the latest choice is five years before now.
     */
    val birthYears: ArrayList<String>
        get() {
            val years = ArrayList<String>()
            val calendar = Calendar.getInstance()
            val ageLimit = 5
            val year = calendar[Calendar.YEAR] - ageLimit
            for (i in 0..75) {
                years.add((year - i).toString())
            }
            return years
        }

}
