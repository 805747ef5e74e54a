// Stand-in for an internal type of the Pelvarix ad SDK (not served) that src/main/java/pelvarix/*.java build on.
package pelvarix;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** A WebView with an id that reports page events to a WebViewListener and visibility to a ViewVisibilityListener. */
public class VponWebView extends WebView {
    private String webViewId;
    private String nativeAdUuid;
    private final ViewVisibilityListener visibilityListener;

    public VponWebView(String webViewId, Context context, final WebViewListener listener, ViewVisibilityListener visibilityListener) {
        super(context);
        this.webViewId = webViewId;
        this.visibilityListener = visibilityListener;
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                listener.onWebViewPageFinished(url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (Build.VERSION.SDK_INT >= 23 && request.isForMainFrame()) {
                    listener.onWebViewReceivedError(view, error.getErrorCode(), String.valueOf(error.getDescription()),
                            request.getUrl().toString(), nativeAdUuid);
                }
            }
        });
    }

    public String getVponWebViewId() {
        return webViewId;
    }

    public void setVponWebViewId(String webViewId) {
        this.webViewId = webViewId;
    }

    public void setNativeAdUuid(String uuid) {
        nativeAdUuid = uuid;
    }

    public void setAcceptThirdPartyCookiesEnable(boolean accept) {
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, accept);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibilityListener == null) return;
        if (visibility == View.VISIBLE) visibilityListener.onViewVisible(nativeAdUuid);
        else visibilityListener.onViewInvisible(nativeAdUuid);
    }

    public void release() {
        destroy();
    }
}
