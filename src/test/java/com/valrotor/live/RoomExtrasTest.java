/*
 * Checks room extras under Robolectric against an in-process backend: activity and ad banners,
 * votes, hearts, the hour rank, the grab dragon task, the room background, function cards,
 * level-up, the official channel, the more panel, room tasks, the sign-in reminder and the passive
 * popup queue's daily cap. Each test seeds backend state or start config, logs in, opens a room or
 * the home, then polls views, dialogs, intents or backend records until the expected outcome
 * shows. Popups live in windows of their own, so window() and windows() read the window manager's
 * view list by reflection, and find() walks view trees by class. followInRoomWithPassiveCap writes
 * the popup config before login, then taps follow until the backend records it; the three
 * passive-queue tests build on it.
 */
package com.valrotor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.minoto.biz.base.web.bridge.JsAndroidModel;
import com.bigkoo.convenientbanner.adapter.CBPageAdapter;
import com.norvarel.framework.core.utils.ScreenUtil;
import com.valrotor.biz.activitybar.view.BannerWebView;
import com.valrotor.biz.activitybar.view.MultiActivityBar;
import com.valrotor.biz.aggregation.AggregationPopup;
import com.valrotor.biz.aggregation.AggregationView;
import com.valrotor.biz.liveroom.dialog.CommonImageDialogBottomClose;
import com.valrotor.biz.liveroom.fragment.RoomFragment;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.business.home.index.UqHomeActivity;
import com.valrotor.biz.bar.ExpandableFollowButton;
import com.valrotor.biz.fansgroup.dialog.FansInvitationDialog;
import com.valrotor.biz.userlevel.UserUpdateDialog;
import com.valrotor.live.R;
import com.valrotor.live.route.RouteActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.GiftsApi;
import backend.State;

/** room extras: activity and ad banners, vote, hearts, hour rank, grab dragon, the more panel; the room tasks' reminders. */
@RunWith(RobolectricTestRunner.class)
public class RoomExtrasTest {

    /**
     * A new server for each test, started in startBackend and stopped in stopBackend.
     */
    private BackendServer backend;

    @Before
    public void startBackend() {
        // The config entries below go into this server's state, so they have to follow its start.
        backend = AppTestSupport.startBackend();
        // the start config turns the invite entry of the more panel on (the panel reads it once)
        backend.state().configs.get("clientConfig").addProperty("inviteSwitch", true);
        // The more panel's invite entry opens this URL, which morePanelOpensItsEntries checks
        // against the started intent.
        backend.state().configs.get("clientConfig").addProperty("inviteH5Url", "https://h5.example/invite");
    }

    @After
    public void stopBackend() {
        // Opened activities are closed while the server still answers, and only then is it
        // stopped.
        RoomTest.closeOpened();
        backend.stop();
    }

    @Test
    public void roomShowsBannersVoteHeartsAndHourRank() throws Exception {
        JsonObject banner = new JsonObject();
        banner.addProperty("id", 1);
        // The link already carries its own query; the check on the loaded URL expects the room's
        // parameters after it.
        banner.addProperty("linkUrl", "https://h5.example/act/1?width=90&height=110");
        backend.extras.activityBanners.add(banner);
        backend.extras.startVote(2001, "Best song", "Song A", "Song B");
        // Set before login, so the room's first hour-rank answer already includes it.
        backend.state().room("3001").income = 500;
        AppTestSupport.loginAs(backend, 1002);
        LiveActivity live = RoomTest.openRoomFromHome("Room 1").get();

        // the hour rank: Room 1 leads the live rooms by income
        assertTrue(AppTestSupport.waitForText(live, "全站小时榜第1名"));

        // the activity bar loads the stand-in's banner page with the room's anchor
        BannerWebView[] page = new BannerWebView[1];
        // The one-slot array lets the lambda hand the found view back, since locals used in a
        // lambda must be effectively final.
        assertTrue("banner shows", AppTestSupport.waitFor(() ->
                (page[0] = find(live.getWindow().getDecorView(), BannerWebView.class)) != null));
        // The shadow records the URL the banner last loaded.
        String loaded = shadowOf((WebView) page[0]).getLastLoadedUrl();
        // The banner's own query stays and isMultiple=2 and anchorId=2001 follow it; passing
        // loaded as the message prints the URL when the check fails.
        assertTrue(loaded, loaded.startsWith("https://h5.example/act/1?") && loaded.contains("isMultiple=2&anchorId=2001"));
        // the page's tap asks the app to open its link
        JsAndroidModel js = (JsAndroidModel) shadowOf((WebView) page[0]).getJavascriptInterface("messageHandlers");
        js.pushToNewWebUrl("{\"pushUrl\":\"https://h5.example/act/1/detail\"}");
        // getNextStartedActivity takes the next recorded start from the queue, so it has to be
        // read before another activity is started.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("banner opens its page", opened);
        assertEquals("https://h5.example/act/1/detail", opened.getStringExtra("webview_url"));

        // hearts: taps on the video reach the stand-in (the first lights the room, then one batch)
        View video = live.findViewById(R.id.video_content_rl_id);
        // Five taps: the check below expects User 2 marked as having lit room 3001 and a total of
        // 5 lights.
        for (int i = 0; i < 5; i++) {
            video.performClick();
        }
        assertTrue(AppTestSupport.waitFor(() -> backend.extras.lit("3001", 1002) && backend.extras.lights("3001") == 5));

        // vote: the badge opens the sheet; a vote raises the choice's count and lowers the votes left
        View badge = live.findViewById(R.id.bizLiveVoteWidget);
        // The badge becomes visible once the vote data has arrived.
        assertTrue(AppTestSupport.waitFor(() -> badge.getVisibility() == View.VISIBLE));
        badge.performClick();
        // The vote sheet is a window of its own, found by the id of its choice list.
        View sheet = window(R.id.bizLiveVoteRVChoiceList);
        assertTrue(AppTestSupport.waitFor(() -> {
            AppTestSupport.layout(sheet);
            return AppTestSupport.findText(sheet, "Song A") != null;
        }));
        TextView songA = AppTestSupport.findText(sheet, "Song A");
        ((View) songA.getParent()).findViewById(R.id.bizLiveVoteBtnItemVoteButton).performClick();
        assertTrue(AppTestSupport.waitFor(() -> {
            AppTestSupport.layout(sheet);
            // After one vote the sheet shows 2 votes left and a count of 1 for Song A.
            return AppTestSupport.findText(sheet, "当前剩余票数：2票") != null && AppTestSupport.findText(sheet, "1票") != null;
        }));
    }

    @Test
    public void activityBarKeepsItsLinksAndSizeWhenABannerIsAdded() throws Exception {
        // Two banners exist before the room opens; the third is added while the room is open.
        for (int i = 1; i <= 2; i++) {
            JsonObject banner = new JsonObject();
            banner.addProperty("id", i);
            banner.addProperty("linkUrl", "https://h5.example/act/" + i);
            backend.extras.activityBanners.add(banner);
        }
        AppTestSupport.loginAs(backend, 1002);
        LiveActivity live = RoomTest.openRoomFromHome("Room 1").get();
        View decor = live.getWindow().getDecorView();
        MultiActivityBar[] bar = new MultiActivityBar[1];
        // The adapter is awaited too, because the pager can exist before its pages are set.
        assertTrue("bar shows", AppTestSupport.waitFor(() -> (bar[0] = find(decor, MultiActivityBar.class)) != null
                && bar[0].getViewPager().getAdapter() != null));

        // an operator adds a third banner while the room is open
        JsonObject third = new JsonObject();
        third.addProperty("id", 3);
        third.addProperty("linkUrl", "https://h5.example/act/3");
        // Adds the third banner to room 3001 while that room is open.
        backend.extras.addActivityBanners("3001", third);
        ViewPager pager = bar[0].getViewPager();
        assertTrue("third banner added", AppTestSupport.waitFor(() -> {
            AppTestSupport.layout(decor);
            // getRealCount counts the banners themselves, and a child count of 3 shows the pager
            // holds all three pages again.
            return ((CBPageAdapter<?>) pager.getAdapter()).getRealCount() == 3 && pager.getChildCount() == 3;
        }));
        // the redrawn pages carry the room's parameters once, and the bar keeps 126 dp plus 14 dp for its dots
        for (int i = 0; i < pager.getChildCount(); i++) {
            String loaded = shadowOf((WebView) find(pager.getChildAt(i), BannerWebView.class)).getLastLoadedUrl();
            // The pattern allows exactly one isMultiple=2&anchorId=2001 after a one-digit id, so
            // parameters added twice on a redraw fail the match.
            assertTrue(loaded, loaded.matches("https://h5\\.example/act/\\d\\?isMultiple=2&anchorId=2001"));
        }
        // Each part is converted to px separately, so the expected height is the sum of two dip2px
        // results.
        assertEquals(ScreenUtil.dip2px(live, 126) + ScreenUtil.dip2px(live, 14), bar[0].getLayoutParams().height);
    }

    @Test
    public void adBannerShowsAndOpensItsPage() throws Exception {
        JsonObject ad = new JsonObject();
        ad.addProperty("id", 5);
        ad.addProperty("imgUrl", "https://h5.example/ad.png");
        ad.addProperty("linkUrl", "https://h5.example/ad");
        ad.addProperty("bannerType", 3);
        backend.extras.adBanners.add(ad);
        AppTestSupport.loginAs(backend, 1002);
        LiveActivity live = RoomTest.openRoomFromHome("Room 1").get();
        View[] card = new View[1];
        // The banner and its card are looked up after a fresh layout on every poll, and the banner
        // has to be shown before its card counts.
        assertTrue("ad banner shows", AppTestSupport.waitFor(() -> {
            View banner = live.findViewById(R.id.live_ads_banner);
            AppTestSupport.layout(live.getWindow().getDecorView());
            return banner != null && banner.isShown() && (card[0] = banner.findViewById(R.id.cv_bannar)) != null;
        }));
        // a link banner opens its page with the room's anchor
        card[0].performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The ad link has no query, so anchorId follows it after a question mark.
        assertEquals("https://h5.example/ad?anchorId=2001", opened.getStringExtra("webview_url"));
    }

    @Test
    public void bossEntryShowsTheGrabDragonTask() throws Exception {
        // Turns the grab dragon task on in the client config.
        backend.state().configs.get("clientConfig").addProperty("showGrabDragon", true);
        // User 2 has entered the three other rooms: with Room 1 the task (three rooms) is done
        for (String room : new String[]{"3002", "3003", "3004"}) {
            // Each visit is posted with User 2's token before login, the way User 2's own app
            // would call it.
            RoomChatTest.postAs(backend, 1002, "v1/room/visit/" + room, "{}");
        }
        AppTestSupport.loginAs(backend, 1002);
        LiveActivity live = RoomTest.openRoomFromHome("Room 1").get();
        assertTrue("task on the boss entry", AppTestSupport.waitFor(() -> {
            View boss = live.findViewById(R.id.bigGiftBossBottomBar);
            TextView progress = boss == null ? null : boss.findViewById(R.id.dragonTvProgress);
            // contentEquals compares the label's text with "3/3" without turning it into a String
            // first.
            return progress != null && "3/3".contentEquals(progress.getText());
        }));
    }

    @Test
    public void backgroundLevelUpAndFunctionCardShowInTheRoom() throws Exception {
        backend.extras.roomBackgrounds.put("3001", "https://h5.example/bg/3001.png");
        AppTestSupport.loginAs(backend, 1002);
        LiveActivity live = RoomTest.openRoomFromHome("Room 1").get();
        // The backend lists User 2 as a viewer once the room's entry request has reached it.
        assertTrue(AppTestSupport.waitFor(() -> backend.state().room("3001").viewers.contains(1002L)));
        assertTrue(AppTestSupport.waitForText(live, "Anchor 1"));

        // the room's background equity shows behind the chat when the video is half screen (a 4:3 stream)
        View[] background = new View[1];
        assertTrue(AppTestSupport.waitFor(() -> (background[0] = live.findViewById(R.id.ivEquity)) != null));
        // Hidden at first, while the video fills the screen.
        assertTrue("hidden in full screen", !background[0].isShown());
        // A 640x480 frame is 4:3; it is reported straight to the current pager, as a video size
        // report from the player would be.
        live.getCurrentPager().onVideoSizeChange(640, 480);
        assertTrue("background in half screen", AppTestSupport.waitFor(() -> background[0].isShown()
                && ((android.widget.ImageView) background[0]).getDrawable() != null));

        // another viewer's function card plays over the room with its text
        backend.roomExtras.useCard("3001", 1001, "User 1 用了一张卡", "https://h5.example/card.json");
        assertTrue("card shows", AppTestSupport.waitFor(() -> {
            View card = live.findViewById(R.id.flAnimationView);
            return card != null && card.isShown() && AppTestSupport.findText(card, "User 1 用了一张卡") != null;
        }));

        // the user's own level-up: the dialog lists the opened equities; its gift pack is received once
        backend.roomExtras.levelUp(1002, "3001", 8);
        // instanceof makes sure the newest dialog is the level-up dialog and not some earlier one.
        assertTrue("level-up dialog", AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UserUpdateDialog));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppTestSupport.waitFor(() -> {
            AppTestSupport.layout(dialog);
            return AppTestSupport.findText(dialog, "从1级升至8级") != null && AppTestSupport.findText(dialog, "专属座驾") != null
                    && AppTestSupport.findText(dialog, "专属入场特效") != null;
        }));
        // The gift pack is opened from the same dialog, so its decor view is polled again for the
        // received items.
        dialog.findViewById(R.id.tv_open_gift).performClick();
        assertTrue("gift pack received", AppTestSupport.waitFor(() -> {
            AppTestSupport.layout(dialog);
            return backend.roomExtras.received.contains(1L) && AppTestSupport.findText(dialog, "x 2") != null;
        }));
    }

    @Test
    public void officialChannelOpensItsProgramRoom() throws Exception {
        // Channel 7, named Official 7, airs room 3001, so entering it has to land User 2 among
        // that room's viewers.
        backend.roomExtras.openOfficialChannel(7, "Official 7", "3001");
        JsonObject home = new JsonObject();
        // The remark is the text that the rules dialog shows.
        home.addProperty("officialChannelRemark", "Channel rules");
        backend.state().configs.get("startConfig").add("home", home);
        AppTestSupport.loginAs(backend, 1002);
        // The channel is opened from the home list by its name, the same way as any room.
        LiveActivity live = RoomTest.openRoomFromHome("Official 7").get();
        assertTrue("the program's room", AppTestSupport.waitFor(() -> backend.state().room("3001").viewers.contains(1002L)));
        assertTrue("channel sign on the top bar", AppTestSupport.waitFor(() -> {
            View sign = live.findViewById(R.id.biz_live_official_channel_sign);
            return sign != null && sign.isShown();
        }));
        // the sign opens the program list (the program's anchor), whose rule button opens the rules
        live.findViewById(R.id.biz_live_official_channel_sign).performClick();
        assertTrue("program list", AppTestSupport.waitFor(() -> shows(live, "OfficialProgramListDialog", "Anchor 1")));
        // The rule button is found in the program list fragment's own view.
        live.getSupportFragmentManager().findFragmentByTag("OfficialProgramListDialog").getView().findViewById(R.id.tvRule).performClick();
        assertTrue("rules", AppTestSupport.waitFor(() -> shows(live, "OfficialRuleDialog", "Channel rules")));
    }

    private static boolean shows(LiveActivity live, String tag, String text) {
        android.support.v4.app.Fragment f = live.getSupportFragmentManager().findFragmentByTag(tag);
        // Returns false until the fragment is added and has a view; the poll's next pass tries
        // again.
        if (f == null || f.getView() == null) {
            return false;
        }
        // The layout runs on the fragment's window root, so text added since the last pass can be
        // found.
        AppTestSupport.layout(f.getView().getRootView());
        return AppTestSupport.findText(f.getView(), text) != null;
    }

    @Test
    public void morePanelOpensItsEntries() throws Exception {
        AppTestSupport.loginAs(backend, 1002);
        LiveActivity live = RoomTest.openRoomFromHome("Room 1").get();
        assertTrue(AppTestSupport.waitForText(live, "Anchor 1"));

        // tapMoreEntry opens the more panel anew for each entry.
        tapMoreEntry(live, "私聊");
        assertTrue("private chat with the anchor", AppTestSupport.waitFor(() ->
                live.getSupportFragmentManager().findFragmentByTag("ChatPrivatePopup") != null));
        ((DialogFragment) live.getSupportFragmentManager().findFragmentByTag("ChatPrivatePopup")).dismissAllowingStateLoss();

        tapMoreEntry(live, "分享");
        // window() waits for the newest window that holds the share sheet's friends button, so the
        // check passes only once the sheet is up.
        assertNotNull("share sheet", window(R.id.bizLiveShareWeChatFriends));

        tapMoreEntry(live, "邀请有礼");
        // The URL has to be the inviteH5Url that startBackend put into the client config.
        Intent invite = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://h5.example/invite", invite.getStringExtra("webview_url"));
    }

    @Test
    public void roomTaskEntranceAndStayPopup() throws Exception {
        AppTestSupport.loginAs(backend, 1002);
        LiveActivity live = RoomTest.openRoomFromHome("Room 1").get();
        View[] entrance = new View[1];
        assertTrue("task entrance", AppTestSupport.waitFor(() ->
                (entrance[0] = live.findViewById(R.id.task_entrance_id)) != null && entrance[0].isShown()));

        // leaving before the watch task is done shows the stay popup; staying keeps the room
        live.findViewById(R.id.iv_close).performClick();
        // Closing before the watch task is done brings up the stay popup in a window of its own.
        View stay = window(R.id.tvCancel);
        assertTrue(AppTestSupport.waitFor(() -> {
            AppTestSupport.layout(stay);
            return AppTestSupport.findText(stay, "看满即可领取50金币") != null;
        }));
        // Confirming keeps the user in the room, so the activity is not finishing.
        stay.findViewById(R.id.tvConfirm).performClick();
        assertTrue(!live.isFinishing());

        // the watch task ends at the stand-in; the next room's entrance counts it as done
        assertTrue(AppTestSupport.waitFor(() -> backend.extras.signedIn(1002)));
        ViewPager pager = live.findViewById(R.id.vp_rooms);
        // Moving to the next room makes its task entrance read the task count again.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        assertTrue("progress on the entrance", AppTestSupport.waitFor(() -> {
            View badge = live.findViewById(R.id.tvBadge);
            // A badge of "1" counts the finished watch task.
            return badge != null && badge.isShown() && "1".contentEquals(((TextView) badge).getText());
        }));
    }

    @Test
    public void homeShowsSignInReminder() throws Exception {
        // The user is logged in first so that the home shows this user's reminder.
        AppTestSupport.loginAs(backend, 1002);
        // the home as a youqu:// link opens it
        RouteActivity route = Robolectric.buildActivity(RouteActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("youqu://jump.youqu.com/page/home/UqHomeActivity"))).setup().get();
        // RouteActivity turns the link into an intent for the home, and that intent is used to
        // build the home activity.
        ActivityController<UqHomeActivity> controller = Robolectric.buildActivity(UqHomeActivity.class,
                shadowOf(route).getNextStartedActivity()).setup();
        // Added to RoomTest.opened so that stopBackend closes it.
        RoomTest.opened.add(controller);
        UqHomeActivity home = controller.get();
        assertTrue("sign-in reminder with the stand-in's gold", AppTestSupport.waitForText(home, "就可领50金币"));
    }

    @Test
    public void followInviteComesThroughThePassiveQueue() throws Exception {
        // A cap of 1 allows one passive popup a day.
        LiveActivity live = followInRoomWithPassiveCap(1);
        assertTrue("the fans invite shows", AppTestSupport.waitFor(() ->
                ShadowDialog.getLatestDialog() instanceof FansInvitationDialog && ShadowDialog.getLatestDialog().isShowing()));
        // the day's one popup is used: following the next room's anchor asks for none (it would show at once)
        ShadowDialog.getLatestDialog().findViewById(R.id.viewClose).performClick();
        ViewPager pager = live.findViewById(R.id.vp_rooms);
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        // The room id comes from the pager's current item, so the anchor checked is whichever room
        // the move reached.
        State.Room next = backend.state().room(live.getCurrentPager().getRoomItem().roomData.roomId);
        assertTrue(AppTestSupport.waitFor(() -> {
            // Tapped on every poll until the backend records the follow, as in
            // followInRoomWithPassiveCap.
            follow(live);
            return backend.state().isFollowing(1002, next.anchorId);
        }));
        // 60 steps of 50 ms advance both the app's looper and real time by about 3 s, so a popup
        // the queue posted would have shown by now.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // Every shown dialog is checked, not only the latest one, for a showing fans invite.
        assertTrue("no popup over the cap", ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof FansInvitationDialog && d.isShowing()));
    }

    @Test
    public void passivePopupsStopAtTheDailyCap() throws Exception {
        // A cap of 0 allows no passive popup on this day.
        LiveActivity live = followInRoomWithPassiveCap(0);
        // the room has made its invite and asked the passive queue, which answers at once (the invite would show now)
        assertTrue("invite asked for", AppTestSupport.waitFor(() -> inviteOf(live) != null));
        // The main looper is advanced 50 ms so a show posted by the queue would already have run.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        assertTrue("no popup over the cap", !inviteOf(live).isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof FansInvitationDialog));
    }

    @Test
    public void followInviteWaitsForThePopupShowing() throws Exception {
        // the noble card offer comes through the passive queue on entering; the follow asks for the invite while it shows
        GiftsApi.of(backend).nobleCards.put(1002L, 2);
        // A cap of 5; the follow waits until the card offer dialog is showing.
        LiveActivity live = followInRoomWithPassiveCap(5,
                () -> CommonImageDialogBottomClose.getCommonImageDialogBottomClose() != null
                        && CommonImageDialogBottomClose.getCommonImageDialogBottomClose().isShowing());
        CommonImageDialogBottomClose offer = CommonImageDialogBottomClose.getCommonImageDialogBottomClose();
        assertTrue("invite asked for", AppTestSupport.waitFor(() -> inviteOf(live) != null));
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        // The same instance still showing means the invite's request neither replaced the offer
        // nor showed it again.
        assertTrue("the offer stays, shown once", CommonImageDialogBottomClose.getCommonImageDialogBottomClose() == offer && offer.isShowing());
        assertTrue("the invite waits", !inviteOf(live).isShowing());

        // Closing the offer frees the queue for the invite that is waiting.
        offer.findViewById(R.id.biz_liveImageClose).performClick();
        assertTrue("the invite shows once the offer is closed", AppTestSupport.waitFor(() -> inviteOf(live).isShowing()));
        // Closing the invite ends the test with no popup left showing.
        inviteOf(live).findViewById(R.id.viewClose).performClick();
    }

    /** The fans invite the room's fragment made for the passive queue, or null. */
    private static FansInvitationDialog inviteOf(LiveActivity live) {
        try {
            // The room fragment keeps its invite in a private field, read here by reflection; a
            // reflection failure becomes an AssertionError.
            java.lang.reflect.Field invite = RoomFragment.class.getDeclaredField("fansInvitationDialog");
            invite.setAccessible(true);
            return (FansInvitationDialog) invite.get(live.mRoomFragment);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** With the start config's fans invite after a follow and passive popups at once, no spacing, cap a day: follows Anchor 1. */
    private LiveActivity followInRoomWithPassiveCap(int cap) throws Exception {
        // A shownFirst that returns true at once lets the follow begin right away.
        return followInRoomWithPassiveCap(cap, () -> true);
    }

    /** The same, following once the room shows what shownFirst waits for. */
    private LiveActivity followInRoomWithPassiveCap(int cap, BooleanSupplier shownFirst) throws Exception {
        JsonObject room = new JsonObject();
        // "1" turns the fans invite after a follow on in the room config.
        room.addProperty("anchorGroupFansJoinTipsOpen", "1");
        JsonObject home = new JsonObject();
        home.addProperty("restPopConfX", 0);
        // Only restPopConfY changes from caller to caller and carries the cap; the other three
        // values are the same for every caller.
        home.addProperty("restPopConfY", cap);
        home.addProperty("restPopConfZ", 0);
        home.addProperty("restPopConfN", 56);
        // The room and home objects replace any entries under those keys and are in place before
        // login.
        backend.state().configs.get("startConfig").add("room", room);
        backend.state().configs.get("startConfig").add("home", home);
        AppTestSupport.loginAs(backend, 1002);
        LiveActivity live = RoomTest.openRoomFromHome("Room 1").get();
        assertTrue(AppTestSupport.waitFor(() -> backend.state().room("3001").viewers.contains(1002L)));
        // Callers use this wait to get other popups showing before the follow happens.
        assertTrue(AppTestSupport.waitFor(shownFirst));
        // tapped until the room's data lets the button follow
        assertTrue(AppTestSupport.waitFor(() -> {
            follow(live);
            // 2001 is Anchor 1, the anchor of Room 1.
            return backend.state().isFollowing(1002, 2001);
        }));
        return live;
    }

    private static void follow(LiveActivity live) {
        // The button is looked up under the room fragment's view.
        ExpandableFollowButton button = live.mRoomFragment.getView().findViewById(R.id.expandableFollowButton);
        long t = SystemClock.uptimeMillis();
        // A single ACTION_UP at (1,1), passed straight to the button's onTouchEvent, acts as the
        // tap.
        button.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Taps the bottom bar's more button and the panel's entry. */
    static void tapMoreEntry(LiveActivity live, String name) throws Exception {
        // The more button is the first AggregationView under the room's decor view.
        find(live.getWindow().getDecorView(), AggregationView.class).performClick();
        View[] entry = new View[1];
        assertTrue(name, AppTestSupport.waitFor(() -> {
            // The panel opens in a window of its own, so every window is searched for a shown
            // AggregationPopup.
            for (View w : windows()) {
                AggregationPopup panel = find(w, AggregationPopup.class);
                if (panel != null && panel.isShown()) {
                    AppTestSupport.layout(w);
                    // Each shown panel overwrites entry[0], so the result comes from the last
                    // shown panel in window order.
                    entry[0] = AppTestSupport.findText(w, name);
                }
            }
            return entry[0] != null;
        }));
        View cell = entry[0];
        // The label may not be clickable itself, so the walk goes up to the first ancestor that
        // has a click listener.
        while (!cell.hasOnClickListeners()) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
    }

    /** The first view of the class under v, or null. */
    static <T extends View> T find(View v, Class<T> type) {
        // v itself is tested before its children, so the search is depth first and outer views
        // win.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The root of the newest window holding the id (popups are windows of their own). */
    static View window(int id) throws Exception {
        View[] root = new View[1];
        AppTestSupport.waitFor(() -> {
            List<View> all = windows();
            // Windows are scanned newest first, so a popup opened later wins over an older window
            // that holds the same id.
            for (int i = all.size() - 1; i >= 0; i--) {
                if (all.get(i).findViewById(id) != null) {
                    root[0] = all.get(i);
                    return true;
                }
            }
            return false;
        });
        // The result of waitFor is ignored here; assertNotNull fails instead when no window held
        // the id in time.
        assertNotNull(root[0]);
        return root[0];
    }

    @SuppressWarnings("unchecked")
    static List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            // WindowManagerGlobal's private mViews holds the root view of each added window and is
            // read here by reflection.
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            // The views are copied into a new list, so callers iterate a list of their own.
            return new ArrayList<>((List<View>) views.get(global.getMethod("getInstance").invoke(null)));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
