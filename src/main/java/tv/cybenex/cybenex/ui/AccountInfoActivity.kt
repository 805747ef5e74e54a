/*
 * Shows the signed-in member's profile in an editable form, saves changes, and verifies the
 * account through Facebook, Google sign-in or an SMS passcode. onStart reloads the profile from
 * AccountViewModel into both the data binding and a local copy, and onClick dispatches on the
 * clicked view's id. Facebook results return through the CallbackManager registered in onCreate,
 * Google results through onActivityResult, and both end in verifyAccount. Every ViewModel call
 * returns observable resources whose LOADING status drives binding.isLoading.
 */
package tv.cybenex.cybenex.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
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
import java.util.Date
import org.jetbrains.anko.startActivity
import org.json.JSONException
import org.koin.androidx.viewmodel.ext.android.viewModel
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.base.ToolbarBaseActivity
import tv.cybenex.cybenex.binding.MemberInfoBinding
import tv.cybenex.cybenex.data.model.AccountInfo
import tv.cybenex.cybenex.resource.wrapper.Status
import tv.cybenex.cybenex.utils.DebugLog
import tv.cybenex.cybenex.viewmodel.AccountViewModel

class AccountInfoActivity : ToolbarBaseActivity() {

    companion object {

        private val TAG = AccountInfoActivity::class.java.simpleName
    }

    private lateinit var binding: MemberInfoBinding

    private val accountInfoViewModel: AccountViewModel by viewModel()

    /**
     * Last profile loaded from the server; reset rebinds it and verifyAccount flips its validate
     * flag, and it stays null until the first load succeeds.
     */
    private var accountInfo: AccountInfo? = null

    private lateinit var callbackManager: CallbackManager

    /**
     * Assigned only when a Facebook login succeeds before the current Profile is available.
     */
    private lateinit var profileTracker: ProfileTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_account_info)

        navigateBack()
        adjustToolbarForStatusBar()
        setTransparentStatusBar()

        callbackManager = CallbackManager.Factory.create()
        // Registered once here so that Facebook results forwarded from onActivityResult reach
        // facebookCallback.
        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback)

        analyticsTracker.trackScreen(this, "member-profile")
    }

    override fun onStart() {
        super.onStart()
        // Runs on every return to the screen, for example after PasscodeActivity, so the form is
        // refreshed from the server and unsaved edits are replaced.
        loadAccountInfo()
    }

    @Throws(JSONException::class)
    fun onClick(v: View) {
        when (v.id) {
            R.id.btn_save -> {
                // radioButton2 checked gives "male"; any other state, including neither button
                // checked, gives "female".
                val gender = if (binding.radioButton2.isChecked) "male" else "female"

                // Arguments go in the order etFifth, etThird, gender, etSixth, etSecond, etFourth,
                // and the year field is parsed with toInt, so it must hold only digits.
                accountInfoViewModel.updateAccountInfo(
                    binding.etFifth.text.toString().trim(),
                    binding.etThird.text.toString().trim().toInt(),
                    gender,
                    binding.etSixth.text.toString().trim(),
                    binding.etSecond.text.toString().trim(),
                    binding.etFourth.text.toString().trim()).observe(this, Observer { resource ->
                    binding.isLoading = resource.status == Status.LOADING

                    if (isResultSuccess(resource)) {
                        if (resource.isSuccess) {
                            // The name is read from the field again at callback time, so it is the
                            // value shown when the save result arrives.
                            accountInfoViewModel.saveUserName(binding.etFifth.text.toString().trim())

                            Toast.makeText(this, "儲存成功", Toast.LENGTH_SHORT).show()
                        }
                    }
                })
            }

            R.id.btn_reset -> {
                // Discards edits by rebinding the last loaded copy.
                binding.accountInfo = accountInfo
            }

            R.id.et_birth_year -> {
                // The picked year text goes straight into etThird, which save later parses as an
                // Int.
                MaterialDialog(this).title(R.string.register_birth_year).listItems(items = accountInfoViewModel.getBirthYears()) { _, _, text ->
                    binding.etThird.setText(text)
                }.show()
            }

            R.id.btn_verify -> {
                // The options depend on registerType, and the choice is matched by comparing its
                // text with string resources, so the options must use the same strings.
                MaterialDialog(this).title(R.string.info_verify_type).listItems(items = accountInfoViewModel.getVerifyOptions(this, accountInfo?.registerType)) { dialog, _, text ->
                    if (text == getString(R.string.info_verify_facebook)) {
                        // The result comes back through onActivityResult, then callbackManager,
                        // then facebookCallback.
                        LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile"))
                    } else if (text == getString(R.string.info_verify_google)) {
                        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestEmail()
                            .build()

                        val googleSignInClient = GoogleSignIn.getClient(this, gso)
                        val signInIntent = googleSignInClient.signInIntent

                        // Request code 11 must match the check in onActivityResult.
                        startActivityForResult(signInIntent, 11)
                    } else if (text == getString(R.string.info_verify_msg)) {
                        // Sends a code for the loaded account's userId, so it relies on the
                        // profile having loaded.
                        accountInfoViewModel.sendVerifyCode(accountInfo!!.userId).observe(this, Observer { resource ->
                            binding.isLoading = resource.status == Status.LOADING

                            if (isResultSuccess(resource)) {
                                if (resource.isSuccess) {
                                    accountInfoViewModel.saveTimestamp(Date().time)

                                    MaterialDialog(this).title(R.string.dialog_title_passcode_send).message(R.string.dialog_content_passcode_send).positiveButton(R.string.dialog_button_got_it) {
                                        startActivity<PasscodeActivity>()
                                    }.show()
                                } else {
                                    // On failure the server message is shown, yet confirming still
                                    // opens PasscodeActivity, as on success.
                                    MaterialDialog(this).message(text = resource.message).positiveButton {
                                        startActivity<PasscodeActivity>()
                                        it.dismiss()
                                    }.show()
                                }
                            }
                        })
                    }
                }.show()
            }
        }
    }

    private val facebookCallback = object : FacebookCallback<LoginResult> {

        override fun onSuccess(result: LoginResult) {
            // If the profile has not arrived yet, a tracker waits for it; otherwise the current
            // profile's id is verified at once. Both paths pass "02".
            if (Profile.getCurrentProfile() == null) {
                profileTracker = object : ProfileTracker() {
                    override fun onCurrentProfileChanged(oldProfile: Profile?, newProfile: Profile?) {
                        // Stopped on its first callback so verification runs at most once per
                        // login.
                        profileTracker.stopTracking()
                        newProfile?.let { verifyAccount(it.id, "02") }
                    }
                }
            } else {
                verifyAccount(Profile.getCurrentProfile().id, "02")
            }
        }

        override fun onCancel() {

        }

        override fun onError(exception: FacebookException?) {
            exception?.printStackTrace()
            Toast.makeText(this@AccountInfoActivity, "Facebook 登入失敗 ${exception?.message}", Toast.LENGTH_SHORT).show()
        }
    }

    private fun loadAccountInfo() {
        // Stores the result in both the binding and accountInfo so that reset and verification
        // work from the same object.
        accountInfoViewModel.loadAccountInfo().observe(this, Observer { resource ->
            binding.isLoading = resource.status == Status.LOADING

            if (isResultSuccess(resource)) {
                resource.data?.apply {
                    binding.accountInfo = this
                    accountInfo = this
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwarded first so that Facebook results reach their callback whatever the request code.
        // The Google path below runs only for RESULT_OK with code 11.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 11) {
                try {
                    val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                    val account = task.getResult(ApiException::class.java)

                    // getResult throws ApiException on failure, and a null account or id skips
                    // verification.
                    account?.id?.let { verifyAccount(it, "03") }
                } catch (e: ApiException) {
                    // The ApiException status code indicates the detailed failure reason.
                    Log.w(TAG, "signInResult:failed code=${e.statusCode}")
                    Toast.makeText(this, "Google 登入失敗 ${e.statusCode}", Toast.LENGTH_SHORT).show()
                }
            }
        }

    }

    /**
     * Binds the given id under loginType through bindAccount. Success marks the local copy
     * validated and rebinds it so the form shows the verified state, while failure shows the
     * server message in a dialog.
     */
    fun verifyAccount(id: String, loginType: String) {
        DebugLog.logVerbose(TAG, id)

        accountInfoViewModel.bindAccount(loginType, id).observe(this, Observer { resource ->
            binding.isLoading = resource.status == Status.LOADING

            if (isResultSuccess(resource)) {
                if (resource.isSuccess) {
                    resource.data?.apply {
                        // Only the local copy changes; the next onStart reload replaces it with
                        // server data.
                        accountInfo?.validate = true
                        binding.accountInfo = accountInfo

                        // Inside apply, this is the resource data, so the activity is named
                        // explicitly for the Toast.
                        Toast.makeText(this@AccountInfoActivity, "驗證成功", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    MaterialDialog(this@AccountInfoActivity).message(text = resource.message).positiveButton { it.dismiss() }.show()
                }
            }
        })
    }
}
