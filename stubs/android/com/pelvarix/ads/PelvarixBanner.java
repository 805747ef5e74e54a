// Stand-in for the Pelvarix ad SDK (not served; no ad service here): a banner view that, on loadAd, shows a plain
// house creative of its size and reports it received; a tap reports present-screen and leave-application.
package com.pelvarix.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PelvarixBanner extends FrameLayout implements PelvarixAd {
    private final Activity activity;
    private final PelvarixAdSize adSize;
    private PelvarixAdListener listener;
    private boolean destroyed;

    public PelvarixBanner(Activity activity, String bannerId, PelvarixAdSize adSize, String zone) {
        super(activity);
        this.activity = activity;
        this.adSize = adSize;
    }

    @Override
    public void setAdListener(PelvarixAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd(PelvarixAdRequest request) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (destroyed) return;
                removeAllViews();
                TextView creative = new TextView(activity);
                creative.setText("AD");
                creative.setGravity(Gravity.CENTER);
                creative.setBackgroundColor(Color.LTGRAY);
                creative.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onPelvarixPresentScreen(PelvarixBanner.this);
                            listener.onPelvarixLeaveApplication(PelvarixBanner.this);
                        }
                    }
                });
                float density = getResources().getDisplayMetrics().density;
                int w = adSize.getWidth() > 0 ? (int) (adSize.getWidth() * density) : adSize.getWidth();
                int h = adSize.getHeight() > 0 ? (int) (adSize.getHeight() * density) : adSize.getHeight();
                addView(creative, new LayoutParams(w, h));
                if (listener != null) listener.onPelvarixReceiveAd(PelvarixBanner.this);
            }
        });
    }

    @Override
    public void destroy() {
        destroyed = true;
        listener = null;
        removeAllViews();
    }
}
