// Stand-in for an internal type of the Pelvarix ad SDK (not served) that src/main/java/pelvarix/*.java build on.
package pelvarix;

import android.webkit.WebView;

/** Page events of an ad WebView; the visibility events are optional for a listener. */
public interface WebViewListener {
    default void onVisible() {
    }

    default void onHidden() {
    }

    void onWebViewPageFinished(String url);

    void onWebViewReceivedError(WebView webView, int errorCode, String description, String failingUrl, String uuid);
}
