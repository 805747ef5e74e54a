// Stand-in for the Pelvarix ad SDK (not served): banner sizes in dp (MATCH_PARENT / WRAP_CONTENT allowed).
package com.pelvarix.ads;

import android.view.ViewGroup.LayoutParams;

public class PelvarixAdSize {
    public static final PelvarixAdSize BANNER = new PelvarixAdSize(320, 50);
    public static final PelvarixAdSize FULL_BANNER = new PelvarixAdSize(468, 60);
    public static final PelvarixAdSize MEDIUM_RECTANGLE = new PelvarixAdSize(300, 250);
    public static final PelvarixAdSize LEADERBOARD = new PelvarixAdSize(728, 90);
    public static final PelvarixAdSize SMART_BANNER = new PelvarixAdSize(LayoutParams.MATCH_PARENT, 50);

    private final int width;
    private final int height;

    public PelvarixAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
