/*
 * Reports window visibility changes to a listener as onVisible or onHidden calls, logging each
 * change with the view's id; destroy drops the context and listener references before WebView's
 * own teardown.
 */
package pelvarix;

import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PelvarixAdWebView extends WebView {

  private Context          context;
  private WebViewListener  visibilityListener;
  private boolean          destroyed;
  private String           webViewId;

  protected PelvarixAdWebView(Context context) {
    super(context);
    this.context = context;
  }

  @Override
  protected void onWindowVisibilityChanged(int visibility) {
    VponLog.debug("PelvarixAdWebView",
        "pelvarixWebViewId: " + webViewId + ", system call onWindowVisibilityChanged return visibility state: " + visibility);
    // Any state other than VISIBLE, such as INVISIBLE or GONE, counts as hidden, and the listener
    // hears it before the superclass handles the change.
    if (visibilityListener != null) {
      if (visibility == View.VISIBLE) {
        visibilityListener.onVisible();
      }
      else {
        visibilityListener.onHidden();
      }
    }
    super.onWindowVisibilityChanged(visibility);
  }

  @Override
  public void setWebViewClient(WebViewClient client) {
    super.setWebViewClient(client);
  }

  @Override
  public void setWebChromeClient(WebChromeClient client) {
    super.setWebChromeClient(client);
  }

  public String getPelvarixWebViewId() {
    return webViewId;
  }

  public void setPelvarixWebViewId(String webViewId) {
    this.webViewId = webViewId;
  }
  @Override
  public void destroy() {
    // References are cleared before super.destroy() so this view no longer holds the context or
    // listener afterwards.
    this.destroyed = true;
    if (context != null) {
      context = null;
    }
    if (visibilityListener != null) {
      visibilityListener = null;
    }
    super.destroy();
  }
}
