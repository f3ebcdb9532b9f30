package com.valrotor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.norvarel.framework.push.support.activity.JFPushClickActivity;
import com.norvarel.framework.push.support.basic.ChannelFactory;
import com.valrotor.live.route.bean.RoomRouteBean;
import com.valrotor.live.activity.HuaWeiPushActivity;
import com.valrotor.biz.business.main.MainActivity;
import com.valrotor.biz.liveroom.pages.LiveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemProperties;

import java.lang.reflect.Field;
import java.util.List;

import backend.BackendServer;
import backend.PushApi;

/** the app registers for push at start, shows a delivered message once and opens its room on tap. */
// The app starts in each test, after the test has chosen the phone.
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private BackendServer backend;
    private ActivityController<MainActivity> main;

    @Before
    public void startBackend() throws Exception {
        backend = AppTestSupport.startBackend();
        // A process runs on one phone: the channel list an earlier test's start chose is dropped.
        Field channels = ChannelFactory.class.getDeclaredField("channels");
        channels.setAccessible(true);
        ((List<?>) channels.get(null)).clear();
    }

    @After
    public void stopBackend() {
        backend.stop();
        if (main != null) {
            main.pause().stop().destroy(); // it would still hear the next test's login
        }
        com.bumptech.glide.Glide.tearDown(); // its pool does not outlive a test
    }

    @Test
    public void registerShowOnceAndOpenRoom() throws Exception {
        // OPPO (like vivo and Meizu) is not in the channels the start registers: such a phone gets the fallbacks
        ShadowBuild.setManufacturer("OPPO");
        Application app = RuntimeEnvironment.getApplication();
        PushApi relation = PushApi.of(backend);
        // LiveApp's start registered the channels; the Getui stand-in issued a client id, reported as open.
        assertTrue("device registered", AppTestSupport.waitFor(() -> relation.registers.keySet().stream()
                .anyMatch(k -> k.startsWith("getui_android:"))));

        AppTestSupport.loginAs(backend, 1001);
        com.bumptech.glide.Glide.tearDown(); // Glide's pool from an earlier test class is shut down
        main = Robolectric.buildActivity(MainActivity.class).setup();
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
        AppTestSupport.waitFor(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        Intent room = shadowOf(main.get()).getNextStartedActivity();
        assertNotNull("tap opens the room", room);
        assertEquals(LiveActivity.class.getName(), room.getComponent().getClassName());
    }

    @Test
    public void miuiPhoneUsesMiPushAndItsTapOpensTheRoom() throws Exception {
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V12");
        Application app = RuntimeEnvironment.getApplication();
        PushApi relation = PushApi.of(backend);
        assertTrue("Mi push registered", AppTestSupport.waitFor(() -> relation.registers.keySet().stream()
                .anyMatch(k -> k.startsWith("mi_android:"))));
        assertFalse("the maker's channel replaces the fallbacks", relation.registers.keySet().stream()
                .anyMatch(k -> k.startsWith("getui_android:")));

        AppTestSupport.loginAs(backend, 1001);
        com.bumptech.glide.Glide.tearDown();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue("alias bound", AppTestSupport.waitFor(() -> relation.aliases.containsValue("1001")));

        // the Mi push service shows the message itself; its tap reaches the app's receiver
        com.xiaomi.mipush.sdk.MiPushClient.deliver(app, "Anchor 1 is live", "Come in",
                "{\"pushMsgData\":{\"jumpType\":3,\"roomId\":\"3001\"}}");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).size());
        shadowOf(nm).getAllNotifications().get(0).contentIntent.send();
        Intent room = null;
        for (int i = 0; i < 100 && room == null; i++) {
            ShadowLooper.idleMainLooper();
            room = shadowOf(main.get()).getNextStartedActivity();
        }
        assertNotNull("tap opens the room", room);
        assertEquals("3001", ((RoomRouteBean) room.getSerializableExtra("nav_arg_route_key")).roomId);
    }

    @Test
    public void emuiPhoneUsesHmsAndItsClickOpensTheRoom() throws Exception {
        ShadowBuild.setManufacturer("HUAWEI");
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_10.0");
        ShadowSystemProperties.override("ro.build.hw_emui_api_level", "21");
        Application app = RuntimeEnvironment.getApplication();
        PushApi relation = PushApi.of(backend);
        AppTestSupport.loginAs(backend, 1001);
        com.bumptech.glide.Glide.tearDown();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // the main screen connects HMS; the token HMS sends is reported
        assertTrue("HMS token registered", AppTestSupport.waitFor(() -> relation.registers.keySet().stream()
                .anyMatch(k -> k.startsWith("huawei_android:"))));
        assertFalse(relation.registers.keySet().stream().anyMatch(k -> k.startsWith("getui_android:")));

        // a tapped HMS notification opens HuaWeiPushActivity with the payload as its data
        Intent click = new Intent(app, HuaWeiPushActivity.class).setData(Uri.parse(
                "{\"msg_id\":\"m2\",\"n_extras\":{\"pushMsgData\":{\"jumpType\":3,\"roomId\":\"3002\"}}}"));
        Robolectric.buildActivity(HuaWeiPushActivity.class, click).setup();
        AppTestSupport.waitFor(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        Intent room = shadowOf(main.get()).getNextStartedActivity();
        assertNotNull("click opens the room", room);
        assertEquals("3002", ((RoomRouteBean) room.getSerializableExtra("nav_arg_route_key")).roomId);
    }
}
