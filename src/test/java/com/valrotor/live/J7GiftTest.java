package com.valrotor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.minoto.biz.base.bean.AnchorData;
import com.minoto.biz.base.bean.RoomData;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.utils.GiftHelper;
import com.valrotor.biz.liveroom.http.HttpRequestManager;
import com.valrotor.biz.gift.fragment.BackpackTabFragment;
import com.valrotor.biz.gift.fragment.GiftTabFragment;
import com.valrotor.biz.gift.widget.GiftPanelView;
import com.minoto.biz.base.event.GiftSendAnimEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.GiftsApi;

/** J7: a viewer opens the gift panel in a room and sends gifts. */
@RunWith(RobolectricTestRunner.class)
public class J7GiftTest {

    private BackendServer backend;
    private final List<GiftSendAnimEvent> anims = new ArrayList<>();

    @Before
    public void start() {
        backend = AppTestSupport.startBackend();
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        backend.stop();
        // The room closes, so nothing of it outlives the test.
        roomController.pause().stop().destroy();
    }

    @Subscribe
    public void onAnim(GiftSendAnimEvent event) {
        anims.add(event);
    }

    static ActivityController<FragmentActivity> roomController;
    static final Handler roomHandler = new Handler(Looper.getMainLooper());

    /** Logs in, loads the gift list as the home tab does load the gift list, then builds the room's gift panel. */
    static FragmentActivity openPanel(BackendServer backend, long userId) throws Exception {
        AppTestSupport.loginAs(backend, userId);
        // The home tab loads the gift list at start.
        HttpRequestManager.instance().requestRoomGift();
        assertTrue(AppTestSupport.waitFor(() -> GiftHelper.getInstance().getGiftByGiftSn("g2") != null));
        // Glide outlives an earlier test's application, whose thread pools are shut down.
        com.bumptech.glide.Glide.tearDown();
        roomController = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity room = roomController.get();
        // As VideoContentView.showGiftPop builds the panel from its stub when the gift button is tapped.
        room.setContentView(R.layout.biz_live_room_gift_panel);
        GiftPanelView panel = room.findViewById(R.id.gift_panel_view);
        // The panel holds the room's handler weakly; the room keeps it.
        panel.registerHandler(roomHandler);
        RoomItem item = new RoomItem();
        item.roomData = new RoomData();
        item.roomData.roomId = "3001";
        item.anchorData = new AnchorData();
        item.anchorData.userId = 2001;
        panel.setRoomId("3001");
        panel.setSendToUserId(2001);
        panel.setAnchorData(item);
        panel.create("");
        room.getLifecycle().addObserver(panel);
        panel.show();
        panel.setCurrentItem(0);
        panel.queryBalance();
        panel.onShow();
        AppTestSupport.layout(room.getWindow().getDecorView());
        assertTrue(AppTestSupport.waitForText(room, "Gift 2"));
        return room;
    }

    static View tab(FragmentActivity room, Class<? extends Fragment> type) {
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the gift tile whose name is shown. */
    static void pick(View page, String name) throws Exception {
        tile(page, name).performClick();
        AppTestSupport.waitFor(() -> true);
    }

    static View tile(View page, String name) {
        AppTestSupport.layout(page.getRootView());
        View v = AppTestSupport.findText(page, name);
        assertNotNull(name, v);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void sendGiftLowersBalanceAndStartsAnimation() throws Exception {
        FragmentActivity room = openPanel(backend, 1001);
        View page = tab(room, GiftTabFragment.class);
        pick(page, "Gift 2");
        page.findViewById(R.id.commit).performClick();

        assertTrue(AppTestSupport.waitFor(() -> !anims.isEmpty()));
        assertEquals(990, backend.state().users.get(1001L).balance);
        assertEquals("Gift 2", anims.get(0).getRoomGiftMessage().giftName);
        TextView balance = page.findViewById(R.id.tv_balance_ub);
        assertTrue(AppTestSupport.waitFor(() -> "990".contentEquals(balance.getText())));
    }

    @Test
    public void tooLittleBalanceOpensRecharge() throws Exception {
        FragmentActivity room = openPanel(backend, 1002);
        View page = tab(room, GiftTabFragment.class);
        pick(page, "Gift 3");
        page.findViewById(R.id.commit).performClick();
        AppTestSupport.waitFor(() -> true);

        Fragment gifts = null;
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof GiftTabFragment) gifts = f;
        }
        assertNotNull(gifts.getChildFragmentManager().findFragmentByTag("RechargeDialogFragment"));
        assertEquals(0, backend.state().users.get(1002L).balance);
        assertTrue(anims.isEmpty());
    }

    @Test
    public void backpackGiftSendsAndItsCountDrops() throws Exception {
        FragmentActivity room = openPanel(backend, 1001);
        ((GiftPanelView) room.findViewById(R.id.gift_panel_view)).setCurrentItem(1);
        assertTrue(AppTestSupport.waitForText(room, "Bag Gift"));
        View page = tab(room, BackpackTabFragment.class);
        // The first gift in stock is preselected.
        page.findViewById(R.id.commit).performClick();

        assertTrue(AppTestSupport.waitFor(() -> !anims.isEmpty()));
        assertEquals(2, (int) GiftsApi.of(backend).backpack(1001).get("b1"));
        assertEquals(1000, backend.state().users.get(1001L).balance);
        TextView count = tile(page, "Bag Gift").findViewById(R.id.tv_num);
        assertTrue(AppTestSupport.waitFor(() -> count.getText().toString().contains("2")));
    }
}
