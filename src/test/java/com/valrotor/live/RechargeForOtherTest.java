/*
 * Robolectric tests of the pay page's option to recharge for another user, each run against a
 * fresh backend logged in as user 1001. The first test enters an unknown id, then a known one, and
 * checks that the resulting order is made for the looked-up user. The second cancels the other-id
 * entry and checks that the order falls back to the logged-in user.
 */
package com.valrotor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.wallet.R;
import com.minoto.biz.wallet.ui.PayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.WalletApi;

/** recharging for another user looks them up first. In its own class, so its own JVM: the pay button's
 * double-tap guard (ViewUtils.isFastDoubleClick, one static time for all taps, 800 ms) dropped this tap when
 * WalletTest's previous test had tapped pay less than 800 ms before in the same process. */
@RunWith(RobolectricTestRunner.class)
public class RechargeForOtherTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Started before login, so loginAs has a server to talk to.
        backend = AppTestSupport.startBackend();
        AppTestSupport.loginAs(backend, 1001);
    }

    @After
    public void tearDown() {
        // Stopped after each test, so the next test's backend starts with no orders and its order
        // can again be looked up as O1.
        backend.stop();
    }

    @Test
    public void rechargeForAnotherUserLooksThemUpFirst() throws Exception {
        PayActivity pay = WalletTest.openPayPage();
        pay.findViewById(R.id.tv_recharge_other).performClick();
        ((EditText) pay.findViewById(R.id.et_uid)).setText("9999");
        // Entering 9999 and confirming triggers the lookup; the page must show the refusal text
        // before any payment is possible.
        pay.findViewById(R.id.tv_confirm).performClick();
        assertTrue("unknown id refused", AppTestSupport.waitForText(pay, "您输入的趣ID有误"));

        ((EditText) pay.findViewById(R.id.et_uid)).setText("1002");
        pay.findViewById(R.id.tv_confirm).performClick();
        // The id 1002 resolves to the name User 2, which the page shows before the payment choice.
        assertTrue("the other user is shown", AppTestSupport.waitForText(pay, "User 2"));
        pay.findViewById(R.id.rb_alipay).performClick();
        ((CheckBox) pay.findViewById(R.id.cb)).setChecked(true);
        pay.findViewById(R.id.tv_confirm_recharge).performClick();
        assertTrue(AppTestSupport.waitFor(() -> backend.wallet.orders.containsKey("O1")));
        // The order is for 1002, not the logged-in 1001, so the looked-up id reaches the order.
        assertEquals(1002, backend.wallet.orders.get("O1").forUserId);
    }

    @Test
    public void cancellingTheOtherIdRechargesOneself() throws Exception {
        PayActivity pay = WalletTest.openPayPage();
        pay.findViewById(R.id.tv_recharge_other).performClick();
        pay.findViewById(R.id.tv_cancel).performClick();
        pay.findViewById(R.id.rb_alipay).performClick();
        ((CheckBox) pay.findViewById(R.id.cb)).setChecked(true);
        // Tapped through the decor view at the button's shown position, not with performClick.
        AppTestSupport.tapWhereShown(pay.getWindow().getDecorView(), pay.findViewById(R.id.tv_confirm_recharge));
        assertTrue("the pay button works again", AppTestSupport.waitFor(() -> backend.wallet.orders.containsKey("O1")));
        // After cancelling, the order goes to the logged-in user 1001.
        assertEquals(1001, backend.wallet.orders.get("O1").forUserId);
    }
}
