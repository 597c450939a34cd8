// Stand-in for the Mobile Ads SDK's NativeExpressAdView (an ad service, not rebuilt here): loadAd
// fetches nothing and shows a plain box with the word "Ad" in the set size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class NativeExpressAdView extends TextView {

    private AdSize adSize;

    public NativeExpressAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * The ID is dropped in this stub, and loadAd works without it, unlike the SDK, which needs the
     * unit ID set before loading.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        float density = getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(Math.round(adSize.width * density), Math.round(adSize.height * density)));
        setBackgroundColor(Color.rgb(255, 193, 7));
        setTextColor(Color.BLACK);
        setGravity(Gravity.CENTER);
        setText("Ad");
        // A real ad takes its own taps, so none reach the row beneath it.
        setClickable(true);
    }
}
