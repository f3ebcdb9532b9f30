package com.valrotor.live;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.manager.ManagerType;
import com.valrotor.biz.task_red_packet.ITaskRedPacketManager;
import com.valrotor.biz.business.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

/** J12: red packets: the task packet the app starts with, room red packets. */
@RunWith(RobolectricTestRunner.class)
public class J12RedPacketTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppTestSupport.startBackend();
        // The start config puts users in packet plan 1, the plan that shows the task packet.
        JsonObject home = new JsonObject();
        home.addProperty("packetTask", 1);
        backend.state().configs.get("startConfig").add("home", home);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void taskPacketConfigMarksHomeRooms() throws Exception {
        AppTestSupport.loginAs(backend, 1001);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = controller.get();
        View root = main.getWindow().getDecorView();
        assertTrue("home rooms carry the task packet tag", AppTestSupport.waitFor(() -> {
            AppTestSupport.layout(root);
            return shown(root, com.valrotor.live.R.id.iv_red_packet_bottom);
        }));
        // The task packet counts down the watch time the backend's task sets (5 s).
        ITaskRedPacketManager manager = (ITaskRedPacketManager) ApplicationUtils.getManagerByType(ManagerType.kTaskRedPacketManager);
        assertTrue(AppTestSupport.waitFor(() -> manager.getWatchTaskLeftMillSeconds() == 5000));
        controller.pause().stop().destroy();
    }

    private static boolean shown(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v.getId() == id) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shown(((ViewGroup) v).getChildAt(i), id)) {
                    return true;
                }
            }
        }
        return false;
    }
}
