package com.valrotor.live;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valrotor.live.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/**
 * The README's start command: starts the backend stand-in and the app from its launcher, follows each screen it
 * opens (and goes back to the one below when it finishes), runs the steps given in -Dsteps and saves a screenshot of
 * every screen in app/target/screens. The system's permission dialog is answered as a user who allows it.
 * Steps, separated by ';': tap:ID_OR_TEXT, touch:ID_OR_TEXT (a press and a release), type:ID=TEXT,
 * sms:ID=PHONE (types the code the SMS stand-in sent to PHONE), back, wait:MILLIS.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private final File screens = new File("target/screens");
    private int shot;
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start();
        System.setProperty(BackendServer.PROPERTY, backend.url());
        // The room counts frames with a self-reposting frame callback; frames must take time to end an idle.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        try {
            screens.mkdirs();
            // The user allows what InitActivity asks for.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            opened.add(Robolectric.buildActivity(SplashActivity.class).setup());
            settle(1000);
            for (String step : System.getProperty("steps", "").split(";")) {
                step = step.trim();
                if (step.isEmpty()) {
                    continue;
                }
                String arg = step.substring(step.indexOf(':') + 1);
                if (step.startsWith("tap:") || step.startsWith("touch:")) {
                    View v = find(arg);
                    if (v == null) {
                        throw new AssertionError("nothing to tap: " + arg);
                    }
                    if (step.startsWith("tap:")) {
                        v.performClick();
                    } else {
                        // Some controls act on the touch itself, not on a click.
                        long t = SystemClock.uptimeMillis();
                        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
                        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
                    }
                } else if (step.startsWith("type:")) {
                    View v = find(arg.substring(0, arg.indexOf('=')));
                    ((EditText) v).setText(arg.substring(arg.indexOf('=') + 1));
                } else if (step.startsWith("sms:")) {
                    // What the phone shows: the code the SMS stand-in sent to that number.
                    String phone = arg.substring(arg.indexOf('=') + 1);
                    String code = backend.state().smsCode(phone);
                    System.out.println("SMS to " + phone + ": your code is " + code);
                    ((EditText) find(arg.substring(0, arg.indexOf('=')))).setText(code);
                } else if (step.equals("back")) {
                    // As on a phone, back closes the top dialog first.
                    List<Dialog> dialogs = dialogs();
                    if (dialogs.isEmpty()) {
                        current().onBackPressed();
                    } else {
                        dialogs.get(0).onBackPressed();
                    }
                } else if (step.startsWith("wait:")) {
                    settle(Long.parseLong(arg));
                    continue;
                }
                settle(1000);
            }
        } finally {
            backend.stop();
        }
    }

    /** Runs the main looper, follows a newly started activity (by the screen or the application) and saves what is
     * on screen. */
    private void settle(long millis) throws Exception {
        for (long t = 0; t < millis; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            Intent next = shadowOf(current()).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                // The system's permission dialog: the user allows what the screen asked for (PERMISSION_GRANTED is 0).
                String[] asked = next.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
                shadowOf(current()).receiveResult(next, Activity.RESULT_OK, new Intent()
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[asked.length]));
            } else if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type =
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                if (current().isResumed()) {
                    opened.get(opened.size() - 1).pause(); // as on a phone, the screen below pauses
                }
                opened.add(Robolectric.buildActivity(type, next).setup());
            }
        }
        save();
    }

    /** The screen on top; screens that finished are closed, so the one below them is shown (and resumed) again. */
    private Activity current() {
        for (int i = opened.size() - 1; i >= 0 && opened.size() > 1; i--) {
            Activity a = opened.get(i).get();
            if (a.isFinishing() || a.isDestroyed()) {
                if (a.isResumed()) {
                    opened.get(i).pause();
                }
                if (!a.isDestroyed()) {
                    opened.get(i).stop().destroy();
                }
                opened.remove(i);
            }
        }
        Activity top = opened.get(opened.size() - 1).get();
        if (!top.isResumed() && !top.isFinishing()) {
            opened.get(opened.size() - 1).resume();
        }
        return top;
    }

    /** The shown dialogs of the screen on top, the latest first. */
    private List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Context c = dialogs.get(i).getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (c == current() && dialogs.get(i).isShowing()) {
                shown.add(dialogs.get(i));
            }
        }
        return shown;
    }

    /** The windows of the screen on top: its shown dialogs, the latest first, then the screen itself. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : dialogs()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        roots.add(current().getWindow().getDecorView());
        for (View root : roots) {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
        }
        return roots;
    }

    /** The shown view with that id (or text) in the top window that has one. */
    private View find(String idOrText) {
        for (View root : roots()) {
            int id = root.getResources().getIdentifier(idOrText, "id", root.getContext().getPackageName());
            List<View> found = new ArrayList<>();
            if (id != 0) {
                findShown(root, id, null, found);
                if (!found.isEmpty()) {
                    return onScreen(found);
                }
            }
            findShown(root, 0, idOrText, found);
            if (!found.isEmpty()) {
                // A label's listener often sits on a clickable parent: the nearest clickable ancestor is tapped.
                View v = onScreen(found);
                for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                    if (p.isClickable()) {
                        return p;
                    }
                }
                return v;
            }
        }
        return null;
    }

    /** The first view inside the screen (the pages of a pager hold views under the same id side by side). */
    private static View onScreen(List<View> found) {
        for (View v : found) {
            if (v.getGlobalVisibleRect(new Rect())) {
                return v;
            }
        }
        return found.get(0);
    }

    private static void findShown(View v, int id, String text, List<View> out) {
        if (!v.isShown()) {
            return;
        }
        if (text == null ? v.getId() == id : v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                findShown(((ViewGroup) v).getChildAt(i), id, text, out);
            }
        }
    }

    /** Draws the screen and its shown dialogs over it. */
    private void save() throws Exception {
        List<View> roots = roots();
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        for (int i = roots.size() - 1; i >= 0; i--) {
            roots.get(i).draw(new Canvas(bitmap));
        }
        File file = new File(screens, String.format("%02d-%s.png", ++shot, current().getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
    }
}
