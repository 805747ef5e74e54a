/*
 * Shows a web page in a WebView under a toolbar, with the page URL and title taken from intent
 * extras. onCreate inflates the data-bound layout, sets up back navigation and the title, and
 * configures the WebView. onStart then loads the URL, so the page is requested again each time the
 * activity starts. A chrome client turns page progress into the binding's loading flag.
 */
package tv.cybenex.cybenex.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.base.ToolbarBaseActivity
import tv.cybenex.cybenex.binding.WebToolbarBinding
import tv.cybenex.cybenex.extras.extraOf

class WebViewActivity: ToolbarBaseActivity() {
    /**
     * Read through extraOf under these keys, so a caller must put the URL and title under the same
     * names.
     */
    private val mUrl: String by extraOf("EXTRA_KEY_PAGE_URL")
    private val mTitle: String by extraOf("EXTRA_KEY_TITLE")
    private lateinit var binding: WebToolbarBinding
    private val chromeClient: WebChromeClient = object : WebChromeClient() {
        // The loading indicator stays visible until the page is fully loaded.
        override fun onProgressChanged(webView: WebView, progress: Int) {
            binding.loading = progress != 100
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before navigateBack and the title, which depend on it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview)
        navigateBack()
        binding.title = mTitle
        initWebView(binding.webView)
    }

    override fun onStart() {
        super.onStart()
        binding.webView.loadUrl(mUrl)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(view: WebView) {
        view.webChromeClient = chromeClient
        view.isVerticalScrollBarEnabled = true
        view.isHorizontalScrollBarEnabled = true
        val settings = view.settings
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.javaScriptEnabled = true
        settings.setSupportZoom(false)
        settings.allowFileAccess = true
        settings.builtInZoomControls = true
        // Wide viewport with overview mode lays pages out at their declared width and scales them
        // to fit the screen.
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.javaScriptCanOpenWindowsAutomatically = true
    }

    companion object {
        private val TAG: String = WebViewActivity::class.java.simpleName
    }
}
