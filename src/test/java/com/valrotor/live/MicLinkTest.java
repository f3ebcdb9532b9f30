package com.valrotor.live;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;

import com.minoto.biz.base.app.LiveConfig;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.live.activity.QnHostLiveActivity;
import com.valrotor.live.app.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import backend.State;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** a viewer asks the host for a mic link; the host accepts from its request list, both meet in the RTC channel;
 * either side hangs up. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the guest's room closes before the host test
public class MicLinkTest {

    private static BackendServer backend;
    private static final TestScheduler rx = new TestScheduler();

    @BeforeClass
    public static void startBackend() {
        backend = AppTestSupport.startBackend();
        RxJavaPlugins.setComputationSchedulerHandler(s -> rx);
        // The room IM parses the mic-link actions only in the app's own (not SDK) mode, which
        // nothing in the program switches on yet.
        LiveConfig.get().setInApp(true);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        RxJavaPlugins.reset();
        LiveConfig.get().setInApp(false);
    }

    @Test
    public void hostAcceptsViewerAndViewerHangsUp() throws Exception {
        com.bumptech.glide.Glide.tearDown(); // Glide outlives the first test's application, whose pools are shut down
        QnHostLiveActivity host = HostLive.open(backend, 2001);
        HostLive.start(backend, host, 2001, "Link show");
        State.Room room = backend.state().roomOf(2001);

        // The viewer (User 1) asks from the room, through the backend.
        String asked = HostLive.post(backend, 1001, "room/v1/mic/link/invite", "{\"inviterId\":1001,\"inviteeId\":2001,"
                + "\"inviteMicType\":\"1\",\"linkMicType\":\"1\",\"roomId\":\"" + room.roomId + "\",\"liveId\":" + room.liveId + "}");
        String micNo = asked.replaceAll(".*\"micNo\":\"([^\"]+)\".*", "$1");

        // The host opens the link list from the tools panel and accepts the viewer.
        host.findViewById(R.id.view_live_anchor_bottom_panel_op).performClick();
        HostLive.shows(host, rx, "");
        ShadowDialog.getLatestDialog().findViewById(R.id.view_live_anchor_op_panel_lianmai).performClick();
        View list = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue("request listed", HostLive.shows(list, rx, "User 1"));
        list.findViewById(R.id.tv_confirm).performClick();
        assertTrue("host joins the link channel", AppTestSupport.waitFor(() -> host.findViewById(
                com.valrotor.stream.R.id.rtc_connecting_view).getVisibility() == View.VISIBLE));

        // The viewer's app joins the same RTC channel with the token the backend handed out.
        int[] hostSeen = {0};
        RtcEngine guest = RtcEngine.create(RuntimeEnvironment.getApplication(), "guest", new IRtcEngineEventHandler() {
            @Override
            public void onUserJoined(int uid, int elapsed) {
                hostSeen[0] = uid;
            }
        });
        guest.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER);
        guest.joinChannel("rtc-" + micNo + "-2001", micNo, null, 1001);
        assertTrue("both in the channel", AppTestSupport.waitFor(() -> hostSeen[0] == 2001));
        assertTrue("link reported to the backend", AppTestSupport.waitFor(() -> linkStatus(room).equals("link")));
        assertTrue("room chat shows the link", HostLive.shows(host, rx, "你正在与User 1连线中"));

        // The viewer hangs up: the host's link view goes away and it is told.
        HostLive.post(backend, 1001, "room/v1/mic/link/exit", "{\"exitUserId\":1001,\"micNo\":\"" + micNo + "\"}");
        guest.leaveChannel();
        assertTrue("host back to single", AppTestSupport.waitFor(() -> host.findViewById(
                com.valrotor.stream.R.id.rtc_connecting_view).getVisibility() != View.VISIBLE));
        assertTrue("told the viewer hung up", AppTestSupport.waitFor(() ->
                HostLive.toasted("对方已结束连线")));

        // Linked with User 1 again, User 2 asks meanwhile: the host's hang-up ends the link with User 1.
        String again = HostLive.post(backend, 1001, "room/v1/mic/link/invite", "{\"inviterId\":1001,\"inviteeId\":2001,"
                + "\"inviteMicType\":\"1\",\"linkMicType\":\"1\",\"roomId\":\"" + room.roomId + "\",\"liveId\":" + room.liveId + "}");
        String micNo2 = again.replaceAll(".*\"micNo\":\"([^\"]+)\".*", "$1");
        // The first link's 20 s join timeout has ended with it: it fails no later link whose viewer is still on the way.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        acceptFromList(host, "User 1");
        ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS);
        guest.joinChannel("rtc-" + micNo2 + "-2001", micNo2, null, 1001);
        assertTrue("linked again", AppTestSupport.waitFor(() -> linkStatus(room).equals("link")));
        HostLive.post(backend, 1002, "room/v1/mic/link/invite", "{\"inviterId\":1002,\"inviteeId\":2001,"
                + "\"inviteMicType\":\"1\",\"linkMicType\":\"1\",\"roomId\":\"" + room.roomId + "\",\"liveId\":" + room.liveId + "}");
        View waiting = openList(host);
        assertTrue("User 2 waits", HostLive.shows(waiting, rx, "User 2"));
        ShadowDialog.getLatestDialog().dismiss();
        host.findViewById(com.valrotor.stream.R.id.rtc_connecting_view).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_id).performClick();
        assertTrue("link with User 1 ended", AppTestSupport.waitFor(() -> linkStatus(room).isEmpty()));
        guest.leaveChannel();

        // The host takes User 2's request, but User 2's app never joins the channel: after 20 s the host lets it go.
        acceptFromList(host, "User 2");
        assertTrue("accepted", AppTestSupport.waitFor(() -> linkStatus(room).equals("accept")));
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertTrue("link given up", AppTestSupport.waitFor(() -> linkStatus(room).isEmpty()));
        assertTrue("host back to single", AppTestSupport.waitFor(() -> host.findViewById(
                com.valrotor.stream.R.id.rtc_connecting_view).getVisibility() != View.VISIBLE));
    }

    /** The host's request list, opened from the tools panel. */
    private static View openList(QnHostLiveActivity host) throws InterruptedException {
        host.findViewById(R.id.view_live_anchor_bottom_panel_op).performClick();
        HostLive.shows(host, rx, "");
        ShadowDialog.getLatestDialog().findViewById(R.id.view_live_anchor_op_panel_lianmai).performClick();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void acceptFromList(QnHostLiveActivity host, String viewer) throws InterruptedException {
        View list = openList(host);
        assertTrue("request listed", HostLive.shows(list, rx, viewer));
        list.findViewById(R.id.tv_confirm).performClick();
        assertTrue("host joins the link channel", AppTestSupport.waitFor(() -> host.findViewById(
                com.valrotor.stream.R.id.rtc_connecting_view).getVisibility() == View.VISIBLE));
    }

    @Test
    public void guestAsksFromTheRoom() throws Exception {
        AppTestSupport.loginAs(backend, 1002);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        LiveActivity live = RoomTest.openRoomFromHome("Room 1").get();
        State.Room room = backend.state().room("3001");

        // The viewer taps the room's mic-link pill and asks in the request dialog.
        assertTrue("mic-link pill shown", AppTestSupport.waitFor(() ->
                live.findViewById(R.id.guest_rtc_view) != null && live.findViewById(R.id.guest_rtc_view).isShown()));
        live.findViewById(R.id.guest_rtc_view).performClick();
        assertTrue("request dialog", AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_audio_connect).performClick();
        assertTrue("request in the host's list", AppTestSupport.waitFor(() ->
                post(room.anchorId, "room/v1/mic/link/invite/list", "{}").contains("User 2")));
        // the app's 5-minute wait starts once its own state is waiting
        assertTrue("waiting", HostLive.shows(live.findViewById(R.id.guest_rtc_view), rx, "Waiting connect"));

        // The host leaves it unanswered: after 5 minutes the viewer's app takes it back and the pill says so.
        ShadowLooper.idleMainLooper(300, TimeUnit.SECONDS);
        assertTrue("request taken back", AppTestSupport.waitFor(() ->
                !post(room.anchorId, "room/v1/mic/link/invite/list", "{}").contains("User 2")));
        assertTrue("no answer shown", HostLive.shows(live.findViewById(R.id.guest_rtc_view), rx, "No response"));

        // Asked again, the host (another user's app) accepts and is in the channel: the viewer is told, joins and shows the host.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        live.findViewById(R.id.guest_rtc_view).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_audio_connect).performClick();
        assertTrue("asked again", AppTestSupport.waitFor(() ->
                post(room.anchorId, "room/v1/mic/link/invite/list", "{}").contains("User 2")));
        assertTrue("waiting again", HostLive.shows(live.findViewById(R.id.guest_rtc_view), rx, "Waiting connect"));
        String micNo = post(room.anchorId, "room/v1/mic/link/invite/list", "{}").replaceAll(".*\"micNo\":\"([^\"]+)\".*", "$1");
        RtcEngine hostRtc = RtcEngine.create(RuntimeEnvironment.getApplication(), "host", new IRtcEngineEventHandler() { });
        hostRtc.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER);
        hostRtc.joinChannel("rtc-" + micNo + "-" + room.anchorId, micNo, null, (int) room.anchorId);
        post(room.anchorId, "room/v1/mic/link/accept", "{\"micNo\":\"" + micNo + "\"}");
        assertTrue("told the host agreed", AppTestSupport.waitFor(() -> HostLive.toasted("主播已同意你的连线申请，请做好准备")));
        ViewGroup remote = live.getCurrentPager().findViewById(R.id.fl_remote_agora_view);
        assertTrue("host's video in the room", AppTestSupport.waitFor(() -> remote.getChildCount() > 0));

        // The host hangs up: the viewer is told and back to the plain room.
        post(room.anchorId, "room/v1/mic/link/exit", "{\"micNo\":\"" + micNo + "\"}");
        hostRtc.leaveChannel();
        assertTrue("told the host hung up", AppTestSupport.waitFor(() -> HostLive.toasted("对方已结束连线")));
        assertTrue("host's video gone", AppTestSupport.waitFor(() -> remote.getChildCount() == 0));

        // Asked once more, the host switches linking off: the viewer is told, the pill goes and the request is taken back.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        live.findViewById(R.id.guest_rtc_view).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_audio_connect).performClick();
        assertTrue("asked once more", AppTestSupport.waitFor(() ->
                post(room.anchorId, "room/v1/mic/link/invite/list", "{}").contains("User 2")));
        assertTrue("waiting", HostLive.shows(live.findViewById(R.id.guest_rtc_view), rx, "Waiting connect"));
        post(room.anchorId, "room/v1/mic/link/disable/" + room.roomId, "");
        assertTrue("told linking is off", AppTestSupport.waitFor(() -> HostLive.toasted("主播已关闭连线申请")));
        assertTrue("pill gone", AppTestSupport.waitFor(() -> !live.findViewById(R.id.guest_rtc_view).isShown()));
        assertTrue("request taken back", AppTestSupport.waitFor(() ->
                !post(room.anchorId, "room/v1/mic/link/invite/list", "{}").contains("User 2")));
        post(room.anchorId, "room/v1/mic/link/enable/" + room.roomId, ""); // back on for the host's test
        RoomTest.closeOpened();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    }

    private static String post(long userId, String path, String json) {
        try {
            return HostLive.post(backend, userId, path, json);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String linkStatus(State.Room room) {
        try {
            return HostLive.post(backend, 1001, "room/v1/mic/link/info/" + room.roomId, "")
                    .replaceAll(".*\"micStatus\":\"([^\"]+)\".*|.*", "$1");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
