package tv.cybenex.cybenex.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import java.util.Date
import org.json.JSONException
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.base.ToolbarBaseActivity
import tv.cybenex.cybenex.binding.VerifyBaseBinding
import tv.cybenex.cybenex.viewmodel.CouponViewModel

class CouponActivity : ToolbarBaseActivity() {

    private lateinit var binding: VerifyBaseBinding

    private val couponViewModel: CouponViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_coupon)

        navigateBack()
        analyticsTracker.trackScreen(this, "member-coupon")
    }

    override fun onStart() {
        super.onStart()

        // The captcha reloads on every start, so returning to the screen shows a fresh image.
        loadCaptcha()
    }

    private fun loadCaptcha() {
        // The timestamp query makes each request URL unique, so Glide's cache cannot serve an old
        // captcha image. The site host is a setting (Koin property SITE_URL).
        Glide.with(this)
            .load("${getKoin().getProperty<String>("SITE_URL")}/ValidateCode.aspx?t=${Date().time}")
            .into(binding.refreshIcon)
    }

    @Throws(JSONException::class)
    fun onClick(view: View) {
        when (view.id) {
            // canTriggerClick gates refresh taps, so rapid taps do not start overlapping image
            // loads.
            R.id.iv_refresh -> if (canTriggerClick()) loadCaptcha()
            R.id.btn_ok -> {
                val code = binding.etCoupon.text.toString()
                val captcha = binding.etVerify.text.toString()
                // Each OK tap observes a new result, so the outcome dialogs follow the taps one
                // for one.
                couponViewModel.redeemCoupon(code, captcha).observe(this, Observer { resource ->
                    if (isResultSuccess(resource)) {
                        if (resource.success) {
                            val dialog = MaterialDialog(this)
                            // The success dialog cannot be dismissed by touching outside; only its
                            // button closes the screen.
                            dialog.cancelable(false)
                            dialog.title(res = R.string.dialog_title_hint)
                            dialog.message(res = R.string.dialog_content_coupon_success)
                            dialog.positiveButton(click = { finish() })
                            dialog.show()
                        } else {
                            val dialog = MaterialDialog(this)
                            dialog.title(res = R.string.dialog_title_hint)
                            dialog.message(text = resource.message)
                            dialog.positiveButton(click = { })
                            dialog.show()
                            // A failed attempt loads a new captcha, so the user enters a fresh
                            // code for the next try.
                            loadCaptcha()
                        }
                    }
                })
            }
        }
    }
}
