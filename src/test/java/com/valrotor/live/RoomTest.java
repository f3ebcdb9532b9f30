package com.valrotor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrotor.biz.business.main.MainActivity;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.live.R;
import com.valrotor.live.route.RouteActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.State;

/** a room tapped on the home list opens in LiveActivity with the backend's room. */
@RunWith(RobolectricTestRunner.class)
public class RoomTest {

    private BackendServer backend;

    /** Activities a test opened; closed after it so their bus subscriptions end with it. */
    static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startBackend() {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        closeOpened();
        backend.stop();
    }

    static void closeOpened() {
        for (ActivityController<?> c : opened) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        opened.clear();
    }

    /** Taps the home list's room and builds the live room from the intent the tap started. */
    static ActivityController<LiveActivity> openRoomFromHome(String roomText) throws Exception {
        return openRoomFromHome(roomText, () -> { });
    }

    /** As above; beforeTap runs once the home list shows the room. */
    static ActivityController<LiveActivity> openRoomFromHome(String roomText, Runnable beforeTap) throws Exception {
        // The room counts frames with a self-reposting frame callback; frames must take time to end an idle.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        opened.add(home);
        MainActivity main = home.get();
        assertTrue(AppTestSupport.waitForText(main, roomText));
        beforeTap.run();
        // the room may be listed twice (e.g. also under follows): take the row whose tap opens the room
        Intent intent = null;
        for (TextView t : textsWith(main.getWindow().getDecorView(), roomText, new ArrayList<>())) {
            View v = t;
            while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) {
                v = (View) v.getParent();
            }
            for (View target : clickables(v, new ArrayList<>())) {
                target.performClick();
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (intent != null && LiveActivity.class.getName().equals(intent.getComponent().getClassName())) {
                    break;
                }
            }
            if (intent != null && LiveActivity.class.getName().equals(intent.getComponent().getClassName())) {
                break;
            }
        }
        assertNotNull("the tap starts the live room", intent);
        assertEquals(LiveActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<LiveActivity> live = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        opened.add(live);
        return live;
    }

    private static List<TextView> textsWith(View v, String text, List<TextView> found) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            found.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                textsWith(((ViewGroup) v).getChildAt(i), text, found);
            }
        }
        return found;
    }

    /** The views under v with a click listener (a row's tap targets). */
    private static List<View> clickables(View v, List<View> found) {
        if (v.hasOnClickListeners()) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                clickables(((ViewGroup) v).getChildAt(i), found);
            }
        }
        return found;
    }

    @Test
    public void tapOnHomeOpensRoomSwipeAndLeave() throws Exception {
        AppTestSupport.loginAs(backend, 1002);
        ActivityController<LiveActivity> controller = openRoomFromHome("Room 1");
        LiveActivity live = controller.get();
        State.Room room1 = backend.state().room("3001");
        assertTrue("room shows its anchor", AppTestSupport.waitForText(live, "Anchor 1"));
        assertTrue("visit reported", AppTestSupport.waitFor(() -> room1.viewers.contains(1002L)));
        assertTrue("audience count shown", AppTestSupport.waitForText(live, String.valueOf(room1.audience)));
        // the player stand-in played the room's stream: its first frame hid the loading view
        assertTrue(AppTestSupport.waitFor(() ->
                live.getCurrentPager().findViewById(R.id.lottie_loading).getVisibility() == View.GONE));

        ViewPager pager = live.findViewById(R.id.vp_rooms);
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        String next = live.getCurrentPager().getRoomItem().roomData.roomId;
        assertTrue("swipe visits the next room", AppTestSupport.waitFor(() ->
                backend.state().room(next).viewers.contains(1002L)));
        assertTrue("and leaves the first", AppTestSupport.waitFor(() -> !room1.viewers.contains(1002L)));

        controller.pause().stop().destroy();
        assertTrue("leaving reports exit", AppTestSupport.waitFor(() ->
                !backend.state().room(next).viewers.contains(1002L)));
    }

    @Test
    public void roomEndedSinceListShowsEndView() throws Exception {
        // the anchor stops after the home list showed the room
        ActivityController<LiveActivity> controller = openRoomFromHome("Room 2",
                () -> backend.state().room("3002").live = false);
        assertTrue(AppTestSupport.waitForText(controller.get(), "Live over"));
    }

    @Test
    public void topBarOnPhoneScreenShowsAnchorAndCloseWorks() throws Exception {
        AppTestSupport.loginAs(backend, 1002);
        LiveActivity live = openRoomFromHome("Room 1").get();
        assertTrue(AppTestSupport.waitForText(live, "Anchor 1"));
        View root = live.getWindow().getDecorView();
        phoneScreen(root);
        assertTrue("anchor's name", onScreen(live.findViewById(R.id.view_anchor_base_info_name)));
        assertTrue("room number", onScreen(live.findViewById(R.id.view_anchor_base_info_room_num)));
        assertTrue("online count", onScreen(live.findViewById(R.id.view_online_user_head_list_num)));
        View close = live.findViewById(R.id.iv_close);
        assertTrue("close button", onScreen(close));
        touch(root, close);
        // the close leaves the room, or first offers a reason to stay (the room's retain prompt)
        assertTrue("the close button was touched", AppTestSupport.waitFor(() -> live.isFinishing() || LiveActivity.sDisplayedDialog));
    }

    /** Lays the window out on a 720x1280 screen. */
    static void phoneScreen(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** Whether the view is shown with a size and lies wholly on the 720x1280 screen. */
    static boolean onScreen(View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && xy[0] >= 0 && xy[1] >= 0
                && xy[0] + v.getWidth() <= 720 && xy[1] + v.getHeight() <= 1280;
    }

    /** A finger's tap on the window at the middle of the view, as a user touches what the screen shows. */
    static void touch(View root, View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        float x = xy[0] + v.getWidth() / 2f;
        float y = xy[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void unknownRoomLinkClosesTheRoom() throws Exception {
        // a room link with a room id the backend doesn't know, as RouteActivity starts it
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("youqu://jump.youqu.com/page/live?args={\"roomId\":\"3999\"}"));
        Intent intent = shadowOf(Robolectric.buildActivity(RouteActivity.class, link).setup().get()).getNextStartedActivity();
        ActivityController<LiveActivity> controller = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        opened.add(controller);
        assertTrue(AppTestSupport.waitFor(controller.get()::isFinishing));
    }
}
