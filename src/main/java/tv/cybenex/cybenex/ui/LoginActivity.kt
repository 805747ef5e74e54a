/*
 * Runs the member sign-in screen: account-and-password login, plus Facebook and Google sign-in
 * whose provider id is exchanged for a site token through LoginViewModel. When a provider id is
 * not yet bound, the user can either register a new account or log in with an existing one, and
 * the form login then links the pending id. Every successful path ends in fetchMemberInfo, which
 * stores the token and profile, reports analytics, registers the device for push and finishes the
 * activity. The fields loginType and pendingId carry the current flow across dialogs, LiveData
 * observers and activity results.
 */
package tv.cybenex.cybenex.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.MaterialDialog
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.Profile
import com.facebook.ProfileTracker
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import org.jetbrains.anko.doAsync
import org.json.JSONException
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.net.URL
import java.util.Collections
import java.util.UUID
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.base.ToolbarBaseActivity
import tv.cybenex.cybenex.binding.FormBinding
import tv.cybenex.cybenex.extras.extraOf
import tv.cybenex.cybenex.resource.wrapper.Status
import tv.cybenex.cybenex.settings.AppPreferences
import tv.cybenex.cybenex.utils.DebugLog
import tv.cybenex.cybenex.utils.FormUtils
import tv.cybenex.cybenex.viewmodel.LoginViewModel

class LoginActivity : ToolbarBaseActivity() {
    private val loginViewModel: LoginViewModel by viewModel()

    /**
     * Read from the launching intent. When true, fetchMemberInfo asks the user about a display
     * name if the account has no real name.
     */
    private val isFromLive by extraOf<LoginActivity, Boolean>("EXTRA_KEY_FROM_LIVE")

    /**
     * Records which provider started the current flow. Normal means a plain form login; any other
     * value during a form login means the returned token is linked to pendingId.
     */
    private var loginType = LoginType.Normal
    /**
     * Third-party id waiting to be linked to the account the user is about to log in with. It is
     * empty when no link is pending and is cleared by the cancel-binding button and by cancelling
     * the link dialog.
     */
    private var pendingId = ""

    private lateinit var binding: FormBinding
    private lateinit var callbackManager: CallbackManager
    private lateinit var profileTracker: ProfileTracker
    /**
     * Receives the outcome of the LoginManager flow. Results reach it only because
     * onActivityResult forwards them to callbackManager.
     */
    private val facebookCallback = object : FacebookCallback<LoginResult> {
        override fun onSuccess(result: LoginResult?) {
            // Right after login the current Profile can still be null, so a ProfileTracker waits
            // for it to arrive before logging in.
            if (Profile.getCurrentProfile() == null) {
                profileTracker = object : ProfileTracker() {
                    override fun onCurrentProfileChanged(oldProfile: Profile?, currentProfile: Profile?) {
                        // Tracking stops on the first change, so later profile updates cannot
                        // start a second login.
                        profileTracker.stopTracking()
                        currentProfile?.let {
                            val id = it.id
                            loginWithThirdParty(id, LoginType.Facebook)
                        }
                    }
                }
            } else {
                val id = Profile.getCurrentProfile().id
                loginWithThirdParty(id, LoginType.Facebook)
            }
        }
        // Cancelling Facebook login leaves the screen unchanged.
        override fun onCancel() {}
        override fun onError(error: FacebookException?) {
            error?.printStackTrace()
            Toast.makeText(this@LoginActivity, "Facebook 登入失敗 " + error?.message, Toast.LENGTH_SHORT).show()
        }
    }

    enum class LoginType {
        Normal,
        Google,
        Facebook
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        navigateBack()
        adjustToolbarForStatusBar()
        setTransparentStatusBar()

        analyticsTracker.trackScreen(this, "member-login")

        val fbDrawable = AppCompatResources.getDrawable(this, R.drawable.ic_login_fb)
        val googleDrawable = AppCompatResources.getDrawable(this, R.drawable.ic_login_google)
        binding.textViewHeader.setCompoundDrawablesRelativeWithIntrinsicBounds(null, fbDrawable, null, null)
        binding.textViewSubheader.setCompoundDrawablesRelativeWithIntrinsicBounds(null, googleDrawable, null, null)
        // Registered in onCreate so the callback is in place before any Facebook button click.
        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback)
    }

    @Throws(JSONException::class)
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_forget_password -> {
                startActivity(Intent(this, ForgetPasswordActivity::class.java))
            }

            R.id.btn_login -> {
                if (!FormUtils.validateNotEmpty(this, arrayOf<EditText>(binding.editTextInput, binding.inputEditText), false)) {
                    MaterialDialog(this).apply {
                        cancelable(false)
                        message(R.string.edittext_error_empty)
                        positiveButton { dismiss() }
                        show()
                    }

                    return
                }

                if (!FormUtils.validatePassword(this, binding.inputEditText, false)) {
                    MaterialDialog(this).apply {
                        cancelable(false)
                        message(R.string.edittext_error_password)
                        positiveButton { dismiss() }
                        show()
                    }

                    return
                }

                val account = binding.editTextInput.text.toString().trim()
                val password = binding.inputEditText.text.toString().trim()
                // Each emission toggles the form, passing true while the request is still LOADING.
                // On success the data is the site token.
                loginViewModel.login(account, password).observe(this@LoginActivity, Observer {
                    binding.setEnabled(it.status == Status.LOADING)
                    if (!isResultSuccess(it)) return@Observer

                    if (it.isSuccess) {
                        // Plain login: the token goes straight to fetchMemberInfo, with "4gtv" as
                        // the analytics source.
                        if (loginType == LoginType.Normal) {
                            // 本站一般登入
                            it.data?.let { token ->
                                fetchMemberInfo(token, "4gtv")
                            }
                        } else {
                            it.data?.let { token ->
                                // 第三方登入順便綁定
                                val type = if(loginType == LoginType.Facebook) "02" else "03"
                                loginViewModel.linkAccountWithToken(type, pendingId, token).observe(this@LoginActivity, Observer {
                                    binding.setEnabled(it.status == Status.LOADING)
                                    if (!isResultSuccess(it)) return@Observer

                                    if (loginType == LoginType.Facebook) {
                                        fetchMemberInfo(token, "fb")
                                    } else {
                                        fetchMemberInfo(token, "google")
                                    }
                                })
                            }
                        }
                    } else {
                        // Login was rejected: the server message is shown, and the form stays as
                        // it is.
                        MaterialDialog(this@LoginActivity).apply {
                            cancelable(false)
                            message(text = it.message)
                            positiveButton { }
                            show()
                        }
                    }
                })
            }

            R.id.btn_register -> {
                startActivity(Intent(this, RegisterActivity::class.java))
            }

            R.id.tv_facebook -> {
                // Only public_profile is requested. The result returns through onActivityResult,
                // then callbackManager, then facebookCallback.
                LoginManager.getInstance().logInWithReadPermissions(this, Collections.singletonList("public_profile"))
            }

            R.id.tv_google -> {
                val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .build()
                val client = GoogleSignIn.getClient(this, gso)
                val signInIntent = client.signInIntent
                // Request code 11 is the value onActivityResult checks to recognise the Google
                // result.
                startActivityForResult(signInIntent, 11)
            }

            // Abandons linking: leaves loading/binding mode and clears the pending state, so the
            // next form login is a plain one.
            R.id.btn_cancel_binding -> {
                binding.setLoading(false)
                loginType = LoginType.Normal
                pendingId = ""
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwarded before the Google check so Facebook results reach facebookCallback.
        callbackManager.onActivityResult(requestCode, resultCode, data)

        super.onActivityResult(requestCode, resultCode, data)

        // Any non-OK result, such as a cancelled Google sign-in, is ignored without a message.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 11) {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                try {
                    val account = task.getResult(ApiException::class.java)
                    // A missing account id skips the site login.
                    account?.id?.let {
                        loginWithThirdParty(it, LoginType.Google)
                    }
                } catch (e: ApiException) {
                    Log.w(TAG, "signInResult:failed code=" + e.statusCode)
                    Toast.makeText(this, "Google 登入失敗 " + e.statusCode, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    // 第三方登入
    fun loginWithThirdParty(id: String, type: LoginType) {
        // Set before observing, because the observer and the dialog buttons read loginType later.
        loginType = type
        DebugLog.logDebug(TAG, id)
        // Facebook maps to "02"; every other type maps to "03". The same code is later passed to
        // RegisterActivity.
        val target = if(loginType == LoginType.Facebook) "02" else "03"
        // Success with a token means this provider id is already bound to a site account.
        loginViewModel.linkAccount(target, id).observe(this@LoginActivity, Observer {
            binding.setEnabled(it.status == Status.LOADING)
            if (!isResultSuccess(it)) return@Observer

            if (it.isSuccess) {
                it.data?.let { token ->
                    if (loginType == LoginType.Facebook) {
                        fetchMemberInfo(token, "fb")
                    } else {
                        fetchMemberInfo(token, "google")
                    }
                }
            } else {
                // The id is not bound yet: the user can link it to an existing account or register
                // a new one.
                MaterialDialog(this@LoginActivity).apply {
                    title(R.string.dialog_title_oauth_fail)
                    message(R.string.dialog_content_oauth_fail)
                    // Saves the id as pending and switches the form into binding mode with a
                    // prompt. The next btn_login success then calls linkAccountWithToken.
                    positiveButton(R.string.dialog_button_auth_open) {   // 開通為原帳號
                        pendingId = id
                        binding.setLoading(true)
                        if (loginType == LoginType.Facebook) {
                            binding.setErrorText("您已經使用Facebook帳號登入，\n立即登入星河帳號，享有快速登入的服務。")
                        } else {
                            binding.setErrorText("您已經使用Google帳號登入，\n立即登入星河帳號，享有快速登入的服務。")
                        }
                    }
                    // Passes the provider id and code on to registration. loginType stays as it
                    // was.
                    negativeButton(R.string.dialog_button_auth_register) {  // 註冊新帳號
                        val registerIntent = Intent(this@LoginActivity, RegisterActivity::class.java)
                        registerIntent.putExtra("EXTRA_KEY_LINKED_ID", id)
                        registerIntent.putExtra("EXTRA_KEY_TYPE", target)
                        startActivity(registerIntent)
                    }
                    // Backing out of the dialog resets both fields, so a later form login is
                    // plain.
                    setOnCancelListener(DialogInterface.OnCancelListener {
                        loginType = LoginType.Normal
                        pendingId = ""
                    })
                    show()
                }
            }
        })
    }

    private fun registerPushDevice() {
        // Runs off the main thread, because URL.readText does blocking network I/O.
        doAsync {
            val appPreferences = getKoin().get<AppPreferences>()

            // The device id is created once and saved, so later logins report the same DeviceID.
            if (appPreferences.uuid.isEmpty()) {
                appPreferences.uuid = UUID.randomUUID().toString()
            }

            // The push service host is a setting (Koin property PUSH_URL).
            val url = getKoin().getProperty<String>("PUSH_URL") + "/api/Data/PushDevice.ashx?DeviceID=" + appPreferences.uuid +
                    "&Token=" + appPreferences.fcmToken + "&Platform=" + "Android" + "&Account=" + loginViewModel.savedAccount
            DebugLog.logDebug(TAG, url)
            // The response is only logged; its content does not affect the login.
            val source = URL(url).readText()
            DebugLog.logDebug(TAG, source)
        }
    }

    private fun fetchMemberInfo(token: String, source: String) {
        loginViewModel.loadAccountInfo(token).observe(this@LoginActivity, Observer {
            binding.setEnabled(it.status == Status.LOADING)
            val info = it.data
            // info is read before the status check, but it is used only after isResultSuccess and
            // isSuccess pass.
            if (!isResultSuccess(it)) return@Observer

            if (it.isSuccess && info != null) {
                // Opened from live with an empty real name: the dialog takes over and the return
                // skips the default save path.
                if (isFromLive && info.realName.isEmpty()) {
                    MaterialDialog(this@LoginActivity).apply {
                        cancelable(false)
                        title(R.string.dialog_title_input_name)
                        message(R.string.dialog_content_input_name)
                        positiveButton(R.string.dialog_button_set_name) {     // 設定名稱
                            // Saves token, account and image but not the name, then opens
                            // AccountInfoActivity so the user can set one.
                            loginViewModel.saveToken(token)
                            loginViewModel.saveAccount(info.userId)
                            loginViewModel.saveImage(info.image)
                            // The !! relies on saveAccount having stored the account just above.
                            analyticsTracker.setUserId(loginViewModel.savedAccount!!)
                            analyticsTracker.trackLogin(source)
                            registerPushDevice()
                            this@LoginActivity.finish()
                            startActivity(Intent(this@LoginActivity, AccountInfoActivity::class.java))
                        }
                        negativeButton(R.string.dialog_button_no_set_name) {  // 不要設定
                            loginViewModel.saveToken(token)
                            loginViewModel.saveAccount(info.userId)
                            // Unlike the positive button, this also saves the empty real name.
                            loginViewModel.saveName(info.realName)
                            loginViewModel.saveImage(info.image)
                            Toast.makeText(this@LoginActivity, getString(R.string.login_success), Toast.LENGTH_SHORT).show()
                            analyticsTracker.setUserId(loginViewModel.savedAccount!!)
                            analyticsTracker.trackLogin(source)
                            registerPushDevice()
                            this@LoginActivity.finish()
                        }
                        show()
                    }

                    return@Observer
                }

                // Default path: saves everything, then confirms, tracks, registers push and
                // closes.
                loginViewModel.saveToken(token)
                loginViewModel.saveAccount(info.userId)
                loginViewModel.saveName(info.realName)
                loginViewModel.saveImage(info.image)

                Toast.makeText(this@LoginActivity, getString(R.string.login_success), Toast.LENGTH_SHORT).show()
                analyticsTracker.setUserId(loginViewModel.savedAccount!!)
                analyticsTracker.trackLogin(source)
                registerPushDevice()
                this@LoginActivity.finish()
            }
        })
    }

    companion object {
        private val TAG = LoginActivity::class.java.simpleName
    }
}
