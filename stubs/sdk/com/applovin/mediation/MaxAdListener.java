/*
 * Stand-in for the AppLovin MAX SDK, an ad service that is not rebuilt here: it shows no ad and
 * fetches nothing, it only lets the app's code run. Callbacks are posted to the main looper.
 */
package com.applovin.mediation;

public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayFailed(MaxAd ad, MaxError error);

    void onAdDisplayed(MaxAd ad);

    void onAdHidden(MaxAd ad);

    void onAdClicked(MaxAd ad);
}
