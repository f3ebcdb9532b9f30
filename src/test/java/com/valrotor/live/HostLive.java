/*
 * Test helpers that put an anchor on air and then watch what the host room shows. open logs the
 * anchor in, marks the backend room not live, taps the live tab in MainActivity and waits for that
 * tap to start QnHostLiveActivity. It then grants the needed permissions and builds the host room,
 * adding both controllers to RoomTest.opened. start must follow open: it enters a title, taps
 * start and waits until the backend room is live and the private streaming manager reports
 * streaming. shows polls while the shared Rx test clock moves on. post sends requests as some
 * other user.
 */
package com.valrotor.live;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.minoto.biz.base.widget.staticlayout.FastTextView;
import com.valrotor.biz.business.main.MainActivity;
import com.valrotor.live.activity.QnHostLiveActivity;
import com.valrotor.live.app.R;
import com.valrotor.stream.UqStreamingManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import io.reactivex.schedulers.TestScheduler;

/** Shared by the host-side job tests: an anchor taps live on the home tab and opens the host room. */
final class HostLive {

    private HostLive() {
    }

    /** The host room as MainActivity's live button opens it, before the host taps start. */
    static QnHostLiveActivity open(BackendServer backend, long anchorId) throws Exception {
        AppTestSupport.loginAs(backend, anchorId);
        // Cleared first, so the live wait in start can only pass once the start tap has opened the
        // room.
        backend.state().roomOf(anchorId).live = false;
        org.robolectric.android.controller.ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        RoomTest.opened.add(home); // closed by RoomTest.closeOpened where a case calls it
        MainActivity main = home.get();
        main.findViewById(R.id.bottom_nav_btn_live).performClick();
        Intent[] next = new Intent[1];
        // A one-slot array lets the lambda keep the matched intent. getNextStartedActivity removes
        // each intent it returns, so intents for any other screen are dropped while polling.
        assertTrue(AppTestSupport.waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null
                && next[0].getComponent() != null && QnHostLiveActivity.class.getName().equals(next[0].getComponent().getClassName())));
        // Granted before the host room is built, so its setup already finds camera, audio and
        // storage held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        org.robolectric.android.controller.ActivityController<QnHostLiveActivity> host = Robolectric.buildActivity(QnHostLiveActivity.class, next[0]).setup();
        RoomTest.opened.add(host);
        return host.get();
    }

    /** Types the title and taps start; returns once the backend has the room live and the host pushes. */
    static void start(BackendServer backend, QnHostLiveActivity host, long anchorId, String title) throws Exception {
        ((EditText) host.findViewById(R.id.host_prpare_title)).setText(title);
        host.findViewById(R.id.host_prepare_start).performClick();
        assertTrue("room opened at the backend", AppTestSupport.waitFor(() -> backend.state().roomOf(anchorId).live));
        // Read by reflection because the field is private. The name must match exactly.
        UqStreamingManager streaming = field(host, "mStreamingManager");
        assertTrue("pushing to the publish url", AppTestSupport.waitFor(streaming::isStreaming));
    }

    /** Waits for the text (in a TextView or a chat row) while the app's Rx clock runs on too. */
    static boolean shows(Activity activity, TestScheduler rx, String text) throws InterruptedException {
        return shows(activity.getWindow().getDecorView(), rx, text);
    }

    static boolean shows(View root, TestScheduler rx, String text) throws InterruptedException {
        return AppTestSupport.waitFor(() -> {
            // Each poll moves the Rx test clock on by 500 ms, so timers the app runs on it keep
            // firing while the test waits.
            rx.advanceTimeBy(500, TimeUnit.MILLISECONDS);
            AppTestSupport.layout(root);
            // A plain text search, or a chat row checked by substring. For example, a row reading
            // "User 1: hi host" matches "hi host".
            return AppTestSupport.findText(root, text) != null || chatRow(root, text);
        });
    }

    private static boolean chatRow(View v, String text) {
        // A view that is gone or invisible hides its whole subtree, so its children are never
        // searched.
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof FastTextView && String.valueOf(((FastTextView) v).getText()).contains(text)) {
            return true;
        }
        // The instanceof check in the loop condition gives leaf views zero passes. The walk is
        // depth-first and stops at the first match.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (chatRow(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The shown TextView whose whole text is text, or null. */
    static View button(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches only the whole text: "Send" does not match "Send 3".
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = button(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether one of the app's centre toasts (ToastUtils.showCenterToast) said text. */
    static boolean toasted(String text) {
        // Every toast shown in this application counts, so an earlier toast with the same text
        // also makes this true.
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            View view = toast.getView();
            // Toasts without a custom view, or without the message id, are skipped.
            TextView message = view == null ? null : view.findViewById(com.minoto.biz.base.R.id.message);
            // contentEquals compares against any CharSequence, so styled text also matches.
            if (message != null && text.contentEquals(message.getText())) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the owner's own class, not its superclasses. A wrong name
        // throws NoSuchFieldException.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        // Unchecked cast: if T is wrong, the ClassCastException shows up at the caller's
        // assignment.
        return (T) f.get(owner);
    }

    /** Another user's app calling the backend: POSTs the JSON as that user and returns the reply. */
    static String post(BackendServer backend, long userId, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // A fresh token is issued for userId, so the request runs as that user while the app stays
        // logged in as the anchor.
        c.setRequestProperty("X-Token", backend.state().issueToken(userId));
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // For an error status, getInputStream throws instead of returning a body. The \A delimiter
        // reads the whole reply as one token; an empty reply makes next() throw
        // NoSuchElementException.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }
}
