// Stand-in for an internal type of the Pelvarix ad SDK (not served) that src/main/java/pelvarix/*.java build on.
package pelvarix;

import com.pelvarix.ads.AdStatus;

public interface AdListener {
    void onAdLoaded();

    void onAdFailed(AdStatus.ErrorCode errorCode);

    void onAdDismissed();
}
