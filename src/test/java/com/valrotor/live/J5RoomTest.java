package com.valrotor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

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
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import backend.BackendServer;

/** J5: a room tapped on the home list opens in LiveActivity with the backend's room. */
@RunWith(RobolectricTestRunner.class)
public class J5RoomTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Taps the home list's room and builds the live room from the intent the tap started. */
    static LiveActivity openRoomFromHome(String roomText) throws Exception {
        // The room counts frames with a self-reposting frame callback; frames must take time to end an idle.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        assertTrue(AppTestSupport.waitForText(main, roomText));
        View v = AppTestSupport.findText(main.getWindow().getDecorView(), roomText);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        clickable(v).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the tap starts the live room", intent);
        assertEquals(LiveActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<LiveActivity> room = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        return room.get();
    }

    /** The first view under v with a click listener (the row's tap target). */
    private static View clickable(View v) {
        if (v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickable(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void tapOnHomeOpensRoom() throws Exception {
        AppTestSupport.loginAs(backend, 1002);
        LiveActivity live = openRoomFromHome("Room 1");
        assertTrue("room shows its anchor", AppTestSupport.waitForText(live, "Anchor 1"));
    }
}
