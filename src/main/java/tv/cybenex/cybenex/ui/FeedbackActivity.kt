/*
 * Collects user feedback made of a type code and free text, then submits it. The type comes from a
 * list dialog and defaults to "01" until the user picks another. A text watcher keeps a character
 * counter in step with the input. On submit the view model returns LiveData. The button's loading
 * state follows its status, and a successful result shows a dialog that closes the screen.
 */
package tv.cybenex.cybenex.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import org.koin.androidx.viewmodel.ext.android.getViewModel
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.base.ToolbarBaseActivity
import tv.cybenex.cybenex.binding.AgreementBaseBinding
import tv.cybenex.cybenex.resource.wrapper.Status
import tv.cybenex.cybenex.viewmodel.FeedbackViewModel

class FeedbackActivity : ToolbarBaseActivity() {

    companion object {
        @Suppress("unused")
        private val TAG = FeedbackActivity::class.java.simpleName
    }

    private lateinit var binding: AgreementBaseBinding
    private val feedbackViewModel by lazy { getViewModel<FeedbackViewModel>() }

    /**
     * Holds the code that is sent with the feedback. It is built from the 1-based position of the
     * chosen list item.
     */
    private var feedbackType: String = "01"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback)
        navigateBack()
        analyticsTracker.trackScreen(this, "feedback")

        binding.tvIntro.movementMethod = LinkMovementMethod.getInstance()
        // The watcher is a property initialized at construction time, so it already exists when it
        // is attached here.
        binding.etContent.addTextChangedListener(textWatcher)
    }

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Counts the characters typed, for example "42/300". Only the counter is shown here;
            // the input length isn't limited in this code.
            binding.tvTextCount.text = s?.length.toString() + "/300"
        }
    }

    // region OnClick *******************************************************************************
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_type -> {
                MaterialDialog(this).apply {
                    title(R.string.feedback_type)
                    // The list closes and applies as soon as an item is tapped, with no confirm
                    // button.
                    listItems(R.array.feedback, waitForPositiveButton = false) { _, index, text ->
                        binding.tvType.text = text
                        // The third item (index 2) gives "0" + 3 = "03".
                        feedbackType = "0" + (index + 1)
                    }
                }.show()
            }
            R.id.btn_ok -> {
                // Only fully empty text is rejected here; whitespace-only content passes to
                // submission.
                if (binding.etContent.text.toString().isEmpty()) {
                    MaterialDialog(this).apply {
                        title(R.string.dialog_title_hint)
                        message(R.string.dialog_content_feedback_empty)
                        positiveButton(R.string.dialog_button_ok)
                    }.show()
                } else {
                    // Each press starts a new submission and attaches its own observer, which is
                    // tied to this activity's lifecycle.
                    feedbackViewModel.submitFeedback(feedbackType, binding.etContent.text.toString())
                        .observe(this, Observer { response ->
                            binding.agreed = response.status == Status.LOADING
                            if (isResultSuccess(response)) {
                                MaterialDialog(this).apply {
                                    cancelable(false)
                                    message(R.string.dialog_content_send_feedback)
                                    // Closing the screen happens only through this button, since
                                    // the dialog can't be cancelled.
                                    positiveButton(R.string.dialog_button_ok) { finish() }
                                }.show()
                            }
                        })
                }
            }
        }
    }
    // endregion *********************************************************************************
}
