/*
 * Lets a user request a password-reset passcode for an account and then opens
 * ResetPasswordActivity. A tap on the passcode button checks that the account field is filled,
 * then asks the view model whether the account is registered. A registered account either gets a
 * new passcode through sendPasscode or, if one went to the same account in the last ten minutes,
 * goes straight to the reset screen. The view model's saved timestamp and the companion's
 * passcodeAccount together drive that reuse check, and both are updated only after a successful
 * send. The checked radio button's position plus one is sent as the passcode type.
 */
package tv.cybenex.cybenex.ui

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.MaterialDialog
import java.util.Date
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.base.ToolbarBaseActivity
import tv.cybenex.cybenex.binding.AccountVerifyBaseBinding
import tv.cybenex.cybenex.resource.wrapper.Status
import tv.cybenex.cybenex.utils.FormUtils
import tv.cybenex.cybenex.viewmodel.AccountStatusViewModel

class ForgetPasswordActivity : ToolbarBaseActivity() {

    companion object {
        private val TAG = ForgetPasswordActivity::class.java.simpleName

        // The account the saved timestamp's passcode went to
        private var passcodeAccount = ""
    }

    private lateinit var binding: AccountVerifyBaseBinding

    /**
     * Resolved through Koin on first access, which first happens when the account status is
     * loaded.
     */
    private val forgetPasscodeViewModel: AccountStatusViewModel by lazy {
        getViewModel(clazz = AccountStatusViewModel::class)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // onClick and both observers read binding, so it has to be assigned here before any of
        // them can run.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forget_password)

        navigateBack()
        adjustToolbarForStatusBar()
        setTransparentStatusBar()

        analyticsTracker.trackScreen(this, "member-forget")
    }

    /**
     * Only the passcode button's id is handled, and taps from any other view do nothing.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.btn_get_passcode -> {
                val inputGroup: Array<EditText> = arrayOf(
                        binding.etAccount
                )
                // A status request goes out only when the account field passes the empty check;
                // otherwise a dialog shows the empty-field message and nothing is sent.
                if (FormUtils.validateNotEmpty(this, inputGroup, false)) {
                    checkAccountRegistered()
                } else {
                    MaterialDialog(this).show {
                        message(R.string.edittext_error_empty)
                        positiveButton { dismiss() }
                    }
                }
            }
        }
    }

    private fun checkAccountRegistered() {
        // The trimmed text is used both for the request and for the comparison with
        // passcodeAccount, so stray spaces don't make the same account look different.
        val account = binding.etAccount.text.toString().trim()
        forgetPasscodeViewModel.loadAccountStatus(account)
                .observe(this@ForgetPasswordActivity,
                        Observer { resource ->
                            binding.setLoading(resource.status == Status.LOADING)
                            if (isResultSuccess(resource)) {
                                resource.data?.let { data ->
                                    if (data.registered) {
                                        // For example, with saved = 1,000,000 and now = 1,500,000,
                                        // the check 1,500,000 > 1,600,000 is false, so the same
                                        // account reuses its code; at now = 1,700,000 a new code
                                        // is sent.
                                        val now = Date().time
                                        val saved = forgetPasscodeViewModel.getSavedTimestamp()
                                        // A passcode sent to this account within the last 10
                                        // minutes is still valid
                                        if (now > saved+600000 || account != passcodeAccount) {
                                            sendPasscode(account)
                                        } else {
                                            val radioGroup = binding.radioGroup
                                            // If no button is checked, the id is -1, the lookup
                                            // yields null and the index is -1, so the type passed
                                            // on becomes 0.
                                            val radioButton = radioGroup.findViewById<View>(radioGroup.checkedRadioButtonId)
                                            val radioButtonIndex = radioGroup.indexOfChild(radioButton)
                                            startActivity<ResetPasswordActivity>(
                                                    "EXTRA_KEY_ACCOUNT" to account,
                                                    "EXTRA_KEY_TYPE" to radioButtonIndex+1)
                                            // Closing this screen means going back from the reset
                                            // screen skips the account form.
                                            finish()
                                            Toast.makeText(this, R.string.dialog_content_passcode_send,
                                                    Toast.LENGTH_SHORT).show()
                                        }
                                    } else {
                                        MaterialDialog(this).show {
                                            title(R.string.dialog_title_not_reg)
                                            message(R.string.dialog_content_not_reg)
                                            // The dialog's only button opens registration and
                                            // closes this screen.
                                            positiveButton(R.string.dialog_button_not_reg) {
                                                startActivity<RegisterActivity>()
                                                finish()
                                            }
                                        }
                                    }
                                }
                            }
                        })
    }

    private fun sendPasscode(account: String) {
        val radioGroup = binding.radioGroup
        val radioButton = radioGroup.findViewById<View>(radioGroup.checkedRadioButtonId)
        val radioButtonIndex = radioGroup.indexOfChild(radioButton)
        // The type sent to the server is the same value the reset screen receives as
        // EXTRA_KEY_TYPE.
        forgetPasscodeViewModel.sendRegisterCode(radioButtonIndex+1, account)
                .observe(this@ForgetPasswordActivity,
                        Observer { resource ->
                            binding.setLoading(resource.status == Status.LOADING)
                            if (isResultSuccess(resource)) {
                                // When the server reports failure, its message is shown, and the
                                // timestamp and account stay unchanged, so the next tap tries the
                                // send again.
                                if (resource.isSuccess) {
                                    // Saving the time and the account together sets up the
                                    // ten-minute reuse check in checkAccountRegistered.
                                    forgetPasscodeViewModel.saveTimestamp(Date().time)
                                    passcodeAccount = account
                                    finish()
                                    startActivity<ResetPasswordActivity>(
                                            "EXTRA_KEY_ACCOUNT" to account,
                                            "EXTRA_KEY_TYPE" to radioButtonIndex+1)
                                    Toast.makeText(this@ForgetPasswordActivity, R.string.dialog_content_passcode_send,
                                            Toast.LENGTH_SHORT).show()
                                } else {
                                    MaterialDialog(this).show {
                                        message(text = resource.message)
                                        positiveButton { dismiss() }
                                    }
                                }
                            }
                        })
    }

}
