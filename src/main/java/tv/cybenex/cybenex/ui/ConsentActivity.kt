/*
 * Shows a consent screen and remembers an optional "uri" extra from the launching intent. When the
 * button is pressed, it records consent in AppPreferences and opens either MainActivity or the
 * saved URI through DeepLinkRouter, then closes itself.
 */
package tv.cybenex.cybenex.ui

import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.databinding.DataBindingUtil
import org.jetbrains.anko.startActivity
import org.koin.android.ext.android.inject
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.base.BaseActivity
import tv.cybenex.cybenex.binding.PromoActionBinding
import tv.cybenex.cybenex.settings.AppPreferences
import tv.cybenex.cybenex.utils.DeepLinkRouter

class ConsentActivity : BaseActivity() {

    private lateinit var binding: PromoActionBinding
    private val tag: String = javaClass.simpleName
    private var uri = ""

    private val sharedPreferenceManager by inject<AppPreferences>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_consent)

        // LinkMovementMethod makes links inside these text views tappable.
        binding.tvAbout.movementMethod = LinkMovementMethod.getInstance()
        binding.tvInstructions.movementMethod = LinkMovementMethod.getInstance()

        intent.extras?.run {
            getString("uri")?.let {
                // An empty extra leaves uri as "", so the button falls back to opening
                // MainActivity.
                if (it.isNotEmpty())
                    uri = it
            }
        }

        binding.button.setOnClickListener {
            // Consent is stored before either navigation call, so the next screen already sees it
            // set.
            sharedPreferenceManager.consent = true
            if (uri.isEmpty()) {
                this.startActivity<MainActivity>()
                finish()
            } else {
                DeepLinkRouter.routeUrl(this, uri, true)
                finish()
            }
        }
    }
}
