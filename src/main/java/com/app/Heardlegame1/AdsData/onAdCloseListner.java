/*
 * Callback run once an interstitial attempt ends, whether it showed or not.
 */
package com.app.Heardlegame1.AdsData;

public interface onAdCloseListner {
    void onCloseAd();
}
