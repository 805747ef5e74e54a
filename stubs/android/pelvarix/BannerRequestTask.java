// Stand-in for an internal type of the Pelvarix ad SDK (not served) that src/main/java/pelvarix/*.java build on.
package pelvarix;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** Fetches the banner HTML for one request and hands it (or the failure) to the controller on the main thread. */
public class BannerRequestTask implements Runnable {
    private final String url;
    private final AdController controller;
    private final Map<String, String> params;
    private final String uuid;

    public BannerRequestTask(String url, AdController controller, Map<String, String> params, String uuid) {
        this.url = url;
        this.controller = controller;
        this.params = params;
        this.uuid = uuid;
    }

    @Override
    public void run() {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) builder.appendQueryParameter(e.getKey(), e.getValue());
        }
        String html = null;
        String errorType = "NETWORK_ERROR";
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(builder.build().toString()).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
                in.close();
                html = out.toString("UTF-8");
            }
            if (html == null || html.isEmpty()) errorType = code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_NO_CONTENT ? "NO_FILL" : "INTERNAL_ERROR";
            conn.disconnect();
        } catch (Exception e) {
            VponLog.debug("BannerRequestTask", "request failed", e);
        }
        final String result = html;
        final String error = errorType;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result != null && !result.isEmpty()) {
                    controller.prepareBanner(new BannerAd(uuid, result));
                } else {
                    AdRequest failed = new AdRequest(uuid);
                    failed.setErrorType(error);
                    controller.onLoadBannerFailed(failed);
                }
            }
        });
    }
}
