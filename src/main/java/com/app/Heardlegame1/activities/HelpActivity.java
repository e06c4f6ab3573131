/*
 * Shows the help screen before the quiz. It puts a MAX banner into the banner container and runs
 * an endless pulse on the start button, which onDestroy cancels. Pressing start asks AdsManager to
 * show the preloaded interstitial. MainActivity opens and this screen finishes only inside the
 * close callback, so navigation waits until the ad is closed or skipped.
 */
package com.app.Heardlegame1.activities;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.app.Heardlegame1.AdsData.AdsManager;
import com.app.Heardlegame1.AdsData.onAdCloseListner;
import com.app.Heardlegame1.R;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends AppCompatActivity {
    AnimatorSet animatorSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_help);
        LinearLayout bannerContainer = findViewById(R.id.banner_view);
        AdsManager adsManager=new AdsManager(this);
        // A new AdsManager per screen is enough for the banner, which keeps its view in the
        // instance rather than in shared state.
        adsManager.show_Banner(bannerContainer);
        // Pulse the start button
        List<Animator> animatorList = new ArrayList<>();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(findViewById(R.id.cv_start), "scaleX", 0.92f);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleX.setRepeatMode(ValueAnimator.REVERSE);
        animatorList.add(scaleX);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(findViewById(R.id.cv_start), "scaleY", 0.92f);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatMode(ValueAnimator.REVERSE);
        animatorList.add(scaleY);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);
        // Each half cycle lasts 500 ms: the button shrinks from 1.0 to 0.92, then reverses,
        // until onDestroy cancels it.
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the infinite repeat, which would otherwise keep animating the released
        // view.
        animatorSet.cancel();
    }
    /**
     * Has the public void (View) shape that a layout's android:onClick attribute requires.
     */
    public void onStartClick(View view) {
        openMain();
    }

    void openMain(){
        AdsManager adsManager = new AdsManager(HelpActivity.this);
        // Navigation sits in onCloseAd rather than after this call, because the call returns
        // before the ad is shown or skipped.
        adsManager.show_Applovin_Interstitial(new onAdCloseListner() {
            @Override
            public void onCloseAd() {
                startActivity(new Intent(HelpActivity.this, MainActivity.class));
                finish();
            }
        });

    }
}
