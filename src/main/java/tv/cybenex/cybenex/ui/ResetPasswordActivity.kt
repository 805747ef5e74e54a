/*
 * Runs a password-reset screen for an account and a type taken from the launching intent's extras.
 * onCreate shows the account masked; onClick handles the two buttons. The passcode button calls
 * requestPasscode, but only when ten minutes have passed since the last successful send, which is
 * kept in the view model's lastPasswordTime. The send button checks that both password fields have
 * at least 8 characters before calling resetPassword. Each request returns LiveData that is
 * observed against this activity, and its result is shown in a dialog; a successful reset ends the
 * activity.
 */
package tv.cybenex.cybenex.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.MaterialDialog
import java.util.Date
import org.koin.androidx.viewmodel.ext.android.viewModel
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.base.ToolbarBaseActivity
import tv.cybenex.cybenex.binding.PasswordBaseBinding
import tv.cybenex.cybenex.extras.extraOf
import tv.cybenex.cybenex.resource.wrapper.Status
import tv.cybenex.cybenex.viewmodel.PasswordViewModel

@Suppress("NON_EXHAUSTIVE_WHEN")
class ResetPasswordActivity : ToolbarBaseActivity() {

    companion object {
        private val TAG: String = ResetPasswordActivity::class.java.simpleName
    }

    private val resetPasswordViewModel: PasswordViewModel by viewModel()
    private val account: String by extraOf("EXTRA_KEY_ACCOUNT")
    /**
     * Forwarded to sendPasscode as the first argument; resetPassword does not receive it.
     */
    private val type: Int by extraOf("EXTRA_KEY_TYPE")

    private lateinit var binding: PasswordBaseBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reset_password)

        /** analytics setting  */
        analyticsTracker.trackScreen(this, "member-reset")

        // 隱藏部分帳號：email 保留前 3 字，手機號碼遮住中間 4 碼
        val atIndex = account.indexOf("@")
        val maskedAccount = when {
            atIndex != -1 -> account.replace("(^[^@]{3}|(?!^)\\G)[^@]".toRegex(), "$1*")
            else -> account.replace("(\\d{3})\\d{4}(\\d{3})".toRegex(), "$1****$2")
        }
        // Only the masked form goes into the field; the requests still use the full account from
        // the extra.
        binding.etAccount.setText(maskedAccount)
    }



    private fun requestPasscode(account: String) {
        resetPasswordViewModel.sendPasscode(type, account).observe(this, Observer {
            // Re-evaluated on every emission, so the loading flag clears as soon as a non-LOADING
            // status arrives.
            binding.isLoading = (it.status == Status.LOADING)
            // Nothing appears unless isResultSuccess accepts the result; inside it, isSuccess
            // picks the confirmation dialog or the error dialog.
            if (isResultSuccess(it)) {
                if (it.isSuccess) {
                    // Stamped only on a successful send, so a failed request does not start the
                    // ten-minute lock.
                    resetPasswordViewModel.lastPasswordTime = Date().time
                    MaterialDialog(this).show {
                        title(R.string.dialog_title_passcode_send)
                        message(R.string.dialog_content_passcode_send)
                        positiveButton(R.string.dialog_button_got_it) {
                            it.dismiss()
                        }
                    }
                } else {
                    MaterialDialog(this). show {
                        title(R.string.dialog_title_hint)
                        // Shows the message carried by the result instead of a fixed string
                        // resource.
                        message(text = it.message)
                        positiveButton {
                            it.dismiss()
                        }
                    }
                }
            }
        })
    }

    fun onClick(v: View) {
        when (v.id) {
            // 取得驗證碼
            R.id.btn_get_passcode -> {
                // The limit is 60 * 10 * 1000 = 600000 ms, so after a send at time T the button
                // works again only when now exceeds T + 600000; earlier presses show the lock
                // dialog.
                val now = Date().time
                // 設定 10 分鐘
                if (now > resetPasswordViewModel.lastPasswordTime + 60 * 10 * 1000)
                    requestPasscode(account)
                else
                    MaterialDialog(this).show {
                        title(R.string.dialog_title_passcode_lock)
                        message(R.string.dialog_content_passcode_lock)
                        positiveButton(R.string.dialog_button_got_it) {
                            // do nothing
                        }
                    }

            }
            // 送出
            R.id.btn_send ->
                if (binding.etPassword.text?.length ?: 0 < 8 || binding.etPasswordConfirm.text?.length ?: 0< 8)
                    // A null text counts as length 0 and fails the check; equality of the two
                    // fields is not compared here.
                    MaterialDialog(this). show {
                        title(R.string.dialog_title_reset_fail)
                        message(R.string.dialog_content_pw_short)
                        positiveButton(R.string.dialog_button_re_input) {
                            // do nothing
                        }
                    }
                else
                    resetPasswordViewModel.resetPassword(
                        account,
                        binding.etPasscode.text.toString(),
                        binding.etPassword.text.toString(),
                        binding.etPasswordConfirm.text.toString())
                        .observe(this, Observer {
                            if (isResultSuccess(it)) {
                                if (it.isSuccess)
                                   MaterialDialog(this).show {
                                        // Cannot be dismissed by tapping outside, so the only way
                                        // out is the button that calls finish().
                                        cancelable(false)
                                        title(R.string.dialog_title_reset_ok)
                                        message(R.string.dialog_content_reset_ok)
                                        positiveButton {
                                            finish()
                                        }
                                    }
                                else
                                    MaterialDialog(this) .show {
                                        title(R.string.dialog_title_reset_fail)
                                        message(text = it.message)
                                        positiveButton(R.string.dialog_button_re_input) {
                                            // do nothing
                                        }
                                    }
                            }
                        })
        }
    }

}
