package com.valrotor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.FileObserver;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.JsonElement;
import com.minoto.biz.base.event.OnRoomStayShortQuitEvent;
import com.minoto.biz.base.utils.FileObserverUtils;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.biz.base.utils.SPUtils;
import com.valrotor.biz.business.main.MainActivity;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.upload.QuLogUploadUtils;
import com.valrotor.dev.DevToolsActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import backend.FeedbackApi;
import backend.UploadApi;

/** a screenshot offers feedback, a short stay asks for a reason, the reports reach the tracker; dev tools upload the log. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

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
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();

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

        // Leaving a room soon after entering (LiveActivity's short-quit check) asks for a reason; the chosen one is sent.
        EventBus.getDefault().post(new OnRoomStayShortQuitEvent(true, "2001"));
        View root = main.getWindow().getDecorView();
        AppTestSupport.findText(root, "No satisfied").performClick();
        assertTrue(AppTestSupport.waitForText(main, "Poor picture"));
        AppTestSupport.findText(root, "Poor picture").performClick();
        AppTestSupport.findText(root, "Submit").performClick();
        assertTrue("feedback reaches the backend", AppTestSupport.waitFor(() -> {
            synchronized (backend.state()) {
                return FeedbackApi.of(backend).feedbacks.toString()
                        .equals("[{\"userId\":1001,\"feedbackType\":0,\"content\":\"Poor picture\",\"anchorId\":\"2001\"}]");
            }
        }));
        assertTrue("panel closed", AppTestSupport.waitFor(() -> AppTestSupport.findText(root, "No satisfied") == null));
        controller.pause().stop().destroy();
    }

    @Test
    public void devToolsUploadLogsAndSwitchEncode() throws Exception {
        AppTestSupport.loginAs(backend, 1001);
        // The CSV disk log an earlier session left.
        File log = new File(QuLogUploadUtils.getAllLogPath(), "log/logs_0.csv");
        log.getParentFile().mkdirs();
        Files.write(log.toPath(), "2026.12.15 03:00:00.000,I,uqulive,start".getBytes(StandardCharsets.UTF_8));
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = home.get();
        main.findViewById(com.valrotor.live.app.R.id.bottom_nav_btn_mine).performClick();
        assertTrue(AppTestSupport.waitForText(main, "User 1"));
        // Six quick taps on the Mine page's name open the developer tools.
        View name = AppTestSupport.findText(main.getWindow().getDecorView(), "User 1");
        for (int i = 0; i < 6; i++) {
            name.performClick();
        }
        Intent toDev = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DevToolsActivity.class.getName(), toDev.getComponent().getClassName());
        DevToolsActivity dev = Robolectric.buildActivity(DevToolsActivity.class, toDev).setup().get();

        dev.findViewById(com.valrotor.live.app.R.id.tbnSendLog).performClick();
        UploadApi upload = UploadApi.of(backend);
        assertTrue("zipped log reaches the upload host", AppTestSupport.waitFor(() -> {
            synchronized (upload) {
                return upload.uploads.keySet().stream().anyMatch(k -> k.matches("1001/log/android/.*-devtools\\.zip")
                        && new String(upload.uploads.get(k), StandardCharsets.ISO_8859_1).contains("PK\u0003\u0004"));
            }
        }));
        assertTrue("uploaded log deleted", AppTestSupport.waitFor(() -> !log.exists()));

        // The encode switch is kept where LiveApp reads it on the next start.
        ((CheckBox) dev.findViewById(com.valrotor.live.app.R.id.cb_api_encode)).performClick();
        assertTrue(SPUtils.getSharedBooleanData("wasDisableApiEncode"));
        DevToolsActivity again = Robolectric.buildActivity(DevToolsActivity.class).setup().get();
        assertTrue(((CheckBox) again.findViewById(com.valrotor.live.app.R.id.cb_api_encode)).isChecked());
        home.pause().stop().destroy();
    }

    @Test
    public void tenRoomSwitchesInAMinuteOfferFeedback() throws Exception {
        AppTestSupport.loginAs(backend, 1002);
        LiveActivity live = RoomTest.openRoomFromHome("Room 1").get();
        ViewPager pager = live.findViewById(com.valrotor.live.R.id.vp_rooms);
        // Entering is the first room change; nine swipes between two rooms make ten.
        for (int i = 0; i < 10; i++) {
            String room = i % 2 == 0 ? "3001" : "3002";
            assertTrue(AppTestSupport.waitFor(() -> live.getCurrentPager() != null
                    && room.equals(live.getCurrentPager().getRoomItem().roomData.roomId)
                    && backend.state().room(room).viewers.contains(1002L)));
            assertEquals("feedback offered at the tenth room", i == 9,
                    live.getSupportFragmentManager().findFragmentByTag("ChangeRoomFeedbackDialog") != null);
            pager.setCurrentItem(pager.getCurrentItem() + (i % 2 == 0 ? 1 : -1));
        }
        RoomTest.closeOpened();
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
