package com.valrotor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.valrotor.biz.fansgroup.RoomFansViewModel;
import com.valrotor.biz.fansgroup.dialog.FansDialog;
import com.valrotor.biz.fansgroup.dialog.JoinFansGroupSuccessDialog;
import com.valrotor.biz.gift.widget.GiftPanelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.GiftsApi;

/** J9: a viewer joins the anchor's fans group from the room's gift panel and finds themselves in its ranking. */
@RunWith(RobolectricTestRunner.class)
public class J9FansGroupTest {

    private BackendServer backend;
    private ActivityController<FragmentActivity> roomController;
    private FragmentActivity room;
    private final Handler roomHandler = new Handler(Looper.getMainLooper());

    @Before
    public void start() {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void stop() {
        J5RoomTest.closeOpened();
        backend.stop();
        if (roomController != null) {
            roomController.pause().stop().destroy();
        }
    }

    /** In Anchor 2's room the viewer opens the gift panel's fans group tab and taps its entry. */
    private FansDialog openFansDialogInRoom(long userId) throws Exception {
        room = J7GiftTest.openPanel(backend, userId);
        ((GiftPanelView) room.findViewById(R.id.gift_panel_view)).setCurrentItem(3);
        return tapFansEntry(room);
    }

    private static FansDialog tapFansEntry(FragmentActivity room) throws Exception {
        assertTrue(AppTestSupport.waitForText(room, "粉丝团特权"));
        AppTestSupport.findText(room.getWindow().getDecorView(), "粉丝团特权").performClick();
        Fragment roomFragment = room.getSupportFragmentManager().findFragmentByTag("live_room_fragment");
        assertTrue(AppTestSupport.waitFor(() -> roomFragment.getChildFragmentManager().findFragmentByTag("fansdialog") != null));
        return (FansDialog) roomFragment.getChildFragmentManager().findFragmentByTag("fansdialog");
    }

    /** The fans dialog as RoomFragment.showFansDialog (or the anchor's own room) builds it. */
    private FansDialog openFansDialog(long userId, int roomType, int anchorId) throws Exception {
        AppTestSupport.loginAs(backend, userId);
        // Glide outlives an earlier test's application, whose thread pools are shut down.
        com.bumptech.glide.Glide.tearDown();
        roomController = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity room = roomController.get();
        RoomFansViewModel fans = ViewModelProviders.of(room).get(RoomFansViewModel.class);
        fans.getRoomId().setValue(String.valueOf(anchorId + 1000));
        fans.getAnchorId().setValue(anchorId);
        FansDialog dialog = (FansDialog) new FansDialog().setSize(1, 410).setDimAmout(0).setGravity(3);
        dialog.setCurrentRoomType(roomType);
        room.getSupportFragmentManager().beginTransaction().add(dialog, "fansdialog").commitNowAllowingStateLoss();
        dialog.registerHandler(roomHandler);
        return dialog;
    }

    private static View root(FansDialog dialog) {
        View root = dialog.getDialog().getWindow().getDecorView();
        AppTestSupport.layout(root);
        return root;
    }

    @Test
    public void joinThenDetailAndRankingShowTheFan() throws Exception {
        FansDialog dialog = openFansDialogInRoom(1001);
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.findText(root(dialog), "10钻石") != null));
        root(dialog).findViewById(R.id.tvJoin).performClick();

        assertTrue(AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof JoinFansGroupSuccessDialog));
        Dialog success = ShadowDialog.getLatestDialog();
        assertNotNull(AppTestSupport.findText(success.getWindow().getDecorView(), "Fans Gift"));
        assertEquals(990, backend.state().users.get(1001L).balance);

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

        assertTrue(AppTestSupport.waitFor(() ->
                room.getSupportFragmentManager().findFragmentByTag("RechargeDialogFragment") != null));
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

    /** A viewer outside the group sees the join button with its size, and a tap where it is drawn joins. */
    @Test
    public void joinButtonShowsAndATapOnItJoins() throws Exception {
        FansDialog dialog = openFansDialogInRoom(1001);
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.findText(root(dialog), "10钻石") != null));
        View join = root(dialog).findViewById(R.id.tvJoin);
        assertTrue("the join button has a size", join.getWidth() > 0 && join.getHeight() > 0);
        AppTestSupport.tapWhereShown(root(dialog), join);
        assertTrue("joined for 10 diamonds", AppTestSupport.waitFor(() -> backend.state().users.get(1001L).balance == 990));
    }
}
