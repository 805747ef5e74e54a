package tv.cybenex.cybenex.settings;

import android.content.SharedPreferences;

/**
 * Values are written with apply(), so they are saved asynchronously, but later reads through prefs
 * see the new value at once.
 * (Java, so that Kotlin callers may use both property and getter/setter forms.)
 */
public class UserPrefs {
    /**
     * These key names differ from the token key in AppPreferences, so the two never share a stored
     * token, even on the same SharedPreferences.
     */
    private final SharedPreferences prefs;
    private final SharedPreferences.Editor editor;

    private final String tokenKey = "key_pref_user_token";
    private final String accountKey = "key_pref_user_account";
    private final String nameKey = "key_pref_user_name";
    private final String photoKey = "key_pref_user_photo";

    public UserPrefs(SharedPreferences prefs, SharedPreferences.Editor editor) {
        this.prefs = prefs;
        this.editor = editor;
    }

    public void setToken(String token) {
        editor.putString(tokenKey, token).apply();
    }

    /**
     * The "" default covers a missing key; a null stored by setToken(null) removes the key and
     * also reads back as "".
     */
    public String getToken() {
        return prefs.getString(tokenKey, "");
    }

    public void setAccount(String account) {
        editor.putString(accountKey, account).apply();
    }

    public String getAccount() {
        return prefs.getString(accountKey, "");
    }

    public void setName(String name) {
        editor.putString(nameKey, name).apply();
    }

    public String getName() {
        return prefs.getString(nameKey, "");
    }

    public void setPhoto(String photo) {
        editor.putString(photoKey, photo).apply();
    }

    public String getPhoto() {
        return prefs.getString(photoKey, "");
    }

    /**
     * A login is only a non-empty token; account, name and photo are not checked.
     */
    public boolean isLoggedIn() {
        return !getToken().isEmpty();
    }

    /**
     * Writes empty strings instead of removing keys; the getters read the same "" either way.
     */
    public void clear() {
        // The token is cleared first, so isLoggedIn already reads false before the other fields
        // are emptied. Each setter applies separately.
        setToken("");
        setAccount("");
        setName("");
        setPhoto("");
    }
}
