// Stand-in for the Mobile Ads SDK's AdSize (an ad service, not rebuilt here): a width and a height in dp.
package com.google.android.gms.ads;

public class AdSize {

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
