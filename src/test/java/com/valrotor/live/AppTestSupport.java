package com.valrotor.live;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minoto.biz.base.account.QuAccountManager;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Shared by the job tests: the backend stand-in, logging in as one of its users, waiting for the app's replies. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the backend stand-in and points the app at it (the live.backend property). */
    public static BackendServer startBackend() {
        BackendServer backend = BackendServer.start();
        System.setProperty(BackendServer.PROPERTY, backend.url());
        return backend;
    }

    /** Logs in as the backend's user the way the login screens finish: the account manager takes id and token. */
    public static void loginAs(BackendServer backend, long userId) throws InterruptedException {
        QuAccountManager.getInstance().onQttLogined(String.valueOf(userId), backend.state().issueToken(userId));
        waitFor(() -> QuAccountManager.getInstance().getUserInfo() != null);
    }

    /** Idles the main looper (the app's requests answer through it) until the condition holds, up to 30 s. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** Waits until the activity's window shows a view whose text contains one of the texts. */
    public static boolean waitForText(Activity activity, String... texts) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        return waitFor(() -> {
            layout(root);
            for (String text : texts) {
                if (findText(root, text) != null) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Measures and lays out the view at a phone's size, so lists bind their rows. */
    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The first shown TextView under v whose text contains text, or null. */
    public static TextView findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
