package com.valrotor.live;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valrotor.live.activity.QnHostLiveActivity;
import com.valrotor.live.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import com.minoto.biz.base.bean.pk.RoomBattleInfo;
import com.minoto.biz.base.event.RejoinBattleEvent;
import com.valrotor.biz.battle.BattleMeleeRankActivity;
import com.valrotor.biz.battle.widget.dialog.BattleGuardDialog;
import com.valrotor.biz.battle.widget.fragment.MeleeHotRankListFragment;
import com.valrotor.live.route.RouteActivity;
import com.valrotor.biz.battle.widget.dialog.BattleInviteDialog;
import com.valrotor.biz.battle.widget.dialog.RejoinBattleDialog;
import com.valrotor.biz.battle.widget.vpbs.BottomSheetUtils;
import com.valrotor.biz.battle.widget.vpbs.ViewPagerBottomSheetBehavior;
import com.valrotor.biz.battle.widget.vpbs.ViewPagerBottomSheetDialog;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** a host invites another live host (or is matched at random) to a PK battle from the PK panel; the other host
 * answers through the backend; a viewer entering a room in battle, or in the room when it starts, sees the PK. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the viewer's room closes before this app goes live as a host
public class PkTest {

    private static BackendServer backend;
    private static final TestScheduler rx = new TestScheduler();

    @BeforeClass
    public static void startBackend() {
        backend = AppTestSupport.startBackend();
        RxJavaPlugins.setComputationSchedulerHandler(s -> rx);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        RxJavaPlugins.reset();
    }

    @Test
    public void enteringViewerSeesThePk() throws Exception {
        // Anchors 1 and 2 (other users' apps) are in a battle.
        HostLive.post(backend, 2001, "room/v1/battle/invite", "{\"inviteeId\":2002}");
        String micNo = HostLive.post(backend, 2002, "room/v1/battle/accept", "{\"inviterId\":2001}")
                .replaceAll(".*\"micNo\":\"([^\"]+)\".*", "$1");
        HostLive.post(backend, 2001, "room/v1/battle/ready", "{\"micNo\":\"" + micNo + "\"}");
        String battleNo = HostLive.post(backend, 2002, "room/v1/battle/ready", "{\"micNo\":\"" + micNo + "\"}")
                .replaceAll(".*\"battleNo\":\"([^\"]+)\".*", "$1");
        HostLive.post(backend, 2001, "room/v1/battle/start", "{\"battleNo\":\"" + battleNo + "\",\"micNo\":\"" + micNo + "\"}");

        // A viewer opens Anchor 1's room from home: the PK layout lies over the battle's stream.
        AppTestSupport.loginAs(backend, 1002);
        LiveActivity live = RoomTest.openRoomFromHome("Room 1").get();
        assertTrue("PK layout shows", AppTestSupport.waitFor(() -> LiveActivity.sInPk && live.findViewById(com.valrotor.stream.R.id.pk_contain_layout) != null
                && live.findViewById(com.valrotor.stream.R.id.pk_contain_layout).getVisibility() == View.VISIBLE));
        View pk = live.findViewById(com.valrotor.stream.R.id.pk_contain_layout);
        TextView stage = pk.findViewById(com.valrotor.stream.R.id.pk_tv_status);
        assertTrue("PK stage running", AppTestSupport.waitFor(() -> "PK中".equals(stage.getText().toString())));

        // A gift to Anchor 2 moves the viewer's score bar; the battle's end takes the layout down.
        HostLive.post(backend, 1001, "v1/gift/send", "{\"giftSn\":\"b1\",\"giftNum\":2,\"receiveId\":2002}");
        assertTrue("other score", AppTestSupport.waitFor(() -> AppTestSupport.findText(pk, "20对方") != null));
        HostLive.post(backend, 2001, "room/v1/battle/finish", "{\"battleNo\":\"" + battleNo + "\"}");
        assertTrue("PK layout gone", AppTestSupport.waitFor(() -> pk.getVisibility() != View.VISIBLE));
        RoomTest.closeOpened();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    }

    @Test
    public void hostComingBackSeesThePk() throws Exception {
        com.bumptech.glide.Glide.tearDown(); // Glide outlives the first test's application, whose pools are shut down
        // Anchor 3 and Anchor 4 are in a PK and a viewer gave Anchor 3 30; then Anchor 3's app went away.
        String[] pk = runningPk(2003, 2004);
        HostLive.post(backend, 1001, "v1/gift/send", "{\"giftSn\":\"b1\",\"giftNum\":3,\"receiveId\":2003}");
        RtcEngine other = RtcEngine.create(RuntimeEnvironment.getApplication(), "other", new IRtcEngineEventHandler() { });
        other.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER);
        other.joinChannel("rtc-" + pk[1] + "-2004", pk[1], null, 2004);

        // Anchor 3 goes live again: the app finds the PK and, confirmed, takes the host back into it.
        QnHostLiveActivity host = HostLive.open(backend, 2003);
        HostLive.start(backend, host, 2003, "Room 3");
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS); // the host room holds back PK messages for its first 5 s on air
        assertTrue("rejoin offered", AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RejoinBattleDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(com.valrotor.stream.R.id.tv_confirm).performClick();
        View bar = host.findViewById(com.valrotor.stream.R.id.pk_contain_layout);
        TextView stage = bar.findViewById(com.valrotor.stream.R.id.pk_tv_status);
        assertTrue("PK layout shows", AppTestSupport.waitFor(() -> bar.getVisibility() == View.VISIBLE
                && "PK中".equals(stage.getText().toString())));
        assertTrue("own score kept", AppTestSupport.waitFor(() -> AppTestSupport.findText(bar, "我方30") != null));

        // A gift to Anchor 4 moves the bar; the host's guard (who gave it most in this PK) opens from the bar.
        HostLive.post(backend, 1001, "v1/gift/send", "{\"giftSn\":\"b1\",\"giftNum\":1,\"receiveId\":2004}");
        assertTrue("other score", AppTestSupport.waitFor(() -> AppTestSupport.findText(bar, "10对方") != null));
        bar.findViewById(com.valrotor.stream.R.id.fl_left_guard).performClick();
        assertTrue("guard list", AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BattleGuardDialog
                && AppTestSupport.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "User 1") != null));
        ShadowDialog.getLatestDialog().dismiss();

        // Ending the PK early from the PK button: the host is told how long it will be banned, and confirms.
        host.findViewById(R.id.view_live_anchor_bottom_panel_pk).performClick();
        assertTrue(HostLive.shows(host, rx, "当前正在PK，若提前结束，你的PK权限将被封禁30分钟，确定提前结束吗？"));
        HostLive.button(host.getWindow().getDecorView(), "确认").performClick();
        assertTrue("PK over", AppTestSupport.waitFor(() -> bar.getVisibility() != View.VISIBLE
                && post(2004, "room/v1/battle/anchor/list", "{}").contains("\"userId\":2003,\"nickName\":\"Anchor 3\",\"avatar\":\"\",\"status\":1")));
        other.leaveChannel();
        RoomTest.closeOpened();
    }

    /** The host closes the rejoin offer with back: its count-down runs out without taking the host back into the PK. */
    @Test
    public void hostClosingTheRejoinOfferWithBackStaysOut() throws Exception {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        RejoinBattleDialog offer = new RejoinBattleDialog(host, com.valrotor.live.R.style.AlphaDialog);
        offer.show();
        EventBus.getDefault().register(this);
        try {
            offer.onBackPressed();
            ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
            assertTrue("no rejoin", rejoins.isEmpty());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /** A PK sheet holding a pager of two lists scrolls with the second page's list once that page is selected. */
    @Test
    public void pagedSheetFollowsTheSelectedPagesList() throws Exception {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        View[] lists = {new android.support.v7.widget.RecyclerView(host), new android.support.v7.widget.RecyclerView(host)};
        android.support.v4.view.ViewPager pager = new android.support.v4.view.ViewPager(host);
        pager.setAdapter(new android.support.v4.view.PagerAdapter() {
            @Override
            public int getCount() {
                return lists.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object page) {
                return view == page;
            }

            @Override
            public Object instantiateItem(android.view.ViewGroup container, int position) {
                container.addView(lists[position]);
                return lists[position];
            }
        });
        ViewPagerBottomSheetDialog sheet = new ViewPagerBottomSheetDialog(host, com.valrotor.live.R.style.BattleBottomDialog);
        sheet.setContentView(pager);
        BottomSheetUtils.setupViewPager(pager);
        sheet.show();
        ShadowLooper.idleMainLooper(); // the sheet shows its first page
        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper(); // the page change asks the sheet for a new layout
        AppTestSupport.layout(sheet.getWindow().getDecorView());
        java.lang.reflect.Field tracked = android.support.design.widget.BottomSheetBehavior.class.getDeclaredField("nestedScrollingChildRef");
        tracked.setAccessible(true);
        Object behavior = ViewPagerBottomSheetBehavior.from(sheet.findViewById(android.support.design.R.id.design_bottom_sheet));
        assertTrue("second page's list", ((java.lang.ref.WeakReference<?>) tracked.get(behavior)).get() == lists[1]);
        sheet.dismiss();
    }

    private final java.util.List<RejoinBattleEvent> rejoins = new java.util.ArrayList<>();

    @Subscribe
    public void onRejoin(RejoinBattleEvent event) {
        rejoins.add(event);
    }

    @Test
    public void battleInfoWithGuardsAndLevelsSerializes() throws Exception {
        RoomBattleInfo info = new com.google.gson.Gson().fromJson("{\"battleNo\":\"b1\",\"inviterGuards\":[{\"userId\":1001}],"
                + "\"inviterBattleLevel\":{\"anchorLevel\":2}}", RoomBattleInfo.class);
        new java.io.ObjectOutputStream(new java.io.ByteArrayOutputStream()).writeObject(info);
    }

    @Test
    public void hostSwitchesPkOffAndOnAndSeesItsRecord() throws Exception {
        com.bumptech.glide.Glide.tearDown(); // Glide outlives the first test's application, whose pools are shut down
        // Anchor 1 lost a PK to Anchor 2 before (a viewer gave Anchor 2 20); it follows Anchor 3.
        String[] lost = runningPk(2001, 2002);
        post(1001, "v1/gift/send", "{\"giftSn\":\"b1\",\"giftNum\":2,\"receiveId\":2002}");
        post(2001, "room/v1/battle/penalty", "{\"battleNo\":\"" + lost[0] + "\"}");
        post(2001, "room/v1/battle/finish", "{\"battleNo\":\"" + lost[0] + "\"}");
        backend.state().follows.add(2001 + ">" + 2003);
        QnHostLiveActivity host = HostLive.open(backend, 2001);
        HostLive.start(backend, host, 2001, "Room 1");

        // The PK panel lists the followed host on its own, above the other hosts on air.
        host.findViewById(R.id.view_live_anchor_bottom_panel_pk).performClick();
        HostLive.shows(host, rx, "");
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue("followed hosts", HostLive.shows(panel, rx, "关注列表 1"));
        assertTrue("other hosts", HostLive.shows(panel, rx, "在线主播"));

        // Its more menu turns receiving PK off: Anchor 2 can't invite it; and on again.
        panel.findViewById(R.id.bizBattleInviteMore).performClick();
        CheckBox receive = panel.findViewById(R.id.checkBox);
        assertTrue("on at first", receive.isChecked());
        receive.setPressed(true);
        receive.performClick();
        assertTrue("switched off", AppTestSupport.waitFor(() -> receive.isEnabled() && !receive.isChecked()));
        assertTrue(post(2002, "room/v1/battle/invite", "{\"inviteeId\":2001}").contains("对方已关闭PK"));
        receive.performClick();
        assertTrue("switched on", AppTestSupport.waitFor(() -> receive.isEnabled() && receive.isChecked()));
        assertTrue(post(2002, "room/v1/battle/anchor/list", "{}")
                .contains("\"userId\":2001,\"nickName\":\"Anchor 1\",\"avatar\":\"\",\"status\":1"));

        // The PK record: the PK lost to Anchor 2, one PK and no wins.
        panel.findViewById(R.id.pk_record).performClick();
        assertTrue("record", AppTestSupport.waitFor(() -> {
            View record = page(host, "PKRecordFragment");
            AppTestSupport.layout(panel);
            return record != null && AppTestSupport.findText(record, "Anchor 2") != null
                    && "1".equals(((TextView) record.findViewById(R.id.pk_tv_record_total)).getText().toString())
                    && "0%".equals(((TextView) record.findViewById(R.id.pk_tv_record_percent)).getText().toString());
        }));
        ((android.support.v4.app.DialogFragment) host.getSupportFragmentManager().findFragmentByTag("contain")).dismiss();
        RoomTest.closeOpened();
    }

    @Test
    public void hostsRankedByTheirBattles() throws Exception {
        com.bumptech.glide.Glide.tearDown(); // Glide outlives the first test's application, whose pools are shut down
        // Anchor 2 and Anchor 4 were matched at random: Anchor 4 got 50, Anchor 2 10. They are matched again now.
        String[] decided = randomPk(2002, 2004);
        post(1001, "v1/gift/send", "{\"giftSn\":\"b1\",\"giftNum\":5,\"receiveId\":2004}");
        post(1001, "v1/gift/send", "{\"giftSn\":\"b1\",\"giftNum\":1,\"receiveId\":2002}");
        post(2002, "room/v1/battle/penalty", "{\"battleNo\":\"" + decided[0] + "\"}");
        post(2002, "room/v1/battle/finish", "{\"battleNo\":\"" + decided[0] + "\"}");
        String[] running = randomPk(2002, 2004);

        // The random PK rankings (a link's page): today's leader and list, and the random PKs running now.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("youqu://jump.youqu.com/page/rank/melee"));
        RouteActivity route = Robolectric.buildActivity(RouteActivity.class, link).setup().get();
        ActivityController<BattleMeleeRankActivity> ranks = Robolectric.buildActivity(BattleMeleeRankActivity.class,
                shadowOf(route).getNextStartedActivity()).setup();
        View melee = ranks.get().getWindow().getDecorView();
        assertTrue("leader", AppTestSupport.waitFor(() -> "Anchor 4".equals(
                ((TextView) melee.findViewById(R.id.tvMeleeOwnerName)).getText().toString())));
        assertTrue("today's list", HostLive.shows(melee, rx, "Anchor 2") && HostLive.shows(melee, rx, "50"));
        ((android.support.v4.view.ViewPager) melee.findViewById(R.id.vpMeleeRank)).setCurrentItem(2);
        assertTrue("running now", AppTestSupport.waitFor(() -> {
            Fragment hot = ranks.get().getSupportFragmentManager().findFragmentByTag("MeleeBattleRankListFragment")
                    .getChildFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof MeleeHotRankListFragment).findFirst().orElse(null);
            return hot != null && hot.getView() != null && HostLive.button(hot.getView(), "Anchor 2") != null;
        }));
        ranks.pause().stop().destroy();
        post(2002, "room/v1/battle/finish", "{\"battleNo\":\"" + running[0] + "\"}");

        // A viewer's card of Anchor 2 shows its PK level; the level opens its season and the hosts' ranking.
        AppTestSupport.loginAs(backend, 1002);
        LiveActivity live = RoomTest.openRoomFromHome("Room 2").get();
        assertTrue("room shown", AppTestSupport.waitForText(live, String.valueOf(backend.state().room("3002").audience + 1)));
        live.findViewById(R.id.ilvb_guest_top_host_group).performClick();
        android.support.v4.app.DialogFragment card = FollowTest.card(live);
        View level = card.getDialog().findViewById(R.id.tagPkLevel);
        assertTrue("PK level tag", AppTestSupport.waitFor(level::isShown));
        level.performClick();
        assertTrue("level page", AppTestSupport.waitFor(() -> {
            Fragment rank = live.getSupportFragmentManager().findFragmentByTag("rank_bottom");
            Fragment page = rank == null ? null : rank.getChildFragmentManager().findFragmentByTag("BattleAnchorLevelFragment");
            return page != null && page.getView() != null
                    && "Anchor 2".equals(((TextView) page.getView().findViewById(R.id.tv_nickname)).getText().toString())
                    && "2".equals(((TextView) page.getView().findViewById(R.id.tv_rank)).getText().toString());
        }));
        Fragment rank = live.getSupportFragmentManager().findFragmentByTag("rank_bottom");
        rank.getChildFragmentManager().findFragmentByTag("BattleAnchorLevelFragment").getView()
                .findViewById(R.id.iv_all_anchor_list).performClick();
        assertTrue("hosts ranked", AppTestSupport.waitFor(() -> {
            Fragment list = rank.getChildFragmentManager().findFragmentByTag("BattleRankListFragment");
            if (list == null || list.getView() == null) {
                return false;
            }
            AppTestSupport.layout(list.getView().getRootView());
            return AppTestSupport.findText(list.getView(), "Anchor 4") != null;
        }));
        RoomTest.closeOpened();
    }

    @Test
    public void inRoomViewerSeesThePk() throws Exception {
        com.bumptech.glide.Glide.tearDown(); // Glide outlives the first test's application, whose pools are shut down
        // A viewer watches Anchor 1's room when Anchor 1 (another user's app) starts a battle with Anchor 2.
        AppTestSupport.loginAs(backend, 1002);
        LiveActivity live = RoomTest.openRoomFromHome("Room 1").get();
        assertTrue("playing", AppTestSupport.waitFor(() ->
                live.getCurrentPager().findViewById(R.id.lottie_loading).getVisibility() == View.GONE));
        HostLive.post(backend, 2001, "room/v1/battle/invite", "{\"inviteeId\":2002}");
        String micNo = HostLive.post(backend, 2002, "room/v1/battle/accept", "{\"inviterId\":2001}")
                .replaceAll(".*\"micNo\":\"([^\"]+)\".*", "$1");
        // Anchor 1 joins the PK channel: its stream turns into the 4:3 mix and the viewer's video moves up.
        HostLive.post(backend, 2001, "room/v1/battle/ready", "{\"micNo\":\"" + micNo + "\"}");
        assertTrue("mix laid out", AppTestSupport.waitFor(() -> live.getCurrentPager().getVideoPosParam().height > 0));
        String battleNo = HostLive.post(backend, 2002, "room/v1/battle/ready", "{\"micNo\":\"" + micNo + "\"}")
                .replaceAll(".*\"battleNo\":\"([^\"]+)\".*", "$1");
        // Both hosts' ready count-downs end: the first start call starts the PK, the second finds it started.
        HostLive.post(backend, 2002, "room/v1/battle/start", "{\"battleNo\":\"" + battleNo + "\",\"micNo\":\"" + micNo + "\"}");
        assertTrue(HostLive.post(backend, 2001, "room/v1/battle/start", "{\"battleNo\":\"" + battleNo + "\",\"micNo\":\"" + micNo + "\"}")
                .contains("\"code\":0"));

        // The battle starts: the PK layout and its score bar lie over the mix; the battle's end takes them down.
        assertTrue("PK layout shows", AppTestSupport.waitFor(() -> LiveActivity.sInPk
                && live.findViewById(com.valrotor.stream.R.id.pk_contain_layout) != null
                && live.findViewById(com.valrotor.stream.R.id.pk_contain_layout).getVisibility() == View.VISIBLE));
        View pk = live.findViewById(com.valrotor.stream.R.id.pk_contain_layout);
        assertTrue("score bar", AppTestSupport.waitFor(() -> pk.findViewById(com.valrotor.stream.R.id.pk_progress_bar).isShown()
                && AppTestSupport.findText(pk, "0对方") != null));
        HostLive.post(backend, 2001, "room/v1/battle/finish", "{\"battleNo\":\"" + battleNo + "\"}");
        assertTrue("PK layout gone", AppTestSupport.waitFor(() -> !LiveActivity.sInPk && pk.getVisibility() != View.VISIBLE));
        RoomTest.closeOpened();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    }

    @Test
    public void invitedHostRejectsThenAccepts() throws Exception {
        com.bumptech.glide.Glide.tearDown(); // Glide outlives the first test's application, whose pools are shut down
        QnHostLiveActivity host = HostLive.open(backend, 2001);
        HostLive.start(backend, host, 2001, "PK show");
        // The host room holds back PK messages for its first 5 s on air.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        // The PK panel lists the other live hosts; the host invites Anchor 2.
        invite(host);

        // Anchor 2 says no: the inviting host is told.
        HostLive.post(backend, 2002, "room/v1/battle/reject", "{\"inviterId\":2001}");
        assertTrue("rejection shown", AppTestSupport.waitFor(() ->
                HostLive.toasted("对方未接受你您的邀请，去约战另外的主播吧!")));
        assertTrue("PK panel closed", AppTestSupport.waitFor(() ->
                host.getSupportFragmentManager().findFragmentByTag("contain") == null));

        // The host invites again and leaves the app; Anchor 2 says no meanwhile: back in the app, the panel is closed.
        invite(host);
        ActivityController<?> room = RoomTest.opened.get(RoomTest.opened.size() - 1);
        room.pause().saveInstanceState(new android.os.Bundle()).stop();
        HostLive.post(backend, 2002, "room/v1/battle/reject", "{\"inviterId\":2001}");
        assertTrue("Anchor 2 said no", AppTestSupport.waitFor(() -> !inBattle()));
        room.start().resume();
        assertTrue("PK panel closed while away", AppTestSupport.waitFor(() ->
                host.getSupportFragmentManager().findFragmentByTag("contain") == null));

        // Invited again, Anchor 2 lets the invite run out: after 15 s the host's app takes it back.
        invite(host);
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertTrue("invite taken back", AppTestSupport.waitFor(() -> !inBattle() && !waiting(host, "PKWaitingDlgFragment")));

        // Invited once more, Anchor 2 accepts and joins the PK channel: the host room switches to the PK stage.
        invite(host);
        String accepted = HostLive.post(backend, 2002, "room/v1/battle/accept", "{\"inviterId\":2001}");
        String micNo = accepted.replaceAll(".*\"micNo\":\"([^\"]+)\".*", "$1");
        RtcEngine other = RtcEngine.create(RuntimeEnvironment.getApplication(), "other", new IRtcEngineEventHandler() { });
        other.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER);
        other.joinChannel(accepted.replaceAll(".*\"inviteeToken\":\"([^\"]+)\".*", "$1"), micNo, null, 2002);
        HostLive.post(backend, 2002, "room/v1/battle/ready", "{\"micNo\":\"" + micNo + "\"}");
        View pk = host.findViewById(com.valrotor.stream.R.id.pk_contain_layout);
        assertTrue("PK layout shows", AppTestSupport.waitFor(() -> pk.getVisibility() == View.VISIBLE));
        TextView stage = pk.findViewById(com.valrotor.stream.R.id.pk_tv_status);
        TextView clock = pk.findViewById(com.valrotor.stream.R.id.pk_tv_time);
        // Both hosts in the channel: the ready count-down runs; at its end the app starts the PK.
        assertTrue("ready stage", AppTestSupport.waitFor(() -> "准备".equals(stage.getText().toString())));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue("PK stage running", AppTestSupport.waitFor(() -> "PK中".equals(stage.getText().toString())));
        assertTrue("PK count-down shows", AppTestSupport.waitFor(() ->
                clock.isShown() && clock.getText().toString().matches("0[0-5]:\\d\\d")));

        // A viewer's gifts to each host move the score bar (own side left).
        HostLive.post(backend, 1001, "v1/gift/send", "{\"giftSn\":\"b1\",\"giftNum\":3,\"receiveId\":2001}");
        HostLive.post(backend, 1001, "v1/gift/send", "{\"giftSn\":\"b1\",\"giftNum\":1,\"receiveId\":2002}");
        assertTrue("own score", AppTestSupport.waitFor(() -> AppTestSupport.findText(pk, "我方30") != null));
        assertTrue("other score", AppTestSupport.waitFor(() -> AppTestSupport.findText(pk, "10对方") != null));

        // The PK count-down runs out: the higher score wins and the penalty stage starts; then the battle ends.
        ShadowLooper.idleMainLooper(300, TimeUnit.SECONDS);
        assertTrue("penalty stage", AppTestSupport.waitFor(() -> "惩罚".equals(stage.getText().toString())));
        assertTrue("host shown as winner", AppTestSupport.waitFor(() ->
                pk.findViewById(com.valrotor.stream.R.id.pk_iv_start).isShown()));
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue("battle over", AppTestSupport.waitFor(() -> !inBattle() && pk.getVisibility() != View.VISIBLE));

        // Anchor 2 invites this host: left unanswered, the invite dialog turns it down after 15 s.
        HostLive.post(backend, 2002, "room/v1/battle/invite", "{\"inviteeId\":2001}");
        assertTrue("invite dialog", AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BattleInviteDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        Dialog firstInvite = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertTrue("turned down", AppTestSupport.waitFor(() -> !inBattle() && !firstInvite.isShowing()));
        // Invited again, the host accepts in the dialog and both rooms go to the PK stage; Anchor 2 ends it.
        String battleNo = HostLive.post(backend, 2002, "room/v1/battle/invite", "{\"inviteeId\":2001}")
                .replaceAll(".*\"battleNo\":\"([^\"]+)\".*", "$1");
        assertTrue("invited again", AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != firstInvite
                && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        String pkMic = "pkmic" + battleNo; // the channel the backend names for the battle
        other.leaveChannel();
        other.joinChannel("rtc-" + pkMic + "-2002", pkMic, null, 2002);
        assertTrue("accepted", AppTestSupport.waitFor(() -> post(2002, "room/v1/battle/ready",
                "{\"micNo\":\"" + pkMic + "\"}").contains(pkMic)));
        assertTrue("ready stage", AppTestSupport.waitFor(() -> "准备".equals(stage.getText().toString())));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue("invitee's PK running", AppTestSupport.waitFor(() -> pk.getVisibility() == View.VISIBLE
                && "PK中".equals(stage.getText().toString())));
        HostLive.post(backend, 2002, "room/v1/battle/finish", "{\"battleNo\":\"" + battleNo + "\"}");
        assertTrue("ended by Anchor 2", AppTestSupport.waitFor(() -> !inBattle() && pk.getVisibility() != View.VISIBLE));

        // Random match: the host waits in the match panel until Anchor 2 asks for one too; both meet in a PK.
        host.findViewById(R.id.view_live_anchor_bottom_panel_pk).performClick();
        HostLive.shows(host, rx, "");
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue("random match open", HostLive.shows(panel, rx, "每日00:00-23:59限时开始"));
        ((View) AppTestSupport.findText(panel, "每日00:00-23:59限时开始").getParent().getParent()).performClick();
        assertTrue("matching", AppTestSupport.waitFor(() -> waiting(host, "RandomBattleFragment")));
        String paired = HostLive.post(backend, 2002, "room/v1/battle/melee/match", "{\"battleModel\":\"400\"}");
        String randomMic = paired.replaceAll(".*\"micNo\":\"([^\"]+)\".*", "$1");
        other.leaveChannel();
        other.joinChannel("rtc-" + randomMic + "-2002", randomMic, null, 2002);
        HostLive.post(backend, 2002, "room/v1/battle/ready", "{\"micNo\":\"" + randomMic + "\"}");
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue("random PK running", AppTestSupport.waitFor(() -> pk.getVisibility() == View.VISIBLE
                && "PK中".equals(stage.getText().toString())));
    }

    /** Opens the PK panel and invites Anchor 2 from the list of live hosts; returns once the app waits for the answer
     * (its 15 s count-down runs from there, and an answer before that finds the app in another state). */
    private static void invite(QnHostLiveActivity host) throws Exception {
        host.findViewById(R.id.view_live_anchor_bottom_panel_pk).performClick();
        HostLive.shows(host, rx, "");
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue("online hosts listed", HostLive.shows(panel, rx, "Anchor 2"));
        ((View) AppTestSupport.findText(panel, "Anchor 2").getParent())
                .findViewById(com.valrotor.stream.R.id.bizBattleInviteBtn).performClick();
        assertTrue("invite at the backend", AppTestSupport.waitFor(PkTest::inBattle));
        assertTrue("waiting for the answer", AppTestSupport.waitFor(() -> waiting(host, "PKWaitingDlgFragment")));
    }

    /** Whether the PK panel shows its page of the given tag. */
    private static boolean waiting(QnHostLiveActivity host, String page) {
        Fragment panel = host.getSupportFragmentManager().findFragmentByTag("contain");
        Fragment waiting = panel == null ? null : panel.getChildFragmentManager().findFragmentByTag(page);
        return waiting != null && waiting.isResumed();
    }

    /** The view of the PK panel's page of the given tag, once shown. */
    private static View page(QnHostLiveActivity host, String tag) {
        Fragment panel = host.getSupportFragmentManager().findFragmentByTag("contain");
        Fragment page = panel == null ? null : panel.getChildFragmentManager().findFragmentByTag(tag);
        return page == null || !page.isResumed() ? null : page.getView();
    }

    /** Anchor 2's PK list shows Anchor 1 as busy (status 2). */
    private static boolean inBattle() {
        return post(2002, "room/v1/battle/anchor/list", "{}")
                .contains("\"userId\":2001,\"nickName\":\"Anchor 1\",\"avatar\":\"\",\"status\":2");
    }

    /** Another host's app invited the second, both joined the channel and the PK stage started: {battleNo, micNo}. */
    private static String[] runningPk(long inviter, long invitee) {
        post(inviter, "room/v1/battle/invite", "{\"inviteeId\":" + invitee + "}");
        String micNo = post(invitee, "room/v1/battle/accept", "{\"inviterId\":" + inviter + "}")
                .replaceAll(".*\"micNo\":\"([^\"]+)\".*", "$1");
        post(inviter, "room/v1/battle/ready", "{\"micNo\":\"" + micNo + "\"}");
        String battleNo = post(invitee, "room/v1/battle/ready", "{\"micNo\":\"" + micNo + "\"}")
                .replaceAll(".*\"battleNo\":\"([^\"]+)\".*", "$1");
        post(invitee, "room/v1/battle/start", "{\"battleNo\":\"" + battleNo + "\",\"micNo\":\"" + micNo + "\"}");
        return new String[]{battleNo, micNo};
    }

    /** Both hosts asked for a random match, joined the channel and the PK stage started: {battleNo, micNo}. */
    private static String[] randomPk(long first, long second) {
        post(first, "room/v1/battle/melee/match", "{\"battleModel\":\"400\"}");
        String micNo = post(second, "room/v1/battle/melee/match", "{\"battleModel\":\"400\"}")
                .replaceAll(".*\"micNo\":\"([^\"]+)\".*", "$1");
        post(first, "room/v1/battle/ready", "{\"micNo\":\"" + micNo + "\"}");
        String battleNo = post(second, "room/v1/battle/ready", "{\"micNo\":\"" + micNo + "\"}")
                .replaceAll(".*\"battleNo\":\"([^\"]+)\".*", "$1");
        post(second, "room/v1/battle/start", "{\"battleNo\":\"" + battleNo + "\",\"micNo\":\"" + micNo + "\"}");
        return new String[]{battleNo, micNo};
    }

    private static String post(long userId, String path, String json) {
        try {
            return HostLive.post(backend, userId, path, json);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
