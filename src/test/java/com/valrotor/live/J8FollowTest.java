package com.valrotor.live;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;

import com.google.gson.JsonObject;
import com.minoto.biz.base.utils.SPUtils;
import com.valrotor.biz.bar.ExpandableFollowButton;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.live.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** J8: following the anchor from the room's top bar. */
@RunWith(RobolectricTestRunner.class)
public class J8FollowTest {

    private BackendServer backend;

    @Before
    public void startBackend() {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        J5RoomTest.closeOpened();
        backend.stop();
    }

    @Test
    public void followAnchorFromTopBar() throws Exception {
        AppTestSupport.loginAs(backend, 1002);
        LiveActivity live = J5RoomTest.openRoomFromHome("Room 1").get();
        // the room's data has come (the audience count shows the visit)
        assertTrue(AppTestSupport.waitForText(live, String.valueOf(backend.state().room("3001").audience + 1)));
        ExpandableFollowButton button = live.findViewById(R.id.expandableFollowButton);
        long t = SystemClock.uptimeMillis();
        button.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));

        assertTrue("follow stored", AppTestSupport.waitFor(() -> backend.state().isFollowing(1002, 2001)));
        assertTrue("button shows followed", AppTestSupport.waitFor(button::isFollowed));
        // the room's chat announces it
        assertTrue(J6RoomChatTest.waitForChat(live, "User 2", "关注"));
    }

    @Test
    public void leavingAfterAWhileOffersFollowAndExit() throws Exception {
        // the server sets the stay after which leaving offers to follow to 2 s
        JsonObject room = new JsonObject();
        room.addProperty("exitWithFollowTime", 2);
        backend.state().configs.get("startConfig").add("room", room);
        AppTestSupport.loginAs(backend, 1002);
        // a returning viewer: the swipe guide was shown before
        SPUtils.setSharedIntData("key_guide_switch_show_count", 1);
        LiveActivity live = J5RoomTest.openRoomFromHome("Room 1").get();
        assertTrue(AppTestSupport.waitForText(live, String.valueOf(backend.state().room("3001").audience + 1)));
        Thread.sleep(2500);
        live.onBackPressed();
        assertTrue(AppTestSupport.waitFor(() -> live.mRoomFragment.getFragmentManager().findFragmentByTag("exitWithFollow") != null));
        DialogFragment dialog = (DialogFragment) live.mRoomFragment.getFragmentManager().findFragmentByTag("exitWithFollow");
        dialog.getDialog().findViewById(R.id.tv_confirm).performClick();

        assertTrue("followed on the way out", AppTestSupport.waitFor(() -> backend.state().isFollowing(1002, 2001)));
        assertTrue(live.isFinishing());
    }
}
