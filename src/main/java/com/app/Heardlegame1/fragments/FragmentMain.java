/*
 * Runs a multiple-choice quiz over the shared question list in Constant.arrayList, showing one
 * question at a time with up to four answer options. onCreateView wires the views and click
 * listeners and shows the question at the current index. The Next button advances that index, and
 * the four option listeners score the first tap on each question and colour the options. All the
 * handlers share the fields simpleCounter, scoreCounter, islock and isSelected, so a Next tap has
 * to follow an option tap except on the first question. When Next reaches the last list index,
 * dialogDisplay shows an interstitial ad and then a completion dialog whose Close button resets
 * the counters and rebuilds the view from question 1.
 */
package com.app.Heardlegame1.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.app.Heardlegame1.AdsData.AdsManager;
import com.app.Heardlegame1.AdsData.onAdCloseListner;
import com.app.Heardlegame1.R;
import com.app.Heardlegame1.activities.MainActivity;
import com.app.Heardlegame1.databases.prefs.SharedPref;
import com.app.Heardlegame1.models.QuizeDatabaseModal;
import com.app.Heardlegame1.utils.Constant;
import com.app.Heardlegame1.utils.MyFragment;
import com.app.Heardlegame1.utils.Utils;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Random;

/**
 * Can only be hosted by MainActivity, because onAttach casts the context to it and
 * onActivityCreated hands it the toolbar for its navigation drawer.
 */
public class FragmentMain extends MyFragment {

    /**
     * Set in onAttach and read in onActivityCreated, which the fragment lifecycle calls later.
     */
    private MainActivity mainActivity;
    private View lytNoNetwork;
    Button btnRetry;
    private ProgressDialog pDialog;

    TextView qq,aa,bb,cc,dd,rr;
    LinearLayout quizelayout;
    RelativeLayout quize_rellayout;
    SharedPref sharedPref;
    /**
     * Copied from the list size in onCreateView. Next loads a question only while simpleCounter is
     * below it, and dialogDisplay treats index lastItem - 1 as the final question.
     */
    int lastItem=0;
    /**
     * Counts the questions whose first tapped option matched the correct answer. It is reset to 0
     * when Next runs past the list end and when the completion dialog is closed.
     */
    int scoreCounter=0;
    ArrayList<QuizeDatabaseModal> arrayList;
    TextView txt_current,score;
    /**
     * This is the index into arrayList of the question on screen, not a position count. It starts
     * at 1, so the entry at index 0 is never shown, and the "/50" label prints it unchanged
     * whatever the list size.
     */
    int simpleCounter = 1;
    /**
     * Set by the first option tap on a question, so later taps neither score nor recolour
     * anything. It is cleared in dialogDisplay, which Next reaches through clearView.
     */
    boolean islock=false;
    /**
     * Set by any option tap and cleared when Next advances. Next refuses to advance while it is
     * false, except on index 1.
     */
    boolean isSelected=false;
  String message;
    View rootView;
    private Toolbar toolbar;
    ImageView top_music,top_question;

    public FragmentMain() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is not a MainActivity.
        mainActivity = (MainActivity) context;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
     setHasOptionsMenu(true);
     // Keeps this fragment instance across configuration changes, so simpleCounter, scoreCounter
     // and the two flags keep their values while onCreateView builds a fresh view.
     setRetainInstance(true);

    }

  @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_main, container, false);
        sharedPref=new SharedPref(getLifecycleActivity());
        quizelayout=rootView.findViewById(R.id.quizelayout);
        quize_rellayout=rootView.findViewById(R.id.quize_rellayout);
        qq=rootView.findViewById(R.id.q);
        aa=rootView.findViewById(R.id.a);
        bb=rootView.findViewById(R.id.b);
        cc=rootView.findViewById(R.id.c);
        dd=rootView.findViewById(R.id.d);
       Toolbar toolbar = rootView.findViewById(R.id.toolbarLL);
       top_question=rootView.findViewById(R.id.top_question);
       top_music=rootView.findViewById(R.id.top_music);
        top_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the link from the music_Link string resource through an ACTION_VIEW
                // intent, in whichever app handles that link.
                Uri webpage = Uri.parse("" + getString(R.string.music_Link));
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(webIntent);
            }
        });
      top_question.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              // While the fragment is attached, its context is the host MainActivity, so the cast
              // to Activity holds.
              Utils.showAboutDialog((Activity) getContext());
          }
      });
        // Assigns a reference to the list held in Constant, not a copy, so the list must be filled
        // before this view is created. Its size is read once, just below.
        arrayList=Constant.arrayList;

         // lastItem is the list size and bounds which index Next may load. The first screen reads
         // index 1, so the list needs at least two entries; with fewer, initView shows the
         // no-network view instead.
         lastItem=arrayList.size();
        pDialog = new ProgressDialog(getContext(), R.style.DialogTheme);
        pDialog.setCanceledOnTouchOutside(false);
        score=rootView.findViewById(R.id.txt_score);
        MaterialButton next=rootView.findViewById(R.id.btn_next);
        txt_current=rootView.findViewById(R.id.txt_current);
        // Must run after quizelayout is looked up above, because initView may hide it. It also
        // sets the toolbar field that onActivityCreated passes on.
        initView();

        // The label always shows 50 as the total, independent of lastItem.
        txt_current.setText(simpleCounter + "/50");

        // Questions are loaded only when online and the list holds index 1. Otherwise the quiz
        // layout stays hidden and the no-network view is shown instead.
        if(Utils.isOnline(getContext()) && lastItem > 1)
        {

            // Uses the same display rules as the Next handler: the question and option A are shown
            // whenever they are non-null, and otherwise hidden with GONE.
            if (arrayList.get(simpleCounter).getQuestion()!=null) {
                qq.setVisibility(View.VISIBLE);
              // Html.fromHtml with a flags argument exists only from API 24 (N), so earlier
              // releases fall back to the one-argument form.
              if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                qq.setText(Html.fromHtml(arrayList.get(simpleCounter).getQuestion(),Html.FROM_HTML_MODE_COMPACT));
              }else {
                qq.setText(Html.fromHtml(arrayList.get(simpleCounter).getQuestion()));
              }
            }else {
                qq.setVisibility(View.GONE);
            }
            if (arrayList.get(simpleCounter).getA()!=null) {
                aa.setVisibility(View.VISIBLE);
              if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                aa.setText(Html.fromHtml(arrayList.get(simpleCounter).getA(),Html.FROM_HTML_MODE_COMPACT));
              }else {
                aa.setText(Html.fromHtml(arrayList.get(simpleCounter).getA()));
              }
            }else {
                aa.setVisibility(View.GONE);
            }
            // Options B, C and D need more than a non-null value. An empty string or the text
            // "null" in any letter case (for example "NULL") also hides the option, which lets a
            // question carry two to four options.
            if (arrayList.get(simpleCounter).getB()!=null && !arrayList.get(simpleCounter).getB().isEmpty()&&
                    !arrayList.get(simpleCounter).getB().equalsIgnoreCase("null")) {
                bb.setVisibility(View.VISIBLE);
              if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                bb.setText(Html.fromHtml(arrayList.get(simpleCounter).getB(),Html.FROM_HTML_MODE_COMPACT));
              }else {
                bb.setText(Html.fromHtml(arrayList.get(simpleCounter).getB()));
              }
            }else {
                bb.setVisibility(View.GONE);
            }
            if (arrayList.get(simpleCounter).getC()!=null && !arrayList.get(simpleCounter).getC().isEmpty()&&
                    !arrayList.get(simpleCounter).getC().equalsIgnoreCase("null")) {
                cc.setVisibility(View.VISIBLE);
              if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                cc.setText(Html.fromHtml(arrayList.get(simpleCounter).getC(),Html.FROM_HTML_MODE_COMPACT));
              }else {
                cc.setText(Html.fromHtml(arrayList.get(simpleCounter).getC()));
              }
            }else {
                cc.setVisibility(View.GONE);
            }
            if (arrayList.get(simpleCounter).getD()!=null && !arrayList.get(simpleCounter).getD().isEmpty()&&
                    !arrayList.get(simpleCounter).getD().equalsIgnoreCase("null")) {
                dd.setVisibility(View.VISIBLE);
              if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                dd.setText(Html.fromHtml(arrayList.get(simpleCounter).getD(),Html.FROM_HTML_MODE_COMPACT));
              }else {
                dd.setText(Html.fromHtml(arrayList.get(simpleCounter).getD()));
              }
            }else {
                dd.setVisibility(View.GONE);
            }

        }


        // Worked case with a list of 10 entries, so lastItem is 10: on index 1 no answer is
        // needed. Each later advance needs an option tap first. Moving from index 8 to 9 loads
        // question 9, and because 9 >= lastItem - 1, dialogDisplay also starts the ad and the
        // completion flow.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On index 1, Next works without an answer, so the first question can be passed
                // over.
                if (simpleCounter==1)
                {
                    isSelected=true;
                }
                if (isSelected) {
                    // The index is raised before clearView, so dialogDisplay tests the index being
                    // moved to, not the one being left.
                    simpleCounter++;
                    isSelected=false;
                    clearView();


                  txt_current.setText(simpleCounter + "/50");
                    // Only indexes below the list size are loaded. Reaching lastItem takes the
                    // else branch instead.
                    if (simpleCounter<lastItem)
                    {
                        if (arrayList.get(simpleCounter).getQuestion()!=null) {
                            qq.setVisibility(View.VISIBLE);
                          if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                            qq.setText(Html.fromHtml(arrayList.get(simpleCounter).getQuestion(),Html.FROM_HTML_MODE_COMPACT));
                          }else {
                            qq.setText(Html.fromHtml(arrayList.get(simpleCounter).getQuestion()));
                          }
                        }else {
                            qq.setVisibility(View.GONE);
                        }
                        if (arrayList.get(simpleCounter).getA()!=null) {
                            aa.setVisibility(View.VISIBLE);
                          if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                            aa.setText(Html.fromHtml(arrayList.get(simpleCounter).getA(),Html.FROM_HTML_MODE_COMPACT));
                          }else {
                            aa.setText(Html.fromHtml(arrayList.get(simpleCounter).getA()));
                          }
                        }else {
                            aa.setVisibility(View.GONE);
                        }
                        if (arrayList.get(simpleCounter).getB()!=null && !arrayList.get(simpleCounter).getB().isEmpty()
                                &&!arrayList.get(simpleCounter).getB().equalsIgnoreCase("null")) {
                            bb.setVisibility(View.VISIBLE);

                          if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                            bb.setText(Html.fromHtml(arrayList.get(simpleCounter).getB(),Html.FROM_HTML_MODE_COMPACT));
                          }else {
                            bb.setText(Html.fromHtml(arrayList.get(simpleCounter).getB()));
                          }
                        }else {
                            bb.setVisibility(View.GONE);
                        }
                        if (arrayList.get(simpleCounter).getC()!=null && !arrayList.get(simpleCounter).getC().isEmpty()
                                &&!arrayList.get(simpleCounter).getC().equalsIgnoreCase("null")) {
                            cc.setVisibility(View.VISIBLE);
                          if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                            cc.setText(Html.fromHtml(arrayList.get(simpleCounter).getC(),Html.FROM_HTML_MODE_COMPACT));
                          }else {
                            cc.setText(Html.fromHtml(arrayList.get(simpleCounter).getC()));
                          }
                        }else {
                            cc.setVisibility(View.GONE);
                        }

                        if (arrayList.get(simpleCounter).getD()!=null && !arrayList.get(simpleCounter).getD().isEmpty()
                                &&!arrayList.get(simpleCounter).getD().equalsIgnoreCase("null")) {

                            dd.setVisibility(View.VISIBLE);
                          if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                            dd.setText(Html.fromHtml(arrayList.get(simpleCounter).getD(),Html.FROM_HTML_MODE_COMPACT));
                          }else {
                            dd.setText(Html.fromHtml(arrayList.get(simpleCounter).getD()));
                          }
                        }else {
                            dd.setVisibility(View.GONE);
                        }


                }else
                {
                    // Puts the index back at 1 and zeros the score and both labels. The question
                    // and option texts are not reloaded in this branch.
                    simpleCounter=1;
                    scoreCounter=0;
                    score.setText("Score:"+scoreCounter);
                    txt_current.setText(simpleCounter + "/50");
                }
                }   else {
                    // Reached when no option has been tapped since the last advance, on any index
                    // other than 1.
                    Toast.makeText(getContext(), "Select First!", Toast.LENGTH_SHORT).show();
                }

            }
            // Runs dialogDisplay first, which clears islock and may start the end-of-round flow.
            // It then puts the bg_btn drawable back on all four options to remove the green and
            // red marks from the last answer; setBackground replaces the transparent colour set
            // just before it.
            private void clearView() {
                dialogDisplay(lastItem);



                aa.setBackgroundColor(Color.TRANSPARENT);
                bb.setBackgroundColor(Color.TRANSPARENT);
                cc.setBackgroundColor(Color.TRANSPARENT);
                dd.setBackgroundColor(Color.TRANSPARENT);
                aa.setBackground(getContext().getDrawable(R.drawable.bg_btn));
                bb.setBackground(getContext().getDrawable(R.drawable.bg_btn));
                cc.setBackground(getContext().getDrawable(R.drawable.bg_btn));
                dd.setBackground(getContext().getDrawable(R.drawable.bg_btn));
            }

        });




        // Every tap marks an answer as given, even after the lock is set, so Next can advance. On
        // the first tap of a question, the option text is compared with getCorrect_answer using
        // exact, case-sensitive equals. A match turns A green and adds one to the score. A miss
        // turns A red and turns green every other option whose text equals the correct answer.
        // Later taps change nothing until islock is cleared.
        aa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelected = true;

                // The bound is the fixed 50 from the counter label. Above it, only a toast is
                // shown and no option is compared.
                if (simpleCounter<=50)
                {
                    if (arrayList.get(simpleCounter).getA().equals(arrayList.get(simpleCounter).getCorrect_answer()))
                    {
                        if (!islock)
                        {
                            islock=true;
                            aa.setBackgroundColor(Color.GREEN);
                            scoreCounter++;
                            score.setText("Score:"+scoreCounter);
                        }
                    }else
                    {
                        if (!islock) {
                            islock=true;
                            aa.setBackgroundColor(Color.RED);
                            // Each of the three other options is checked on its own. For example,
                            // with correct answer "Paris", A "London" and C "Paris", a tap on A
                            // turns A red and C green.
                            if (arrayList.get(simpleCounter).getCorrect_answer().equals(arrayList.get(simpleCounter).getB()))
                            {
                                bb.setBackgroundColor(Color.GREEN);
                            }
                            if (arrayList.get(simpleCounter).getCorrect_answer().equals(arrayList.get(simpleCounter).getC()))
                            {
                                cc.setBackgroundColor(Color.GREEN);
                            }
                            if (arrayList.get(simpleCounter).getCorrect_answer().equals(arrayList.get(simpleCounter).getD()))
                            {
                                dd.setBackgroundColor(Color.GREEN);
                            }

                        }

                    }
                }else
                {
                    Toast.makeText(getContext(), "No more quize Available at current time try later!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Follows the same scoring rules as option A, with B as the tapped option and A, C and D
        // as the options that may be marked correct.
        bb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelected = true;

                if (simpleCounter<=50)
                {
                    if (arrayList.get(simpleCounter).getB().equals(arrayList.get(simpleCounter).getCorrect_answer()))
                    {
                        if (!islock)
                        {
                            islock=true;
                            bb.setBackgroundColor(Color.GREEN);
                            scoreCounter++;
                            score.setText("Score:"+scoreCounter);
                        }
                    }else
                    {
                        if (!islock) {
                            islock=true;
                            bb.setBackgroundColor(Color.RED);

                            if (arrayList.get(simpleCounter).getCorrect_answer().equals(arrayList.get(simpleCounter).getA()))
                            {
                                aa.setBackgroundColor(Color.GREEN);
                            }
                            if (arrayList.get(simpleCounter).getCorrect_answer().equals(arrayList.get(simpleCounter).getC()))
                            {
                                cc.setBackgroundColor(Color.GREEN);
                            }
                            if (arrayList.get(simpleCounter).getCorrect_answer().equals(arrayList.get(simpleCounter).getD()))
                            {
                                dd.setBackgroundColor(Color.GREEN);
                            }
                        }
                    }
                }else
                {
                    Toast.makeText(getContext(), "No more quize Available at current time try later!", Toast.LENGTH_SHORT).show();
                }


            }

            private void clearView() {
                dialogDisplay(lastItem);



            }

        });

        // Follows the same scoring rules as option A, with C as the tapped option and A, B and D
        // as the options that may be marked correct.
        cc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelected = true;

                if (simpleCounter<=50)
                {
                    if (arrayList.get(simpleCounter).getC().equals(arrayList.get(simpleCounter).getCorrect_answer()))
                    {
                        if (!islock)
                        {
                            islock=true;
                            cc.setBackgroundColor(Color.GREEN);
                            scoreCounter++;
                            score.setText("Score:"+scoreCounter);
                        }
                    }else
                    {
                        if (!islock) {
                            islock=true;
                            cc.setBackgroundColor(Color.RED);

                            if (arrayList.get(simpleCounter).getCorrect_answer().equals(arrayList.get(simpleCounter).getA()))
                            {
                                aa.setBackgroundColor(Color.GREEN);
                            }
                            if (arrayList.get(simpleCounter).getCorrect_answer().equals(arrayList.get(simpleCounter).getB()))
                            {
                                bb.setBackgroundColor(Color.GREEN);
                            }
                            if (arrayList.get(simpleCounter).getCorrect_answer().equals(arrayList.get(simpleCounter).getD()))
                            {
                                dd.setBackgroundColor(Color.GREEN);
                            }
                        }

                    }
                }else
                {
                    Toast.makeText(getContext(), "No more quize Available at current time try later!", Toast.LENGTH_SHORT).show();
                }

            }

            private void clearView() {
                dialogDisplay(lastItem);

            }

        });
        // Follows the same scoring rules as option A, with D as the tapped option and A, B and C
        // as the options that may be marked correct.
        dd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelected = true;

                if (simpleCounter<=50)
                {
                    if (arrayList.get(simpleCounter).getD().equals(arrayList.get(simpleCounter).getCorrect_answer()))
                    {
                        // right answer
                        if (!islock)
                        {
                            islock=true;
                            dd.setBackgroundColor(Color.GREEN);
                            scoreCounter++;
                            score.setText("Score:"+scoreCounter);
                        }

                    }else
                    {
                        if (!islock) {
                            islock=true;
                            dd.setBackgroundColor(Color.RED);

                            if (arrayList.get(simpleCounter).getCorrect_answer().equals(arrayList.get(simpleCounter).getA()))
                            {
                                aa.setBackgroundColor(Color.GREEN);
                            }
                            if (arrayList.get(simpleCounter).getCorrect_answer().equals(arrayList.get(simpleCounter).getB()))
                            {
                                bb.setBackgroundColor(Color.GREEN);
                            }
                            if (arrayList.get(simpleCounter).getCorrect_answer().equals(arrayList.get(simpleCounter).getC()))
                            {
                                cc.setBackgroundColor(Color.GREEN);

                            }
                        }

                    }
                }else
                {
                    Toast.makeText(getContext(), "No more quize Available at current time try later!", Toast.LENGTH_SHORT).show();
                }
            }
            private void clearView() {
                dialogDisplay(lastItem);

            }

        });

        if (pDialog.isShowing())
            pDialog.dismiss();

        return rootView;
    }


    /**
     * Looks up the no-network view, the retry button and the toolbar field. When offline, or when
     * the list has no question at index 1, it swaps the quiz layout for the no-network view.
     */
    private void initView() {
        lytNoNetwork = rootView.findViewById(R.id.lyt_no_network);
        btnRetry = rootView.findViewById(R.id.btn_retry);
        toolbar = rootView.findViewById(R.id.toolbar);
        // lastItem < 2 is the exact opposite of the lastItem > 1 test in onCreateView, so the
        // no-network view is shown exactly when onCreateView skips loading the first question.
        if (!Utils.isOnline(getContext()) || lastItem < 2)
        {
            quizelayout.setVisibility(View.GONE);
            lytNoNetwork.setVisibility(View.VISIBLE);

        }


    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passes the toolbar field found in initView under R.id.toolbar, not the toolbarLL view
        // looked up in onCreateView. The lifecycle calls onActivityCreated after onCreateView, so
        // the field is already set here.
        mainActivity.setupNavigationDrawer(toolbar);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the inflated view reference. The other view fields still point at the old views
        // until onCreateView runs again.
        rootView = null;

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }
    int getRandom() {
        return new Random().nextInt(4)+1;
    }

    /**
     * Called from clearView once the index has moved, with the field lastItem as its argument. It
     * always clears islock so the new question can be answered. When simpleCounter has reached
     * lastItem - 1 or beyond, it shows the interstitial through AdsManager and builds the
     * completion dialog in the ad's close callback. For example, with 20 entries the flow starts
     * when Next moves onto index 19.
     */
    private void dialogDisplay(int lastItem) {
        islock = false;
        if (simpleCounter >= lastItem - 1)
        {
            new AdsManager(getContext()).show_Applovin_Interstitial(new onAdCloseListner() {
                @Override
                public void onCloseAd() {
                    // Sets the index to 0 and blanks the score label. scoreCounter keeps its value
                    // until Close, so the dialog message shows the round's final score.
                    simpleCounter = 0;
                    score.setText("");

                    // Not cancelable, so the round only ends through the Close button, which puts
                    // the counter back at 1 and the score at 0 and rebuilds the view on question 1.
                    new AlertDialog
                            .Builder(getContext())
                            .setTitle("Completed")
                            .setMessage("Your obtained score is " + scoreCounter)
                            .setCancelable(false)
                            .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    simpleCounter = 1;
                                    scoreCounter = 0;
                                    // Detaching and then attaching, each with commitNow, destroys
                                    // and rebuilds this instance's view at once. onCreateView then
                                    // reads the reset fields and shows question 1 again.
                                    getParentFragmentManager().beginTransaction().detach(FragmentMain.this).commitNow();
                                    getParentFragmentManager().beginTransaction().attach(FragmentMain.this).commitNow();
                                }
                            })
                            .show();



                }
            });

        }

    }
}
