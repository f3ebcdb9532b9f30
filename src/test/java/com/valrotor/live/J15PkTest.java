package com.valrotor.live;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.valrotor.live.activity.QnHostLiveActivity;
import com.valrotor.live.app.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** J15: a host invites another live host to a PK battle from the PK panel; the other host answers through the backend. */
@RunWith(RobolectricTestRunner.class)
public class J15PkTest {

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
    public void invitedHostRejectsThenAccepts() throws Exception {
        QnHostLiveActivity host = HostLive.open(backend, 2001);
        HostLive.start(backend, host, 2001, "PK show");
        // The host room holds back PK messages for its first 5 s on air.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        // The PK panel lists the other live hosts; the host invites Anchor 2.
        host.findViewById(R.id.view_live_anchor_bottom_panel_pk).performClick();
        HostLive.shows(host, rx, "");
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue("online hosts listed", HostLive.shows(panel, rx, "Anchor 2"));
        View row = (View) AppTestSupport.findText(panel, "Anchor 2").getParent();
        row.findViewById(com.valrotor.stream.R.id.bizBattleInviteBtn).performClick();
        assertTrue("invite at the backend", AppTestSupport.waitFor(J15PkTest::inBattle));
        assertTrue("waiting for the answer", AppTestSupport.waitFor(() -> waiting(host)));

        // Anchor 2 says no: the inviting host is told.
        HostLive.post(backend, 2002, "room/v1/battle/reject", "{\"inviterId\":2001}");
        assertTrue("rejection shown", AppTestSupport.waitFor(() ->
                HostLive.toasted("对方未接受你您的邀请，去约战另外的主播吧!")));
        assertTrue("PK panel closed", AppTestSupport.waitFor(() ->
                host.getSupportFragmentManager().findFragmentByTag("contain") == null));

        // Invited again, Anchor 2 accepts and joins the PK channel: the host room switches to the PK stage.
        host.findViewById(R.id.view_live_anchor_bottom_panel_pk).performClick();
        HostLive.shows(host, rx, "");
        panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue("online hosts listed again", HostLive.shows(panel, rx, "Anchor 2"));
        ((View) AppTestSupport.findText(panel, "Anchor 2").getParent())
                .findViewById(com.valrotor.stream.R.id.bizBattleInviteBtn).performClick();
        assertTrue("second invite at the backend", AppTestSupport.waitFor(J15PkTest::inBattle));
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
        assertTrue("PK stage running", AppTestSupport.waitFor(() -> "PK中".equals(stage.getText().toString())));
        assertTrue("PK count-down shows", clock.isShown() && clock.getText().toString().matches("0[0-5]:\\d\\d"));

        // A viewer's gifts to each host move the score bar (own side left).
        HostLive.post(backend, 1001, "v1/gift/send", "{\"giftSn\":\"b1\",\"giftNum\":3,\"receiveId\":2001}");
        HostLive.post(backend, 1001, "v1/gift/send", "{\"giftSn\":\"b1\",\"giftNum\":1,\"receiveId\":2002}");
        assertTrue("own score", AppTestSupport.waitFor(() -> AppTestSupport.findText(pk, "我方30") != null));
        assertTrue("other score", AppTestSupport.waitFor(() -> AppTestSupport.findText(pk, "10对方") != null));

        // The PK count-down runs out: the higher score wins and the penalty stage starts; then the battle ends.
        ShadowLooper.idleMainLooper(300, TimeUnit.SECONDS);
        assertTrue("penalty stage", AppTestSupport.waitFor(() -> "惩罚".equals(stage.getText().toString())));
        assertTrue("host shown as winner", pk.findViewById(com.valrotor.stream.R.id.pk_iv_start).isShown());
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue("battle over", AppTestSupport.waitFor(() -> !inBattle() && pk.getVisibility() != View.VISIBLE));
    }

    private static boolean waiting(QnHostLiveActivity host) {
        Fragment panel = host.getSupportFragmentManager().findFragmentByTag("contain");
        Fragment waiting = panel == null ? null : panel.getChildFragmentManager().findFragmentByTag("PKWaitingDlgFragment");
        return waiting != null && waiting.isResumed();
    }

    /** Anchor 2's PK list shows Anchor 1 as busy (status 2). */
    private static boolean inBattle() {
        try {
            return HostLive.post(backend, 2002, "room/v1/battle/anchor/list", "{}")
                    .contains("\"userId\":2001,\"nickName\":\"Anchor 1\",\"avatar\":\"\",\"status\":2");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
