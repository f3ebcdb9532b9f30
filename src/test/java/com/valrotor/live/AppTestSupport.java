package com.valrotor.live;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.lib.base.utils.ViewUtils;
import com.norvarel.framework.core.utils.ClickUtil;
import com.valrotor.biz_basemodule.utils.ButtonUtils;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;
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
        // An earlier test's user info would count as this login's at once, and the user-info request is dropped
        // when one for the same id went out in the last 500 ms (ViewUtils' static click times).
        QuAccountManager.getInstance().setUserInfo(null);
        resetTapGuards();
        QuAccountManager.getInstance().onQttLogined(String.valueOf(userId), backend.state().issueToken(userId));
        if (!waitFor(() -> QuAccountManager.getInstance().getUserInfo() != null
                && String.valueOf(userId).equals(QuAccountManager.getInstance().getUserInfo().getUserId()))) {
            throw new AssertionError("no user info for " + userId);
        }
        // the app's clock is Robolectric's: a screen's own user-info request right after would fall in the login's 500 ms
        resetTapGuards();
    }

    /** Clears the app's static double-tap guards, which outlive a test in one JVM (a new process starts without). */
    public static void resetTapGuards() {
        try {
            Field clicks = ViewUtils.class.getDeclaredField("buttonClickTimes");
            clicks.setAccessible(true);
            ((Map<?, ?>) clicks.get(null)).clear();
            Field last = ViewUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
            // its clock is Robolectric's, which starts again with each test
            Field lastTime = ClickUtil.class.getDeclaredField("sLastTime");
            lastTime.setAccessible(true);
            lastTime.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ButtonUtils.resetFlag();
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

    /**
     * Taps the window where the view is drawn, as a finger does (a down and an up at the view's centre): a view of
     * zero size or off the window, or one under another view, is not what the tap reaches.
     */
    public static void tapWhereShown(View root, View target) {
        layout(root);
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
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
