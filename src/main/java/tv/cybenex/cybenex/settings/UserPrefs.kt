package tv.cybenex.cybenex.settings

import android.content.SharedPreferences

/**
 * Values are written with apply(), so they are saved asynchronously, but later reads through prefs
 * see the new value at once.
 */
class UserPrefs(private val prefs: SharedPreferences, private val editor: SharedPreferences.Editor) {
    private val tokenKey = "key_pref_user_token"
    private val accountKey = "key_pref_user_account"
    private val nameKey = "key_pref_user_name"
    private val photoKey = "key_pref_user_photo"

    fun setToken(token: String?) {
        editor.putString(tokenKey, token).apply()
    }

    /**
     * The "" default covers a missing key; a null stored by setToken(null) removes the key and
     * also reads back as "".
     */
    fun getToken(): String {
        return prefs.getString(tokenKey, "")!!
    }

    fun setAccount(account: String?) {
        editor.putString(accountKey, account).apply()
    }

    fun getAccount(): String {
        return prefs.getString(accountKey, "")!!
    }

    fun setName(name: String) {
        editor.putString(nameKey, name).apply()
    }

    fun getName(): String {
        return prefs.getString(nameKey, "")!!
    }

    fun setPhoto(photo: String) {
        editor.putString(photoKey, photo).apply()
    }

    fun getPhoto(): String {
        return prefs.getString(photoKey, "")!!
    }

    /**
     * A login is only a non-empty token; account, name and photo are not checked.
     */
    fun isLoggedIn(): Boolean {
        return getToken().isNotEmpty()
    }

    /**
     * Writes empty strings instead of removing keys; the getters read the same "" either way.
     */
    fun clear() {
        setToken("")
        setAccount("")
        setName("")
        setPhoto("")
    }
}
