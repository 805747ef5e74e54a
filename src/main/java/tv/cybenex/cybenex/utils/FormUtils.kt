/*
 * Holds form and device helpers. The validators check EditText contents, set the field's error
 * text from a string resource when showError is true, and return a Boolean so callers can combine
 * the checks. isUrlReachable runs a blocking HTTP GET, and the two keyboard methods show or hide
 * the soft input through InputMethodManager.
 */
package tv.cybenex.cybenex.utils

import android.app.Activity
import android.content.Context
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import tv.cybenex.cybenex.R
import java.net.HttpURLConnection
import java.net.URL
import java.util.regex.Pattern

object FormUtils {
    fun validateNotEmpty(context: Context, editTexts: Array<EditText>, showError: Boolean = true): Boolean {
        var result = true

        // The loop does not stop at the first empty field, so every empty field gets its error.
        // The result is false if any field is empty.
        for (editText in editTexts) {
            if (editText.text.toString().isEmpty()) {
                if (showError) {
                    editText.error = context.resources.getString(R.string.edittext_error_empty)
                }
                result = false
            }
        }

        return result
    }

    /**
     * Password rule: 8-16 characters, letters and digits only
     */
    fun validatePassword(context: Context, editText: EditText, showError: Boolean): Boolean {
        // The lookahead rejects any character outside a-z, A-Z and 0-9, then the length must be 8
        // to 16: "abc12345" passes, "abc1234" (7 characters) fails and "abc_12345" fails.
        val pattern = Pattern.compile("^(?!.*[^a-zA-Z0-9]).{8,16}$")
        val matcher = pattern.matcher(editText.text)

        if (matcher.matches()) {
            return true
        } else {
            if (showError) {
                editText.error = context.resources.getString(R.string.edittext_error_password)
            }
            return false
        }
    }

    /**
     * Email format
     */
    fun validateEmail(context: Context, editText: EditText, showError: Boolean): Boolean {
        // matches() requires the whole text to be an address, so surrounding spaces fail.
        val matcher = Patterns.EMAIL_ADDRESS.matcher(editText.text)

        if (matcher.matches()) {
            return true
        } else {
            if (showError) {
                editText.error = context.resources.getString(R.string.register_error_email_check_fail)
            }
            return false
        }
    }

    fun isUrlReachable(urlString: String): Boolean {
        // The value starts as a non-200 code, so any exception during connect leaves the result
        // false.
        var responseCode = 400

        try {
            val url = URL(urlString)
            val urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.requestMethod = "GET"
            // A URL that does not answer within 5 seconds counts as unreachable.
            urlConnection.connectTimeout = 5000
            urlConnection.readTimeout = 5000
            // The call blocks. On Android's main thread it raises NetworkOnMainThreadException,
            // which the catch turns into false.
            urlConnection.connect()
            responseCode = urlConnection.responseCode
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Only exactly 200 counts as reachable. 204, 404 and the starting 400 all give false.
        return responseCode == HttpURLConnection.HTTP_OK
    }

    fun showKeyboard(activity: Activity, editText: EditText) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
    }

    fun hideKeyboard(activity: Activity) {
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow((activity.currentFocus ?: View(activity)).windowToken, 0)
    }
}
