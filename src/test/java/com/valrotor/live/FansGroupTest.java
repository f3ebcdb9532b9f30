package com.valrotor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.valrotor.biz.fansgroup.RoomFansViewModel;
import com.valrotor.biz.fansgroup.dialog.FansDialog;
import com.valrotor.biz.fansgroup.dialog.JoinFansGroupSuccessDialog;
import com.valrotor.biz.gift.fragment.FansGroupTabFragment;
import com.valrotor.biz.gift.widget.GiftPanelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import backend.GiftsApi;

/** a viewer joins the anchor's fans group from the room's gift panel and finds themselves in its ranking. */
@RunWith(RobolectricTestRunner.class)
public class FansGroupTest {

    /**
     * Replaced in each test's setup, so no state carries over between tests.
     */
    private BackendServer backend;
    /**
     * Set only by openFansDialog; stays null otherwise, which is how stop knows whether there is a
     * bare activity to destroy.
     */
    private ActivityController<FragmentActivity> roomController;
    /**
     * Set by the tests that open a room, and read again by tapFansEntry and the recharge check
     * after the first dialog is gone.
     */
    private FragmentActivity room;
    /**
     * Given to the anchor-room dialog after it is added; it posts to the main looper, so anything
     * sent through it runs when the tests idle that looper.
     */
    private final Handler roomHandler = new Handler(Looper.getMainLooper());

    @Before
    public void start() {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void stop() {
        // Rooms opened through RoomTest are closed before the backend stops, so their last
        // requests still get replies.
        RoomTest.closeOpened();
        // the closed screens' dialogs finish dismissing (a recharge dialog left open would hold off the next notice)
        ShadowLooper.idleMainLooper();
        backend.stop();
        if (roomController != null) {
            // Walks the bare activity through the lifecycle order Android expects, which also
            // removes the fans dialog added to it.
            roomController.pause().stop().destroy();
        }
    }

    /** In Anchor 2's room the viewer opens the gift panel's fans group tab and taps its entry. */
    private FansDialog openFansDialogInRoom(long userId) throws Exception {
        room = GiftTest.openPanel(backend, userId);
        ((GiftPanelView) room.findViewById(R.id.gift_panel_view)).setCurrentItem(3);
        return tapFansEntry(room);
    }

    private static FansDialog tapFansEntry(FragmentActivity room) throws Exception {
        assertTrue(AppTestSupport.waitForText(room, "粉丝团特权"));
        // findText returns the TextView itself, so the click lands on the text view rather than a
        // parent row.
        AppTestSupport.findText(room.getWindow().getDecorView(), "粉丝团特权").performClick();
        Fragment roomFragment = room.getSupportFragmentManager().findFragmentByTag("live_room_fragment");
        // The dialog is added asynchronously after the tap, so the lookup is retried until the
        // child fragment manager holds it.
        assertTrue(AppTestSupport.waitFor(() -> roomFragment.getChildFragmentManager().findFragmentByTag("fansdialog") != null));
        return (FansDialog) roomFragment.getChildFragmentManager().findFragmentByTag("fansdialog");
    }

    /** The fans dialog as RoomFragment.showFansDialog (or the anchor's own room) builds it. */
    private FansDialog openFansDialog(long userId, int roomType, int anchorId) throws Exception {
        AppTestSupport.loginAs(backend, userId);
        // Glide outlives an earlier test's application, whose thread pools are shut down.
        com.bumptech.glide.Glide.tearDown();
        // A bare FragmentActivity with no room around it, so the view model values below are the
        // only room context the dialog gets.
        roomController = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity room = roomController.get();
        RoomFansViewModel fans = ViewModelProviders.of(room).get(RoomFansViewModel.class);
        // The room id is derived from the anchor id, for example anchor 2001 gives room "3001".
        fans.getRoomId().setValue(String.valueOf(anchorId + 1000));
        fans.getAnchorId().setValue(anchorId);
        FansDialog dialog = (FansDialog) new FansDialog().setSize(1, 410).setDimAmout(0).setGravity(3);
        dialog.setCurrentRoomType(roomType);
        // Committed now rather than queued, so the dialog and its views exist before the handler
        // is registered on the next line.
        room.getSupportFragmentManager().beginTransaction().add(dialog, "fansdialog").commitNowAllowingStateLoss();
        dialog.registerHandler(roomHandler);
        return dialog;
    }

    private static View root(FansDialog dialog) {
        // Looked up afresh on each call because waitFor lambdas call it repeatedly while the
        // dialog's window is still being filled.
        View root = dialog.getDialog().getWindow().getDecorView();
        // Laying out again on every call lets lists bind rows that arrived from the backend since
        // the last check.
        AppTestSupport.layout(root);
        return root;
    }

    @Test
    public void joinThenDetailAndRankingShowTheFan() throws Exception {
        FansDialog dialog = openFansDialogInRoom(1001);
        // The price text appears only after the backend answers, marking that the dialog is ready
        // to join.
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.findText(root(dialog), "10钻石") != null));
        // the join button is drawn with its size, and a tap where it is joins
        View join = root(dialog).findViewById(R.id.tvJoin);
        // A zero-size button would make tapWhereShown's centre tap land on whatever lies beneath
        // it, so size is checked first.
        assertTrue("the join button has a size", join.getWidth() > 0 && join.getHeight() > 0);
        AppTestSupport.tapWhereShown(root(dialog), join);

        assertTrue(AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof JoinFansGroupSuccessDialog));
        Dialog success = ShadowDialog.getLatestDialog();
        assertNotNull(AppTestSupport.findText(success.getWindow().getDecorView(), "Fans Gift"));
        // The balance expected after the 10-diamond join shown in the dialog.
        assertEquals(990, backend.state().users.get(1001L).balance);

        // Reopened from the same room, so the member count now comes from the backend after the
        // join.
        FansDialog again = tapFansEntry(room);
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.findText(root(again), "人数：1人") != null));
        root(again).findViewById(R.id.llFansRank).performClick();
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.findText(root(again), "User 1") != null));
    }

    @Test
    public void joinWithoutDiamondsOpensRecharge() throws Exception {
        FansDialog dialog = openFansDialogInRoom(1002);
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.findText(root(dialog), "10钻石") != null));
        root(dialog).findViewById(R.id.tvJoin).performClick();

        // The recharge dialog is a fragment of the room activity itself, not of the fans dialog.
        assertTrue(AppTestSupport.waitFor(() ->
                room.getSupportFragmentManager().findFragmentByTag("RechargeDialogFragment") != null));
        // A failed join must leave the anchor's member map untouched.
        assertTrue(GiftsApi.of(backend).fansMembers(2002).isEmpty());
    }

    @Test
    public void anchorRenamesTheGroup() throws Exception {
        // The anchor's own room (type 100002) offers the edit button.
        FansDialog dialog = openFansDialog(2001, 100002, 2001);
        assertTrue(AppTestSupport.waitFor(() -> root(dialog).findViewById(R.id.tvEdit).getVisibility() == View.VISIBLE));
        root(dialog).findViewById(R.id.tvEdit).performClick();
        ((android.widget.EditText) root(dialog).findViewById(R.id.fans_name_edit)).setText("Stars");
        root(dialog).findViewById(R.id.fans_name_commit).performClick();

        assertTrue(AppTestSupport.waitFor(() -> "Stars".equals(GiftsApi.of(backend).fansGroupName(2001))));
    }

    @Test
    public void memberSendsTheGroupsGiftFromItsTab() throws Exception {
        // Makes 1001 a member of Anchor 2's group with intimacy 10 before the room loads, so the
        // tab offers sending instead of joining.
        GiftsApi.of(backend).fansMembers(2002).put(1001L, 10);
        FragmentActivity room = GiftTest.openPanel(backend, 1001);
        ((GiftPanelView) room.findViewById(R.id.gift_panel_view)).setCurrentItem(3);
        View tab = GiftTest.tab(room, FansGroupTabFragment.class);
        // a member's tab sends; a non-member's offers the join button instead
        assertTrue(AppTestSupport.waitFor(() -> {
            // The tab is laid out on each retry so its gift list binds once the backend replies.
            AppTestSupport.layout(tab.getRootView());
            return AppTestSupport.findText(tab, "Fans Gift") != null && tab.findViewById(R.id.commit).getVisibility() == View.VISIBLE;
        }));
        GiftTest.pick(room, FansGroupTabFragment.class, "Fans Gift");
        tab.findViewById(R.id.commit).performClick();

        // The expected balance after one fans gift is sent from the tab.
        assertTrue(AppTestSupport.waitFor(() -> backend.state().users.get(1001L).balance == 999));
    }

    @Test
    public void newMemberGetsTheFansNoticeWhoseButtonSendsTheGroupsGift() throws Exception {
        AppTestSupport.loginAs(backend, 1001);
        room = RoomTest.openRoomFromHome("Room 2").get();
        // Waiting for a non-null join flag ensures the room has loaded the viewer's membership
        // before the fans button is tapped.
        assertTrue(AppTestSupport.waitFor(() -> ViewModelProviders.of(room).get(RoomFansViewModel.class).getIsJoinGroup().getValue() != null));
        // the top bar's fans button opens the group's dialog
        room.findViewById(R.id.guest_top_bar_fans).performClick();
        Fragment roomFragment = room.getSupportFragmentManager().findFragmentByTag("live_room_fragment");
        assertTrue(AppTestSupport.waitFor(() -> roomFragment.getChildFragmentManager().findFragmentByTag("fansdialog") != null));
        FansDialog dialog = (FansDialog) roomFragment.getChildFragmentManager().findFragmentByTag("fansdialog");
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.findText(root(dialog), "10钻石") != null));
        root(dialog).findViewById(R.id.tvJoin).performClick();

        assertTrue(AppTestSupport.waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("FansNotifyDialogFragment") != null));
        DialogFragment notice = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("FansNotifyDialogFragment");
        // Checked before sending so the following drop to 989 is known to come from the notice's
        // button alone.
        assertEquals(990, backend.state().users.get(1001L).balance);
        notice.getDialog().findViewById(R.id.tvSend).performClick();
        assertTrue(AppTestSupport.waitFor(() -> backend.state().users.get(1001L).balance == 989));
    }

    @Test
    public void memberWatchingFiveMinutesGainsIntimacy() throws Exception {
        GiftsApi.of(backend).fansMembers(2002).put(1001L, 10);
        AppTestSupport.loginAs(backend, 1001);
        room = RoomTest.openRoomFromHome("Room 2").get();
        // the visit tells the room the user is a member: it counts the minutes
        assertTrue(AppTestSupport.waitFor(() -> Integer.valueOf(1).equals(
                ViewModelProviders.of(room).get(RoomFansViewModel.class).getIsJoinGroup().getValue())));
        for (int minute = 0; minute < 5; minute++) {
            // Each call advances the main looper's clock by 60 s and runs the tasks due by then,
            // five minutes in all.
            ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        }

        // Intimacy goes from 10 to 15, matching the 5 points named in the toast checked next.
        assertTrue(AppTestSupport.waitFor(() -> GiftsApi.of(backend).fansMembers(2002).get(1001L) == 15));
        assertTrue(AppTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null
                && AppTestSupport.findText(ShadowToast.getLatestToast().getView(), "恭喜完成观看直播5分钟任务，获得5亲密值") != null));
    }
}
