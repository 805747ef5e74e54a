// Stand-in for com.youth.banner 1.4 (not served): click callback of Banner.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
