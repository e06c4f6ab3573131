/*
 * Drives the app by hand under Robolectric. A QuizServer serves the bank file, the quiz link is
 * pointed at it, and the launcher activity is opened as the system would open it. A stack of
 * ActivityControllers mirrors the back stack. settle runs the main looper in steps, prints the
 * screen whenever it changes, opens activities the app starts and destroys the ones that finish.
 * screen, describe and find walk the view tree of the top activity or of its showing dialog.
 */
package com.app.Heardlegame1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import quizsource.QuizServer;

/**
 * The README's start command (play.sh runs it): the app under Robolectric, launched as the system
 * would, against the quiz source stand-in. It does the host's part only: runs the main looper,
 * follows the activities the app starts and prints each new screen. Commands, one a line on
 * standard input: tap NAME (a view id, a text or a content description), back, quit.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
    /**
     * Controllers in start order; the last one is the resumed top activity, and the stack empties
     * when the app closes.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private Application app;
    /**
     * The latest toast seen before the current command, so that screen prints only toasts raised
     * after it.
     */
    private Toast toastBefore;

    public static void main(String[] args) {
        // Runs the test through JUnit so the Robolectric runner sets up Android, then exits with 1
        // if it failed.
        Result result = new JUnitCore().run(Play.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        QuizServer server = QuizServer.start(Paths.get("stubs/quiz/bank.tsv"));
        // Keeps the link's path and query but sends requests to the local server; this has to
        // happen before the launch so the splash fetches from it.
        Config.QUIZE_LINK = server.pointAt(Config.QUIZE_LINK);
        app = RuntimeEnvironment.getApplication();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        // Stops when every activity has finished, when input ends, or on quit; a blank or unknown
        // line prints the command help.
        while (!stack.isEmpty() && (line = in.readLine()) != null && !line.trim().equals("quit")) {
            line = line.trim();
            System.out.println("> " + line);
            toastBefore = ShadowToast.getLatestToast();
            if (line.equals("back")) {
                Dialog dialog = topDialog();
                // A showing dialog takes back before the activity does, as on a device.
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    top().onBackPressed();
                }
            } else if (line.startsWith("tap ")) {
                View view = find(window(), line.substring(4).trim());
                if (view == null) {
                    System.out.println("nothing to tap by that name");
                    continue;
                }
                view.performClick();
            } else {
                System.out.println("commands: tap NAME, back, quit");
                continue;
            }
            settle();
        }
        if (stack.isEmpty()) {
            System.out.println("(the app has closed)");
        }
        server.stop();
    }

    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!stack.isEmpty()) {
            // The old top leaves the resumed state before the new activity is built and resumed.
            stack.get(stack.size() - 1).pause().stop();
        }
        stack.add(Robolectric.buildActivity(type, intent).setup());
    }

    /** Runs the app, printing each new screen, until it has stood still for four seconds of its clock. */
    private void settle() throws Exception {
        String shown = null;
        // still counts quiet rounds of 100 ms of looper time, and a changed screen resets it, so
        // 40 unchanged rounds mean about four seconds of stillness.
        for (int still = 0; still < 40 && !stack.isEmpty(); still++) {
            String screen = screen();
            if (!screen.equals(shown)) {
                System.out.print(screen);
                shown = screen;
                still = 0;
            }
            // The real sleep lets background threads, such as the question fetch, make progress
            // between looper steps.
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // A display would draw the top window each frame; drawing lets sliding views (the drawer) move.
            window().draw(new Canvas());
            Intent started;
            while ((started = shadowOf(app).getNextStartedActivity()) != null) {
                // Activities of this app go on the stack; other intents, such as a link for a
                // browser, are only printed.
                if (started.getComponent() != null && started.getComponent().getPackageName().equals(app.getPackageName())) {
                    open(started);
                } else {
                    System.out.println("opens: " + started.getDataString());
                }
            }
            // Walks from the top down so removals don't shift the indexes still to be checked;
            // only the top is resumed, so only it needs pausing before destroy.
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    if (i == stack.size() - 1) {
                        stack.get(i).pause().stop();
                    }
                    stack.remove(i).destroy();
                }
            }
        }
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private Dialog topDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    private View window() {
        Dialog dialog = topDialog();
        // Taps go to the showing dialog's window when there is one, since it covers the activity.
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private String screen() {
        StringBuilder screen = new StringBuilder("== " + top().getClass().getSimpleName() + "\n");
        describe(top().getWindow().getDecorView(), screen);
        Dialog dialog = topDialog();
        if (dialog != null) {
            screen.append("-- dialog\n");
            describe(dialog.getWindow().getDecorView(), screen);
        }
        Toast toast = ShadowToast.getLatestToast();
        // Compared by identity: a toast raised before the command is not printed again.
        if (toast != null && toast != toastBefore) {
            screen.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append("\n");
        }
        return screen.toString();
    }

    /** One line for each shown text, option colour and image button, with its view id. */
    private void describe(View view, StringBuilder screen) {
        // Skips hidden views and laid-out views lying wholly off screen, such as a closed drawer;
        // a zero-width view skips the visibility test.
        if (!view.isShown() || (view.getWidth() > 0 && !view.getGlobalVisibleRect(new android.graphics.Rect()))) {
            return;
        }
        String id = idName(view);
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            screen.append("  ").append(id).append(": ").append(((TextView) view).getText());
            if (view.getBackground() instanceof ColorDrawable) {
                int colour = ((ColorDrawable) view.getBackground()).getColor();
                // Only the exact opaque green and red used to mark answers are tagged; any other
                // background colour prints nothing.
                screen.append(colour == 0xFF00FF00 ? "  [green]" : colour == 0xFFFF0000 ? "  [red]" : "");
            }
            screen.append("\n");
        } else if (view instanceof ImageView && (view.isClickable() || !id.isEmpty())) {
            screen.append("  ").append(id.isEmpty() ? view.getContentDescription() : id).append(": (image)\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }

    private static String idName(View view) {
        try {
            // An id with no resource entry throws NotFoundException and reads as no name.
            return view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (android.content.res.Resources.NotFoundException e) {
            return "";
        }
    }

    private View find(View view, String name) {
        if (!view.isShown()) {
            return null;
        }
        // Matches the id name, the shown text or the content description; String.valueOf turns a
        // missing description into the text null.
        if (idName(view).equals(name)
                || (view instanceof TextView && name.contentEquals(((TextView) view).getText()))
                || name.contentEquals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        // Searches the children in order, depth first, so the first match in layout order wins
        // when names repeat.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
