/*
 * Covers the recharge and first-pay flows on the wallet and live room screens against a
 * BackendServer created fresh for each case, with user 1001 logged in. The pay flows share
 * openPayPage, which routes to PayActivity and waits until the price list has loaded. Each pay
 * case then picks a pay option, ticks the cb checkbox, confirms, and reads the resulting order O1
 * from backend.wallet. Room cases build on the GiftTest, RoomTest and HostLive helpers, and some
 * log in as another user after setUp. tearDown closes recorded screens, stops the server and tears
 * down Glide.
 */
package com.valrotor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.span.ClickableDefaultImageSpan;
import com.minoto.biz.base.widget.staticlayout.FastTextView;
import com.minoto.biz.wallet.R;
import com.minoto.biz.wallet.ui.PayActivity;
import com.valrotor.biz.firstpay.FirstPayViewModel;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.live.activity.QnHostLiveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import org.greenrobot.eventbus.EventBus;

import backend.BackendServer;
import backend.LotteryApi;
import backend.WalletApi;

/** recharge on the pay page, paid with the Alipay stand-in (never pays), and for another user; first pay's offer, stay and greeting. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Fresh for each case, and every case expects its first order under the id O1.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.startBackend();
        // Every case starts logged in as 1001; a case that needs another user logs in again.
        AppTestSupport.loginAs(backend, 1001);
    }

    @After
    public void tearDown() {
        RoomTest.closeOpened();
        backend.stop();
        // Glide outlives this test's application, whose thread pools are shut down
        com.bumptech.glide.Glide.tearDown();
    }

    /** The pay page as the mine header's recharge entry opens it. */
    static PayActivity openPayPage() throws Exception {
        ARouter.getInstance().build("/uqulive_wallet/page/pay_activity").navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("route leads to the pay page", intent);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // Waiting for the confirm label also means the prices have reached the page, so callers
        // can tap right away.
        assertTrue("price list from the backend", AppTestSupport.waitForText(pay, "确认支付(6.00元)"));
        return pay;
    }

    @Test
    public void alipayRechargeIsCancelledAndBalanceStays() throws Exception {
        PayActivity pay = openPayPage();
        // The balance of 1000 is drawn with a thousands separator.
        assertTrue("balance shown", AppTestSupport.waitForText(pay, "1,000"));

        pay.findViewById(R.id.rb_alipay).performClick();
        ((CheckBox) pay.findViewById(R.id.cb)).setChecked(true);
        // cb is set with setChecked rather than clicked, so it ends up ticked whatever its
        // starting state.
        pay.findViewById(R.id.tv_confirm_recharge).performClick();

        // The order is polled until cancelled: the app creates O1, gets back the unpaid answer,
        // and then cancels the order.
        assertTrue("order created and cancelled after the unpaid answer", AppTestSupport.waitFor(() -> {
            WalletApi.Order order = backend.wallet.orders.get("O1");
            return order != null && "cancelled".equals(order.status);
        }));
        // O1 is for 600 coins at the 6.00 price; both the backend balance and QuAccountManager's
        // balance stay at 1000 because nothing was paid.
        assertEquals(600, backend.wallet.orders.get("O1").coins);
        assertEquals("ALIPAY", backend.wallet.orders.get("O1").payWay);
        assertEquals(1000, backend.state().users.get(1001L).balance);
        assertEquals(1000, QuAccountManager.getInstance().getUbBalance());
    }

    @Test
    public void unsignedWechatOrderFailsAndIsCancelled() throws Exception {
        PayActivity pay = openPayPage();
        pay.findViewById(R.id.rb_wechat).performClick();
        ((CheckBox) pay.findViewById(R.id.cb)).setChecked(true);
        pay.findViewById(R.id.tv_confirm_recharge).performClick();
        // containsKey guards the get, because the order exists only after the create request.
        assertTrue("failed order cancelled", AppTestSupport.waitFor(() -> backend.wallet.orders.containsKey("O1")
                && "cancelled".equals(backend.wallet.orders.get("O1").status)));
        // The pay way recorded follows the radio button picked; the unchanged balance shows the
        // failed order paid nothing.
        assertEquals("WECHATPAY", backend.wallet.orders.get("O1").payWay);
        assertEquals(1000, backend.state().users.get(1001L).balance);
    }

    @Test
    public void emptyCustomAmountIsRefused() throws Exception {
        PayActivity pay = openPayPage();
        RecyclerView list = pay.findViewById(R.id.recyclerview);
        // the custom-amount entry is the last item
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView
                .findViewById(R.id.viewContent).performClick();
        // This waitFor is not asserted; if the dialog never appears, the next lines fail on a null
        // fragment.
        AppTestSupport.waitFor(() -> pay.getSupportFragmentManager().findFragmentByTag("InputDialogFragment") != null);
        android.support.v4.app.DialogFragment input = (android.support.v4.app.DialogFragment)
                pay.getSupportFragmentManager().findFragmentByTag("InputDialogFragment");
        // Confirming with nothing typed brings up the refusal toast, whose text is matched inside
        // the toast's view.
        input.getDialog().findViewById(R.id.tv_confirm_input).performClick();
        assertTrue("refused with the code's toast", AppTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null
                && AppTestSupport.findText(ShadowToast.getLatestToast().getView(), "充值金额必须大于零") != null));

        ((CheckBox) pay.findViewById(R.id.cb)).setChecked(true);
        pay.findViewById(R.id.tv_confirm_recharge).performClick();
        // waitFor(() -> false) never succeeds, so it just runs to its timeout and gives any order
        // request time to reach the backend before the emptiness check.
        AppTestSupport.waitFor(() -> false);
        assertTrue("no order for a zero amount", backend.wallet.orders.isEmpty());
    }

    @Test
    public void roomRechargeDialogAndLuckyBagClaim() throws Exception {
        // a user with a lucky bag left: the gift panel shows the lucky-bag recharge button, which opens the recharge dialog
        android.support.v4.app.FragmentActivity room = GiftTest.openPanel(backend, 1001);
        android.support.v4.app.Fragment gifts = GiftTest.fragmentOf(room, com.valrotor.biz.gift.fragment.GiftTabFragment.class);
        android.view.View luckyButton = gifts.getView().findViewById(com.valrotor.live.R.id.iv_lucky_recharge);
        // The button shows only after the lucky-bag state loads, so its visibility is polled.
        assertTrue("lucky-bag button", AppTestSupport.waitFor(() -> luckyButton.getVisibility() == android.view.View.VISIBLE));
        luckyButton.performClick();
        AppTestSupport.waitFor(() -> gifts.getChildFragmentManager().findFragmentByTag("RechargeDialogFragment") != null);
        android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment)
                gifts.getChildFragmentManager().findFragmentByTag("RechargeDialogFragment");
        android.view.View content = dialog.getDialog().getWindow().getDecorView();
        // Each poll runs a layout pass on the dialog's window before searching for the text.
        assertTrue("price list in the room", AppTestSupport.waitFor(() -> {
            AppTestSupport.layout(content);
            return AppTestSupport.findText(content, "确认支付(6.00元)") != null;
        }));
        Thread.sleep(800); // the tap guard shares one time with the arrow tap (800 ms)
        content.findViewById(R.id.rb_alipay).performClick();
        ((CheckBox) content.findViewById(R.id.cb)).setChecked(true);
        content.findViewById(R.id.tv_confirm_recharge).performClick();
        assertTrue("room order created and cancelled unpaid", AppTestSupport.waitFor(() -> backend.wallet.orders.containsKey("O1")
                && "cancelled".equals(backend.wallet.orders.get("O1").status)));
        assertEquals(1000, backend.state().users.get(1001L).balance);

        // the dialog's prompt "你有未领取的福袋": going to claim closes recharge and the room shows the lucky bag
        android.view.View decor = room.getWindow().getDecorView();
        assertTrue("prompt", AppTestSupport.waitFor(() -> AppTestSupport.findText(decor, "你有未领取的福袋，是否去领取") != null));
        // The prompt text's parent holds the message, with the button row as its last child, so
        // the claim button is searched only there.
        android.view.ViewGroup prompt = (android.view.ViewGroup) AppTestSupport.findText(decor, "你有未领取的福袋").getParent();
        AppTestSupport.findText(prompt.getChildAt(prompt.getChildCount() - 1), "去领取").performClick(); // its button row
        // The bag dialog is recognised by having a confirmButton and showing, because the latest
        // dialog may at first be a different one.
        assertTrue("lucky bag shown", AppTestSupport.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton) != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()));
        // Going to claim also removes the recharge dialog fragment.
        assertTrue("recharge closed", AppTestSupport.waitFor(() -> !dialog.isAdded()));
        android.app.Dialog bag = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The diamond option is picked before confirming.
        bag.findViewById(R.id.diamondIconLayout).performClick();
        bag.findViewById(R.id.confirmButton).performClick();
        // Claiming deletes 1001's bag entry; the balance goes from 1000 to 1600, so this bag was
        // worth 600.
        assertTrue("claimed", AppTestSupport.waitFor(() -> !backend.wallet.luckyBags.containsKey(1001L)));
        assertEquals(1600, backend.state().users.get(1001L).balance);

        // RoomFragment's first-recharge check, then its dialog, for a user who never paid
        com.valrotor.biz.firstpay.FirstPayViewModel firstPay = android.arch.lifecycle.ViewModelProviders.of(room)
                .get(com.valrotor.biz.firstpay.FirstPayViewModel.class);
        // The AtomicReference carries the callback's result out to the polling lambda.
        java.util.concurrent.atomic.AtomicReference<com.minoto.biz.wallet.bean.FirstChargeConfig> config = new java.util.concurrent.atomic.AtomicReference<>();
        // Only success is overridden, so a failed check leaves config null and the wait below
        // times out.
        firstPay.checkFirstCharge(new com.minoto.lib.http.callback.RequestCallBack<com.minoto.biz.wallet.bean.FirstChargeConfig>() {
            @Override
            public void success(com.minoto.biz.wallet.bean.FirstChargeConfig result) {
                config.set(result);
            }
        });
        assertTrue("first recharge offered", AppTestSupport.waitFor(() -> config.get() != null));
        // The dialog is added directly, not from the check's result; DialogShowManager's flag
        // confirms that it opened.
        room.getSupportFragmentManager().beginTransaction()
                .add(com.valrotor.biz.firstpay.FirstRechargeJbDialog.newInstance("3001", "2001"), "FirstRechargeJbDialog")
                .commitAllowingStateLoss();
        assertTrue(AppTestSupport.waitFor(() -> com.minoto.biz.base.dialog.DialogShowManager.getInstance().isFirstPayJbDialogShow()));
        // closed again, as the user would, so the app's shown-dialog flag doesn't outlive the test
        ((android.support.v4.app.DialogFragment) room.getSupportFragmentManager().findFragmentByTag("FirstRechargeJbDialog")).dismiss();
        assertTrue(AppTestSupport.waitFor(() -> !com.minoto.biz.base.dialog.DialogShowManager.getInstance().isFirstPayJbDialogShow()));
    }

    /** A viewer who never recharged: the room's wash-gold check offers first pay, the stay reaches the anchor, the watch is reported, and the anchor's greeting opens the viewer's pip dialog. */
    @Test
    public void neverRechargedViewerStaysAndIsGreeted() throws Exception {
        // The exclusiveGiftConfig values are written before logging in, so the room reads them
        // when it is entered.
        JsonObject pip = new JsonObject();
        pip.addProperty("stayTime", 1);
        pip.addProperty("tagTime", 1);
        pip.addProperty("leadTime", 600);
        backend.state().configs.get("clientConfig").add("exclusiveGiftConfig", pip);
        // Logs in as 1002, replacing setUp's 1001, before the room opens.
        AppTestSupport.loginAs(backend, 1002);
        LiveActivity live = RoomTest.openRoomFromHome("Room 1").get();
        FirstPayViewModel firstPay = ViewModelProviders.of(live).get(FirstPayViewModel.class);
        // The case expects a first-pay config whose status is 1.
        assertTrue("first pay offered", AppTestSupport.waitFor(() -> firstPay.getFirstPayConfig().getValue() != null
                && firstPay.getFirstPayConfig().getValue().status == 1));
        LotteryApi lottery = LotteryApi.of(backend);
        // Stays are keyed as viewer>anchor, here 1002>2001.
        assertTrue("the stay reached the anchor", AppTestSupport.waitFor(() -> lottery.stays.containsKey("1002>2001")));
        assertTrue("watch reported", AppTestSupport.waitFor(() -> lottery.watchDots.containsKey(1002L)));
        // The first entry recorded for viewer 1002 has "2001" as its first field.
        assertEquals("2001", lottery.watchDots.get(1002L).get(0)[0]);

        // Posted as anchor 2001 with the viewer's id in the body; in response, the viewer's room
        // opens PipDialogFragment.
        HostLive.post(backend, 2001, "v1/payment/first/paipai/anchor/message", "{\"userId\":1002}");
        assertTrue("the greeting opens the pip dialog", AppTestSupport.waitFor(() ->
                live.getSupportFragmentManager().findFragmentByTag("PipDialogFragment") != null));
    }

    /** In the host room a viewer's stay shows as a chat line; its greet button greets the viewer through the backend. */
    @Test
    public void anchorGreetsAViewerWhoStayed() throws Exception {
        QnHostLiveActivity host = HostLive.open(backend, 2001);
        HostLive.start(backend, host, 2001, "Hi");
        // After 2001's room goes live, viewer 1002's stay message is posted with stayTime 120, and
        // the host shows it as a chat line.
        HostLive.post(backend, 1002, "v1/payment/first/paipai/message", "{\"anchorId\":2001,\"stayTime\":120}");
        View root = host.getWindow().getDecorView();
        FastTextView[] line = new FastTextView[1];
        assertTrue(AppTestSupport.waitFor(() -> {
            AppTestSupport.layout(root);
            // Lines are added as messages arrive, so each poll runs a layout pass and searches
            // again.
            return (line[0] = chatLine(root, "User 2 已观看你很久了")) != null;
        }));
        Spanned text = (Spanned) line[0].getText();
        // The greet button is the line's first ClickableDefaultImageSpan; calling its onClick does
        // what a tap on the span would.
        text.getSpans(0, text.length(), ClickableDefaultImageSpan.class)[0].onClick(line[0]);
        // Greeting removes the 1002>2001 stay from the backend.
        assertTrue("greeted", AppTestSupport.waitFor(() -> !LotteryApi.of(backend).stays.containsKey("1002>2001")));
    }

    /**
     * Depth-first search that checks a view before its children and returns the first FastTextView
     * whose text contains the given text, or null if none does; for a view that is not a group,
     * the loop runs zero times.
     */
    private static FastTextView chatLine(View v, String text) {
        if (v instanceof FastTextView && String.valueOf(((FastTextView) v).getText()).contains(text)) {
            return (FastTextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            FastTextView found = chatLine(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The pay page's title shows 账户明细, and a tap where it is drawn opens the account details. */
    @Test
    public void accountDetailsFromTheTitle() throws Exception {
        ARouter.getInstance().build("/uqulive_wallet/page/pay_activity").navigation();
        // A controller is kept in RoomTest.opened so that tearDown closes this screen.
        org.robolectric.android.controller.ActivityController<PayActivity> screen = Robolectric.buildActivity(
                PayActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        RoomTest.opened.add(screen);
        PayActivity pay = screen.get();
        android.widget.TextView details = pay.findViewById(R.id.title_text_right);
        assertEquals("账户明细", details.getText().toString());
        // tapWhereShown taps by position rather than calling performClick, so the tap must reach
        // the view where it is drawn.
        AppTestSupport.tapWhereShown(pay.getWindow().getDecorView(), details);
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertNotNull("a page opens", next);
        assertEquals(com.minoto.biz.base.web.UqBrowserActivity.class.getName(), next.getComponent().getClassName());
        // The page opens with the same title the pay page's right text showed.
        assertEquals("账户明细", next.getStringExtra("webview_title"));
    }
}
