/*
 * Drives register, login, password reset, passcode, profile, coupon, feedback and the Google and
 * Facebook sign-in results through the real screens, then checks both the UI and what rule.server
 * recorded. Screens are built by open and driven by type and click, while dialog blocks until a
 * new MaterialDialog shows and remembers it in seen so the next call waits for a different one.
 * Several tests depend on earlier steps in the same test, such as logIn setting the token in
 * UserPrefs before a screen that needs a signed-in user is opened.
 */
package tv.cybenex.cybenex.account

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.facebook.AccessToken
import com.facebook.FacebookCallback
import com.facebook.Profile
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.binding.MemberInfoBinding
import tv.cybenex.cybenex.settings.AppPreferences
import tv.cybenex.cybenex.settings.UserPrefs
import tv.cybenex.cybenex.testing.StandInRule
import tv.cybenex.cybenex.ui.AccountInfoActivity
import tv.cybenex.cybenex.ui.CouponActivity
import tv.cybenex.cybenex.ui.FeedbackActivity
import tv.cybenex.cybenex.ui.ForgetPasswordActivity
import tv.cybenex.cybenex.ui.LoginActivity
import tv.cybenex.cybenex.ui.PasscodeActivity
import tv.cybenex.cybenex.ui.RegisterActivity
import tv.cybenex.cybenex.ui.ResetPasswordActivity
import java.util.Date

/** The account jobs driven through their screens against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * The rule supplies server, whose accounts, passcodes, captchas and recorded requests the
     * tests read, and waitFor, which polls a condition.
     */
    @get:Rule val rule = StandInRule()
    /**
     * A getter rather than a stored value, so each read resolves UserPrefs from the Koin context
     * that exists while the test runs.
     */
    private val user get() = GlobalContext.get().get<UserPrefs>()
    /**
     * The last dialog returned by dialog(); it starts null for each test instance.
     */
    private var seen: Dialog? = null

    // The splash gives the device its id before any screen signs in.
    @Before fun startAsTheDeviceDoes() {
        GlobalContext.get().get<AppPreferences>().uuid = "device-1"
    }

    @Test fun registerThenLogIn() {
        val reg = open(RegisterActivity::class.java)
        type(reg, R.id.et_email to "ann@example.com", R.id.et_password to "abcd1234", R.id.et_password_confirm to "abcd1234")
        click(reg, R.id.btn_register)
        // Pressing the positive button dismisses the success dialog, and the screen then finishes.
        dialog().run { assertEquals(reg.getString(R.string.dialog_content_reg_ok), messageText()); press() }
        assertTrue(reg.isFinishing)

        val login = logIn("ann@example.com", "abcd1234")
        assertTrue(user.token.isNotEmpty())
        assertEquals(login.getString(R.string.login_success), ShadowToast.getTextOfLatestToast())
        // The last recorded push request carries the signed-in account under the key Account.
        assertEquals("ann@example.com", rule.server.recorded("push").last()["Account"].asString)
    }

    @Test fun wrongPasswordShowsTheServerMessageAndAnEmptyFieldIsRefused() {
        rule.server.addAccount("bob@example.com", "right1234", false)
        val login = open(LoginActivity::class.java, "EXTRA_KEY_FROM_LIVE" to false)
        click(login, R.id.btn_login)
        // Both fields are still empty here, so the screen refuses before any request and shows its
        // own message.
        assertEquals(login.getString(R.string.edittext_error_empty), dialog().messageText())
        type(login, R.id.et_account to "bob@example.com", R.id.et_password to "wrong1234")
        click(login, R.id.btn_login)
        // This text is the server's error message, shown unchanged by the screen.
        assertEquals("帳號或密碼錯誤", dialog().messageText())
        assertFalse(login.isFinishing)
        assertTrue(user.token.isEmpty())
    }

    @Test fun forgottenPasswordIsResetWithTheIssuedPasscodeAndResendIsLocked() {
        rule.server.addAccount("carol@example.com", "old12345", false)
        val forget = open(ForgetPasswordActivity::class.java)
        click(forget, R.id.rb_email)
        type(forget, R.id.et_account to "carol@example.com")
        click(forget, R.id.btn_get_passcode)
        // Both conditions are needed: the server must have issued the passcode and the screen must
        // have finished and started the next one before the intent is read.
        rule.waitFor { rule.server.passcode("carol@example.com") != null && forget.isFinishing }
        val next = shadowOf(forget).nextStartedActivity
        assertEquals("carol@example.com", next.getStringExtra("EXTRA_KEY_ACCOUNT"))

        val reset = Robolectric.buildActivity(ResetPasswordActivity::class.java, next).setup().get()
        // The account is shown masked: with this address the local part carol appears as car** and
        // the domain is kept.
        assertEquals("car**@example.com", reset.findViewById<TextView>(R.id.et_account).text.toString())
        type(reset, R.id.et_passcode to rule.server.passcode("carol@example.com")!!, R.id.et_password to "new12345",
            R.id.et_password_confirm to "new12345")
        click(reset, R.id.btn_send)
        dialog().run { assertEquals(reset.getString(R.string.dialog_content_reset_ok), messageText()); press() }
        assertTrue(reset.isFinishing)
        click(reset, R.id.btn_get_passcode) // within 10 minutes of the last passcode
        assertEquals(reset.getString(R.string.dialog_content_passcode_lock), dialog().messageText())

        logIn("carol@example.com", "new12345")
        assertTrue(user.token.isNotEmpty())
    }

    /**
     * Each account asks for a passcode straight after the previous one, so a lock on one account
     * must not stop the next from getting its own.
     */
    @Test fun aPasscodeForOneAccountDoesNotHoldBackTheNextAccountsPasscode() {
        for (who in listOf("gus@example.com", "hal@example.com")) {
            rule.server.addAccount(who, "old12345", false)
            val forget = open(ForgetPasswordActivity::class.java)
            click(forget, R.id.rb_email)
            type(forget, R.id.et_account to who)
            click(forget, R.id.btn_get_passcode)
            rule.waitFor { forget.isFinishing }
            // Passing who as the message makes a failure name the account whose passcode is
            // missing.
            assertNotNull(who, rule.server.passcode(who))
        }
    }

    @Test fun profileSaveReachesTheServerAndReloads() {
        rule.server.addAccount("dan@example.com", "pass1234", false)
        logIn("dan@example.com", "pass1234")
        val info = open(AccountInfoActivity::class.java)
        val b = binding(info)
        // The form is filled in asynchronously, so the test waits until the first field holds the
        // account before typing over the others.
        rule.waitFor { b.etFirst.text.toString() == "dan@example.com" }
        b.etFifth.setText("Dan"); b.etSixth.setText("0912345678"); b.etThird.setText("1990"); b.radioButton2.isChecked = true // nick, phone, birth year, male
        click(info, R.id.btn_save)
        rule.waitFor { ShadowToast.getTextOfLatestToast() == "儲存成功" }
        assertEquals("Dan", user.name)

        // A fresh screen reloads the profile, so these values prove the save reached the server
        // and came back.
        val again = binding(open(AccountInfoActivity::class.java))
        rule.waitFor { again.etFifth.text.toString() == "Dan" }
        assertEquals("0912345678", again.etSixth.text.toString())
        assertEquals("1990", again.etThird.text.toString())
        assertTrue(again.radioButton2.isChecked)
    }

    @Test fun smsVerificationConfirmsWithTheIssuedPasscode() {
        rule.server.addAccount("0912000111", "pass1234", false)
        logIn("0912000111", "pass1234")
        val pass = open(PasscodeActivity::class.java)
        assertEquals("0912000111", pass.findViewById<TextView>(R.id.et_account).text.toString())
        click(pass, R.id.btn_get_passcode)
        dialog().run { assertEquals(pass.getString(R.string.dialog_content_passcode_send), messageText()); press() }
        val code = rule.server.passcode("0912000111")!!
        // Picks a code that surely differs from the issued one: if the server issued 000000 the
        // wrong code is 111111, otherwise 000000.
        type(pass, R.id.et_passcode to if (code == "000000") "111111" else "000000")
        click(pass, R.id.btn_send)
        assertEquals(pass.getString(R.string.dialog_content_passcode_error), dialog().messageText())
        // A wrong code clears the passcode field, and the account stays unvalidated.
        assertEquals("", pass.findViewById<TextView>(R.id.et_passcode).text.toString())
        assertFalse(rule.server.isValidated("0912000111"))
        type(pass, R.id.et_passcode to code)
        click(pass, R.id.btn_send)
        rule.waitFor { pass.isFinishing }
        assertEquals(pass.getString(R.string.toast_verify_success), ShadowToast.getTextOfLatestToast())
        assertTrue(rule.server.isValidated("0912000111"))
    }

    @Test fun couponRedeemsOnceWithTheCaptcha() {
        rule.server.addAccount("eve@example.com", "pass1234", true)
        logIn("eve@example.com", "pass1234")
        val first = redeem("CYB-07D-0002")
        dialog().run { assertEquals(first.getString(R.string.dialog_content_coupon_success), messageText()); press() }
        assertTrue(first.isFinishing)
        assertTrue(rule.server.isEntitled("eve@example.com"))

        val second = redeem("CYB-07D-0002")
        // The second redeem of the same code is refused with the server's message, and the screen
        // stays open.
        assertEquals("序號已使用", dialog().messageText())
        assertFalse(second.isFinishing)
    }

    @Test fun feedbackReachesTheServerAndAnEmptyOneIsRefused() {
        val fb = open(FeedbackActivity::class.java)
        click(fb, R.id.btn_ok)
        assertEquals(fb.getString(R.string.dialog_content_feedback_empty), dialog().messageText())
        type(fb, R.id.et_content to "Subtitles are late")
        // The counter shows characters typed out of 300; Subtitles are late is 18 characters long.
        assertEquals("18/300", fb.findViewById<TextView>(R.id.tv_text_count).text.toString())
        click(fb, R.id.btn_ok)
        dialog().run { assertEquals(fb.getString(R.string.dialog_content_send_feedback), messageText()); press() }
        assertTrue(fb.isFinishing)
        val sent = rule.server.recorded("feedback").single()
        assertEquals("Subtitles are late", sent["fsCONTENT"].asString)
        assertEquals("01", sent["fsTYPE"].asString)
    }

    @Test fun googleResultWithoutALinkOffersRegisterAndWithTheLinkLogsIn() {
        val login = open(LoginActivity::class.java, "EXTRA_KEY_FROM_LIVE" to true)
        googleResult(login, "g-77")
        // The negative button of the failure dialog goes to registration and carries the Google id
        // as EXTRA_KEY_LINKED_ID.
        dialog().run { assertEquals(login.getString(R.string.dialog_content_oauth_fail), messageText()); press(WhichButton.NEGATIVE) }
        val toRegister = shadowOf(login).nextStartedActivity
        assertEquals("g-77", toRegister.getStringExtra("EXTRA_KEY_LINKED_ID"))
        val reg = Robolectric.buildActivity(RegisterActivity::class.java, toRegister).setup().get()
        type(reg, R.id.et_email to "gil@example.com", R.id.et_password to "abcd1234", R.id.et_password_confirm to "abcd1234")
        click(reg, R.id.btn_register)
        assertEquals(reg.getString(R.string.dialog_content_reg_ok_oauth), dialog().messageText())

        val again = open(LoginActivity::class.java, "EXTRA_KEY_FROM_LIVE" to true)
        googleResult(again, "g-77")
        dialog().run { assertEquals(again.getString(R.string.dialog_content_input_name), messageText()); press() } // no name yet
        assertTrue(again.isFinishing)
        assertTrue(user.token.isNotEmpty())
        // After the name prompt the screen opens AccountInfoActivity so the user can fill in a
        // name.
        assertEquals(AccountInfoActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test fun facebookResultWithoutALinkLinksTheAccountLoggedInWith() {
        rule.server.addAccount("fay@example.com", "pass1234", false)
        val login = open(LoginActivity::class.java, "EXTRA_KEY_FROM_LIVE" to false)
        Profile.setCurrentProfile(Profile("fb-5", "Fay", null, "Lee", "Fay Lee", null))
        @Suppress("UNCHECKED_CAST")
        val callback = LoginActivity::class.java.getDeclaredField("facebookCallback").apply { isAccessible = true }
            .get(login) as FacebookCallback<LoginResult>
        // The access token belongs to user fb-5, the same id as the current Profile set just
        // above.
        callback.onSuccess(LoginResult(AccessToken("fb-token", "100000000000000", "fb-5", listOf("public_profile"), null, null,
            null, null, null, null), setOf("public_profile"), setOf()))
        dialog().press() // log in to the existing account and link it
        type(login, R.id.et_account to "fay@example.com", R.id.et_password to "pass1234")
        click(login, R.id.btn_login)
        rule.waitFor { login.isFinishing }
        assertEquals("fay@example.com", user.account)
        assertTrue(rule.server.isValidated("fay@example.com")) // the link verifies the account
    }

    private fun redeem(code: String): CouponActivity {
        // The captcha served before the screen opens is kept so the wait below can tell when this
        // screen has fetched a new one; typing an older captcha would fail the redeem.
        val served = rule.server.captcha()
        val coupon = open(CouponActivity::class.java)
        rule.waitFor { rule.server.captcha().let { it != null && it != served } }
        type(coupon, R.id.et_coupon to code, R.id.et_verify to rule.server.captcha()!!)
        click(coupon, R.id.btn_ok)
        return coupon
    }

    private fun googleResult(login: LoginActivity, id: String) {
        click(login, R.id.tv_google)
        // Robolectric records an intent started for a result in two queues; reading it from the
        // plain queue as well keeps a later nextStartedActivity from returning the sign-in intent
        // instead of the next screen.
        val signIn = shadowOf(login).nextStartedActivityForResult
        shadowOf(login).nextStartedActivity // the same sign-in intent
        // expirationTime is in seconds and set one hour ahead (Date().time / 1000 + 3600) so the
        // account is not already expired.
        val account = GoogleSignInAccount.zaa("""{"id":"$id","expirationTime":"${Date().time / 1000 + 3600}","grantedScopes":[],"obfuscatedIdentifier":"$id"}""")
        // The result goes back to the screen as if the sign-in activity had finished with
        // RESULT_OK, carrying the account under the extra googleSignInAccount.
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
    }

    private fun logIn(account: String, password: String): LoginActivity {
        val login = open(LoginActivity::class.java, "EXTRA_KEY_FROM_LIVE" to false)
        type(login, R.id.et_account to account, R.id.et_password to password)
        // The count of push requests before the click lets the wait below see the one this login
        // causes.
        val pushes = rule.server.recorded("push").size
        click(login, R.id.btn_login)
        rule.waitFor { login.isFinishing && rule.server.recorded("push").size > pushes } // then the device registers for push
        return login
    }

    /**
     * Extras are Boolean only, which is all the screens opened here take.
     */
    private fun <T : Activity> open(type: Class<T>, vararg extras: Pair<String, Boolean>): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), type)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * The first child of the content view is the inflated layout root; getBinding returns null if
     * that layout was not inflated through data binding, and then the !! fails.
     */
    private fun binding(a: Activity): MemberInfoBinding =
        DataBindingUtil.getBinding(a.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!

    private fun type(a: Activity, vararg fields: Pair<Int, String>) = fields.forEach { a.findViewById<EditText>(it.first).setText(it.second) }

    private fun click(a: Activity, id: Int) { a.findViewById<View>(id).performClick() }

    /** The next dialog the screen shows (waiting for the server's answer). */
    private fun dialog(): MaterialDialog {
        // The identity check against seen stops a dialog that is still showing from an earlier
        // step from being returned a second time.
        rule.waitFor { ShadowDialog.getLatestDialog().let { it != null && it !== seen && it.isShowing } }
        return (ShadowDialog.getLatestDialog() as MaterialDialog).also { seen = it }
    }

    private fun MaterialDialog.messageText() = findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_text_message).text.toString()

    /**
     * Defaults to the positive button, which is how most dialogs here are confirmed.
     */
    private fun MaterialDialog.press(which: WhichButton = WhichButton.POSITIVE) = getActionButton(which).performClick()
}
