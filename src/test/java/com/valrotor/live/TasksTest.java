package com.valrotor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import android.net.Uri;
import com.norvarel.qukan.ui.recycler.AdvancedRecyclerView;
import com.valrotor.biz.business.home.index.UqHomeActivity;
import com.valrotor.live.route.RouteActivity;
import com.minoto.live.biz.task.popup.ExitSignRemindPopup;
import com.minoto.biz.base.app.ApplicationUtils;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.live.R;
import com.valrotor.sp.SPDataHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

/** the more panel's treasure box and recommend switch; the home sign-in reminder's confirm. */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {

    /**
     * Per instance, not static: every case gets a fresh server, with fresh task and config state.
     */
    private BackendServer backend;

    @Before
    public void startBackend() {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        // Screens are closed first, while the server still answers.
        RoomTest.closeOpened();
        backend.stop();
    }

    @Test
    public void morePanelOpensTreasureBoxAndTogglesRecommend() throws Exception {
        // Both edits are made before login and before the room opens, because the room reads them
        // when it loads.
        backend.tasks.boxInPanel = true;
        backend.state().configs.get("clientConfig").addProperty("directAccess", 1);
        AppTestSupport.loginAs(backend, 1002);
        LiveActivity live = RoomTest.openRoomFromHome("Room 1").get();
        // Waits for the room fragment and its roomExtInfo before any tap on the more panel.
        assertTrue(AppTestSupport.waitFor(() -> live.mRoomFragment != null && live.mRoomFragment.roomExtInfo != null));

        // Entries are found by their displayed label, so the label strings must match the panel
        // exactly.
        RoomExtrasTest.tapMoreEntry(live, "开礼盒");
        assertTrue("treasure box", AppTestSupport.waitFor(() -> live.mRoomFragment.getChildFragmentManager()
                .findFragmentByTag("TreasureBoxContainerFragment") != null));

        RoomExtrasTest.tapMoreEntry(live, "关闭推荐");
        // The switch's effect is read from the flag SPDataHelper stores, not from any view.
        assertTrue(SPDataHelper.isCloseNoStop());
    }

    @Test
    public void homeSignInReminderOpensARoom() throws Exception {
        AppTestSupport.loginAs(backend, 1002);
        ActivityController<UqHomeActivity> home = openHome();
        // Matching the reminder text as shown also waits for the sign-in task data to arrive.
        assertTrue("sign-in reminder", AppTestSupport.waitForText(home.get(), "就可领50金币"));
        // the feed holds its rooms (after its header)
        RecyclerView feed = RoomExtrasTest.find(home.get().getWindow().getDecorView(), AdvancedRecyclerView.class).getRecyclerView();
        // More than one item means the feed has rooms after its header, so the confirm tap has a
        // room to open.
        assertTrue("feed", AppTestSupport.waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 1));
        // Earlier starts are cleared, so the next Intent taken can only come from the confirm tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.get().findViewById(R.id.bizTaskSignTvConfirm).performClick();
        // A one-slot array lets the lambda store the Intent it found, because a lambda can only
        // capture effectively final locals.
        Intent[] room = new Intent[1];
        assertTrue("a room of the home list opens", AppTestSupport.waitFor(() ->
                (room[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(LiveActivity.class.getName(), room[0].getComponent().getClassName());
    }

    @Test
    public void accountHierarchyShieldsTheTipsItsListLeavesOut() throws Exception {
        // ab 1: the user's hierarchy (SHALLOW) shows only the popups its list names; the fans-rank tip (1018) is not one
        backend.tasks.hierarchyAb = 1;
        // In popupAndTipsConfig, each hierarchy name maps to the popup ids it allows; here SHALLOW
        // allows only 1019.
        JsonObject lists = new JsonObject();
        JsonArray shallow = new JsonArray();
        shallow.add(1019);
        lists.add("SHALLOW", shallow);
        backend.state().configs.get("clientConfig").add("popupAndTipsConfig", lists);
        AppTestSupport.loginAs(backend, 1002);
        LiveActivity live = RoomTest.openRoomFromHome("Room 1").get();
        // The tip view exists once the room layout is built; GONE shows the fans-rank tip was held
        // back, not merely left unbuilt.
        assertTrue(AppTestSupport.waitFor(() -> live.findViewById(R.id.tv_fansranks_tips) != null));
        assertEquals(View.GONE, live.findViewById(R.id.tv_fansranks_tips).getVisibility());
    }

    @Test
    public void backOnTheShortcutHomeRemindsToSignInThenLeaves() throws Exception {
        // the start config shows the back bar on the shortcut's channel (23)
        JsonObject daoliu = new JsonObject();
        // The config sends the channel as the string "23", while isShowTopBack below takes the int
        // 23.
        daoliu.addProperty("sdkDaoliuButton", "23");
        backend.state().configs.get("startConfig").add("sdkDaoliu", daoliu);
        AppTestSupport.loginAs(backend, 1002);
        // the home as the desktop shortcut's link opens it
        RouteActivity route = Robolectric.buildActivity(RouteActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("youqu://shortcut/home"))).setup().get();
        // The home is built only after the start config arrives, so its back-bar decision already
        // sees channel 23.
        assertTrue("start config", AppTestSupport.waitFor(() -> ApplicationUtils.getStartManager().isShowTopBack(23)));
        ActivityController<UqHomeActivity> controller = Robolectric.buildActivity(UqHomeActivity.class,
                shadowOf(route).getNextStartedActivity()).setup();
        // Added by hand so the shared cleanup closes this home as well.
        RoomTest.opened.add(controller);
        UqHomeActivity home = controller.get();
        // the shortcut's channel goes straight into a room (no stop); the home stays below it
        assertTrue("room opened", AppTestSupport.waitFor(() -> {
            // Each poll consumes one started Intent and skips any that is not for LiveActivity.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && LiveActivity.class.getName().equals(next.getComponent().getClassName());
        }));

        // the back arrow on the feed's top bar: the feed reminds of today's sign-in; closing the reminder leaves the home
        View feed = home.getSupportFragmentManager().findFragmentById(R.id.content_list).getChildFragmentManager()
                .findFragmentByTag("fragment_tag").getView();
        // isShown is true only when the bar and all its parents are visible, so this checks that
        // the bar really appears in the feed.
        assertTrue("top bar", feed.findViewById(R.id.iv_back).isShown());
        feed.findViewById(R.id.iv_back).performClick();
        assertTrue("exit reminder", AppTestSupport.waitForText(home, "现在签到就可领取50金币"));
        // The first back press shows the reminder and does not finish the home.
        assertTrue(!home.isFinishing());
        // The popup is found by type in the view tree and its close button tapped; that tap is
        // what finishes the home.
        RoomExtrasTest.find(home.getWindow().getDecorView(), ExitSignRemindPopup.class).findViewById(R.id.ivClose).performClick();
        assertTrue("home closes", AppTestSupport.waitFor(home::isFinishing));
    }

    /** The home holding the channel feed, as a youqu:// link opens it. */
    private static ActivityController<UqHomeActivity> openHome() {
        RouteActivity route = Robolectric.buildActivity(RouteActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("youqu://jump.youqu.com/page/home/UqHomeActivity"))).setup().get();
        ActivityController<UqHomeActivity> home = Robolectric.buildActivity(UqHomeActivity.class,
                shadowOf(route).getNextStartedActivity()).setup();
        RoomTest.opened.add(home);
        return home;
    }
}
