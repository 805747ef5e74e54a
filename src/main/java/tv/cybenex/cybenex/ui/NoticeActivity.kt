/*
 * Shows a notice image, whose URL and link come from intent extras, loading it into ivNotice with
 * Glide. Tapping the image routes the link through DeepLinkRouter, and the cancel view closes the
 * screen.
 */
package tv.cybenex.cybenex.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.base.BaseActivity
import tv.cybenex.cybenex.binding.NoticeDialogBaseBinding
import tv.cybenex.cybenex.extras.extraOf
import tv.cybenex.cybenex.utils.DeepLinkRouter

class NoticeActivity : BaseActivity() {
    companion object {
        private val TAG = NoticeActivity.javaClass.simpleName
    }

    private lateinit var binding: NoticeDialogBaseBinding
    /**
     * Both extras use the keys that MainActivity passes when it starts this screen.
     */
    private val newsLink: String by extraOf("EXTRA_KEY_NEWS_LINK")
    private val newsImageUrl: String by extraOf("EXTRA_KEY_NEWS_IMAGE_URL")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notice)

        val glide = Glide.with(this)
            .load(newsImageUrl)

        glide.into(binding.ivNotice)
    }

    /**
     * Runs only when the activity is kept through a configuration change, so the image is loaded
     * again into the same view.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val glide = Glide.with(this)
            .load(newsImageUrl)

        glide.into(binding.ivNotice)
    }

    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_cancel -> this.finish()
            R.id.iv_notice -> {
                // With an empty link, a tap on the image does nothing.
                if (newsLink.isNotEmpty()) {
                    DeepLinkRouter.routeUrl(this, newsLink, fromBackground = false)
                }
            }

            // Clicks on this view are taken with no action.
            R.id.cl_notice -> {
            }
        }
    }
}
