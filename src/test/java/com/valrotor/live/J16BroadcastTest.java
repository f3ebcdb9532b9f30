package com.valrotor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.valrotor.lib.im.model.MessageIpcContent;
import com.valrotor.live.activity.QnHostLiveActivity;
import com.valrotor.live.app.R;
import com.valrotor.stream.beauty.BeautyContain;
import com.valrotor.stream.beauty.yy.YyBeautyManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import backend.State;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/** J16: an anchor taps live on the home screen and broadcasts from the host room. */
@RunWith(RobolectricTestRunner.class)
public class J16BroadcastTest {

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
        RxJavaPlugins.setComputationSchedulerHandler(s -> rx);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        RxJavaPlugins.reset();
    }

    @Test
    public void anchorGoesLive() throws Exception {
        QnHostLiveActivity host = HostLive.open(backend, 2001);
        State.Room room = backend.state().roomOf(2001);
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

        HostLive.start(backend, host, 2001, "My show");
        assertEquals("My show", room.topic);
        rx.advanceTimeBy(30, TimeUnit.SECONDS);
        assertTrue("heartbeat sent", AppTestSupport.waitFor(() -> room.heartbeats > 0));

        // A viewer's chat line, as the server pushes it into the room.
        RongIMClient.injectMessage(Conversation.ConversationType.CHATROOM, room.roomId, "1001", new MessageIpcContent(
                ("{\"frameBody\":{\"action\":\"SendMessage\",\"data\":{\"content\":\"Hello host\","
                        + "\"fromUser\":{\"userId\":1001,\"nickname\":\"User 1\"}}}}").getBytes()));
        assertTrue("viewer chat shows", HostLive.shows(host, rx, "Hello host"));
        // The viewer's gift is the live's income.
        HostLive.post(backend, 1001, "v1/gift/send", "{\"giftSn\":\"b1\",\"giftNum\":2,\"receiveId\":2001}");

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
}
