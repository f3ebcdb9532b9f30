/*
 * Drives the live app under Robolectric against an in-process backend to check red packets end to
 * end: the task packet on the home list and in a room, packets another user hands out in a room,
 * super rockets, gift reward packets and the gift panel's send tile. Each test logs a user in and
 * opens a screen. It then changes backend state or posts as another user over HTTP, and polls the
 * view tree, dialogs or backend balances until the expected result appears. startBackend starts a
 * fresh server and adds the config entries that switch packets on, and stopBackend closes opened
 * activities before stopping it. grab needs the packet widget that openRoomAndHandOut waits for,
 * so it runs after that helper.
 */
package com.valrotor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.live.R;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.manager.ManagerType;
import com.valrotor.biz.task_red_packet.ITaskRedPacketManager;
import com.valrotor.biz.business.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.BackendServer;
import io.rong.imlib.RongIMClient;

/** red packets: the task packet the app starts with, room red packets. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    /**
     * Static so the static helpers (postAs, openRoomAndHandOut) can reach it; startBackend
     * replaces it for each test, so it holds only the current test's server.
     */
    private static BackendServer backend;

    @Before
    public void startBackend() {
        // The config edits below change this server's state, so they have to follow its start and
        // come before any login.
        backend = AppTestSupport.startBackend();
        // The start config puts users in packet plan 1, the plan that shows the task packet.
        JsonObject home = new JsonObject();
        home.addProperty("packetTask", 1);
        // JsonObject.add replaces any home entry the start config already held under that key.
        backend.state().configs.get("startConfig").add("home", home);
        // A userPacket in the start config turns room red packets on.
        JsonObject userPacket = new JsonObject();
        userPacket.addProperty("title", "发红包");
        // The title set here is the label that giftPanelPacketTileOpensTheSendPage looks for on
        // the gift panel's tile.
        backend.state().configs.get("clientConfig").add("userPacket", userPacket);
    }

    @After
    public void stopBackend() {
        // Activities opened through RoomTest are torn down while the server still answers, and
        // only then is it stopped.
        RoomTest.closeOpened();
        backend.stop();
    }

    @Test
    public void taskPacketConfigMarksHomeRooms() throws Exception {
        // The login has to come first, because setup() below runs create, start and resume in one
        // call.
        AppTestSupport.loginAs(backend, 1001);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = controller.get();
        View root = main.getWindow().getDecorView();
        // The tree is laid out again on each poll, so views the app added since the last check are
        // measured and placed before shown() looks at them.
        assertTrue("home rooms carry the task packet tag", AppTestSupport.waitFor(() -> {
            AppTestSupport.layout(root);
            return shown(root, R.id.iv_red_packet_bottom);
        }));
        // The task packet counts down the watch time the backend's task sets (5 s).
        ITaskRedPacketManager manager = (ITaskRedPacketManager) ApplicationUtils.getManagerByType(ManagerType.kTaskRedPacketManager);
        // waitFor keeps polling until the remaining watch time equals the 5000 ms of the backend's
        // watch task.
        assertTrue(AppTestSupport.waitFor(() -> manager.getWatchTaskLeftMillSeconds() == 5000));
        // This controller is not added to RoomTest.opened, so the test ends its lifecycle itself.
        controller.pause().stop().destroy();
    }

    @Test
    public void roomRedPacketFromAnotherUserIsGrabbed() throws Exception {
        // 100 diamonds in two shares: User 2 takes one and the other is left in the packet.
        LiveActivity live = openRoomAndHandOut(2);
        View root = live.getWindow().getDecorView();
        grab(root);
        // The backend decides the size of the share, so the test waits for any positive balance
        // and then reads it back as the text to expect.
        assertTrue(AppTestSupport.waitFor(() -> backend.state().users.get(1002L).balance > 0));
        long amount = backend.state().users.get(1002L).balance;
        assertTrue("the share shown is the one split off", AppTestSupport.waitForText(live, amount + "钻石"));
        // The saved list of grabbed packet ids has to print as exactly [1.0]; the cast to Object
        // makes the call resolve to String.valueOf(Object).
        assertTrue("the grabbed packet is remembered so it never shows again", AppTestSupport.waitFor(() ->
                String.valueOf((Object) com.minoto.biz.base.utils.SPUtils.getObjectData("sp_key_grab_lsit", java.util.ArrayList.class)).equals("[1.0]")));
    }

    @Test
    public void packetGoneBeforeTheTapShowsNone() throws Exception {
        // A single share, so nothing is left once User 1 has taken it.
        LiveActivity live = openRoomAndHandOut(1);
        // User 1 takes the only share first
        postAs(1001, "v1/userpacket/grab", "{\"roomId\":\"3001\",\"packetId\":1}");
        View root = live.getWindow().getDecorView();
        grab(root);
        assertTrue("the none view shows", AppTestSupport.waitFor(() -> {
            AppTestSupport.layout(root);
            return shown(root, R.id.redPacketResultNoneDes);
        }));
        // User 2's failed grab leaves the balance at 0.
        assertEquals(0, backend.state().users.get(1002L).balance);
    }

    @Test
    public void taskPacketCountsDownAndOpensInTheRoom() throws Exception {
        AppTestSupport.loginAs(backend, 1002);
        LiveActivity live = RoomTest.openRoomFromHome("Room 1").get();
        View root = live.getWindow().getDecorView();
        // the room's task packet (the v2 widget the room picks) counts down the backend's 5 s watch task
        assertTrue("countdown shown", AppTestSupport.waitFor(() -> {
            AppTestSupport.layout(root);
            // "00:0" is in every mm:ss countdown below ten seconds, so a 5 s task matches from
            // 00:05 down to 00:00.
            return shown(root, R.id.task_red_packet_v2) && AppTestSupport.findText(root, "00:0") != null;
        }));
        assertTrue("watch done, packet opens", AppTestSupport.waitFor(() -> {
            AppTestSupport.layout(root);
            // The progress view hides once the watch time is done; the real-time polling of
            // waitFor gives the countdown time to run out.
            return !shown(root, R.id.tv_progress_v2);
        }));
        root.findViewById(R.id.iv_red_packet_v2).performClick();
        // getLatestDialog returns the dialog made most recently, here the tips dialog that the tap
        // opened.
        android.app.Dialog tips = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        tips.findViewById(R.id.iv_open).performClick();
        // 10 is the reward the backend pays for this watch task.
        assertTrue("reward paid", AppTestSupport.waitFor(() -> backend.state().users.get(1002L).balance == 10));
        // The comparison with tips makes sure the reward text comes from a new dialog and not from
        // the tips dialog that held the open button.
        assertTrue("reward shown", AppTestSupport.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != tips
                && AppTestSupport.findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "10钻石") != null));
    }

    /** User 1's task packet line comes through the room's IM (shown in the app's own mode only): its name opens User 1's card. */
    @Test
    public void taskPacketLinesNameOpensTheClaimersCard() throws Exception {
        // The mode is switched on before the room opens; the finally block switches it off again
        // so later tests run in the other mode.
        com.minoto.biz.base.app.LiveConfig.get().setInApp(true);
        try {
            AppTestSupport.loginAs(backend, 1002);
            LiveActivity live = RoomTest.openRoomFromHome("Room 1").get();
            // The injected message reaches the room only after the room has joined chat room 3001.
            assertTrue(AppTestSupport.waitFor(RedPacketTest::inChatRoom));
            // The frame carries the action packetTask, the claiming user 1001 and a task reward of
            // 10, which the row shows as the text checked below.
            String frame = "{\"frameBody\":{\"action\":\"packetTask\",\"data\":{\"fromUser\":{\"userId\":1001,\"nickname\":\"User 1\"},"
                    + "\"packetTask\":{\"taskMid\":\"D10001\",\"packetReward\":\"10\",\"awardType\":\"1\"}}}}";
            // Injected into chat room 3001, Room 1's room, with sender id 1001.
            RongIMClient.injectMessage(io.rong.imlib.model.Conversation.ConversationType.CHATROOM, "3001", "1001",
                    new com.valrotor.lib.im.model.MessageIpcContent(frame.getBytes(StandardCharsets.UTF_8)));
            assertTrue(RoomChatTest.waitForChat(live, "User 1", "获得10钻石"));
            View row = RoomChatTest.rowWith(live.getWindow().getDecorView(), "User 1", "获得10钻石");
            android.text.Spanned text = (android.text.Spanned) ((com.minoto.biz.base.widget.staticlayout.FastTextView) row).getText();
            // The first clickable span in the row is taken as the name's, and calling its onClick
            // directly acts as the tap.
            text.getSpans(0, text.length(), com.minoto.biz.base.span.ClickableTextSpan.class)[0].onClick(row);
            android.support.v4.app.DialogFragment card = FollowTest.card(live);
            // The card's dialog can come after the fragment, so the poll checks for a dialog
            // before it reads the nickname.
            assertTrue(AppTestSupport.waitFor(() -> card.getDialog() != null
                    && "User 1".contentEquals(((android.widget.TextView) card.getDialog().findViewById(R.id.tvNickname)).getText())));
        } finally {
            com.minoto.biz.base.app.LiveConfig.get().setInApp(false);
        }
    }

    @Test
    public void giftPanelPacketTileOpensTheSendPage() throws Exception {
        android.support.v4.app.FragmentActivity room = GiftTest.openPanel(backend, 1001);
        // The tile is found by its label, the userPacket title set in startBackend.
        GiftTest.tile(GiftTest.tab(room, com.valrotor.biz.gift.fragment.GiftTabFragment.class), "发红包").performClick();
        View root = room.getWindow().getDecorView();
        assertTrue("the send page opens for the room's anchor", AppTestSupport.waitFor(() -> {
            android.webkit.WebView web = WebTest.findWebView(root);
            String url = web == null ? null : org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl();
            // anchorId=2002 checks that the page opens for the anchor of the room the panel opened
            // in, not Room 1's anchor 2001.
            return url != null && url.contains("red-packet/index.html") && url.contains("anchorId=2002");
        }));
    }

    @Test
    public void superRocketOpensAndIsGrabbedInTheRoom() throws Exception {
        AppTestSupport.loginAs(backend, 1002);
        LiveActivity live = RoomTest.openRoomFromHome("Room 1").get();
        assertTrue(AppTestSupport.waitFor(RedPacketTest::inChatRoom));
        // User 1 launches a super rocket of one share (3 × Gift 1) for Anchor 1; the room hears it through IM
        backend.extras.launchSuperRocket("3001", 1001, "2001", java.util.Collections.singletonList(3), 3);
        View root = live.getWindow().getDecorView();
        assertTrue("the rocket waits, then opens", AppTestSupport.waitFor(() -> {
            AppTestSupport.layout(root);
            // The rocket shown together with its countdown text means it is still waiting to open.
            return shown(root, R.id.red_rocket) && AppTestSupport.findText(root, "s后结束") != null;
        }));
        root.findViewById(R.id.red_rocket).performClick();
        // The drawn gift's name and its count both have to appear in the newest dialog.
        assertTrue("the drawn gift is shown", AppTestSupport.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && AppTestSupport.findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Gift 1") != null
                && AppTestSupport.findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "x3") != null));
    }

    @Test
    public void rewardPacketFromAGiftIsGrabbedOnceOpen() throws Exception {
        AppTestSupport.loginAs(backend, 1002);
        LiveActivity live = RoomTest.openRoomFromHome("Room 1").get();
        assertTrue(AppTestSupport.waitFor(RedPacketTest::inChatRoom));
        // User 1's gift line carries a platform reward packet (one share of 30) that opens in 2 s
        long opensAt = java.time.Instant.now().toEpochMilli() + 2000;
        backend.extras.rewardPacketFromGift("3001", 1001, java.util.Collections.singletonList(30), 2);
        View root = live.getWindow().getDecorView();
        assertTrue("the packet shows", AppTestSupport.waitFor(() -> {
            AppTestSupport.layout(root);
            return shown(root, R.id.rewardPacket);
        }));
        // shownView taps the visible background, not a hidden view elsewhere in the tree that has
        // the same id.
        shownView(root, R.id.ivPacketBg).performClick();
        assertTrue("it opens after its countdown", AppTestSupport.waitFor(() -> {
            AppTestSupport.layout(root);
            return shown(root, R.id.ivOpen);
        }));
        // the backend refuses a grab before the start on its real clock, which Robolectric's app clock runs ahead of
        Thread.sleep(Math.max(0, opensAt - java.time.Instant.now().toEpochMilli()));
        shownView(root, R.id.ivOpen).performClick();
        // 30 is the packet's only share, so User 2 gets all of it.
        assertTrue("grabbed", AppTestSupport.waitFor(() -> backend.state().users.get(1002L).balance == 30));
        assertTrue("the share is shown", AppTestSupport.waitForText(live, "恭喜你抢到"));
    }

    @Test
    public void grabbedShareIsGivenOnAsTheGiftItPaysFor() throws Exception {
        // 50 diamonds in one share, so the grab brings User 2's balance to 50.
        LiveActivity live = openRoomAndHandOut(50, 1);
        View root = live.getWindow().getDecorView();
        grab(root);
        assertTrue("the dialog offers a gift for the anchor", AppTestSupport.waitFor(() -> {
            AppTestSupport.layout(root);
            return shown(root, R.id.redPacketActionBtn);
        }));
        root.findViewById(R.id.redPacketActionBtn).performClick();
        // 50 diamonds pay for Gift 2 (10), not Gift 3 (100)
        assertTrue("Gift 2 sent from the share", AppTestSupport.waitFor(() -> backend.state().users.get(1002L).balance == 40));
    }

    private static LiveActivity openRoomAndHandOut(int shares) throws Exception {
        // The default hands out 100 diamonds over the given number of shares.
        return openRoomAndHandOut(100, shares);
    }

    /** User 2 is in Room 1 when User 1 hands out the diamonds in shares; the room hears of it through IM. */
    private static LiveActivity openRoomAndHandOut(int amount, int shares) throws Exception {
        AppTestSupport.loginAs(backend, 1002);
        LiveActivity live = RoomTest.openRoomFromHome("Room 1").get();
        // The anchor's name shows once the room's data has loaded.
        assertTrue(AppTestSupport.waitForText(live, "Anchor 1"));
        assertTrue("the room joined its IM chat room", AppTestSupport.waitFor(RedPacketTest::inChatRoom));
        // the room's own packet query has answered (its widget is in): an answer landing after the IM message would hide it
        assertTrue(AppTestSupport.waitFor(() -> live.findViewById(R.id.redpacket_widget_id) != null));
        // User 1 sends the packet over HTTP, and the backend announces it to the room through IM.
        postAs(1001, "v1/userpacket/send", "{\"roomId\":\"3001\",\"amount\":" + amount + ",\"count\":" + shares + "}");
        View root = live.getWindow().getDecorView();
        // The widget is already there from the room's own query; its becoming shown is what proves
        // the IM message arrived.
        assertTrue("the packet shows in the room", AppTestSupport.waitFor(() -> {
            AppTestSupport.layout(root);
            return shown(root, R.id.redpacket_widget_id);
        }));
        return live;
    }

    /** Taps the room's packet and the dialog's grab button. */
    private static void grab(View root) throws Exception {
        // The widget has to be present, so this runs only after openRoomAndHandOut.
        root.findViewById(R.id.redpacket_widget_id).performClick();
        assertTrue(AppTestSupport.waitFor(() -> {
            AppTestSupport.layout(root);
            // The dialog opens after the tap, so the test polls for its grab button before tapping
            // it.
            return shown(root, R.id.redPacketGrabBtn);
        }));
        root.findViewById(R.id.redPacketGrabBtn).performClick();
    }

    /** Whether the IM stand-in's client has joined room 3001's chat room. */
    private static boolean inChatRoom() {
        try {
            // The IM client keeps the rooms it has joined in a private chatRooms set, read here by
            // reflection; a reflection failure becomes an AssertionError so the test fails.
            java.lang.reflect.Field rooms = RongIMClient.class.getDeclaredField("chatRooms");
            rooms.setAccessible(true);
            return ((java.util.Set<?>) rooms.get(RongIMClient.getInstance())).contains("3001");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Another user calls the backend, as their own app would. */
    private static void postAs(long userId, String path, String json) throws Exception {
        // The path is appended to backend.url() as given, with no separator added.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The backend issues a token for userId, so the request counts as that user's without a
        // login through the app.
        c.setRequestProperty("X-Token", backend.state().issueToken(userId));
        // try-with-resources closes the body stream before the response code is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test, so a refused send or grab stops it here.
        assertEquals(200, c.getResponseCode());
    }

    private static boolean shown(View v, int id) {
        return shownView(v, id) != null;
    }

    /** The first view with the id that is shown (it and its parents visible). */
    private static View shownView(View v, int id) {
        // A view that is not VISIBLE hides its whole subtree, so that branch yields null; a
        // visible button inside a GONE layout is not found.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A match is returned before its children are searched, so an outer view wins over an
        // inner one that has the same id.
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            // Children are searched in order, depth first, so the first shown match in that order
            // is returned.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownView(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
