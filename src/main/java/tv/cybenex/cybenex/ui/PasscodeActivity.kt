package tv.cybenex.cybenex.ui

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.MaterialDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.base.ToolbarBaseActivity
import tv.cybenex.cybenex.binding.LoginFormBinding
import tv.cybenex.cybenex.resource.wrapper.Status
import tv.cybenex.cybenex.utils.FormUtils
import tv.cybenex.cybenex.viewmodel.PasscodeViewModel

/**
 * Screen for requesting a passcode for the user's account and then verifying the one the user
 * enters.
 */
class PasscodeActivity: ToolbarBaseActivity() {
    private lateinit var binding: LoginFormBinding
    private val passcodeViewModel by viewModel<PasscodeViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_passcode)
        navigateBack()
        adjustToolbarForStatusBar()
        setTransparentStatusBar()
        // Prefills the account field so the user can see which account the passcode is sent to.
        binding.etAccount.setText(passcodeViewModel.userAccount)
    }

    fun onClick(v: View) {
        when (v.id) {
            R.id.btn_get_passcode -> requestPasscode()
            R.id.btn_send -> {
                val editTextArray: Array<EditText> = arrayOf(binding.etPasscode)
                // Stops before any request when the passcode field is empty; validateNotEmpty
                // decides what the user is shown.
                if (!FormUtils.validateNotEmpty(this, editTextArray)) {
                    return
                }
                val passcode = binding.etPasscode.text.toString()
                // Trims before verifying so stray spaces typed or pasted around the code do not
                // cause a mismatch. Each tap adds another observer to a new LiveData.
                passcodeViewModel.verifyPasscode(passcode.trim()).observe(this, Observer { resource ->
                    binding.isLoading = resource.status == Status.LOADING
                    if (isResultSuccess(resource)) {
                        if (resource.isSuccess) {
                            Toast.makeText(this, R.string.toast_verify_success, Toast.LENGTH_SHORT).show()
                            finish()
                        }
                        else{
                            // A rejected passcode is cleared so the user retypes it instead of
                            // editing the wrong one.
                            binding.etPasscode.setText("")
                            MaterialDialog(this)
                                .title(R.string.dialog_title_passcode_error)
                                .message(R.string.dialog_content_passcode_error)
                                .positiveButton(R.string.dialog_button_re_input) { it.dismiss() }
                                .show()
                        }
                    }
                })
            }
        }
    }

    private fun requestPasscode() {
        // A request that succeeds but is refused by the server shows the server's own message
        // instead of a fixed text.
        passcodeViewModel.requestPasscodeRegister().observe(this, Observer { resource ->
            binding.isLoading = resource.status == Status.LOADING
            if (isResultSuccess(resource)) {
                if(resource.isSuccess) {
                    MaterialDialog(this)
                        .title(R.string.dialog_title_passcode_send)
                        .message(R.string.dialog_content_passcode_send)
                        .positiveButton(R.string.dialog_button_got_it) { it.dismiss() }
                        .show()
                }
                else {
                    MaterialDialog(this)
                        .title(R.string.dialog_title_hint)
                        .message(text = resource.message)
                        .positiveButton { it.dismiss() }
                        .show()
                }
            }
        })
    }

    companion object {
        private val TAG = PasscodeActivity::class.java.simpleName
    }
}
