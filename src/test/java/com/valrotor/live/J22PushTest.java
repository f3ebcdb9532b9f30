package com.valrotor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.norvarel.framework.push.support.activity.JFPushClickActivity;
import com.valrotor.biz.business.main.MainActivity;
import com.valrotor.biz.liveroom.pages.LiveActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;
import backend.PushApi;

/** J22: the app registers for push at start, shows a delivered message once and opens its room on tap. */
@RunWith(RobolectricTestRunner.class)
public class J22PushTest {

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
    public void registerShowOnceAndOpenRoom() throws Exception {
        com.bumptech.glide.Glide.tearDown();
        Application app = RuntimeEnvironment.getApplication();
        PushApi relation = PushApi.of(backend);
        // LiveApp's start registered the channels; the Getui stand-in issued a client id, reported as open.
        assertTrue("device registered", AppTestSupport.waitFor(() -> relation.registers.keySet().stream()
                .anyMatch(k -> k.startsWith("getui_android:"))));

        AppTestSupport.loginAs(backend, 1001);
        com.bumptech.glide.Glide.tearDown(); // Glide's pool from an earlier test class is shut down
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue("alias bound on resume", AppTestSupport.waitFor(() -> relation.aliases.containsValue("1001")));

        String message = "{\"id\":\"m1\",\"title\":\"Anchor 1 is live\",\"desc\":\"Come in\","
                + "\"extra\":{\"pushMsgData\":{\"jumpType\":3,\"roomId\":\"3001\"}}}";
        com.igexin.sdk.PushManager.deliver(app, message);
        com.igexin.sdk.PushManager.deliver(app, message);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        AppTestSupport.waitFor(() -> shadowOf(nm).size() > 0);
        ShadowLooper.idleMainLooper(); // the second delivery
        assertEquals("the same message shows once", 1, shadowOf(nm).size());

        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Anchor 1 is live", shadowOf(shown).getContentTitle().toString());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        Robolectric.buildActivity(JFPushClickActivity.class, tap).setup();
        Intent room = shadowOf(main.get()).getNextStartedActivity();
        assertNotNull("tap opens the room", room);
        assertEquals(LiveActivity.class.getName(), room.getComponent().getClassName());
    }
}
