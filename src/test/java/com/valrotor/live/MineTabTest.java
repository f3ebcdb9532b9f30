/*
 * Logs in user 1001 against a test backend that is started once for the class and stopped after
 * it. It then builds the main screen, taps its bottom mine button and checks two things: that the
 * fragment tagged with MineFragment's simple class name is visible, and that the user's name
 * appears on screen.
 */
package com.valrotor.live;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.minoto.biz.persional.fragment.MineFragment;
import com.valrotor.biz.business.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** the bottom "mine" button of the main screen shows the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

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
    public void mineButtonShowsMineTab() throws Exception {
        AppTestSupport.loginAs(backend, 1001);
        // setup() takes the activity through create, start and resume, so its views exist before
        // the click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        main.findViewById(com.valrotor.live.app.R.id.bottom_nav_btn_mine).performClick();
        // The lookup uses the simple class name as the tag, so the tab must be added under that
        // tag or this returns null.
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getSimpleName());
        assertTrue("Mine tab shown", mine != null && mine.isVisible());
        assertTrue("Mine shows the user", AppTestSupport.waitForText(main, "User 1"));
    }
}
