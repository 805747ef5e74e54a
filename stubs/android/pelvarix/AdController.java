// Stand-in for an internal type of the Pelvarix ad SDK (not served) that src/main/java/pelvarix/*.java build on.
package pelvarix;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Base of the SDK's ad controllers: the request state they share and the steps a subclass fills in. */
public abstract class AdController {
    protected Map<String, String> urlMap = new HashMap<>();
    protected Map<String, String> requestParams = new HashMap<>();
    protected String bannerId;
    protected Context context;
    protected boolean isDismissPending;
    protected String pendingDismissUuid;
    protected boolean isDestroyed;

    protected AdController(Context context) {
        this.context = context;
    }

    protected abstract void loadBanner(Object request);

    protected abstract void onLoadBannerFailed(Object request);

    public abstract void prepareBanner(Object bannerAd);

    public abstract void onBannerImpression(Object bannerAd);

    public abstract void onBannerImpressionFailed(ErrorInfo error);

    public abstract void onSizeChanged(int width, int height);

    public abstract void onFrameChanged(int x, int y, int width, int height);

    public abstract void onMediaStarted(String id, int value);

    public abstract void onMediaPaused(String id, int value);

    public abstract void onMediaResumed(String id, int value);

    public abstract void onMediaStopped(String id, int value);

    public abstract void onMediaCompleted(String id, int value);

    public abstract void onMediaFailed(String id, int value);

    public void onNotVisible() {
        VponLog.debug("AdController", "onNotVisible");
    }

    protected void notifyEvent(String event) {
        VponLog.debug("AdController", "event: " + event);
    }

    protected void onRequestStarted() {
        VponLog.debug("AdController", "request started");
    }

    protected void onBannerLoadStarted() {
        VponLog.debug("AdController", "banner load started");
    }

    protected String toLogString(String s) {
        return s == null ? "null" : s;
    }
}
