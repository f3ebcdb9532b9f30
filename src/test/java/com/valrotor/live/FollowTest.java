/*
 * Robolectric tests for following the anchor, user cards, blocking, manager and patroller actions,
 * and whispers, each run against a fresh backend. Most tests log in, open Room 1 from home and
 * wait for the audience count plus one to show. They then drive the UI directly and poll the
 * backend's state through AppTestSupport.waitFor. The static helpers viewerCard, card and
 * pickPopupItem chain together: a chat row's name span opens the user card, the card's more button
 * opens a popup list, and a row of that list is picked by index. Other test classes can call these
 * helpers because they are package-visible.
 */
package com.valrotor.live;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.minoto.biz.base.span.ClickableTextSpan;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.base.widget.staticlayout.FastTextView;
import com.valrotor.biz.aggregation.AggregationPopup;
import com.valrotor.biz.aggregation.AggregationView;
import com.valrotor.biz.bar.ExpandableFollowButton;
import com.valrotor.biz.business.follow.FollowTipPopup;
import com.valrotor.biz.business.main.MainActivity;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.whisper.WhisperListActivity;
import com.valrotor.live.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** following the anchor (top bar, follow guide), user cards, blocking, what managers and patrollers do, whisper. */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {

    private BackendServer backend;

    @Before
    public void startBackend() {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        // Activities recorded by RoomTest are torn down first, while the backend they were built
        // against is still running.
        RoomTest.closeOpened();
        backend.stop();
    }

    @Test
    public void followAnchorFromTopBar() throws Exception {
        AppTestSupport.loginAs(backend, 1002);
        LiveActivity live = RoomTest.openRoomFromHome("Room 1").get();
        // the room's data has come (the audience count shows the visit)
        assertTrue(AppTestSupport.waitForText(live, String.valueOf(backend.state().room("3001").audience + 1)));
        // The wait on the line above makes sure the room's data has arrived before the follow
        // button is touched.
        ExpandableFollowButton button = live.findViewById(R.id.expandableFollowButton);
        // A single ACTION_UP at (1,1), with the down time and event time both set to now, goes
        // straight to the button's onTouchEvent. No ACTION_DOWN is dispatched first.
        long t = SystemClock.uptimeMillis();
        button.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));

        // The server's follow relation from 1002 to 2001 is checked, not only the button's look;
        // the next line checks the button.
        assertTrue("follow stored", AppTestSupport.waitFor(() -> backend.state().isFollowing(1002, 2001)));
        assertTrue("button shows followed", AppTestSupport.waitFor(button::isFollowed));
        // the room's chat announces it
        assertTrue(RoomChatTest.waitForChat(live, "User 2", "关注"));
    }

    @Test
    public void leavingAfterAWhileOffersFollowAndExit() throws Exception {
        // the server sets the stay after which leaving offers to follow to 2 s
        JsonObject room = new JsonObject();
        // The stay threshold is 2 seconds; the sleep of 2500 ms further down passes it by half a
        // second.
        room.addProperty("exitWithFollowTime", 2);
        // The config is changed before login and before the room opens, so it is already in place
        // when either reads it.
        backend.state().configs.get("startConfig").add("room", room);
        AppTestSupport.loginAs(backend, 1002);
        // a returning viewer: the swipe guide was shown before
        SPUtils.setSharedIntData("key_guide_switch_show_count", 1);
        // and the room task's stay popup had its two showings today
        com.minoto.biz.base.utils.QuSpDataHelper.addTimes("task_hope_stay_popup_show");
        com.minoto.biz.base.utils.QuSpDataHelper.addTimes("task_hope_stay_popup_show");
        // and the task packet's leave guide, which comes first, had its showing today
        com.valrotor.sp.SPDataHelper.showRedPacketGuideDialogExitLiveRoom();
        LiveActivity live = RoomTest.openRoomFromHome("Room 1").get();
        assertTrue(AppTestSupport.waitForText(live, String.valueOf(backend.state().room("3001").audience + 1)));
        // A real sleep, not a looper idle, so the stay is measured on the wall clock that the
        // threshold is compared against.
        Thread.sleep(2500);
        live.onBackPressed();
        // The dialog is looked up in the fragment manager that holds mRoomFragment, under the tag
        // "exitWithFollow".
        assertTrue(AppTestSupport.waitFor(() -> live.mRoomFragment.getFragmentManager().findFragmentByTag("exitWithFollow") != null));
        DialogFragment dialog = (DialogFragment) live.mRoomFragment.getFragmentManager().findFragmentByTag("exitWithFollow");
        // Confirming has to both follow and leave: the next two assertions check the server's
        // follow relation and that the activity is finishing.
        dialog.getDialog().findViewById(R.id.tv_confirm).performClick();

        assertTrue("followed on the way out", AppTestSupport.waitFor(() -> backend.state().isFollowing(1002, 2001)));
        assertTrue(live.isFinishing());
    }

    @Test
    public void anchorCardReportsTheAnchor() throws Exception {
        AppTestSupport.loginAs(backend, 1002);
        LiveActivity live = RoomTest.openRoomFromHome("Room 1").get();
        assertTrue(AppTestSupport.waitForText(live, String.valueOf(backend.state().room("3001").audience + 1)));
        // the anchor's block in the top bar opens the card
        live.findViewById(R.id.ilvb_guest_top_host_group).performClick();
        DialogFragment card = card(live);
        // Waiting for the anchor's name means the card has loaded its user data before its menu is
        // used.
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.findText(card.getDialog().getWindow().getDecorView(), "Anchor 1") != null));

        // more → report → the first reason
        card.getDialog().findViewById(R.id.ivMore).performClick();
        // The first pick opens the report entry of the more menu; the second picks a row of the
        // list that follows.
        pickPopupItem(0);
        pickPopupItem(1);
        // The server records a report as reporter, target and reason, here "1002>2001:1".
        assertTrue(AppTestSupport.waitFor(() -> backend.userCard.reports.contains("1002>2001:1")));
    }

    @Test
    public void unfollowFromTheAnchorsCard() throws Exception {
        AppTestSupport.loginAs(backend, 1002);
        // User 2 has followed Anchor 1 since the home list showed
        LiveActivity live = RoomTest.openRoomFromHome("Room 1", () -> backend.state().follows.add("1002>2001")).get();
        assertTrue(AppTestSupport.waitForText(live, String.valueOf(backend.state().room("3001").audience + 1)));
        live.findViewById(R.id.ilvb_guest_top_host_group).performClick();
        DialogFragment card = card(live);
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.findText(card.getDialog().getWindow().getDecorView(), "Anchor 1") != null));
        // Because the anchor is already followed, tapping llFollow asks for confirmation instead
        // of unfollowing at once.
        card.getDialog().findViewById(R.id.llFollow).performClick();
        assertTrue(AppTestSupport.waitForText(live, "确定取消"));
        AppTestSupport.findText(live.getWindow().getDecorView(), "确定取消").performClick();
        assertTrue(AppTestSupport.waitFor(() -> !backend.state().isFollowing(1002, 2001)));
    }

    @Test
    public void managerMutesAndKicksAViewer() throws Exception {
        // Manager rights are granted on the server before login, so the card's more menu offers
        // the manager actions.
        backend.state().room("3001").managers.add(1002L);
        AppTestSupport.loginAs(backend, 1002);
        LiveActivity live = RoomTest.openRoomFromHome("Room 1").get();
        DialogFragment card = viewerCard(backend, live);

        // more → mute → 5 minutes → confirm
        card.getDialog().findViewById(R.id.ivMore).performClick();
        // Row 1 of the more menu opens the mute durations; row 2 of that list is chosen, and a
        // confirm dialog follows.
        pickPopupItem(1);
        pickPopupItem(2);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_id).performClick();
        // Viewer 1001 must be in the room's shutUp map with the value 1 after this choice.
        assertTrue(AppTestSupport.waitFor(() -> backend.state().room("3001").shutUp.get(1001L) == Integer.valueOf(1)));
        assertTrue("the room hears it", RoomChatTest.waitForChat(live, "User 1", "被房管禁止发言"));

        // more → kick
        card.getDialog().findViewById(R.id.ivMore).performClick();
        // The card from the mute step is still open; its more menu is reopened and row 0 kicks the
        // viewer.
        pickPopupItem(0);
        assertTrue(AppTestSupport.waitFor(() -> !backend.state().room("3001").viewers.contains(1001L)));
        assertTrue(RoomChatTest.waitForChat(live, "User 1", "被房管踢出房间"));
    }

    @Test
    public void tappingTheNameInAnAnchorsNoticeOpensThatViewersCard() throws Exception {
        AppTestSupport.loginAs(backend, 1002);
        LiveActivity live = RoomTest.openRoomFromHome("Room 1").get();
        // viewerCard is used here only to bring User 1 into the room and into the chat; its card
        // is closed at once.
        viewerCard(backend, live).dismiss();
        // the anchor makes User 1 a manager, mutes and kicks User 1: each notice's name opens User 1's card
        String[][] notices = {{"v1/room/manager/add", "被主播设为房管"}, {"v1/room/shutup", "被主播禁止发言"},
                {"v1/room/kickout", "被主播踢出房间"}};
        for (String[] notice : notices) {
            // Each round waits until the previous card is gone, so card() below finds the newly
            // opened card rather than the one just dismissed.
            assertTrue(AppTestSupport.waitFor(() -> live.mRoomFragment.getChildFragmentManager().findFragmentByTag("UserInfoDialog") == null));
            // Each notice is posted as the anchor 2001, with both userId and toId set to 1001.
            RoomChatTest.postAs(backend, 2001, notice[0], "{\"roomId\":\"3001\",\"userId\":\"1001\",\"toId\":\"1001\"}");
            assertTrue(RoomChatTest.waitForChat(live, "User 1", notice[1]));
            FastTextView row = (FastTextView) RoomChatTest.rowWith(live.getWindow().getDecorView(), notice[1]);
            Spanned text = (Spanned) row.getText();
            // The first ClickableTextSpan in the row is taken as the name. Its onClick is called
            // directly rather than through touch dispatch.
            text.getSpans(0, text.length(), ClickableTextSpan.class)[0].onClick(row);
            DialogFragment card = card(live);
            assertTrue(notice[1], AppTestSupport.waitFor(() -> AppTestSupport.findText(card.getDialog().getWindow().getDecorView(), "User 1") != null));
            card.dismiss();
        }
    }

    @Test
    public void whisperFromAViewersCard() throws Exception {
        AppTestSupport.loginAs(backend, 1002);
        LiveActivity live = RoomTest.openRoomFromHome("Room 1").get();
        // llChat on the viewer's card opens the private chat popup under the tag
        // "ChatPrivatePopup".
        viewerCard(backend, live).getDialog().findViewById(R.id.llChat).performClick();
        assertTrue(AppTestSupport.waitFor(() -> live.getSupportFragmentManager().findFragmentByTag("ChatPrivatePopup") != null));
        DialogFragment popup = (DialogFragment) live.getSupportFragmentManager().findFragmentByTag("ChatPrivatePopup");
        // The popup's content comes in after the fragment is added, so the send button is waited
        // for before any view is used.
        assertTrue(AppTestSupport.waitFor(() -> popup.getDialog().findViewById(com.minoto.biz.message.R.id.tvSend) != null));
        View chat = popup.getDialog().getWindow().getDecorView();
        ((EditText) chat.findViewById(com.minoto.biz.message.R.id.editText)).setText("psst");
        chat.findViewById(com.minoto.biz.message.R.id.tvSend).performClick();
        // A message counts only when its sender, receiver and body field "msg" all match.
        assertTrue("sent to User 1", AppTestSupport.waitFor(() -> backend.chat.messages.stream().anyMatch(m ->
                m.from == 1002 && m.to == 1001 && "psst".equals(m.body.get("msg").getAsString()))));
        assertTrue("listed", AppTestSupport.waitFor(() -> AppTestSupport.findText(chat, "psst") != null));

        // a gift back plays the room's gift card in the chat (ILiveRoomApi)
        JsonObject gift = new JsonObject();
        gift.addProperty("giftSn", "g1");
        gift.addProperty("giftNum", 1);
        gift.addProperty("giftName", "Gift 1");
        // The server sends type 4 with the gift's serial, count and name from 1001 to 1002. The
        // chat must then list it with the text built from giftName.
        backend.chat.send(1001, 1002, 4, gift);
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.findText(chat, "送出 Gift 1") != null));
    }

    @Test
    public void kickedViewerIsSentOutAndCannotComeBack() throws Exception {
        AppTestSupport.loginAs(backend, 1002);
        LiveActivity live = RoomTest.openRoomFromHome("Room 1").get();
        // the room's IM is on: a viewer's chat line shows
        viewerCard(backend, live).dismiss();
        // the anchor kicks the viewer: the IM notice closes the room
        RoomChatTest.postAs(backend, 2001, "v1/room/kickout", "{\"roomId\":\"3001\",\"userId\":\"1002\"}");
        assertTrue(AppTestSupport.waitFor(live::isFinishing));

        // tapping the room again: the visit is refused, the room closes and the home tells why
        LiveActivity again = RoomTest.openRoomFromHome("Room 1").get();
        // Opening the room again after the kick must not put 1002 back among the viewers; the last
        // assertion checks the server side.
        assertTrue(AppTestSupport.waitFor(again::isFinishing));
        // The reason is looked for in the latest dialog's window, as the home shows it after the
        // room closes.
        assertTrue(AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && AppTestSupport.findText(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), "你已被踢出该房间") != null));
        assertFalse(backend.state().room("3001").viewers.contains(1002L));
    }

    @Test
    public void managersWhisperIsListedUnderMine() throws Exception {
        // the anchor whispers to User 1 from the room, as the room's whisper input sends it
        RoomChatTest.postAs(backend, 2001, "room/v1/whisper/send", "{\"roomId\":\"3001\",\"toUserId\":\"1001\",\"content\":\"quiet please\"}");
        AppTestSupport.loginAs(backend, 1001);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        // Registered in RoomTest.opened so the @After method tears these activities down as well.
        RoomTest.opened.add(home);
        home.get().findViewById(com.valrotor.live.app.R.id.bottom_nav_btn_mine).performClick();
        assertTrue(AppTestSupport.waitForText(home.get(), "悄悄话"));
        MessagesTest.rowOf(AppTestSupport.findText(home.get().getWindow().getDecorView(), "悄悄话")).performClick();
        // Robolectric only records the start intent; the list activity is built by hand from that
        // intent.
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<WhisperListActivity> list = Robolectric.buildActivity(WhisperListActivity.class, intent).setup();
        RoomTest.opened.add(list);
        assertTrue(AppTestSupport.waitForText(list.get(), "quiet please"));
        assertTrue(AppTestSupport.waitForText(list.get(), "Anchor 1"));
    }

    @Test
    public void blockAndUnblockAViewerFromTheCard() throws Exception {
        // 1002 already follows 1001, so the test can check that blocking removes the follow.
        backend.state().follows.add("1002>1001");
        AppTestSupport.loginAs(backend, 1002);
        LiveActivity live = RoomTest.openRoomFromHome("Room 1").get();
        DialogFragment card = viewerCard(backend, live);
        // more → block → confirm: blocking ends the follow
        card.getDialog().findViewById(R.id.ivMore).performClick();
        pickPopupItem(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_id).performClick();
        assertTrue("blocked", AppTestSupport.waitFor(() -> backend.personal.blacklist.contains("1002>1001")));
        // Checked right after the block is seen on the server: the follow from 1002 to 1001 must
        // be gone by then.
        assertFalse(backend.state().isFollowing(1002, 1001));
        // the same entry now unblocks once the card has the block's reply (the stand-in stores the block before it replies)
        String unblock = live.getResources().getStringArray(R.array.biz_live_dialog_guest_cancel_black_pop)[1];
        // Each poll reopens the more menu and reads the latest popup's list. The wait passes once
        // a newly built menu shows the unblock label in row 1.
        assertTrue("the menu offers unblocking", AppTestSupport.waitFor(() -> {
            card.getDialog().findViewById(R.id.ivMore).performClick();
            ListView menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                    .getContentView().findViewById(R.id.pop_list_id);
            return menu != null && unblock.equals(menu.getItemAtPosition(1));
        }));
        pickPopupItem(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_id).performClick();
        assertTrue("unblocked", AppTestSupport.waitFor(() -> !backend.personal.blacklist.contains("1002>1001")));
    }

    @Test
    public void patrollerBarsAViewerFromTheRoomAndBansTheAccount() throws Exception {
        // The patroller flag is set on the server's user record before login, so the card offers
        // the patroller rows.
        backend.state().users.get(1002L).patroller = true;
        AppTestSupport.loginAs(backend, 1002);
        LiveActivity live = RoomTest.openRoomFromHome("Room 1").get();
        DialogFragment card = viewerCard(backend, live);
        // the patroller's menu: bar from the room → confirm
        card.getDialog().findViewById(R.id.ivMore).performClick();
        // Row 2 of the patroller's menu bars the viewer from the room; the server adds 1001 to the
        // room's kicked set.
        pickPopupItem(2);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_id).performClick();
        assertTrue(AppTestSupport.waitFor(() -> backend.state().room("3001").kicked.contains(1001L)));
        assertTrue("the room hears it", RoomChatTest.waitForChat(live, "User 1", "被超管禁止进入房间"));
        // ban the account → confirm: its sessions end
        card.getDialog().findViewById(R.id.ivMore).performClick();
        // Row 3 bans the account; the wait below needs both the ban record and the removal of
        // every token that maps to 1001.
        pickPopupItem(3);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_id).performClick();
        assertTrue(AppTestSupport.waitFor(() -> backend.userCard.banned.contains(1001L)
                && !backend.state().tokens.containsValue(1001L)));
        assertTrue(RoomChatTest.waitForChat(live, "User 1", "被超管封号"));
    }

    @Test
    public void patrollersSuperAdminPanelWarnsAndClosesTheRoom() throws Exception {
        AppTestSupport.loginAs(backend, 1003);
        LiveActivity live = RoomTest.openRoomFromHome("Room 1").get();
        assertTrue(AppTestSupport.waitForText(live, String.valueOf(backend.state().room("3001").audience + 1)));
        // more → 超管: the panel shows its four actions; back closes it and the room stays
        RoomExtrasTest.tapMoreEntry(live, "超管");
        View root = live.getWindow().getDecorView();
        View panel = live.findViewById(R.id.super_admin_dialog);
        assertTrue("panel shown", AppTestSupport.waitFor(panel::isShown));
        // All four actions must be visible, not merely present in the layout.
        for (int id : new int[]{R.id.admin_warnind_id, R.id.admin_cancel_warnind_id, R.id.admin_close_id, R.id.admin_banner_id}) {
            assertTrue(panel.findViewById(id).isShown());
        }
        // Back must close only the panel: the panel is hidden and the activity is not finishing.
        live.onBackPressed();
        assertFalse("back closes the panel", panel.isShown());
        assertFalse(live.isFinishing());
        // warn → confirm: the room's chat tells of it and the patroller sees the warning tip
        RoomExtrasTest.tapMoreEntry(live, "超管");
        // The warn button is tapped at its shown position on the root view, not through
        // performClick.
        AppTestSupport.tapWhereShown(root, panel.findViewById(R.id.admin_warnind_id));
        confirm();
        assertTrue("warned", RoomChatTest.waitForChat(live, "Anchor 1", "被超管警告"));
        assertTrue(AppTestSupport.waitForText(live, live.getString(R.string.biz_live_super_warn_tips)));
        // close the room → confirm: Room 1 goes off the air
        AppTestSupport.tapWhereShown(root, panel.findViewById(R.id.admin_close_id));
        confirm();
        assertTrue("closed", AppTestSupport.waitFor(() -> !backend.state().room("3001").live));
    }

    @Test
    public void viewerWhoIsNoPatrollerHasNoSuperAdminEntry() throws Exception {
        AppTestSupport.loginAs(backend, 1002);
        LiveActivity live = RoomTest.openRoomFromHome("Room 1").get();
        assertTrue(AppTestSupport.waitForText(live, String.valueOf(backend.state().room("3001").audience + 1)));
        // Tapping the AggregationView opens a popup in its own window, which is found below by
        // scanning all windows.
        RoomExtrasTest.find(live.getWindow().getDecorView(), AggregationView.class).performClick();
        View[] panel = new View[1];
        // A one-slot array holds the window because the lambda can only capture effectively final
        // variables. anyMatch stops at the first match, so panel[0] keeps the window that has both
        // the AggregationPopup and the text "私聊".
        assertTrue(AppTestSupport.waitFor(() -> RoomExtrasTest.windows().stream().anyMatch(w -> {
            // Each window is laid out before its views are searched.
            AppTestSupport.layout(w);
            panel[0] = w;
            return RoomExtrasTest.find(w, AggregationPopup.class) != null && AppTestSupport.findText(w, "私聊") != null;
        })));
        // The patroller entry text "超管" must be missing from that same window.
        assertNull(AppTestSupport.findText(panel[0], "超管"));
    }

    @Test
    public void followGuideBubbleAfterAStayFollowsTheAnchor() throws Exception {
        JsonObject home = new JsonObject();
        home.addProperty("followGuideSwitch", 1);
        // The switch is set under startConfig's "home" key before login.
        backend.state().configs.get("startConfig").add("home", home);
        AppTestSupport.loginAs(backend, 1002);
        LiveActivity live = RoomTest.openRoomFromHome("Room 1").get();
        assertTrue(AppTestSupport.waitForText(live, String.valueOf(backend.state().room("3001").audience + 1)));
        // half a minute in the room without following: the guide (first follow) shows after the first stay
        org.robolectric.shadows.ShadowLooper.idleMainLooper(30, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue("bubble", AppTestSupport.waitForText(live, "关注主播，开播早知道", "关注你的第一位主播吧"));
        // Tapping the bubble view itself follows the anchor; the server's follow relation from
        // 1002 to 2001 is checked next.
        RoomExtrasTest.find(live.getWindow().getDecorView(), FollowTipPopup.class).performClick();
        assertTrue("followed", AppTestSupport.waitFor(() -> backend.state().isFollowing(1002, 2001)));
    }

    /** Confirms in the panel's confirm dialog once it shows. */
    private static void confirm() throws InterruptedException {
        // The dialog has to be showing as well as present, so the click does not land on an older
        // dialog that is already gone.
        assertTrue(AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_id).performClick();
    }

    /** A viewer (User 1) enters and chats; tapping the name in the chat row opens the card. */
    static DialogFragment viewerCard(BackendServer backend, LiveActivity live) throws Exception {
        // The room must have loaded before 1001's visit and chat are posted, or the chat row would
        // have no room to show in.
        assertTrue(AppTestSupport.waitForText(live, String.valueOf(backend.state().room("3001").audience + 1)));
        // 1001 visits the room first, then chats, so the row carries User 1's name as a clickable
        // span.
        RoomChatTest.postAs(backend, 1001, "v1/room/visit/3001", "{}");
        RoomChatTest.postAs(backend, 1001, "v1/chat/public", "{\"roomId\":\"3001\",\"content\":\"hi from one\"}");
        assertTrue(RoomChatTest.waitForChat(live, "User 1", "hi from one"));
        FastTextView row = (FastTextView) RoomChatTest.rowWith(live.getWindow().getDecorView(), "hi from one");
        Spanned text = (Spanned) row.getText();
        text.getSpans(0, text.length(), ClickableTextSpan.class)[0].onClick(row);
        DialogFragment card = card(live);
        // The card is returned only after it shows User 1's name, so callers can use its menu
        // right away.
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.findText(card.getDialog().getWindow().getDecorView(), "User 1") != null));
        return card;
    }

    static DialogFragment card(LiveActivity live) throws InterruptedException {
        // The card is a child fragment of mRoomFragment with the tag "UserInfoDialog", so the
        // activity's own fragment manager does not hold it.
        assertTrue(AppTestSupport.waitFor(() -> live.mRoomFragment.getChildFragmentManager().findFragmentByTag("UserInfoDialog") != null));
        return (DialogFragment) live.mRoomFragment.getChildFragmentManager().findFragmentByTag("UserInfoDialog");
    }

    /** Taps a row of the card's action list (CustomPopWindow). */
    static void pickPopupItem(int position) {
        // Uses the popup window Robolectric saw last, so it must be called right after the tap
        // that opened the wanted menu.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.pop_list_id);
        // The item click is sent with no view; the position doubles as the row id.
        list.performItemClick(null, position, position);
    }
}
