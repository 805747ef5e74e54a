// Stand-in for the Pelvarix ad SDK (com.pelvarix.ads, not served): what every Pelvarix ad is.
package com.pelvarix.ads;

public interface PelvarixAd {
    void setAdListener(PelvarixAdListener listener);

    void loadAd(PelvarixAdRequest request);

    void destroy();
}
