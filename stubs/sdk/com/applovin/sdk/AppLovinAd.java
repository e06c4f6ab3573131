/*
 * Stand-in for the AppLovin MAX SDK, an ad service that is not rebuilt here: it shows no ad and
 * fetches nothing, it only lets the app's code run. Callbacks are posted to the main looper.
 */
package com.applovin.sdk;

public interface AppLovinAd {
}
