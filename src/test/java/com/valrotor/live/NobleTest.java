/*
 * Robolectric tests of the noble (membership) features, each run against a fresh backend server
 * started before the test and stopped after it. A test edits the backend's state first (a user's
 * member level and expiry, the start config, experience cards, room viewers), then drives the app
 * through rooms, dialogs and routes. It checks both what the screens show and what the backend
 * holds afterwards. Activities the tests open are kept in RoomTest.opened, which stop() closes
 * before shutting the backend down.
 */
package com.valrotor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.arch.lifecycle.ViewModelProviders;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RadioGroup;

import com.google.gson.JsonObject;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.valrotor.biz.business.home.index.UqHomeActivity;
import com.valrotor.biz.business.main.MainActivity;
import com.valrotor.biz.gift.fragment.NobleTabFragment;
import com.valrotor.biz.fansgroup.RoomFansViewModel;
import com.valrotor.biz.liveroom.dialog.CommonImageDialog;
import com.valrotor.biz.liveroom.dialog.CommonImageDialogBottomClose;
import com.valrotor.biz.noble.NobleCheckExpireDialog;
import com.valrotor.biz.noble.view.NobleFloatGuideWidget;
import com.valrotor.biz.gift.widget.GiftPanelView;
import com.valrotor.live.proxy.JsAndroidModelImpl;
import com.valrotor.live.route.RouteActivity;
import com.valrotor.sp.SPDataHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.GiftsApi;
import backend.State;
import backend.WalletApi;

/** the noble tab lists the levels; buying one through the recharge dialog stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class NobleTest {

    /**
     * One server per test, so state edits made here never reach the next test.
     */
    private BackendServer backend;

    @Before
    public void start() {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void stop() {
        // Runs while the backend is still up, before it stops.
        RoomTest.closeOpened();
        backend.stop();
    }

    @Test
    public void nobleTabListsLevelsAndAnUnpaidOrderGrantsNothing() throws Exception {
        // Opens the gift panel as user 1001; the noble tab is then chosen by its index.
        FragmentActivity room = GiftTest.openPanel(backend, 1001);
        // Tabs: gifts, backpack, noble, fans group.
        ((GiftPanelView) room.findViewById(R.id.gift_panel_view)).setCurrentItem(2);
        assertTrue(AppTestSupport.waitForText(room, "Duke Gift"));
        View page = GiftTest.tab(room, NobleTabFragment.class);
        GiftTest.pick(room, NobleTabFragment.class, "Baron Gift");
        // A user below noble level gets the open-noble button on the tab.
        assertTrue("not a noble yet", AppTestSupport.waitFor(() -> AppTestSupport.findText(page, "开通贵族") != null));

        // The member page (H5) hands the chosen level to the bridge.
        new JsAndroidModelImpl().toJoinMemberBoard(
                "{\"id\":2,\"activityType\":1,\"name\":\"Baron\",\"userMemberLevel\":2,\"firstPrice\":\"30\",\"renewPrice\":\"30\","
                        + "\"openNobleParams\":{\"roomId\":\"3002\",\"anchorId\":\"2002\"}}");
        assertTrue(AppTestSupport.waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("NobleRechargeDialogFragment") != null));
        View dialog = room.getSupportFragmentManager().findFragmentByTag("NobleRechargeDialogFragment").getView();
        // The dialog picks a default pay way once the balance is in.
        RadioGroup payWays = dialog.findViewById(R.id.biz_liveRadioGroupPay);
        // -1 is RadioGroup's value for no button checked, so the test picks Alipay only after the
        // dialog's own default is in.
        assertTrue(AppTestSupport.waitFor(() -> payWays.getCheckedRadioButtonId() != -1));
        payWays.check(R.id.biz_liveRadioAliPay);
        dialog.findViewById(R.id.biz_liveTvBuyNoble).performClick();

        assertTrue("order created", AppTestSupport.waitFor(() -> !backend.wallet.orders.isEmpty()));
        // Only one order is expected, so the map's first value is taken.
        WalletApi.Order order = backend.wallet.orders.values().iterator().next();
        assertEquals(3000, order.coins);
        // The Alipay stand-in never pays: the order ends cancelled.
        assertTrue(AppTestSupport.waitFor(() -> "cancelled".equals(order.status)));
        assertEquals("no noble without payment", 0, backend.state().users.get(1001L).memberLevel);
        // The user is not charged for the unpaid order, so the balance stays at 1000 coins.
        assertEquals(1000, backend.state().users.get(1001L).balance);
    }

    @Test
    public void nobleSeesExpiryNoticeOnChannelHomeAndBadgeOnMine() throws Exception {
        State.User user = backend.state().users.get(1001L);
        user.memberLevel = 1;
        // Two days ahead, close enough for the expiry notice below, unlike the ten days noble()
        // gives.
        user.memberInvalidTime = System.currentTimeMillis() + 2L * 24 * 3600 * 1000;
        AppTestSupport.loginAs(backend, 1001);
        // the account's info is fetched anew on login (an earlier test's may still be held)
        assertTrue(AppTestSupport.waitFor(() -> QuAccountManager.getInstance().getUserInfo().userMemberLevel == 1));
        // the channel home the shortcut route opens checks the membership when it shows
        RouteActivity route = Robolectric.buildActivity(RouteActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("youqu://shortcut"))).setup().get();
        // Builds the home screen from the intent the route started, and registers it so stop()
        // closes it.
        RoomTest.opened.add(Robolectric.buildActivity(UqHomeActivity.class, Shadows.shadowOf(route).getNextStartedActivity()).setup());
        assertTrue(AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof NobleCheckExpireDialog));
        Dialog notice = ShadowDialog.getLatestDialog();
        // Level 1 appears by name in the notice as Knight.
        assertTrue(AppTestSupport.findText(notice.getWindow().getDecorView(), "您的Knight贵族资格即将失效") != null);

        MainActivity main = MineTest.open(MainActivity.class, new Intent()); // its presenter is on EventBus
        main.findViewById(com.valrotor.live.app.R.id.bottom_nav_btn_mine).performClick();
        assertTrue("noble badge", AppTestSupport.waitFor(() -> {
            // The badge id belongs to the personal module's resources, not to this app's R.
            View badge = main.findViewById(com.minoto.biz.persional.R.id.ivHonor);
            return badge != null && badge.getVisibility() == View.VISIBLE;
        }));
    }

    /** Makes the user a noble of the level for ten days. */
    private State.User noble(long userId, int level) {
        State.User user = backend.state().users.get(userId);
        user.memberLevel = level;
        // The L keeps the product in long arithmetic; ten days are 864,000,000 ms.
        user.memberInvalidTime = System.currentTimeMillis() + 10L * 24 * 3600 * 1000;
        return user;
    }

    @Test
    public void nobleEnteringARoomSeesThePromotionImageAfterItsDelayAndItOpensTheGuess() throws Exception {
        noble(1001, 1);
        AppTestSupport.loginAs(backend, 1001);
        // Taken before the room opens, so the 5000 ms check spans the whole entry.
        long entered = System.currentTimeMillis();
        FragmentActivity room = RoomTest.openRoomFromHome("Room 2").get();
        assertTrue(AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonImageDialog));
        assertTrue("shown after the backend's delay", System.currentTimeMillis() - entered >= 5000);
        // shown once a day: the app keeps the day's count
        assertTrue(SPDataHelper.isShowCommonImgDialog());

        ShadowDialog.getLatestDialog().findViewById(R.id.biz_liveImageContent).performClick();
        assertTrue(AppTestSupport.waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("NobleGuessDialogFragment") != null));
    }

    /** Passive popups (the guide and card dialogs queue there) at once, no spacing, five a day. */
    private void passivePopupsAtOnce() {
        JsonObject home = new JsonObject();
        // X and Z at 0 and Y at 5; the N value is left as set here.
        home.addProperty("restPopConfX", 0);
        home.addProperty("restPopConfY", 5);
        home.addProperty("restPopConfZ", 0);
        home.addProperty("restPopConfN", 56);
        // Replaces the start config's "home" member, so it has to run before the app loads its
        // config; both callers do this before logging in or opening a room.
        backend.state().configs.get("startConfig").add("home", home);
    }

    @Test
    public void floatGuideOverTheGiftPanelLeadsToTheNextLevel() throws Exception {
        noble(1001, 1);
        passivePopupsAtOnce();
        FragmentActivity room = GiftTest.openPanel(backend, 1001);
        // The guide widget is found by class anywhere under the room's decor view.
        NobleFloatGuideWidget guide = RoomExtrasTest.find(room.getWindow().getDecorView(), NobleFloatGuideWidget.class);
        assertTrue(AppTestSupport.waitFor(() -> guide.getVisibility() == View.VISIBLE));

        guide.performClick();
        Intent page = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UqBrowserActivity.class.getName(), page.getComponent().getClassName());
        // A level-1 noble's guide points at the member page for level 2, the next level.
        assertTrue(page.getStringExtra(UqBrowserActivity.WEBVW_URL_KEY).endsWith("usermember?level=2"));
    }

    @Test
    public void honorSeatsListTheNoblesInTheRoomHighestFirst() throws Exception {
        noble(1001, 1);
        // User 1002 gets level 3 and, added to room 3002's viewers, makes two nobles in the room
        // together with 1001.
        noble(1002, 3);
        backend.state().room("3002").viewers.add(1002L);
        AppTestSupport.loginAs(backend, 1001);
        FragmentActivity room = RoomTest.openRoomFromHome("Room 2").get();
        // the room has taken the visit's answer (its join state, set after the top bar's anchor)
        RoomFansViewModel fans = ViewModelProviders.of(room).get(RoomFansViewModel.class);
        assertTrue(AppTestSupport.waitFor(() -> fans.getIsJoinGroup().getValue() != null));
        room.findViewById(R.id.ivHonor).performClick();

        assertTrue(AppTestSupport.waitFor(() -> {
            Fragment honor = room.getSupportFragmentManager().findFragmentByTag("HonorDialogFragment");
            // The seat count is waited for first, so the list below is already filled.
            return honor != null && honor.getView() != null && AppTestSupport.findText(honor.getView(), "贵族坐席：2") != null;
        }));
        RecyclerView seats = room.getSupportFragmentManager().findFragmentByTag("HonorDialogFragment").getView()
                .findViewById(R.id.nobleListView);
        // Laying out the root makes the RecyclerView create its rows; without this, getChildAt(0)
        // has nothing to return.
        AppTestSupport.layout(seats.getRootView());
        // Level 3 outranks level 1, so User 2 takes the first row even though 1001 is the one
        // viewing.
        assertEquals("the Duke first", "User 2", ((TextView) seats.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void experienceCardOfferedOnEnteringMakesTheUserANobleForItsDays() throws Exception {
        // User 1001 gets a card on the backend; after the card is used, the test expects level 2.
        GiftsApi.of(backend).nobleCards.put(1001L, 2);
        passivePopupsAtOnce();
        AppTestSupport.loginAs(backend, 1001);
        RoomTest.openRoomFromHome("Room 2");
        assertTrue(AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonImageDialogBottomClose));
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.biz_liveImageContent).performClick();

        State.User user = backend.state().users.get(1001L);
        assertTrue(AppTestSupport.waitFor(() -> user.memberLevel == 2));
        // More than two days must be left on the membership the card grants.
        assertTrue(user.memberInvalidTime - System.currentTimeMillis() > 2L * 24 * 3600 * 1000);
        // the used card shows; closing it takes the level into the app
        assertTrue(AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonImageDialogBottomClose
                && ShadowDialog.getLatestDialog() != offer));
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(AppTestSupport.waitFor(() -> QuAccountManager.getInstance().getUserMemberLevel() == 2));
    }
}
