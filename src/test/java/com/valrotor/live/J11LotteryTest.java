package com.valrotor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.minoto.api.wallet.IWalletApi;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.valrotor.biz.treasurebox.fragment.TreasureBoxContainerFragment;
import com.valrotor.live.app.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** J11: the treasure box draws from the backend's boxes and charges the balance. */
@RunWith(RobolectricTestRunner.class)
public class J11LotteryTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void drawOnceAndTenTimes() throws Exception {
        AppTestSupport.loginAs(backend, 1001);
        // The room loads the wallet balance on entry.
        ((IWalletApi) UquCompManager.getModule(IWalletApi.class, IRootApi.class)).updateBalance();
        AppTestSupport.waitFor(() -> QuAccountManager.getInstance().getUbBalance() == 1000);
        // Hosted as RoomFragment.onEventMainThread(LotteryOpenEvent) adds it (room 3001 of anchor 2001).
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TreasureBoxContainerFragment box = TreasureBoxContainerFragment.newInstance("3001", "2001", 0);
        host.getSupportFragmentManager().beginTransaction().add(box, "TreasureBoxContainerFragment").commitNowAllowingStateLoss();
        View root = box.getDialog().getWindow().getDecorView();
        assertTrue(AppTestSupport.waitFor(() -> {
            AppTestSupport.layout(root);
            return AppTestSupport.findText(root, "Award 3") != null;
        }));

        root.findViewById(R.id.choiceView1).performClick();
        root.findViewById(R.id.ibBuy).performClick();
        assertTrue(AppTestSupport.waitFor(() -> backend.state().users.get(1001L).balance == 980));
        root.findViewById(R.id.choiceView3).performClick();
        root.findViewById(R.id.ibBuy).performClick();
        assertTrue(AppTestSupport.waitFor(() -> backend.state().users.get(1001L).balance == 780));
        assertTrue(AppTestSupport.waitFor(() -> QuAccountManager.getInstance().getUbBalance() == 780));
    }
}
