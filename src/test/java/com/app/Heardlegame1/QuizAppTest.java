/*
 * Tests the app end to end under Robolectric. Each test starts a QuizServer over the bank file and
 * points Config.QUIZE_LINK at it. It then either launches the splash and follows the intents it
 * starts, through launch, nextStarted and quiz, or builds MainActivity directly on a list filled
 * by hand. Shared static state, the question list in Constant and the interstitial in AdsManager,
 * is reset before each test so tests don't see each other's data. runUntil moves the main looper's
 * clock while real time passes, so both background loading and delayed steps get to finish.
 */
package com.app.Heardlegame1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.app.Heardlegame1.AdsData.AdsManager;
import com.app.Heardlegame1.activities.ActivitySplash;
import com.app.Heardlegame1.activities.HelpActivity;
import com.app.Heardlegame1.activities.MainActivity;
import com.app.Heardlegame1.models.QuizeDatabaseModal;
import com.app.Heardlegame1.utils.Constant;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import quizsource.QuizServer;

/** The app's jobs, run as the app joins its parts, against the quiz source stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QuizAppTest {
    /**
     * View ids of options A to D, in the order of the model's getters, so an option index maps
     * straight to its view.
     */
    private static final int[] OPTIONS = {R.id.a, R.id.b, R.id.c, R.id.d};
    private Application app;
    private QuizServer server;
    /**
     * Extra server for tests that need a fixed response body; tearDown stops it if one was made.
     */
    private HttpServer fakeSource;
    /**
     * Set by launch so tests can check whether the splash finished or which theme it used.
     */
    private Activity splash;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Constant.arrayList is static and outlives each test in the process, so it is emptied
        // first.
        Constant.arrayList.clear();
        // Clears the private static interstitial by reflection, so an ad loaded by an earlier test
        // can't change the flow.
        Field interstitial = AdsManager.class.getDeclaredField("interstitialAd");
        interstitial.setAccessible(true);
        interstitial.set(null, null);
        server = QuizServer.start(Paths.get("stubs/quiz/bank.tsv"));
        Config.QUIZE_LINK = server.pointAt(Config.QUIZE_LINK);
    }

    @After
    public void tearDown() {
        server.stop();
        if (fakeSource != null) {
            fakeSource.stop(0);
        }
    }

    /** Runs the main looper, its clock going on, until done (or for ten seconds). */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // Gives up after ten seconds of real time; each round sleeps 10 ms for background threads,
        // then moves the looper clock 50 ms so posted delays come due.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private Intent nextStarted() throws InterruptedException {
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda hand the intent out; the condition both polls and
        // stores it.
        runUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull("no activity was started", started[0]);
        return started[0];
    }

    private Intent launch() throws InterruptedException {
        splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        return nextStarted();
    }

    /** The app's way to the quiz: the splash, then Start on the start screen. */
    private MainActivity quiz() throws InterruptedException {
        // HelpActivity is built from the intent the splash started, and Start leads, after the
        // interstitial step, to the intent MainActivity is built with.
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, launch()).setup().get();
        help.findViewById(R.id.cv_start).performClick();
        return Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
    }

    private static QuizeDatabaseModal question(String question, String correct, String a, String b, String c, String d) {
        QuizeDatabaseModal modal = new QuizeDatabaseModal();
        modal.setQuestion(question);
        modal.setCorrect_answer(correct);
        modal.setA(a);
        modal.setB(b);
        modal.setC(c);
        modal.setD(d);
        return modal;
    }

    /** The option view at the shown question whose text is (or is not) the correct answer. */
    private static TextView option(Activity main, int index, boolean correct) {
        // Returns the first option view whose text does or does not equal the correct answer. For
        // example, with options W, R, W, W and answer R, asking for the correct one gives R.id.b
        // and asking for a wrong one gives R.id.a.
        QuizeDatabaseModal shown = Constant.arrayList.get(index);
        String[] texts = {shown.getA(), shown.getB(), shown.getC(), shown.getD()};
        for (int i = 0; i < 4; i++) {
            if (texts[i].equals(shown.getCorrect_answer()) == correct) {
                return main.findViewById(OPTIONS[i]);
            }
        }
        // No option fits, for example when asking for a wrong one and all four options equal the
        // answer.
        throw new AssertionError();
    }

    private static int colour(View view) {
        // A view without a plain colour background reads as 0, which the tests treat as unmarked.
        return view.getBackground() instanceof ColorDrawable ? ((ColorDrawable) view.getBackground()).getColor() : 0;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean isLight(Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.isLightTheme, value, true);
        // A nonzero isLightTheme attribute means the theme is light.
        return value.data != 0;
    }

    private String serve(String body) throws Exception {
        // Port 0 lets the system pick a free port, which the returned link then carries.
        fakeSource = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fakeSource.createContext("/", exchange -> {
            // Answers every path with the same body and a 200 status.
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        fakeSource.start();
        return "http://127.0.0.1:" + fakeSource.getAddress().getPort() + "/api.php";
    }

    @Test
    public void splashLoadsTheQuestionsThenOpensTheStartScreen() throws Exception {
        // 13 is what the bank file serves for the configured link.
        assertEquals(HelpActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals(13, Constant.arrayList.size());
        launch();
        assertEquals("a launch in the same process loads the list afresh", 13, Constant.arrayList.size());
        for (QuizeDatabaseModal loaded : Constant.arrayList) {
            String[] options = {loaded.getA(), loaded.getB(), loaded.getC(), loaded.getD()};
            // Each loaded question must have exactly one option equal to the answer and four
            // distinct options, so placing the correct answer among the wrong ones loses or
            // repeats none.
            long right = java.util.Arrays.stream(options).filter(loaded.getCorrect_answer()::equals).count();
            assertEquals(1, right);
            assertEquals(4, java.util.Arrays.stream(options).distinct().count());
        }
        runUntil(splash::isFinishing);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashMovesOnWithWhatItParsedWhenTheSourceFails() throws Exception {
        // A fetch from port 1 on loopback fails, and the splash must still move on with an empty
        // list.
        Config.QUIZE_LINK = "http://127.0.0.1:1/api.php";
        assertEquals(HelpActivity.class.getName(), launch().getComponent().getClassName());
        assertTrue(Constant.arrayList.isEmpty());

        // A JSON body with no results array also leaves the list empty.
        Config.QUIZE_LINK = serve("{\"response_code\":1}");
        assertEquals(HelpActivity.class.getName(), launch().getComponent().getClassName());
        assertTrue(Constant.arrayList.isEmpty());

        fakeSource.stop(0);
        // The second entry has a single wrong answer; the app keeps only Q1, the entry before it.
        Config.QUIZE_LINK = serve("{\"results\":["
                + "{\"question\":\"Q1\",\"correct_answer\":\"R\",\"incorrect_answers\":[\"W1\",\"W2\",\"W3\"]},"
                + "{\"question\":\"Q2\",\"correct_answer\":\"R\",\"incorrect_answers\":[\"W1\"]}]}");
        assertEquals(HelpActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals(1, Constant.arrayList.size());
        assertEquals("Q1", Constant.arrayList.get(0).getQuestion());
        // A single loaded question is not enough for the quiz screen, which then shows its no
        // network view.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.lyt_no_network).getVisibility());
    }

    @Test
    public void startShowsTheInterstitialThenOpensTheQuiz() throws Exception {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, launch()).setup().get();
        help.findViewById(R.id.cv_start).performClick();
        // The interstitial step shows a dialog before MainActivity is started, and that dialog is
        // gone once MainActivity has started.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(help.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void quizScreenShowsTheSecondQuestionWithADrawerToggle() throws Exception {
        MainActivity main = quiz();
        // The quiz opens on list index 1, not 0, while the counter reads 1/50; texts are compared
        // after HTML decoding, since the source sends them encoded.
        QuizeDatabaseModal shown = Constant.arrayList.get(1);
        assertEquals(Html.fromHtml(shown.getQuestion(), Html.FROM_HTML_MODE_COMPACT).toString(), text(main, R.id.q));
        assertEquals(Html.fromHtml(shown.getD(), Html.FROM_HTML_MODE_COMPACT).toString(), text(main, R.id.d));
        assertEquals("1/50", text(main, R.id.txt_current));
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The toolbar's navigation description shows that setupNavigationDrawer ran with this
        // toolbar.
        assertEquals(main.getString(R.string.drawer_open), toolbar.getNavigationContentDescription());
    }

    @Test
    public void emptyOrNullOptionsAreHiddenAndAWrongTapStillMarksTheRightOne() {
        Constant.arrayList.add(question("Q0", "R", "R", "W", "W", "W"));
        // The screen opens on Q1, whose B is the text null, C is empty and D is null; all three
        // must be hidden, so the literal string null counts as missing.
        Constant.arrayList.add(question("Q1", "R", "R", "null", "", null));
        Constant.arrayList.add(question("Q2", "R", "W", "R", null, null));
        Constant.arrayList.add(question("Q3", "R", "R", "W", null, null));
        Constant.arrayList.add(question("Q4", "R", "R", "W", "W", null));
        Constant.arrayList.add(question("Q5", "R", "R", "W", "W", "W"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.a).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.b).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.c).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.d).getVisibility());

        // Each pair is the wrong option to tap and the right one that must turn green, for Q2, Q3
        // and Q4 reached by Next; the first Next moves on without a pick.
        int[][] wrongThenRight = {{R.id.a, R.id.b}, {R.id.b, R.id.a}, {R.id.c, R.id.a}};
        for (int[] taps : wrongThenRight) {
            main.findViewById(R.id.btn_next).performClick();
            main.findViewById(taps[0]).performClick();
            assertEquals(Color.RED, colour(main.findViewById(taps[0])));
            assertEquals(Color.GREEN, colour(main.findViewById(taps[1])));
        }
    }

    @Test
    public void onlyTheFirstTapOfAQuestionIsMarkedAndScored() throws Exception {
        MainActivity main = quiz();
        TextView right = option(main, 1, true);
        right.performClick();
        // The first tap marks and scores; later taps on the same question change neither the
        // colour nor the score.
        assertEquals(Color.GREEN, colour(right));
        assertEquals("Score:1", text(main, R.id.txt_score));
        TextView wrong = option(main, 1, false);
        wrong.performClick();
        assertNotEquals(Color.RED, colour(wrong));
        assertEquals("Score:1", text(main, R.id.txt_score));

        main.findViewById(R.id.btn_next).performClick();
        wrong = option(main, 2, false);
        wrong.performClick();
        assertEquals(Color.RED, colour(wrong));
        // A wrong pick turns red, shows the right option green and leaves the score as it was.
        assertEquals(Color.GREEN, colour(option(main, 2, true)));
        assertEquals("Score:1", text(main, R.id.txt_score));
    }

    @Test
    public void nextNeedsAPickThenEndsInTheScoreDialogAndStartsOver() throws Exception {
        MainActivity main = quiz();
        View next = main.findViewById(R.id.btn_next);
        // The first Next on the opening question moves on with no pick; after that, Next without a
        // pick only raises the Select First! toast and leaves the counter unchanged.
        next.performClick();
        assertEquals("2/50", text(main, R.id.txt_current));
        next.performClick();
        assertEquals("Select First!", ShadowToast.getTextOfLatestToast());
        assertEquals("2/50", text(main, R.id.txt_current));

        TextView wrong = option(main, 2, false);
        wrong.performClick();
        next.performClick();
        assertEquals("3/50", text(main, R.id.txt_current));
        // Moving on clears the marks, so the reused option view shows no colour.
        assertEquals(0, colour(wrong));
        int score = 0;
        // Answers correctly until Next brings up the completion dialog, counting the score along
        // the way; idle runs whatever Next posts to the looper.
        for (int index = 3; ShadowAlertDialog.getLatestAlertDialog() == null; index++) {
            option(main, index, true).performClick();
            score++;
            next.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        AlertDialog completed = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Completed", shadowOf(completed).getTitle().toString());
        assertEquals("Your obtained score is " + score, shadowOf(completed).getMessage().toString());
        completed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Restarting returns to 1/50 and a score of 0 with the question at index 1 again, and
        // scoring works as before.
        assertEquals("1/50", text(main, R.id.txt_current));
        assertEquals("Score:0", text(main, R.id.txt_score));
        assertEquals(Html.fromHtml(Constant.arrayList.get(1).getQuestion(), Html.FROM_HTML_MODE_COMPACT).toString(), text(main, R.id.q));
        main.findViewById(R.id.btn_next).performClick();
        assertEquals("2/50", text(main, R.id.txt_current));
        option(main, 2, true).performClick();
        assertEquals("Score:1", text(main, R.id.txt_score));
    }

    @Test
    public void musicIconOpensTheMusicLink() throws Exception {
        MainActivity main = quiz();
        main.findViewById(R.id.top_music).performClick();
        // The link opens through an ACTION_VIEW intent rather than inside the app.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(main.getString(R.string.music_Link), opened.getDataString());
    }

    @Test
    public void aboutIconShowsTheAboutDialog() throws Exception {
        MainActivity main = quiz();
        main.findViewById(R.id.top_question).performClick();
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(about.isShowing());
        assertEquals(main.getString(R.string.app_name), shadowOf(about).getTitle().toString());
    }

    @Test
    public void offlineShowsTheNoNetworkViewAndSkipsInterstitials() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes Utils.isOnline report offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.quizelayout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.lyt_no_network).getVisibility());
        assertTrue(main.findViewById(R.id.btn_retry).isShown());
    }

    @Test
    public void backClosesTheDrawerFirstThenAsksBeforeClosingTheApp() throws Exception {
        MainActivity main = quiz();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The drawer opens without animation, but closing it animates, so the loop steps the clock
        // and draws frames for it to slide shut.
        drawer.openDrawer(GravityCompat.START, false);
        main.onBackPressed();
        for (int frame = 0; frame < 50; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            main.getWindow().getDecorView().draw(new Canvas());
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The first back press only closes the drawer and shows no exit dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        main.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.exit_message), shadowOf(exit).getMessage().toString());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void darkThemePreferencePicksTheTheme() throws Exception {
        MainActivity main = quiz();
        // The splash stays light while the quiz screen comes up dark.
        assertTrue(isLight(splash));
        assertFalse(isLight(main));
    }

    @Test
    public void interstitialFlowClosesOnceOnEveryPath() throws Exception {
        Activity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        AdsManager ads = new AdsManager(activity);
        int[] closes = {0};
        ads.show_Applovin_Interstitial(() -> closes[0]++);
        // With no ad loaded, the callback runs at once and exactly once, even after five seconds
        // of looper time.
        assertEquals("no ad loaded yet: closes at once", 1, closes[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, closes[0]);

        ads.load_Applovin_Interstitial();
        shadowOf(Looper.getMainLooper()).idle();
        // After loading, the callback waits until the ad has been shown and hidden, then runs
        // once.
        ads.show_Applovin_Interstitial(() -> closes[0]++);
        assertEquals(1, closes[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("ad shown, then hidden", 2, closes[0]);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Offline, the callback runs at once even though an ad is loaded.
        ads.show_Applovin_Interstitial(() -> closes[0]++);
        assertEquals("offline: closes at once", 3, closes[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(3, closes[0]);
    }
}
