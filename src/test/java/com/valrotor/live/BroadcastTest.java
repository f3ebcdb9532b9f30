package com.valrotor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.utils.QuSpUtils;
import com.minoto.biz.base.web.bridge.JsAndroidModel;
import com.valrotor.biz.sticker.popup.StickerBottomPopup;
import com.valrotor.lib.im.model.MessageIpcContent;
import com.valrotor.live.activity.QnHostLiveActivity;
import com.valrotor.live.app.R;
import com.valrotor.live.widget.LiveRoomHostBottomBar;
import com.valrotor.stream.beauty.BeautyContain;
import com.valrotor.stream.beauty.bean.YyBeautyParam;
import com.valrotor.stream.beauty.yy.YyBeautyManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import backend.State;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import androidx.test.platform.app.InstrumentationRegistry;

/** an anchor taps live on the home screen and broadcasts from the host room. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastTest {

    private static BackendServer backend;
    /** The app's timers (heartbeat, count-down) run on Rx's computation scheduler; the test moves its clock. */
    private static final TestScheduler rx = new TestScheduler();

    @BeforeClass
    public static void startBackend() {
        backend = AppTestSupport.startBackend();
        // The server switch that offers the host the income details on the summary.
        JsonObject account = new JsonObject();
        account.addProperty("enableBillListV2", true);
        backend.state().configs.get("startConfig").add("account", account);
        // The client config that shows the host the angel entry.
        backend.state().configs.get("clientConfig").addProperty("callAngel", 1);
        RxJavaPlugins.setComputationSchedulerHandler(s -> rx);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        RxJavaPlugins.reset();
    }

    @Test
    public void anchorGoesLive() throws Exception {
        com.bumptech.glide.Glide.tearDown(); // Glide outlives an earlier test's application, whose pools are shut down
        // The host kept a beauty setting from an earlier live; the server's default whitening still backs the panel.
        JsonObject beautyDefaults = new JsonObject();
        beautyDefaults.addProperty("meibai", 55);
        backend.state().configs.get("clientConfig").add("yyBeauty", beautyDefaults);
        QuSpUtils.putObjectData("key_current_beauty_param", new YyBeautyParam());
        QnHostLiveActivity host = HostLive.open(backend, 2001);
        State.Room room = backend.state().roomOf(2001);
        assertTrue(AppTestSupport.waitFor(() -> ApplicationUtils.getStartManager().getYyBeautyDefaultParam() != null));
        YyBeautyManager.getInstance().init();
        assertEquals(55, YyBeautyManager.getInstance().getMeibaiFilterEffectVal());
        // Beauty settings: the filter chosen in the panel reaches the beauty manager.
        host.findViewById(R.id.host_prepare_meiyan).performClick();
        ShadowLooper.idleMainLooper();
        BeautyContain beauty = (BeautyContain) host.getSupportFragmentManager().findFragmentByTag("beauty_bottom");
        beauty.getChildFragmentManager().executePendingTransactions();
        beauty.getChildFragmentManager().findFragmentByTag("AdvShapeFragment").getView()
                .findViewById(com.valrotor.stream.R.id.tvBeauty).performClick();
        ShadowLooper.idleMainLooper();
        beauty.getChildFragmentManager().executePendingTransactions();
        RecyclerView filters = beauty.getChildFragmentManager().findFragmentByTag("BeautyFilterFragment").getView()
                .findViewById(com.valrotor.stream.R.id.rvFilter);
        AppTestSupport.layout(filters.getRootView());
        filters.getChildAt(3).performClick();
        assertEquals(3, YyBeautyManager.getInstance().getCurBeautyParam().filterId);
        beauty.dismiss();

        // Live times: the host adds 20:00-22:00 in the setting dialog; the backend keeps it and the prepare screen shows it.
        assertTrue("live time entry", AppTestSupport.waitFor(() -> host.findViewById(R.id.setting_live_time_layout).isShown()));
        host.findViewById(R.id.setting_live_time_layout).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the double-tap guard
        DialogFragment times = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("SettingLiveTimeBottomDialog");
        times.getDialog().findViewById(R.id.add_live_time).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        DialogFragment select = (DialogFragment) times.getChildFragmentManager().findFragmentByTag("SelectLiveTimeDialog");
        turn(select.getDialog().findViewById(R.id.start_hour), 20);
        turn(select.getDialog().findViewById(R.id.end_hour), 22);
        select.getDialog().findViewById(R.id.confirmView).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Editing it, turning a wheel and cancelling leaves it as it was.
        RecyclerView rows = times.getDialog().findViewById(com.valrotor.stream.R.id.recycler_view);
        AppTestSupport.layout(rows.getRootView());
        rows.getChildAt(0).findViewById(R.id.edit_img).performClick();
        DialogFragment[] edit = new DialogFragment[1];
        assertTrue("edit dialog", AppTestSupport.waitFor(() -> (edit[0] = (DialogFragment) times.getChildFragmentManager()
                .findFragmentByTag("SelectLiveTimeDialog")) != null && edit[0] != select && edit[0].getDialog() != null));
        turn(edit[0].getDialog().findViewById(R.id.end_hour), 23);
        edit[0].getDialog().findViewById(R.id.cancelView).performClick();
        assertTrue("edit cancelled", AppTestSupport.waitFor(() -> times.getChildFragmentManager().findFragmentByTag("SelectLiveTimeDialog") == null));
        times.getDialog().findViewById(R.id.confirmButton).performClick();
        TextView liveTime = host.findViewById(R.id.live_time_one);
        assertTrue("live time shown", AppTestSupport.waitFor(() -> "20:00-22:00".equals(liveTime.getText().toString())));
        assertTrue(HostLive.post(backend, 2001, "v1/room/setting/info", "").contains("\"startTime\":\"20:00\",\"endTime\":\"22:00\""));

        // The prepare controls stand in the prepare panel, which the app hides once the live runs.
        int[] prepare = {R.id.host_prpare_title, R.id.host_prepare_meiyan, R.id.host_prepare_start,
                R.id.flChangeCover, R.id.host_prepare_close};
        for (int id : prepare) {
            assertTrue(host.findViewById(id).isShown());
        }
        HostLive.start(backend, host, 2001, "My show");
        assertEquals("My show", room.topic);
        assertTrue("prepare panel hidden", AppTestSupport.waitFor(() -> !host.findViewById(R.id.host_prepare_id).isShown()));
        for (int id : prepare) {
            assertFalse("prepare control gone once live", host.findViewById(id).isShown());
        }
        // the heartbeat's Rx timer starts once the app is live; its clock moves on while waiting
        assertTrue("heartbeat sent", AppTestSupport.waitFor(() -> {
            rx.advanceTimeBy(1, TimeUnit.SECONDS);
            return room.heartbeats > 0;
        }));
        // The on-air time counts up in the host's top bar.
        ShadowLooper.idleMainLooper(65, TimeUnit.SECONDS);
        TextView onAir = host.findViewById(R.id.room_live_time_tv_id);
        assertTrue("on-air time", AppTestSupport.waitFor(() -> onAir.isShown() && onAir.getText().toString().matches("01:\\d\\d")));

        // A sticker from the prettify panel goes on the room once the backend takes it.
        host.findViewById(R.id.view_live_anchor_bottom_panel_prettify).performClick();
        assertTrue(HostLive.shows(host, rx, "贴纸"));
        // the backend's dynamic config has no gesture effects, so the panel offers none
        assertNull("no gesture entry", AppTestSupport.findText(host.getWindow().getDecorView(), "手势"));
        View item = AppTestSupport.findText(host.getWindow().getDecorView(), "贴纸");
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        RecyclerView stickers = find(host.getWindow().getDecorView(), StickerBottomPopup.class).findViewById(R.id.recyclerView);
        assertTrue("stickers listed", AppTestSupport.waitFor(() -> {
            AppTestSupport.layout(stickers.getRootView());
            return stickers.getChildCount() == 3;
        }));
        stickers.getChildAt(0).performClick();
        assertTrue("sticker on the room", HostLive.shows(host.findViewById(R.id.stickerLayout), rx, "欢迎来到直播间"));

        // A viewer's chat line, as the server pushes it into the room.
        RongIMClient.injectMessage(Conversation.ConversationType.CHATROOM, room.roomId, "1001", new MessageIpcContent(
                ("{\"frameBody\":{\"action\":\"SendMessage\",\"data\":{\"content\":\"Hello host\","
                        + "\"fromUser\":{\"userId\":1001,\"nickname\":\"User 1\"}}}}").getBytes()));
        assertTrue("viewer chat shows", HostLive.shows(host, rx, "Hello host"));
        // The viewer's gift shows on the host's gift card and is the live's income.
        HostLive.post(backend, 1001, "v1/gift/send", "{\"giftSn\":\"b1\",\"giftNum\":2,\"receiveId\":2001,\"roomId\":\"" + room.roomId + "\"}");
        assertTrue("gift card", HostLive.shows(host.findViewById(R.id.gift_general_id), rx, "User 1"));
        // The gift income entry opens its H5 page over the room.
        host.findViewById(R.id.giftProfitWidget).performClick();
        assertTrue("gift income page", AppTestSupport.waitFor(() -> {
            WebView web = WebTest.findWebView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            return web != null && String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("gold-gift/index.html");
        }));
        ShadowDialog.getLatestDialog().dismiss();

        // Ending the live closes the room and shows the summary.
        host.findViewById(R.id.ilvb_guest_not_swipe_btn_room_close).performClick();
        assertTrue(HostLive.shows(host, rx, "确定关闭直播间"));
        HostLive.button(host.getWindow().getDecorView(), "确定").performClick();
        assertTrue("room closed at the backend", AppTestSupport.waitFor(() -> !room.live));
        assertTrue("summary shows the live time", HostLive.shows(host, rx, "时长 "));
        assertEquals(View.VISIBLE, host.findViewById(R.id.room_host_end_id).getVisibility());
        assertEquals("20", ((TextView) host.findViewById(R.id.room_received_id)).getText().toString());
        host.findViewById(R.id.tvIncomeDetails).performClick();
        assertTrue("income details list the gift", AppTestSupport.waitFor(() -> {
            DialogFragment details = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("IncomeDetailsDialog");
            return details != null && details.getView() != null
                    && HostLive.button(details.getView(), "Bag Gift x2") != null;
        }));
    }

    @Test
    public void hostToolsFromTheMorePanel() throws Exception {
        com.bumptech.glide.Glide.tearDown(); // Glide outlives an earlier test's application, whose pools are shut down
        // The server granted Anchor 2 two free host calls; its anchor tasks earned it 25 data-card pieces.
        backend.host.anchorCalls.put(2002L, 2);
        backend.host.cardPieces.put(2002L, 25);
        QnHostLiveActivity host = HostLive.open(backend, 2002);
        HostLive.start(backend, host, 2002, "Room 2");

        // The anchor tasks' page (its script calls the bridge) offers the pieces' exchange: 20 make 2 data cards.
        host.findViewById(R.id.anchor_task_widget_v2).performClick();
        WebView[] page = new WebView[1];
        assertTrue("task page", AppTestSupport.waitFor(() ->
                (page[0] = WebTest.findWebView(ShadowDialog.getLatestDialog().getWindow().getDecorView())) != null));
        ((JsAndroidModel) shadowOf(page[0]).getJavascriptInterface("messageHandlers")).toExchangePiece(null);
        View[] exchange = new View[1];
        assertTrue("exchange offered", AppTestSupport.waitFor(() -> (exchange[0] = dialogView(host, "HostTaskDataCardDialog")) != null
                && "可获得流量卡+2".equals(((TextView) exchange[0].findViewById(R.id.tvDataCardReward)).getText().toString())));
        exchange[0].findViewById(R.id.tvBtnDataCardExchange).performClick();
        assertTrue("exchanged", AppTestSupport.waitFor(() -> HostLive.toasted("兑换成功")));
        // the task page is told of the pieces left
        assertTrue("page told", AppTestSupport.waitFor(() -> String.valueOf(shadowOf(page[0]).getLastEvaluatedJavascript())
                .contains("\"method\":\"pieceExchanged\"")));

        // The more panel lists the angel entry, the host calls and the data cards; the host uses a card.
        host.findViewById(R.id.view_live_anchor_bottom_panel_op).performClick();
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue("angel", HostLive.shows(panel, rx, "召唤天使"));
        assertTrue("host call", HostLive.shows(panel, rx, "全服召唤"));
        assertTrue("data cards", HostLive.shows(panel, rx, "流量卡"));
        tapRow(AppTestSupport.findText(panel, "流量卡"));
        View[] use = new View[1];
        assertTrue("use offered", AppTestSupport.waitFor(() -> (use[0] = dialogView(host, "HostTaskDataCardUseDialog")) != null
                && "流量卡 1".equals(((TextView) use[0].findViewById(R.id.tvDataCardUseTitle)).getText().toString())));
        use[0].findViewById(R.id.tvBtnDataCardUse).performClick();
        assertTrue("card used", AppTestSupport.waitFor(() -> HostLive.toasted("让流量飞一会，一大波用户即将到来～")));
        assertTrue(HostLive.post(backend, 2002, "v1/task/anchor/info", "").contains("\"card\":1"));

        // A host call with the first title; right after, the server holds the next one back for 5 minutes.
        host.findViewById(R.id.view_live_anchor_bottom_panel_op).performClick();
        View again = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(HostLive.shows(again, rx, "全服召唤"));
        tapRow(AppTestSupport.findText(again, "全服召唤"));
        View[] call = new View[1];
        assertTrue("call offered", AppTestSupport.waitFor(() -> (call[0] = dialogView(host, "HostCallDialog")) != null));
        assertTrue("call titles", HostLive.shows(call[0], rx, "快来看我直播"));
        AppTestSupport.resetTapGuards();
        call[0].findViewById(R.id.btnCall).performClick();
        assertTrue("called", AppTestSupport.waitFor(() -> HostLive.toasted("召唤成功")));
        String next = HostLive.post(backend, 2002, "v1/big_user_equity/call/info", "");
        assertTrue(next, next.contains("\"result\":100047,\"num\":1"));

        // Ten seconds in the background: the room is told that the host stepped out.
        List<String> heard = new CopyOnWriteArrayList<>();
        RongIMClient.addOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                if (message.getContent() instanceof MessageIpcContent) {
                    heard.add(new String(((MessageIpcContent) message.getContent()).encode(), StandardCharsets.UTF_8));
                }
                return false;
            }
        });
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(host);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue("step-out notice", AppTestSupport.waitFor(() -> heard.stream().anyMatch(m ->
                m.contains("AppForwardMsg") && m.contains("Host step out"))));
        for (android.support.v4.app.Fragment shown : host.getSupportFragmentManager().getFragments()) {
            if (shown instanceof DialogFragment) {
                ((DialogFragment) shown).dismiss(); // the host room fails to close dialogs still open when it is destroyed
            }
        }
        RoomTest.closeOpened();
    }

    @Test
    public void aSpentHostCallDropsOnlyItsEntry() throws Exception {
        com.bumptech.glide.Glide.tearDown();
        // Anchor 3 goes live with one host call, which is spent by the time it taps the entry.
        backend.host.anchorCalls.put(2003L, 1);
        QnHostLiveActivity host = HostLive.open(backend, 2003);
        HostLive.start(backend, host, 2003, "Room 3");
        backend.host.anchorCalls.put(2003L, 0);
        host.findViewById(R.id.view_live_anchor_bottom_panel_op).performClick();
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(HostLive.shows(panel, rx, "全服召唤"));
        tapRow(AppTestSupport.findText(panel, "全服召唤"));
        assertTrue("spent", AppTestSupport.waitFor(() -> HostLive.toasted("该权益已过期")));
        assertEquals(View.VISIBLE, find(host.getWindow().getDecorView(), LiveRoomHostBottomBar.class).getVisibility());
        host.findViewById(R.id.view_live_anchor_bottom_panel_op).performClick();
        View again = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(HostLive.shows(again, rx, "上热门"));
        assertNull("no call entry", AppTestSupport.findText(again, "全服召唤"));
        host.findViewById(R.id.view_live_anchor_bottom_panel_op).performClick(); // closes the panel
        RoomTest.closeOpened();
    }

    /** The view of the host room's dialog fragment of the given tag, once shown. */
    private static View dialogView(QnHostLiveActivity host, String tag) {
        android.support.v4.app.Fragment dialog = host.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog == null || !dialog.isResumed() ? null : dialog.getView();
    }

    /** Taps the list row that holds the text. */
    private static void tapRow(View text) {
        View row = text;
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** Turns the wheel to row as a user's swipe does (the picker tells its listener). */
    private static void turn(View wheel, int row) throws Exception {
        Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        set.invoke(wheel, row, true);
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
