package com.valrotor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valrotor.biz.gift.fragment.BackpackTabFragment;
import com.valrotor.biz.gift.fragment.BaseGiftTabFragment;
import com.valrotor.biz.gift.fragment.GiftTabFragment;
import com.valrotor.biz.gift.widget.GiftPanelView;
import com.minoto.lib.graffiti.core.GraffitiDrawView;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.minoto.biz.base.event.GiftSendAnimEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.GiftsApi;

/** a viewer opens the gift panel in a room and sends gifts. */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {

    private BackendServer backend;
    private final List<GiftSendAnimEvent> anims = new ArrayList<>();

    @Before
    public void start() {
        backend = AppTestSupport.startBackend();
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        RoomTest.closeOpened();
        backend.stop();
    }

    @Subscribe
    public void onAnim(GiftSendAnimEvent event) {
        anims.add(event);
    }

    private final List<String> played = new ArrayList<>();

    @Subscribe
    public void onAnimEnd(com.minoto.biz.base.event.GiftAnimEndEvent event) {
        played.add(event.getGiftMessage().giftSn);
    }

    /** Logs in, opens Anchor 2's room from the home list and taps the gift button. */
    static FragmentActivity openPanel(BackendServer backend, long userId) throws Exception {
        AppTestSupport.loginAs(backend, userId);
        // Glide outlives an earlier test's application, whose thread pools are shut down.
        com.bumptech.glide.Glide.tearDown();
        // Room 2: User 1 follows Anchor 1, whose name home also lists in the followed strip.
        FragmentActivity room = RoomTest.openRoomFromHome("Room 2").get();
        assertTrue(AppTestSupport.waitForText(room, "Anchor 2"));
        View gift = room.findViewById(R.id.view_live_user_bottom_panel_gift);
        AppTestSupport.layout(room.getWindow().getDecorView());
        // what the room's views posted as they came up runs before a tap (the noble guide joins the panel)
        org.robolectric.shadows.ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
        gift.performClick();
        // and the shown panel is laid out before what it posts runs (a device's traversal comes first)
        AppTestSupport.layout(room.getWindow().getDecorView());
        assertTrue(AppTestSupport.waitForText(room, "Gift 2"));
        return room;
    }

    static Fragment fragmentOf(FragmentActivity room, Class<? extends Fragment> type) {
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static View tab(FragmentActivity room, Class<? extends Fragment> type) {
        return fragmentOf(room, type).getView();
    }

    /** Taps the gift tile whose name is shown. */
    /** Taps the tile and waits until the tab has taken the selection. */
    static void pick(FragmentActivity room, Class<? extends Fragment> type, String name) throws Exception {
        tile(fragmentOf(room, type).getView(), name).performClick();
        BaseGiftTabFragment tab = (BaseGiftTabFragment) fragmentOf(room, type);
        assertTrue(AppTestSupport.waitFor(() -> tab.getSelectedGift() != null && name.equals(tab.getSelectedGift().giftName)));
    }

    static View tile(View page, String name) {
        AppTestSupport.layout(page.getRootView());
        View v = AppTestSupport.findText(page, name);
        assertNotNull(name, v);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void sendGiftLowersBalanceAndStartsAnimation() throws Exception {
        FragmentActivity room = openPanel(backend, 1001);
        View page = tab(room, GiftTabFragment.class);
        pick(room, GiftTabFragment.class, "Gift 2");
        page.findViewById(R.id.commit).performClick();

        assertTrue(AppTestSupport.waitFor(() -> !anims.isEmpty()));
        assertEquals(990, backend.state().users.get(1001L).balance);
        assertEquals("Gift 2", anims.get(0).getRoomGiftMessage().giftName);
        TextView balance = page.findViewById(R.id.tv_balance_ub);
        assertTrue(AppTestSupport.waitFor(() -> "990".contentEquals(balance.getText())));
        // the room's gift message comes back through IM into the chat
        assertTrue(RoomChatTest.waitForChat((LiveActivity) room, "User 1", "送了Gift 2"));
    }

    /** A combo gift: the combo dialog sends; when the combo ends the panel's combo button is back (its bus tag). */
    @Test
    public void comboGiftSendsAndItsButtonComesBack() throws Exception {
        FragmentActivity room = openPanel(backend, 1001);
        View page = tab(room, GiftTabFragment.class);
        // the page shows one row: the fifth gift is on the second
        ((android.support.v7.widget.RecyclerView) LotteryTest.ofType(page, android.support.v7.widget.RecyclerView.class)).scrollToPosition(4);
        pick(room, GiftTabFragment.class, "Combo Gift");
        View combo = page.findViewById(R.id.ll_double_hit);
        assertTrue(AppTestSupport.waitFor(() -> combo.getVisibility() == View.VISIBLE));
        // the combo dialog checks the account's balance
        assertTrue(AppTestSupport.waitFor(() -> com.minoto.biz.base.account.QuAccountManager.getInstance().getUbBalance() == 1000));
        page.findViewById(R.id.tv_group_send).performClick();
        assertTrue(AppTestSupport.waitFor(() -> combo.getVisibility() == View.GONE && backend.state().users.get(1001L).balance == 999));
        assertTrue(AppTestSupport.waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("pandaFragment") == null
                && combo.getVisibility() == View.VISIBLE));
    }

    @Test
    public void tooLittleBalanceOpensRecharge() throws Exception {
        FragmentActivity room = openPanel(backend, 1002);
        View page = tab(room, GiftTabFragment.class);
        pick(room, GiftTabFragment.class, "Gift 3");
        page.findViewById(R.id.commit).performClick();

        Fragment gifts = fragmentOf(room, GiftTabFragment.class);
        assertTrue(AppTestSupport.waitFor(() ->
                gifts.getChildFragmentManager().findFragmentByTag("RechargeDialogFragment") != null));
        assertEquals(0, backend.state().users.get(1002L).balance);
        assertTrue(anims.isEmpty());
    }

    @Test
    public void backpackGiftSendsAndItsCountDrops() throws Exception {
        FragmentActivity room = openPanel(backend, 1001);
        ((GiftPanelView) room.findViewById(R.id.gift_panel_view)).setCurrentItem(1);
        assertTrue(AppTestSupport.waitForText(room, "Bag Gift"));
        // the panel's tab rules (graffiti, packet tile) follow the bus's tab change
        assertEquals(1, com.valrotor.biz.gift.GiftHelperKt.INSTANCE.getMCurrentSelectTabType());
        BackpackTabFragment backpack = (BackpackTabFragment) fragmentOf(room, BackpackTabFragment.class);
        // The first gift in stock is preselected.
        assertTrue(AppTestSupport.waitFor(() -> backpack.getSelectedGift() != null));
        View page = backpack.getView();
        page.findViewById(R.id.commit).performClick();

        assertTrue(AppTestSupport.waitFor(() -> !anims.isEmpty()));
        assertEquals(2, (int) GiftsApi.of(backend).backpack(1001).get("b1"));
        assertEquals(1000, backend.state().users.get(1001L).balance);
        TextView count = tile(page, "Bag Gift").findViewById(R.id.tv_num);
        assertTrue(AppTestSupport.waitFor(() -> count.getText().toString().contains("2")));
    }

    /** Strokes are measured along curves, which needs the real graphics. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void graffitiDrawnOnThePanelSends() throws Exception {
        FragmentActivity room = openPanel(backend, 1001);
        pick(room, GiftTabFragment.class, "Paint Gift");
        assertTrue(AppTestSupport.waitFor(() -> room.findViewById(R.id.bizGraffitiEnterView) != null
                && room.findViewById(R.id.bizGraffitiEnterView).getVisibility() == View.VISIBLE));
        GraffitiDrawView canvas = room.findViewById(R.id.bizGiftGraffitiView);
        AppTestSupport.layout(room.getWindow().getDecorView());
        // the gift's image is loaded off the main thread before strokes stamp it
        assertTrue("gift image loaded", AppTestSupport.waitFor(() -> imageLoaded(canvas)));
        // the canvas's own coordinates, as a touch reaches it
        float y = 10;
        long t = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int x = 30; x <= 300; x += 20) {
            canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        for (int x = 300; x >= 10; x -= 20) {
            canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y + 40, 0));
        }
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y + 40, 0));
        room.findViewById(R.id.bizGiftGraffitiSend).performClick();

        // at least ten stamps of the 2-diamond gift
        assertTrue(AppTestSupport.waitFor(() -> backend.state().users.get(1001L).balance <= 980));
        assertTrue(RoomChatTest.waitForChat((LiveActivity) room, "User 1", "送了涂鸦礼物"));
    }

    /** Whether the canvas's processor holds the gift's loaded image (its cache, filled by a background thread). */
    private static boolean imageLoaded(GraffitiDrawView canvas) {
        try {
            Field processor = GraffitiDrawView.class.getDeclaredField("mGraffitiDrawProcessor");
            processor.setAccessible(true);
            Object p = processor.get(canvas);
            Field images = p.getClass().getDeclaredField("mImgMap");
            images.setAccessible(true);
            for (Object image : new ArrayList<>(((Map<?, ?>) images.get(p)).values())) {
                if (((SoftReference<?>) image).get() != null) {
                    return true;
                }
            }
            return false;
        } catch (ConcurrentModificationException e) {
            return false; // being filled right now
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Another viewer's gift, sent twice as one combo, shows as one card counting both hits. */
    @Test
    public void anotherViewersComboShowsOneCard() throws Exception {
        backend.state().users.get(1002L).balance = 100;
        FragmentActivity room = openPanel(backend, 1001);
        for (int hit = 1; hit <= 2; hit++) {
            HostLive.post(backend, 1002, "v1/gift/send",
                    "{\"giftSn\":\"g2\",\"giftNum\":1,\"hitNum\":" + hit + ",\"roomId\":\"3002\",\"receiveId\":2002}");
        }
        View cards = room.findViewById(R.id.gift_general_id);
        assertTrue(AppTestSupport.waitFor(() -> {
            AppTestSupport.layout(cards.getRootView());
            View name = AppTestSupport.findText(cards, "送出 Gift 2");
            if (name == null || AppTestSupport.findText(cards, "User 2") == null) {
                return false;
            }
            while (!(name.getTag() instanceof com.minoto.biz.base.bean.gift.GiftCardBean)) {
                name = (View) name.getParent();
            }
            // rooms opened by earlier tests in this JVM may still hear the room's IM and count it again
            return ((com.minoto.biz.base.bean.gift.GiftCardBean) name.getTag()).getGiftCount() >= 2;
        }));
        assertEquals(80, backend.state().users.get(1002L).balance);
    }

    /** Two viewers' cards shown at once: a combo on one card leaves the other card's number as it was. */
    @Test
    public void comboOnOneCardLeavesTheOtherCardsNumber() throws Exception {
        backend.state().users.get(1002L).balance = 100;
        backend.state().users.get(1003L).balance = 100;
        FragmentActivity room = openPanel(backend, 1001);
        HostLive.post(backend, 1002, "v1/gift/send",
                "{\"giftSn\":\"g2\",\"giftNum\":1,\"hitNum\":1,\"roomId\":\"3002\",\"receiveId\":2002}");
        HostLive.post(backend, 1003, "v1/gift/send",
                "{\"giftSn\":\"g2\",\"giftNum\":1,\"hitNum\":1,\"roomId\":\"3002\",\"receiveId\":2002}");
        View cards = room.findViewById(R.id.gift_general_id);
        assertTrue(AppTestSupport.waitFor(() -> card(cards, "User 2") != null && card(cards, "Patroller") != null));
        HostLive.post(backend, 1002, "v1/gift/send",
                "{\"giftSn\":\"g2\",\"giftNum\":1,\"hitNum\":2,\"roomId\":\"3002\",\"receiveId\":2002}");
        assertTrue(AppTestSupport.waitFor(() -> count(card(cards, "User 2")) >= 2));
        // each card draws its own count
        for (String sender : new String[]{"User 2", "Patroller"}) {
            View card = card(cards, sender);
            Field text = com.valrotor.biz.gift.widget.GiftHitNumberDrawable.class.getDeclaredField("charSequence");
            text.setAccessible(true);
            Object drawable = ((android.widget.ImageView) card.findViewById(R.id.tv_hit_num)).getDrawable();
            assertEquals(sender, String.valueOf(count(card)), String.valueOf(text.get(drawable)));
        }
    }

    /** The shown gift card whose sender has that name, or null. */
    private static View card(View cards, String sender) {
        AppTestSupport.layout(cards.getRootView());
        View name = AppTestSupport.findText(cards, sender);
        while (name != null && !(name.getTag() instanceof com.minoto.biz.base.bean.gift.GiftCardBean)) {
            name = name.getParent() instanceof View ? (View) name.getParent() : null;
        }
        return name;
    }

    private static int count(View card) {
        return card == null ? 0 : ((com.minoto.biz.base.bean.gift.GiftCardBean) card.getTag()).getGiftCount();
    }

    /** The compose entry shows in the backpack only in the app's own mode (LiveConfig.isInApp), which nothing switches on yet. */
    @Test
    public void twoBackpackGiftsComposeIntoOneAndTheRecordListsIt() throws Exception {
        com.minoto.biz.base.app.LiveConfig.get().setInApp(true);
        try {
            FragmentActivity room = openPanel(backend, 1001);
            ((GiftPanelView) room.findViewById(R.id.gift_panel_view)).setCurrentItem(1);
            assertTrue(AppTestSupport.waitForText(room, "Bag Gift"));
            View[] view = new View[1];
            assertTrue(AppTestSupport.waitFor(() -> {
                AppTestSupport.layout(room.getWindow().getDecorView());
                view[0] = tab(room, BackpackTabFragment.class).findViewById(R.id.ivGiftCompose);
                return view[0] != null && view[0].isShown();
            }));
            while (!(view[0].getParent() instanceof android.support.v7.widget.RecyclerView)) {
                view[0] = (View) view[0].getParent();
            }
            view[0].performClick();

            // the popup picks the composable gift; 3 Bag Gifts (10 each) make one 20-diamond gift
            View decor = room.getWindow().getDecorView();
            // the count shows 1 once the list has come and a gift is picked (compose is enabled before that)
            assertTrue(AppTestSupport.waitFor(() -> (view[0] = decor.findViewById(R.id.composeQuantityView)) != null
                    && "1".contentEquals(((TextView) view[0].findViewById(R.id.tvNum)).getText())));
            decor.findViewById(R.id.ivCompose).performClick();
            assertTrue(AppTestSupport.waitFor(() -> GiftsApi.of(backend).backpack(1001).getOrDefault("c1", 0) == 1));
            assertEquals(1, (int) GiftsApi.of(backend).backpack(1001).get("b1"));
            // the result popup shows what was made
            assertTrue(AppTestSupport.waitFor(() -> {
                AppTestSupport.layout(decor);
                View result = LotteryTest.ofType(decor, com.valrotor.live.biz.giftcompose.ui.GiftComposeResultPopup.class);
                return result != null && AppTestSupport.findText(result, "Compose Gift") != null;
            }));

            decor.findViewById(R.id.ivMore).performClick();
            assertTrue(AppTestSupport.waitFor(() -> (view[0] = LotteryTest.inWindows(R.id.tvRecord)) != null));
            view[0].performClick();
            assertTrue(AppTestSupport.waitFor(() -> {
                AppTestSupport.layout(decor);
                View record = LotteryTest.ofType(decor, com.valrotor.live.biz.giftcompose.widget.GiftComposeRecordWidget.class);
                return record != null && AppTestSupport.findText(record, "Compose Gift") != null
                        && AppTestSupport.findText(record, "Bag Gift") != null;
            }));
            // closed again (while open it holds off the room's other popups)
            ((com.valrotor.live.biz.giftcompose.ui.GiftComposePopup) LotteryTest.ofType(decor, com.valrotor.live.biz.giftcompose.ui.GiftComposePopup.class)).dismiss();
            assertTrue(AppTestSupport.waitFor(() -> !com.minoto.biz.base.dialog.DialogShowManager.getInstance().hasDialogShow()));
        } finally {
            com.minoto.biz.base.app.LiveConfig.get().setInApp(false);
        }
    }

    /** Another viewer's big gift: its animation is downloaded, unpacked and played in the room to its end. */
    @Test
    public void anotherViewersBigGiftPlaysItsAnimation() throws Exception {
        backend.state().users.get(1002L).balance = 100;
        // (the panel's time open lets the room join its IM first)
        FragmentActivity room = openPanel(backend, 1001);
        HostLive.post(backend, 1002, "v1/gift/send", "{\"giftSn\":\"a1\",\"giftNum\":1,\"roomId\":\"3002\",\"receiveId\":2002}");
        View layout = room.findViewById(R.id.gift_layout);
        assertTrue("the frames play", AppTestSupport.waitFor(() ->
                LotteryTest.ofType(layout, com.valrotor.biz.gift.anim.bsr.BSRGiftView.class) != null));
        assertTrue("to the end", AppTestSupport.waitFor(() -> played.contains("a1")));
        // once unpacked, the downloaded zip is deleted
        java.io.File zip = new java.io.File(com.valrotor.biz.gift.util.GiftUtils.getDownloadDir(), "bigfx.zip");
        assertTrue("the zip is deleted", AppTestSupport.waitFor(() -> !zip.exists()));
    }

    /** A lucky gift's burst shows its reward number: the number, set on the laid-out burst, takes its digits' size. */
    @Test
    public void explosionRewardNumberTakesItsDigitsSize() throws Exception {
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.valrotor.biz.gift.widget.ExplosionRewardLayout burst = new com.valrotor.biz.gift.widget.ExplosionRewardLayout(activity);
        activity.setContentView(burst);
        AppTestSupport.layout(burst.getRootView());
        burst.playAnimation(305, 0);
        AppTestSupport.layout(burst.getRootView());
        assertTrue(burst.findViewById(R.id.explosion_number).getHeight() > 0);
    }

    /** A user the backend puts in a social group is offered one free gift a little after entering; it costs nothing. */
    @Test
    public void socialGroupUserSendsTheFreeGift() throws Exception {
        GiftsApi.of(backend).socialGroups.put(1001L, 1);
        AppTestSupport.loginAs(backend, 1001);
        FragmentActivity room = RoomTest.openRoomFromHome("Room 2").get();
        assertTrue(AppTestSupport.waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("SocialSendDialogFragment") != null));
        android.support.v4.app.DialogFragment offer = (android.support.v4.app.DialogFragment)
                room.getSupportFragmentManager().findFragmentByTag("SocialSendDialogFragment");
        assertNotNull(AppTestSupport.findText(offer.getView(), "Social Gift"));
        offer.getView().findViewById(R.id.tvSend).performClick();

        assertTrue(AppTestSupport.waitFor(() -> GiftsApi.of(backend).socialSent.contains(1001L)
                && room.getSupportFragmentManager().findFragmentByTag("SocialSendDialogFragment") == null));
        assertEquals(1000, backend.state().users.get(1001L).balance);
    }

    /** An activity gift's tile shows the line its extra info gives. */
    @Test
    public void activityGiftShowsItsExtraInfo() throws Exception {
        FragmentActivity room = openPanel(backend, 1001);
        View page = tab(room, GiftTabFragment.class);
        // the sixth gift, on the page's second row
        ((android.support.v7.widget.RecyclerView) LotteryTest.ofType(page, android.support.v7.widget.RecyclerView.class)).scrollToPosition(5);
        pick(room, GiftTabFragment.class, "Activity Gift");
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.findText(tile(page, "Activity Gift"), "限时活动") != null));
    }

    /** A backpack gift that runs out within hours: picking it shows how many expire, above the panel. */
    @Test
    public void expiringBackpackGiftShowsHowManyExpire() throws Exception {
        GiftsApi.of(backend).expiries.computeIfAbsent(1001L, id -> new java.util.HashMap<>())
                .put("b1", System.currentTimeMillis() + 2 * 3600 * 1000L);
        FragmentActivity room = openPanel(backend, 1001);
        ((GiftPanelView) room.findViewById(R.id.gift_panel_view)).setCurrentItem(1);
        assertTrue(AppTestSupport.waitForText(room, "Bag Gift"));
        pick(room, BackpackTabFragment.class, "Bag Gift");

        TextView tip = room.findViewById(R.id.tv_backpack_gift_past_due_tip);
        assertTrue(AppTestSupport.waitFor(() -> tip.getVisibility() == View.VISIBLE
                && tip.getText().toString().matches("3个(今|明)日过期")));
    }
}
