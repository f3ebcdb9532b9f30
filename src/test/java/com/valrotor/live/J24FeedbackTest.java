package com.valrotor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.FileObserver;
import android.support.v4.app.DialogFragment;

import com.google.gson.JsonElement;
import com.minoto.biz.base.utils.FileObserverUtils;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.valrotor.biz.business.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/** J24: a screenshot offers feedback; its feedback button opens the feedback page; the reports reach the tracker. */
@RunWith(RobolectricTestRunner.class)
public class J24FeedbackTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void screenshotOffersFeedback() throws Exception {
        AppTestSupport.loginAs(backend, 1001);
        File shots = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots");
        shots.mkdirs();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The system writes a screenshot. Robolectric's file observer reports only create/modify/delete,
        // so the close-after-write the watcher listens for is handed to the watcher BaseActivity started.
        try (FileOutputStream out = new FileOutputStream(new File(shots, "shot1.png"))) {
            out.write(new byte[]{1, 2, 3});
        }
        Field observers = FileObserverUtils.class.getDeclaredField("sObservers");
        observers.setAccessible(true);
        for (FileObserver o : new ArrayList<>((List<FileObserver>) observers.get(null))) {
            o.onEvent(FileObserver.CLOSE_WRITE, "shot1.png");
        }
        assertTrue("feedback dialog shown", AppTestSupport.waitFor(() ->
                main.getSupportFragmentManager().findFragmentByTag("ScreenshotFeedbackDialog") != null));
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ScreenshotFeedbackDialog");
        dialog.getDialog().findViewById(com.valrotor.live.R.id.ivFeedback).performClick();

        Intent page = shadowOf(main).getNextStartedActivity();
        assertNotNull("feedback page opened", page);
        assertEquals(UqBrowserActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("webview_url").endsWith("?fromSnapshot=1"));

        // The tracker posts its queue each minute of the app's clock.
        assertTrue("reports reach the tracker", AppTestSupport.waitFor(() -> {
            ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
            synchronized (backend.state()) {
                return reported("feedback_screenshot_exposure") && reported("feedback_entrance");
            }
        }));
    }

    private static boolean reported(String event) {
        for (JsonElement e : backend.state().reports) {
            if (e.isJsonObject() && e.getAsJsonObject().has("event")
                    && event.equals(e.getAsJsonObject().get("event").getAsString())) {
                return true;
            }
        }
        return false;
    }
}
