// Stand-in for the Pelvarix ad SDK (not served; no ad service here): an interstitial that, on loadAd, becomes ready
// with a plain house creative; show() opens it full screen once, and closing it reports dismiss-screen.
package com.pelvarix.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class PelvarixInterstitialAd implements PelvarixAd {
    private final Activity activity;
    private PelvarixAdListener listener;
    private boolean ready;
    private boolean destroyed;
    private Dialog dialog;

    public PelvarixInterstitialAd(Activity activity, String bannerId, String zone) {
        this.activity = activity;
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
                ready = true;
                if (listener != null) listener.onPelvarixReceiveAd(PelvarixInterstitialAd.this);
            }
        });
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    public void show() {
        if (!isReady()) return;
        ready = false;
        TextView creative = new TextView(activity);
        creative.setText("AD");
        creative.setGravity(Gravity.CENTER);
        creative.setBackgroundColor(Color.LTGRAY);
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(creative);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                dialog = null;
                if (listener != null) listener.onPelvarixDismissScreen(PelvarixInterstitialAd.this);
            }
        });
        dialog.show();
        if (listener != null) listener.onPelvarixPresentScreen(this);
    }

    @Override
    public void destroy() {
        destroyed = true;
        ready = false;
        if (dialog != null) {
            Dialog d = dialog;
            dialog = null;
            d.setOnDismissListener(null);
            d.dismiss();
        }
        listener = null;
    }
}
