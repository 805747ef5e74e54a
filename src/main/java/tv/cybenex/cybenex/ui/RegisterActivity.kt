/*
 * Collects the registration form (email, password and its confirmation, a birth year picked from a
 * dialog list, and sex from a radio group) and submits it through RegisterViewModel, following the
 * returned LiveData to drive a loading flag and a result dialog. The optional type and linkedId
 * extras from the launching intent are passed along unchanged; when both are non-empty, success is
 * tracked and announced as a linked sign-up. onClick is the shared handler for the birth-year
 * field and the register button. The email watcher clears the email error as text arrives, and
 * back presses ask for confirmation once the email field has text.
 */
package tv.cybenex.cybenex.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import org.json.JSONException
import org.koin.androidx.viewmodel.ext.android.viewModel
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.base.ToolbarBaseActivity
import tv.cybenex.cybenex.binding.RegisterBaseBinding
import tv.cybenex.cybenex.resource.wrapper.Resource
import tv.cybenex.cybenex.resource.wrapper.Status
import tv.cybenex.cybenex.utils.FormUtils
import tv.cybenex.cybenex.viewmodel.RegisterViewModel

/**
 * Member registration screen.
 */
class RegisterActivity : ToolbarBaseActivity() {
    /**
     * Empty unless the intent supplies it; on success "02" is tracked as "fb" and any other
     * non-empty value as "google", but only when linkedId is also non-empty.
     */
    private var type: String = ""
    private var linkedId: String = ""

    private lateinit var binding: RegisterBaseBinding
    private val registerViewModel: RegisterViewModel by viewModel()

    private lateinit var email: String
    private lateinit var password: String
    private lateinit var passwordConfirm: String
    /**
     * Starts at 0 and keeps the last parsed year, so a submit with an empty field sends 0 or the
     * year from an earlier submit.
     */
    private var birthYear: Int = 0
    private lateinit var sex: String

    companion object {
        private val TAG = RegisterActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<RegisterBaseBinding>(this, R.layout.activity_register)

        // Runs before any click can happen, so type and linkedId are set before register reads
        // them.
        readIntentExtras()
        navigateBack()
        adjustToolbarForStatusBar()
        setTransparentStatusBar()
        analyticsTracker.trackScreen(this, "member-register")

        binding.etEmail.addTextChangedListener(emailWatcher)
    }

    override fun onBackPressed() {
        // Only the email field decides whether to confirm leaving; text in the other fields alone
        // does not trigger the dialog.
        if (binding.etEmail.text != null && binding.etEmail.text!!.length > 0) {
            MaterialDialog(this).show {
                title(R.string.dialog_title_hint)
                message(R.string.dialog_content_reg_leave)
                positiveButton(R.string.dialog_button_reg_no_leave) { }
                negativeButton(R.string.dialog_button_reg_leave) {
                    analyticsTracker.trackSignUpLeave()
                    // Calls the superclass directly; calling this override again would just reopen
                    // the dialog because the email still has text.
                    super@RegisterActivity.onBackPressed()
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    @SuppressWarnings("unused")
    @Throws(JSONException::class)
    fun onClick(v: View) {
        when (v.id) {
            R.id.et_birth_year -> {
                MaterialDialog(this).show {
                    title(R.string.register_birth_year)
                    // Each chosen entry is written into the field as text, and the register branch
                    // later parses it back to an Int.
                    listItems(items = registerViewModel.birthYears) { dialog, i, text ->
                        binding.etBirthYear.setText(text)

                        if (binding.etBirthYear.error != null) {
                            binding.etBirthYear.error = null
                        }
                        binding.etPasswordConfirm.clearFocus()
                    }
                }
            }
            R.id.btn_register -> {
                binding.etPasswordConfirm.clearFocus()

                // Only the email is checked here; an invalid email stops the click before any
                // field is read or a request is made.
                if (!validateEmail()) {
                    return
                }
                email = binding.etEmail.text.toString()
                password = binding.etPassword.text.toString()
                passwordConfirm = binding.etPasswordConfirm.text.toString()
                // An empty field keeps the previously stored year
                if (binding.etBirthYear.text.toString().length > 0) {
                    birthYear = binding.etBirthYear.text.toString().toInt()
                }
                // Converts the checked button into its position in the group, so index 0 maps to
                // "male" and any other index, for example 1, maps to "female".
                val checkedId = binding.radioGroup.indexOfChild(binding.radioGroup.findViewById(binding.radioGroup.checkedRadioButtonId))
                sex = if (checkedId == 0) "male" else "female"

                // The result is observed with the activity as lifecycle owner, so updates stop
                // once the activity is destroyed.
                registerViewModel.register(email, type, linkedId, password, passwordConfirm, birthYear, sex)
                        .observe(this, Observer<Resource<String>> { resource ->
                            val status = resource.status
                            // The loading flag is true only while the status is LOADING and is
                            // reset by the next non-loading update.
                            binding.loading = status == Status.LOADING

                            // When isResultSuccess returns false, this update ends here and no
                            // dialog is shown.
                            if (!isResultSuccess(resource)) {
                                return@Observer
                            }
                            if (resource.isSuccess) {
                                if (type.isNotEmpty() && linkedId.isNotEmpty()) {
                                    if (type == "02") analyticsTracker.trackSignUp("fb")
                                    else
                                        analyticsTracker.trackSignUp("google")

                                    MaterialDialog(this@RegisterActivity).show {
                                        // The dialog cannot be dismissed by touching outside or
                                        // pressing back, so the only way out is the button that
                                        // finishes the activity.
                                        cancelable(false)
                                        title(R.string.dialog_title_reg_ok)
                                        message(R.string.dialog_content_reg_ok_oauth)
                                        positiveButton(R.string.dialog_button_reg_ok) {
                                            this@RegisterActivity.finish()
                                        }
                                    }
                                } else {
                                    analyticsTracker.trackSignUp("4gtv")
                                    MaterialDialog(this@RegisterActivity).show {
                                        cancelable(false)
                                        title(R.string.dialog_title_reg_ok)
                                        message(R.string.dialog_content_reg_ok)
                                        positiveButton(R.string.dialog_button_reg_ok) {
                                            this@RegisterActivity.finish()
                                        }
                                    }
                                }
                            } else {
                                // Failures show the message carried by the resource, and the
                                // button only dismisses, so the form stays open for another try.
                                MaterialDialog(this@RegisterActivity).show { title(R.string.dialog_title_hint); message(text = resource.message); positiveButton { it.dismiss() } }
                            }
                        })
            }
            else -> {
            }
        }
    }

    /**
     * Validates the e-mail field and shows an error on its layout when it is invalid
     */
    private fun validateEmail(): Boolean {
        if (!FormUtils.validateEmail(this, binding.etEmail, false)) {
            showInputError(binding.etEmailLayout, getString(R.string.register_error_email_check_fail))
            return false
        }
        return true
    }

    private fun readIntentExtras() {
        val intent = intent ?: return

        val extras = intent.extras

        if (extras != null) {
            // A missing key yields an empty string, which sends the flow down the plain sign-up
            // branch on success.
            type = extras.getString("EXTRA_KEY_TYPE", "")
            linkedId = extras.getString("EXTRA_KEY_LINKED_ID", "")
        }
    }

    private val emailWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // The error is cleared once any text exists; emptying the field again does not bring
            // the error back.
            if (binding.etEmail.text.toString().length > 0) {
                showInputError(binding.etEmailLayout, null)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }

}
