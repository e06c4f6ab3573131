/*
 * Stand-in for the AppLovin MAX SDK, an ad service that is not rebuilt here: it shows no ad and
 * fetches nothing, it only lets the app's code run. Callbacks are posted to the main looper.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

/** An interstitial that loads at once and, shown, reports itself displayed and then hidden. */
public class MaxInterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MaxAd ad = new MaxAd() {
    };
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        ready = false;
        handler.post(() -> listener.onAdDisplayed(ad));
        handler.post(() -> listener.onAdHidden(ad));
    }
}
