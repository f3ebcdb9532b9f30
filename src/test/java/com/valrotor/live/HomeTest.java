package com.valrotor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.valrotor.biz.business.history.HistoryApi;
import com.valrotor.biz.business.history.WatchHistoryActivity;
import com.valrotor.biz.business.home.index.UqHomeActivity;
import com.valrotor.biz.business.main.MainActivity;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.live.activity.InitActivity;
import com.valrotor.live.route.RouteActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import backend.State;

/** the home lists, the follow tab, watch history and the random entry, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppTestSupport.startBackend();
        // the start config's switch for the room's "my follow" entry
        JsonObject home = new JsonObject();
        home.addProperty("followGuideABTestSwitch", 1);
        // Added before any test runs, so every screen in the class reads the switch; the
        // follow-drawer test waits for that entry to be visible.
        backend.state().configs.get("startConfig").add("home", home);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Screens opened by a test; closed at its end so their views do not outlive it. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Destroying each screen in lifecycle order, then closing rooms, keeps views and their
     * callbacks from reaching into the next test.
     */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        RoomTest.closeOpened();
        Glide.tearDown(); // its pool does not outlive a test; the next one gets a new one
    }

    /**
     * setup() takes the activity through create, start and resume; recording the controller is
     * what lets closeScreens destroy it.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    /** Logs in and goes from InitActivity to the MainActivity it starts. */
    private MainActivity startMain(long userId) throws Exception {
        AppTestSupport.loginAs(backend, userId);
        // Granted up front so InitActivity does not stop at a permission request before starting
        // MainActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        InitActivity init = Robolectric.buildActivity(InitActivity.class, new Intent()).setup().get();
        // Moves the paused main looper's clock 9.1 s forward so work InitActivity has delayed runs
        // before its next screen is looked for.
        ShadowLooper.idleMainLooper(9100, TimeUnit.MILLISECONDS);
        // Peeks rather than takes, so the intent is still there for getNextStartedActivity on the
        // next line.
        assertTrue(AppTestSupport.waitFor(() -> shadowOf(init).peekNextStartedActivity() != null));
        return open(MainActivity.class, shadowOf(init).getNextStartedActivity());
    }

    /**
     * Takes the next started intent off the activity's shadow and gives its class name, or null
     * when nothing was started.
     */
    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void homeListsRoomsFollowTabAndWatchHistory() throws Exception {
        // The same State.Room object is changed again below, so the backend answers differently on
        // the second load without a restart.
        State.Room room4 = backend.state().room("3004");
        room4.live = false;
        MainActivity main = startMain(1001);
        View root = main.getWindow().getDecorView();
        assertTrue(AppTestSupport.waitForText(main, "Room 2"));
        TextView room = AppTestSupport.findText(root, "Room 2");
        ((View) room.getParent()).findViewById(com.valrotor.live.R.id.clickView).performClick();
        assertEquals(LiveActivity.class.getName(), started(main));

        // Anchor 4 goes live; pulling the list down shows the room
        assertNull(AppTestSupport.findText(root, "Room 4"));
        room4.live = true;
        room4.audience = 100;
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the first load's refresh header closes
        // The drag goes to the list's first child at x 500.
        View pull = ((ViewGroup) root.findViewById(com.valrotor.live.R.id.recyclerview)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // A downward drag: DOWN at y 400, then thirteen MOVEs from 500 to 1700 in steps of 100
        // with times t + y, and UP at 1700 at t + 1800, about 1300 px in all.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 400, 0));
        for (int y = 500; y <= 1700; y += 100) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 500, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 1800, MotionEvent.ACTION_UP, 500, 1700, 0));
        assertTrue(AppTestSupport.waitForText(main, "Room 4"));

        ViewPager pages = root.findViewById(com.valrotor.live.R.id.home_tab_view_pager);
        // Page 1 is the follow tab; its list should hold only the anchors user 1001 follows in the
        // backend, hence Anchor 1 but not Anchor 2.
        pages.setCurrentItem(1);
        View follow = root.findViewById(com.valrotor.live.R.id.follow_tab_view_pager);
        assertTrue(AppTestSupport.waitFor(() -> {
            AppTestSupport.layout(root);
            return AppTestSupport.findText(follow, "Anchor 1") != null;
        }));
        assertNull(AppTestSupport.findText(follow, "Anchor 2"));

        // what the room's watch timer sends after 30 s in Anchor 2's room
        HistoryApi.reportWatchHistory("2002", 30);
        // the report goes out on its own thread; the history page's query must not overtake it
        assertTrue(AppTestSupport.waitFor(() -> watchHistory().contains("Anchor 2")));
        // Checked only after the backend already holds the record, so the history page's query
        // finds Anchor 2.
        main.findViewById(com.valrotor.live.R.id.iv_history).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WatchHistoryActivity.class.getName(), next.getComponent().getClassName());
        WatchHistoryActivity history = open(WatchHistoryActivity.class, next);
        assertTrue(AppTestSupport.waitForText(history, "Anchor 2"));
        RecyclerView list = history.findViewById(com.valrotor.live.R.id.bizLiveHistoryList);
        // Exactly one row: the single report above is the only watch history user 1001 has.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    /**
     * Asks the backend as user 1001 and returns its reply text; checked exceptions become
     * unchecked so the call fits inside a waitFor lambda.
     */
    private static String watchHistory() {
        try {
            return HostLive.post(backend, 1001, "v1/user/watch_history_query", "{}");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void shortcutOpensChannelFeedWhichEntersARandomRoom() throws Exception {
        AppTestSupport.loginAs(backend, 1001);
        // RouteActivity gets a VIEW intent for the shortcut URI; the first screen it starts must
        // be UqHomeActivity.
        RouteActivity route = Robolectric.buildActivity(RouteActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("youqu://shortcut"))).setup().get();
        Intent next = shadowOf(route).getNextStartedActivity();
        assertEquals(UqHomeActivity.class.getName(), next.getComponent().getClassName());
        UqHomeActivity home = open(UqHomeActivity.class, next);
        // channel 23 is one of the backend's direct-access channels: a live room opens at once
        assertTrue(AppTestSupport.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null));
        assertEquals(LiveActivity.class.getName(), started(home));
        assertTrue("the channel feed lists the rooms", AppTestSupport.waitForText(home, "Room 1"));
    }

    @Test
    public void roomFollowDrawerListsFollowedLiveAnchors() throws Exception {
        AppTestSupport.loginAs(backend, 1001);
        // Follows are kept as "follower>anchor" strings; this makes user 1001 follow 2003 as well,
        // so the drawer lists Anchor 3 next to Anchor 1 and counts 2.
        backend.state().follows.add(1001 + ">" + 2003);
        LiveActivity live = RoomTest.openRoomFromHome("Room 2").get();
        assertTrue(AppTestSupport.waitForText(live, "Anchor 2"));
        View[] entry = new View[1];
        assertTrue(AppTestSupport.waitFor(() -> (entry[0] = live.findViewById(com.valrotor.live.R.id.my_follow_layout)) != null
                && entry[0].getVisibility() == View.VISIBLE));
        entry[0].performClick();
        View root = live.getWindow().getDecorView();
        assertTrue(AppTestSupport.waitForText(live, "Anchor 3"));
        assertNotNull(AppTestSupport.findText(root, "Anchor 1"));
        assertEquals("2", ((TextView) root.findViewById(com.valrotor.live.R.id.follow_count)).getText().toString());

        // a tap asks first, then goes to that anchor's room
        View row = AppTestSupport.findText(root, "Anchor 3");
        // Climbs from the name text to the row that is the RecyclerView's direct child, which is
        // the view holding the click.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The confirm button; the room's intent is then read from the application's shadow, not
        // the activity's.
        AppTestSupport.findText(root, "马上前往").performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), next.getComponent().getClassName());
        // The opened room's first data entry must now be 3003, Anchor 3's room.
        assertEquals("3003", LiveActivity.datas.get(0).roomData.roomId);
    }
}
