package com.valrotor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.minoto.biz.base.account.QuAccountManager;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.treasurebox.fragment.TreasureBoxContainerFragment;
import com.valrotor.live.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** J11: in a room the treasure box draws from the backend's boxes and charges the balance. */
@RunWith(RobolectricTestRunner.class)
public class J11LotteryTest {

    private BackendServer backend;
    private TreasureBoxContainerFragment box;

    @Before
    public void startBackend() {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        J5RoomTest.closeOpened();
        backend.stop();
    }

    /** Logs in with the balance, opens Room 1 from the home list and taps the bottom bar's box entry. */
    private View openBox(long balance) throws Exception {
        backend.state().users.get(1002L).balance = balance;
        AppTestSupport.loginAs(backend, 1002);
        LiveActivity live = J5RoomTest.openRoomFromHome("Room 1").get();
        View[] entry = new View[1];
        assertTrue("the room shows the box entry", AppTestSupport.waitFor(() ->
                (entry[0] = live.findViewById(com.valrotor.live.R.id.view_live_user_bottom_panel_lottery)) != null
                        && entry[0].getVisibility() == View.VISIBLE));
        entry[0].performClick();
        assertTrue(AppTestSupport.waitFor(() -> (box = (TreasureBoxContainerFragment) live.mRoomFragment
                .getChildFragmentManager().findFragmentByTag("TreasureBoxContainerFragment")) != null));
        View root = box.getDialog().getWindow().getDecorView();
        assertTrue(AppTestSupport.waitFor(() -> {
            AppTestSupport.layout(root);
            return AppTestSupport.findText(root, "Award 3") != null;
        }));
        return root;
    }

    @Test
    public void drawOnceAndTenTimesInRoom() throws Exception {
        View root = openBox(1000);
        root.findViewById(R.id.choiceView1).performClick();
        root.findViewById(R.id.ibBuy).performClick();
        assertTrue(AppTestSupport.waitFor(() -> backend.state().users.get(1002L).balance == 980));
        TextView award = root.findViewById(R.id.tvSingleRewardName);
        assertTrue("the drawn award is shown", AppTestSupport.waitFor(() -> award.getText().toString().startsWith("Award ")));
        String drawn = award.getText().toString();
        root.findViewById(R.id.resultAwardView).findViewById(R.id.ivClose).performClick();

        // once the draw ends, the more menu's record lists the draw the backend recorded
        assertTrue(AppTestSupport.waitFor(() -> root.findViewById(R.id.ibBuy).isEnabled()));
        root.findViewById(R.id.ivMore).performClick();
        View[] item = new View[1];
        assertTrue(AppTestSupport.waitFor(() -> (item[0] = inWindows(R.id.tvRecord)) != null));
        item[0].performClick();
        View record = root.findViewById(R.id.recordView);
        assertTrue(AppTestSupport.waitFor(() -> {
            AppTestSupport.layout(root);
            return AppTestSupport.findText(record, drawn) != null;
        }));
        record.findViewById(R.id.ivClose).performClick();

        Thread.sleep(500); // a buy within 400 ms of the last is dropped
        root.findViewById(R.id.choiceView3).performClick();
        root.findViewById(R.id.ibBuy).performClick();
        assertTrue(AppTestSupport.waitFor(() -> backend.state().users.get(1002L).balance == 780));
        assertTrue(AppTestSupport.waitFor(() -> QuAccountManager.getInstance().getUbBalance() == 780));
    }

    private static boolean added(Fragment parent, String tag) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (tag.equals(f.getTag()) || added(f, tag)) {
                return true;
            }
        }
        return false;
    }

    /** The view with the id in any window (the more menu is a popup window). */
    @SuppressWarnings("unchecked")
    private static View inWindows(int id) {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            for (View v : (java.util.List<View>) views.get(global.getMethod("getInstance").invoke(null))) {
                if (v.findViewById(id) != null) {
                    return v.findViewById(id);
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void drawWithoutBalanceOpensRecharge() throws Exception {
        View root = openBox(10);
        root.findViewById(R.id.choiceView1).performClick();
        root.findViewById(R.id.ibBuy).performClick();
        assertTrue("the recharge dialog opens", AppTestSupport.waitFor(() -> added(box, "RechargeDialogFragment")));
        assertEquals(10, backend.state().users.get(1002L).balance);
    }
}
