/*
 * Starts the app as a launcher would, checking SplashActivity, InitActivity and client config
 * loading against one BackendServer started for the class. The splash case needs a true first
 * start: once the privacy dialog has been accepted and stored, later splashes skip it, and the
 * second splash in that case relies on this. The init case grants permissions before building
 * InitActivity, then advances the main looper past its timed steps so the Intent for MainActivity
 * is ready.
 */
package com.valrotor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.minoto.biz.base.manager.start.AppStartManager;
import com.valrotor.biz.business.main.MainActivity;
import com.valrotor.live.activity.InitActivity;
import com.valrotor.live.activity.SplashActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/** the app starts from its launcher against the backend stand-in and reaches the home tab. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void privacyDialogOnFirstStartThenInit() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertNotNull("privacy dialog shown on first start", privacy);
        // Nothing starts while the dialog is open; the splash waits for the tap.
        assertNull(shadowOf(splash).getNextStartedActivity());

        View ok = privacy.findViewById(com.valrotor.live.app.R.id.tvOk);
        ok.performClick();
        // The tap's follow-up work runs on the main looper, so the looper is idled before the
        // started Intent is read.
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(InitActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A second start skips the dialog and goes straight on.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // There is no dialog this time: the acceptance stored by the tap above sends this splash
        // straight on during setup.
        Intent direct = shadowOf(again).getNextStartedActivity();
        assertEquals(InitActivity.class.getName(), direct.getComponent().getClassName());
    }

    @Test
    public void initGoesToMainWithBackendRooms() throws Exception {
        // Granted up front, so the init flow is not held on a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        InitActivity init = Robolectric.buildActivity(InitActivity.class, new Intent()).setup().get();
        // After 1 s the first start plays the logo video, 8 s at most, before going on.
        ShadowLooper.idleMainLooper(9100, TimeUnit.MILLISECONDS);
        // The 9100 ms cover the 1 s wait plus the 8 s cap, with 100 ms to spare; waitFor then
        // allows for work that finishes off the main looper.
        AppTestSupport.waitFor(() -> shadowOf(init).peekNextStartedActivity() != null);

        Intent next = shadowOf(init).getNextStartedActivity();
        assertNotNull("InitActivity starts the next screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue("home list shows the backend's rooms", AppTestSupport.waitForText(main, "Room 1", "Anchor 1"));
    }

    @Test
    public void clientConfigReachesTheKeyedGetters() throws Exception {
        // The backend's clientConfig is edited before the manager exists, so the manager's first
        // fetch already returns 7 for this key.
        backend.state().configs.get("clientConfig").addProperty("welcomeFlagLevel", 7);
        AppStartManager start = new AppStartManager();
        start.init(RuntimeEnvironment.getApplication());
        // init loads in the background, so getIntValue is polled until the edited value shows up.
        assertTrue(AppTestSupport.waitFor(() -> start.getIntValue("welcomeFlagLevel") == 7));
    }
}
