package com.valrotor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import com.valrotor.stream.beauty.BeautyContain;
import com.valrotor.stream.beauty.yy.YyBeautyManager;
import org.robolectric.shadows.ShadowLooper;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import com.minoto.biz.base.widget.staticlayout.FastTextView;
import com.valrotor.stream.UqStreamingManager;
import java.lang.reflect.Field;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.valrotor.live.app.R;

import com.valrotor.biz.business.main.MainActivity;
import com.valrotor.live.activity.QnHostLiveActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import backend.BackendServer;
import com.valrotor.lib.im.model.MessageIpcContent;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import backend.State;

/** J16: an anchor taps live on the home screen and broadcasts from the host room. */
@RunWith(RobolectricTestRunner.class)
public class J16BroadcastTest {

    private static BackendServer backend;
    /** The app's timers (heartbeat, count-down) run on Rx's computation scheduler; the test moves its clock. */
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
    public void anchorGoesLive() throws Exception {
        AppTestSupport.loginAs(backend, 2001);
        State.Room room = backend.state().roomOf(2001);
        room.live = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bottom_nav_btn_live).performClick();
        Intent[] next = new Intent[1];
        assertTrue(AppTestSupport.waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null
                && QnHostLiveActivity.class.getName().equals(next[0].getComponent().getClassName())));
        QnHostLiveActivity host = Robolectric.buildActivity(QnHostLiveActivity.class, next[0]).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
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

        ((EditText) host.findViewById(R.id.host_prpare_title)).setText("My show");
        host.findViewById(R.id.host_prepare_start).performClick();
        assertTrue("room opened at the backend", AppTestSupport.waitFor(() -> room.live && "My show".equals(room.topic)));
        UqStreamingManager streaming = field(host, "mStreamingManager");
        assertTrue("pushing to the publish url", AppTestSupport.waitFor(streaming::isStreaming));
        rx.advanceTimeBy(30, TimeUnit.SECONDS);
        assertTrue("heartbeat sent", AppTestSupport.waitFor(() -> room.heartbeats > 0));

        // A viewer's chat line, as the server pushes it into the room.
        RongIMClient.injectMessage(Conversation.ConversationType.CHATROOM, room.roomId, "1001", new MessageIpcContent(
                ("{\"frameBody\":{\"action\":\"SendMessage\",\"data\":{\"content\":\"Hello host\","
                        + "\"fromUser\":{\"userId\":1001,\"nickname\":\"User 1\"}}}}").getBytes()));
        assertTrue("viewer chat shows", showsText(host, "Hello host"));

        // Ending the live closes the room and shows the summary.
        host.findViewById(R.id.ilvb_guest_not_swipe_btn_room_close).performClick();
        assertTrue(showsText(host, "确定关闭直播间"));
        button(host.getWindow().getDecorView(), "确定").performClick();
        assertTrue("room closed at the backend", AppTestSupport.waitFor(() -> !room.live));
        assertTrue("summary shows the live time", showsText(host, "时长 "));
        assertEquals(View.VISIBLE, host.findViewById(R.id.room_host_end_id).getVisibility());
    }

    /** Waits for the text (in a TextView or a chat row) while the app's Rx clock runs on too. */
    private static boolean showsText(Activity activity, String text) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        return AppTestSupport.waitFor(() -> {
            rx.advanceTimeBy(500, TimeUnit.MILLISECONDS);
            AppTestSupport.layout(root);
            return AppTestSupport.findText(root, text) != null || chatRow(root, text);
        });
    }

    private static boolean chatRow(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof FastTextView && String.valueOf(((FastTextView) v).getText()).contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (chatRow(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The shown TextView whose whole text is text, or null. */
    private static View button(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = button(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }
}
