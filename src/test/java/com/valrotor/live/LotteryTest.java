package com.valrotor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.LiveConfig;
import com.valrotor.biz.aggregation.AggregationManager;
import com.valrotor.biz.aggregation.AggregationView;
import com.valrotor.biz.gifttreasure.GiftTreasureGettedDialog;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.treasurebox.fragment.GoldBoxFragment;
import com.valrotor.biz.treasurebox.fragment.TreasureBoxContainerFragment;
import com.valrotor.live.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.GiftsApi;
import backend.LotteryApi;

/** in a room the treasure box draws from the backend's boxes and charges the balance (diamonds, coupons, or gold in the gold box). */
@RunWith(RobolectricTestRunner.class)
public class LotteryTest {

    private BackendServer backend;
    private TreasureBoxContainerFragment box;

    @Before
    public void startBackend() {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        RoomTest.closeOpened();
        backend.stop();
    }

    /** Logs in with the balance, opens Room 1 from the home list and taps the bottom bar's box entry. */
    private View openBox(long balance) throws Exception {
        backend.state().users.get(1002L).balance = balance;
        AppTestSupport.loginAs(backend, 1002);
        LiveActivity live = RoomTest.openRoomFromHome("Room 1").get();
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
        View record = openRecordListing(root, drawn);
        record.findViewById(R.id.ivClose).performClick();

        Thread.sleep(500); // a buy within 400 ms of the last is dropped
        // taps where the shown page's ten-box choice and buy button are drawn buy ten boxes
        android.view.ViewGroup pager = root.findViewById(R.id.viewPager);
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                page = pager.getChildAt(i);
            }
        }
        View tenBoxes = page.findViewById(R.id.choiceView3);
        assertTrue("the choices have a size", tenBoxes.getWidth() > 0 && tenBoxes.getHeight() > 0);
        AppTestSupport.tapWhereShown(root, tenBoxes);
        AppTestSupport.tapWhereShown(root, page.findViewById(R.id.ibBuy));
        assertTrue(AppTestSupport.waitFor(() -> backend.state().users.get(1002L).balance == 780));
        assertTrue(AppTestSupport.waitFor(() -> QuAccountManager.getInstance().getUbBalance() == 780));
    }

    /** The gold box (the old draw, shown in SDK mode) charges the backend's gold, records the draw, and the gift panel shows the new gold. */
    @Test
    public void goldBoxDrawChargesGoldAndRecords() throws Exception {
        backend.state().users.get(1002L).gold = 100;
        View root = openBox(1000);
        root.findViewById(R.id.llGoldBox).performClick();
        Fragment[] gold = new Fragment[1];
        assertTrue(AppTestSupport.waitFor(() -> (gold[0] = box.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GoldBoxFragment).findFirst().orElse(null)) != null));
        View page = gold[0].getView();
        TextView balance = page.findViewById(R.id.tvGoldBalance);
        assertTrue("the backend's gold and the grade's awards", AppTestSupport.waitFor(() -> {
            AppTestSupport.layout(root);
            return "100".contentEquals(balance.getText()) && AppTestSupport.findText(page, "5金币") != null;
        }));
        page.findViewById(R.id.choiceView2).performClick();
        page.findViewById(R.id.ibBuy).performClick();
        assertTrue("charged 50 gold, the award added", AppTestSupport.waitFor(() -> LotteryApi.of(backend).draws.size() == 1));
        long left = backend.state().users.get(1002L).gold;
        assertTrue(left == 70 || left == 130);
        assertTrue(AppTestSupport.waitFor(() -> String.valueOf(left).contentEquals(balance.getText())));
        TextView award = root.findViewById(R.id.tvSingleRewardName);
        String drawn = (left - 50) + "金币";
        assertTrue("the drawn award is shown", AppTestSupport.waitFor(() -> drawn.contentEquals(award.getText())));
        root.findViewById(R.id.resultAwardView).findViewById(R.id.ivClose).performClick();

        // the record (the gold box's own) lists the draw
        assertTrue(AppTestSupport.waitFor(() -> page.findViewById(R.id.ibBuy).isEnabled()));
        openRecordListing(root, drawn);

        // the gift panel shows the gold left
        LiveActivity live = (LiveActivity) box.getActivity();
        box.dismiss();
        live.findViewById(com.valrotor.live.R.id.view_live_user_bottom_panel_gift).performClick();
        assertTrue(AppTestSupport.waitFor(() -> {
            TextView jb = live.findViewById(com.valrotor.live.R.id.tv_balance_jb);
            return jb != null && String.valueOf(left).contentEquals(jb.getText());
        }));
    }

    /** Box 1 pays with a coupon by default: the backend's coupons are shown and one is spent, not diamonds. */
    @Test
    public void couponPaysForADraw() throws Exception {
        backend.state().users.get(1002L).coupons = 2;
        View root = openBox(1000);
        TextView tickets = root.findViewById(R.id.tvTicketNum);
        assertTrue(AppTestSupport.waitFor(() -> "2".contentEquals(tickets.getText())));
        root.findViewById(R.id.choiceView1).performClick();
        root.findViewById(R.id.ibBuy).performClick();
        assertTrue(AppTestSupport.waitFor(() -> backend.state().users.get(1002L).coupons == 1));
        assertTrue(AppTestSupport.waitFor(() -> "1".contentEquals(tickets.getText())));
        assertEquals(1000, backend.state().users.get(1002L).balance);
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
    static View inWindows(int id) {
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

    /** The app goes to the background with the box open and comes back: the box still hears the app's events. */
    @Test
    public void boxBackFromTheBackgroundStillClosesOnItsEvent() throws Exception {
        openBox(1000);
        org.robolectric.android.controller.ActivityController<?> room = RoomTest.opened.get(RoomTest.opened.size() - 1);
        room.pause().stop();
        room.start().resume();
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.minoto.biz.base.event.LotteryDialogDismissEvent());
        assertTrue(AppTestSupport.waitFor(() -> box.getDialog() == null || !box.getDialog().isShowing()));
    }

    /** The gift treasure (on in app mode only, which nothing switches on yet) fills with each treasure gift and opens when full. */
    @Test
    public void giftTreasureFillsAndOpens() throws Exception {
        LiveConfig.get().setInApp(true);
        try {
            AppTestSupport.loginAs(backend, 1001);
            LiveActivity live = RoomTest.openRoomFromHome("Room 2").get();
            View decor = live.getWindow().getDecorView();
            // the room's info has switched the treasure on (the menu's entry) before the menu opens
            assertTrue(AppTestSupport.waitFor(() -> AggregationManager.getInstance().getAggregationEntryList()
                    .stream().anyMatch(e -> e.getEntryType() == 5)));
            View[] view = new View[1];
            assertTrue(AppTestSupport.waitFor(() -> (view[0] = ofType(decor, AggregationView.class)) != null));
            view[0].performClick();
            assertTrue(AppTestSupport.waitForText(live, "抢宝藏"));
            GiftTest.tile(decor, "抢宝藏").performClick();
            // the dialog shows at once, as on a device, before the local backend's reply to its request is handled
            live.getSupportFragmentManager().executePendingTransactions();
            assertTrue(AppTestSupport.waitFor(() -> live.getSupportFragmentManager().findFragmentByTag("GiftTreasureDialogFragment") != null));
            View treasure = live.getSupportFragmentManager().findFragmentByTag("GiftTreasureDialogFragment").getView();
            TextView progress = treasure.findViewById(com.valrotor.stream.R.id.tv_progress);

            TextView price = treasure.findViewById(com.valrotor.stream.R.id.tv_price);
            assertTrue(AppTestSupport.waitFor(() -> "10钻石/个".contentEquals(price.getText())));
            // the combo button checks the account's balance
            assertTrue(AppTestSupport.waitFor(() -> QuAccountManager.getInstance().getUbBalance() == 1000));
            // the send opens the combo button, which sends one at once; four taps more fill the strip
            treasure.findViewById(R.id.iv_group_send).performClick();
            assertTrue(AppTestSupport.waitFor(() -> (view[0] = inWindows(R.id.view_double_hit_bg)) != null
                    && backend.state().users.get(1001L).balance == 990));
            assertTrue(AppTestSupport.waitFor(() -> "1/5".contentEquals(progress.getText())));
            for (int i = 0; i < 4; i++) {
                view[0].performClick();
            }
            assertTrue(AppTestSupport.waitFor(() -> "5/5".contentEquals(progress.getText())));
            assertTrue(AppTestSupport.waitFor(() -> backend.state().users.get(1001L).balance == 950));
            // when the combo ends, the full box opens and shows what went into the backpack
            assertTrue(AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GiftTreasureGettedDialog));
            View award = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertTrue(AppTestSupport.waitFor(() -> {
                AppTestSupport.layout(award);
                return AppTestSupport.findText(award, "Bag Gift") != null;
            }));
            assertEquals(5, (int) GiftsApi.of(backend).backpack(1001).get("b1"));
        } finally {
            LiveConfig.get().setInApp(false);
        }
    }

    static View ofType(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = ofType(((android.view.ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the record from the box's more menu and waits until it lists the text; returns the record view. */
    private static View openRecordListing(View root, String text) throws InterruptedException {
        root.findViewById(R.id.ivMore).performClick();
        View[] item = new View[1];
        assertTrue(AppTestSupport.waitFor(() -> (item[0] = inWindows(R.id.tvRecord)) != null));
        item[0].performClick();
        View record = root.findViewById(R.id.recordView);
        assertTrue(AppTestSupport.waitFor(() -> {
            AppTestSupport.layout(root);
            return AppTestSupport.findText(record, text) != null;
        }));
        return record;
    }
}
