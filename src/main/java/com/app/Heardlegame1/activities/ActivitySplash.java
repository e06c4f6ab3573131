/*
 * Shows a Lottie animation while the app starts its ad SDKs and fetches the quiz. It sets the dark
 * theme flag, initializes Audience Network and AppLovin with MAX mediation, and preloads an
 * interstitial into AdsManager's shared slot once AppLovin is ready. In parallel it GETs
 * Config.QUIZE_LINK with Volley and parses its "results" array into Constant.arrayList, shuffling
 * each question's four options. Success, a JSON error and a network error all lead to
 * startMainActivity, which opens HelpActivity and finishes this screen after a delay.
 */
package com.app.Heardlegame1.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.app.Heardlegame1.AdsData.AdsManager;
import com.app.Heardlegame1.Config;
import com.app.Heardlegame1.R;
import com.app.Heardlegame1.databases.prefs.SharedPref;
import com.app.Heardlegame1.models.QuizeDatabaseModal;
import com.app.Heardlegame1.utils.Constant;
import com.app.Heardlegame1.utils.Utils;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.AudienceNetworkAds;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySplash extends AppCompatActivity {
    public static final String TAG = "SplashActivity";
    LottieAnimationView lottieAnimationView;
    SharedPref sharedPref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.getTheme(this);
        setContentView(R.layout.activity_splash);
        Utils.setNavigation(this);
        sharedPref = new SharedPref(this);
        sharedPref.setIsDarkTheme(true);
        AudienceNetworkAds.initialize(this);

        AppLovinSdk.getInstance(ActivitySplash.this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(ActivitySplash.this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                // This instance exists only to start the load; the loaded ad lives in AdsManager's
                // static field, where HelpActivity's own instance finds it.
                AdsManager adsManager = new AdsManager(ActivitySplash.this);
                adsManager.load_Applovin_Interstitial();
            }
        });

        lottieAnimationView = findViewById(R.id.animationView);
        lottieAnimationView.setAnimation(R.raw.animfile2);
        RequestQueue queue = Volley.newRequestQueue(ActivitySplash.this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                Config.QUIZE_LINK,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The queue serves this single request, so it is stopped as soon as a
                        // response arrives.
                        queue.stop();
                        try {
                            // Clearing happens only on a successful response. On a network error
                            // the list keeps whatever it held before.
                            Constant.arrayList.clear();
                            JSONArray results = new JSONObject(response).getJSONArray("results");
                            for (int t = 0; t < results.length(); t++) {
                                QuizeDatabaseModal quizeDatabaseModal = new QuizeDatabaseModal();
                                JSONObject jsonObjectQuestions = results.getJSONObject(t);
                                quizeDatabaseModal.setQuestion(jsonObjectQuestions.getString("question"));
                                quizeDatabaseModal.setCorrect_answer(jsonObjectQuestions.getString("correct_answer"));
                                JSONArray jsonArray = jsonObjectQuestions.getJSONArray("incorrect_answers");
                                // The first three incorrect answers and the correct answer go in
                                // as options 1 to 4, so the correct one is always Option4. An item
                                // with fewer than three incorrect answers throws JSONException.
                                // The catch then proceeds with only the items added before it.
                                Shuffle(quizeDatabaseModal, jsonArray.get(0).toString(), jsonArray.get(1).toString(), jsonArray.get(2).toString(),jsonObjectQuestions.getString("correct_answer"));

                                // The list was emptied above, so inserting at index t appends.
                                Constant.arrayList.add(t, quizeDatabaseModal);
                            }
                            startMainActivity();
                        } catch (final JSONException e) {
                            startMainActivity();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Network failure still moves on; the quiz list is left as it was.
                        queue.stop();
                        startMainActivity();
                    }
                });
        queue.add(stringRequest);
    }
    int getRandom()
    {
        // nextInt(4) yields 0 to 3, so the result is 1 to 4, one value per branch in Shuffle.
        return new Random().nextInt(4)+1;
    }
    // Places the four options in one of four rotations chosen at random
    private void Shuffle(QuizeDatabaseModal quizeDatabaseModal, String Option1, String Option2, String Option3, String Option4) {
        int random = getRandom();
        // Correct answer position by result: 1 puts it in D, 2 in A, 3 in B, and 4 (the else
        // branch) in C. For example, a 3 gives A=Option3, B=Option4 (correct), C=Option1,
        // D=Option2.
        if (random==1)
        {
            quizeDatabaseModal.setA(Option1);
            quizeDatabaseModal.setB(Option2);
            quizeDatabaseModal.setC(Option3);
            quizeDatabaseModal.setD(Option4);
        }
        else if (random==2)
        {  quizeDatabaseModal.setA(Option4);
            quizeDatabaseModal.setB(Option1);
            quizeDatabaseModal.setC(Option2);
            quizeDatabaseModal.setD(Option3);
        }
        else if (random==3)
        {   quizeDatabaseModal.setA(Option3);
            quizeDatabaseModal.setB(Option4);
            quizeDatabaseModal.setC(Option1);
            quizeDatabaseModal.setD(Option2);
        }
        else
        {   quizeDatabaseModal.setA(Option2);
            quizeDatabaseModal.setB(Option3);
            quizeDatabaseModal.setC(Option4);
            quizeDatabaseModal.setD(Option1);

        }

    }
    private void startMainActivity() {
        startActivity(new Intent(getApplicationContext(), HelpActivity.class));
        // Finishing is delayed by Constant.DELAY_SPLASH, so the splash stays behind HelpActivity
        // while it opens.
        new Handler(Looper.getMainLooper()).postDelayed(this::finish, Constant.DELAY_SPLASH);
    }
}
