package com.valrotor.live;

import static org.junit.Assert.assertTrue;

import android.hardware.Camera;
import android.support.v4.app.DialogFragment;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.span.ClickableTextSpan;
import com.minoto.biz.base.widget.staticlayout.FastTextView;
import com.valrotor.biz.accelerator.AcceleratorCardWidget;
import com.valrotor.live.activity.QnHostLiveActivity;
import com.valrotor.live.app.R;
import com.valrotor.stream.CameraUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import backend.State;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** Host tools, in a JVM of their own (a host room leaves the app's statics set for viewer cases): the accelerator card, room managers. */
@RunWith(RobolectricTestRunner.class)
public class HostToolsTest {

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
        LiveConfig.get().setInApp(false);
    }

    /** Glide outlives a case's application, whose pools are shut down after it. */
    @Before
    public void freshGlide() {
        com.bumptech.glide.Glide.tearDown();
    }

    /** Closes the case's screens: left open they would load images with the closed case's Glide. */
    @After
    public void closeScreens() {
        RoomTest.closeOpened();
    }

    @Test
    public void acceleratorCardShowsItsStatus() throws Exception {
        // the anchor has two cards and has set one going for a little over two minutes (on the card's page)
        backend.roomExtras.giveAcceleratorCards(2001, 2);
        backend.roomExtras.useAcceleratorCard(2001, 125);
        QnHostLiveActivity host = HostLive.open(backend, 2001);
        HostLive.start(backend, host, 2001, "Fast show");
        // on air, the entry shows the card in use and its time left, counting down
        AcceleratorCardWidget card = RoomExtrasTest.find(host.getWindow().getDecorView(), AcceleratorCardWidget.class);
        TextView count = card.findViewById(R.id.cardNumTextView);
        TextView status = card.findViewById(R.id.acceleratorStatusView);
        assertTrue("in use", AppTestSupport.waitFor(() -> card.getVisibility() == View.VISIBLE && "x1".contentEquals(count.getText())
                && status.getText().toString().matches("0[12]:\\d\\d")));
        String left = status.getText().toString();
        rx.advanceTimeBy(5, TimeUnit.SECONDS);
        assertTrue("counting down", AppTestSupport.waitFor(() -> status.getText().toString().compareTo(left) < 0));
    }

    @Test
    public void previewSizeIsOneTheCameraOffers() {
        // the camera here offers only 4:3 preview sizes (320x240, 640x480), none of them 16:9
        Camera camera = Camera.open(0);
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = CameraUtil.getOptimalPreviewSize(parameters.getSupportedPreviewSizes());
        assertTrue(size.width + "x" + size.height, parameters.getSupportedPreviewSizes().contains(size));
        camera.release();
    }

    @Test
    public void anchorNamesAManagerAndTakesItBackFromTheList() throws Exception {
        QnHostLiveActivity host = HostLive.open(backend, 2002);
        HostLive.start(backend, host, 2002, "Managed show");
        State.Room room = backend.state().roomOf(2002);
        // the card's manage entry is offered in the app's own mode only
        LiveConfig.get().setInApp(true);
        RoomChatTest.postAs(backend, 1001, "v1/room/visit/" + room.roomId, "{}");
        RoomChatTest.postAs(backend, 1001, "v1/chat/public", "{\"roomId\":\"" + room.roomId + "\",\"content\":\"hi host\"}");
        assertTrue(HostLive.shows(host, rx, "hi host"));
        // the viewer's name in the chat opens the card; its manage icon names the manager
        FastTextView row = (FastTextView) RoomChatTest.rowWith(host.getWindow().getDecorView(), "hi host");
        Spanned text = (Spanned) row.getText();
        text.getSpans(0, text.length(), ClickableTextSpan.class)[0].onClick(row);
        View[] manage = new View[1];
        assertTrue("manage entry", AppTestSupport.waitFor(() -> {
            DialogFragment card = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("UserInfoDialog");
            return card != null && card.getDialog() != null
                    && (manage[0] = card.getDialog().findViewById(R.id.ivManage)).getVisibility() == View.VISIBLE;
        }));
        manage[0].performClick();
        assertTrue("manager", AppTestSupport.waitFor(() -> room.managers.contains(1001L)));
        assertTrue("the room hears it", HostLive.shows(host, rx, "被主播设为房管"));

        // the op panel's room managers list him; removing him there takes it back
        host.findViewById(R.id.view_live_anchor_bottom_panel_op).performClick();
        assertTrue(AppTestSupport.waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("AnchorOpPanelDialog") != null));
        DialogFragment panel = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("AnchorOpPanelDialog");
        assertTrue(AppTestSupport.waitFor(() -> panel.getDialog() != null));
        panel.getDialog().findViewById(R.id.view_live_anchor_op_panel_room_admin).performClick();
        View[] remove = new View[1];
        assertTrue("managers listed", AppTestSupport.waitFor(() -> {
            for (View w : RoomExtrasTest.windows()) {
                AppTestSupport.layout(w);
                if (AppTestSupport.findText(w, "User 1") != null && (remove[0] = w.findViewById(R.id.list_dialog_cancel_admin)) != null) {
                    return true;
                }
            }
            return false;
        }));
        remove[0].performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_id).performClick();
        assertTrue("no longer manager", AppTestSupport.waitFor(() -> !room.managers.contains(1001L)));
    }
}
