/*
 * Loads and shows AppLovin MAX ads: a banner placed into a given container, and one interstitial
 * held in a static field that every AdsManager instance shares. One screen can preload the
 * interstitial with load_Applovin_Interstitial, and a later instance on another screen can show it
 * with show_Applovin_Interstitial. Failed loads retry with a growing delay. The show path takes an
 * onAdCloseListner callback that tells the caller when to move on. That happens when the ad is
 * hidden or fails, or straight away when the device is offline, no ad exists or the ad is still
 * not ready after a short wait.
 */
package com.app.Heardlegame1.AdsData;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.Heardlegame1.R;
import com.app.Heardlegame1.utils.Utils;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinAd;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.concurrent.TimeUnit;

public class AdsManager extends AppCompatActivity {
   /**
    * Must be an Activity, because show_Banner and load_Applovin_Interstitial cast it to Activity
    * for the SDK; any other Context throws ClassCastException there. It also supplies ad unit
    * strings, the progress HUD and toasts.
    */
   Context context;

    public AdsManager(Context context) {
        this.context = context;
    }

    /**
     * Chooses where showMessage reports: a Toast when true, the log when false. It starts false,
     * so reports go to the log unless it is set.
     */
    boolean toast = false;
    /**
     * Static, so the ad loaded through one instance (for example at splash) is the one a later
     * instance shows; each load call replaces it.
     */
    private static MaxInterstitialAd interstitialAd;
    /**
     * Counts failed interstitial loads for this instance only and sets the backoff exponent;
     * nothing in this class resets it.
     */
    private int retryAttempt;
    private int isfirst = 1;

    private MaxRewardedAd rewardedAd;
    private AppLovinAd appLovinAd;

    private AppLovinInterstitialAdDialog applovinterstitialAd;

    private MaxAdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

    }

    /**
     * Builds a new banner view for the Max_Banner unit, adds it to the container and requests an
     * ad. Calling it twice adds a second banner.
     */
    public void show_Banner(LinearLayout bannerContainer) {
        // The empty-string prefix turns the resource value into a String for the ad unit id.
        adView = new MaxAdView("" + context.getString(R.string.Max_Banner), (Activity) context);
        adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        bannerContainer.addView(adView);
        adView.loadAd();
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }

            @Override
            public void onAdLoaded(MaxAd ad) {


            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // A banner load failure is only reported; no retry is scheduled here.
                showMessage("Banner:" + error.getMessage());
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {


            }

            @Override
            public void onAdHidden(MaxAd ad) {


            }

            @Override
            public void onAdClicked(MaxAd ad) {


            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            }
        });
    }

    /**
     * Creates a fresh interstitial in the shared static slot and starts loading it. The listener
     * set here handles load results until show_Applovin_Interstitial installs its own.
     */
    public void load_Applovin_Interstitial() {
        interstitialAd = new MaxInterstitialAd("" + context.getString(R.string.Max_interstitial), (Activity) context);

        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                showMessage("loaded");
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                showMessage("Inter:" + error.getMessage());
                // Delay example: attempt 1 waits 2^1 = 2 s, attempt 3 waits 8 s, and attempt 7
                // uses min(6, 7) = 6, so 64 s.
                retryAttempt++;
                // Retry with exponential backoff, capped at 64 seconds
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

                // new Handler() binds to the calling thread's looper. The retry reloads whatever
                // ad the static field holds when it fires.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interstitialAd.loadAd();
                    }
                }, delayMillis);

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            }

            @Override
            public void onAdDisplayed(MaxAd ad) {


            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }

            @Override
            public void onAdClicked(MaxAd ad) {


            }
        });

        // Loading starts only after the listener is set, so the first load result always reaches
        // it.
        interstitialAd.loadAd();
    }

    /**
     * Runs the callback exactly once per path that ends without an ad, and on hide or display
     * failure when an ad is shown. Callers should put their navigation in onCloseAd rather than
     * after this call.
     */
    public void show_Applovin_Interstitial(final onAdCloseListner onAdCloseListner) {
        // Built on every call but shown only when an ad object exists. Because it is cancellable,
        // the user can dismiss it while the ad is pending.
        final KProgressHUD progressHUD = KProgressHUD.create(context).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Please wait").setCancellable(true).setAnimationSpeed(2).setDimAmount(0.5f);

        // Offline, the method skips the ad entirely and continues through the callback.
        if (Utils.isOnline(context)) {
            if (interstitialAd != null) {

                // Shown before the ready check, so it covers both the immediate show and the 3000
                // ms wait below.
                progressHUD.show();

                if (interstitialAd.isReady()) {
                    // The listener set next replaces the loading listener from
                    // load_Applovin_Interstitial. Any later load failure on this ad therefore also
                    // dismisses the HUD and calls onCloseAd, besides retrying.
                    interstitialAd.showAd();
                    interstitialAd.setListener(new MaxAdListener() {
                        @Override
                        public void onAdLoaded(MaxAd ad) {

                        }

                        @Override
                        public void onAdLoadFailed(String adUnitId, MaxError error) {
                            progressHUD.dismiss();
                            onAdCloseListner.onCloseAd();
                            showMessage("Inter:" + error.getMessage());
                            retryAttempt++;
                            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    interstitialAd.loadAd();
                                }
                            }, delayMillis);
                        }

                        @Override
                        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                            // A display failure discards this ad by loading a new one into the
                            // static field, then lets the caller continue.
                            load_Applovin_Interstitial();
                            onAdCloseListner.onCloseAd();
                            progressHUD.dismiss();
                        }

                        @Override
                        public void onAdDisplayed(MaxAd ad) {
                            // The HUD is dismissed once the ad covers the screen, so it is already
                            // gone when onAdHidden runs.
                            progressHUD.dismiss();
                        }

                        @Override
                        public void onAdHidden(MaxAd ad) {
                            // Closing the ad preloads the next interstitial before handing control
                            // back, so a later call can find one ready.
                            load_Applovin_Interstitial();
                            onAdCloseListner.onCloseAd();
                        }

                        @Override
                        public void onAdClicked(MaxAd ad) {
                        }
                    });

                } else {
                    // Give the ad a few seconds to finish loading before giving up
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Second and last readiness check; there is no further wait after
                            // this.
                            if (interstitialAd.isReady()) {
                                interstitialAd.showAd();
                                interstitialAd.setListener(new MaxAdListener() {
                                    @Override
                                    public void onAdLoaded(MaxAd ad) {

                                    }

                                    @Override
                                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                                        progressHUD.dismiss();
                                        onAdCloseListner.onCloseAd();
                                        showMessage("Inter:" + error.getMessage());
                                        retryAttempt++;
                                        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                interstitialAd.loadAd();
                                            }
                                        }, delayMillis);
                                    }

                                    @Override
                                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                                        load_Applovin_Interstitial();
                                        onAdCloseListner.onCloseAd();
                                        progressHUD.dismiss();
                                    }

                                    @Override
                                    public void onAdDisplayed(MaxAd ad) {
                                        progressHUD.dismiss();
                                    }

                                    @Override
                                    public void onAdHidden(MaxAd ad) {
                                        load_Applovin_Interstitial();
                                        onAdCloseListner.onCloseAd();
                                    }

                                    @Override
                                    public void onAdClicked(MaxAd ad) {
                                    }
                                });
                            } else {
                                // Still not ready after 3000 ms: the HUD closes and the caller
                                // continues without an ad.
                                progressHUD.dismiss();
                                onAdCloseListner.onCloseAd();

                            }

                        }
                    }, 3000);
                }
            } else {
                // No interstitial was ever created in this process (load was never called), so
                // there is nothing to show.
                onAdCloseListner.onCloseAd();

            }
        } else {
            onAdCloseListner.onCloseAd();
        }
    }

    /**
     * Returns nothing and only reports; the empty-string prefix keeps a null message printable as
     * "null".
     */
    private void showMessage(String m) {
        if (toast) {
            Toast.makeText(context, "" + m, Toast.LENGTH_SHORT).show();
        } else {
            Log.i("Applovin:", "" + m);
        }
    }
}
