/*
 * Stand-in for the Audience Network SDK, an ad service that is not rebuilt here: initializing it
 * does nothing, so that the app's code runs.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
