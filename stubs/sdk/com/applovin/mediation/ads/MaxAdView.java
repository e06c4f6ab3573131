/*
 * Stand-in for the AppLovin MAX SDK, an ad service that is not rebuilt here: it shows no ad and
 * fetches nothing, it only lets the app's code run. Callbacks are posted to the main looper.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

/** A banner slot that stays empty; loading it reports a loaded ad. */
public class MaxAdView extends FrameLayout {
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoaded(new MaxAd() {
                });
            }
        });
    }
}
