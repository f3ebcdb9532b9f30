/*
 * Checks that app links sent to RouteActivity start the right page with the right arguments, and
 * that ARouter paths reach their activity or fragment. Each link goes through open, which confirms
 * the manifest routes it to RouteActivity, builds that activity and returns the one intent it
 * started, or null. The path test navigates each path in turn and reads the application's next
 * started activity, so the pages and paths arrays must stay aligned by index.
 */
package com.valrotor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.biz.message.activity.MyMessageActivity;
import com.minoto.biz.message.fragment.VisitorFragment;
import com.minoto.biz.persional.activity.MineActivity;
import com.minoto.biz.persional.activity.PersonListActivity;
import com.minoto.biz.wallet.ui.PayActivity;
import com.valrotor.biz.business.about.AboutActivity;
import com.valrotor.biz.business.home.index.UqHomeActivity;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.live.activity.InitActivity;
import com.valrotor.live.route.JsonServiceImpl;
import com.valrotor.live.route.RouteActivity;
import com.valrotor.live.route.bean.RoomRouteBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** youqu:// links through RouteActivity, and the ARouter paths of this area. */
@RunWith(RobolectricTestRunner.class)
public class RouteTest {

    /** Opens the link as the system does for the manifest's intent filter; returns what RouteActivity started. */
    private static Intent open(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Resolving through the package manager tests the manifest's intent filter, so a link the
        // filter stops matching fails here instead of passing against a directly built
        // RouteActivity.
        assertEquals(RouteActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(view, 0).activityInfo.name);
        RouteActivity route = Robolectric.buildActivity(RouteActivity.class, view).setup().get();
        // Every link, malformed ones included, must leave RouteActivity finishing after setup; the
        // test requires this of all links.
        assertTrue(route.isFinishing());
        // Null when RouteActivity started nothing, which is what malformedLinksAreIgnored expects.
        return shadowOf(route).getNextStartedActivity();
    }

    @Test
    public void linksOpenRoomBrowserAndHome() {
        Intent room = open("youqu://jump.youqu.com/page/live?args={\"roomId\":\"3002\"}");
        assertEquals(LiveActivity.class.getName(), room.getComponent().getClassName());
        // The room id from the args JSON reaches the live room inside a serialized RoomRouteBean
        // extra, not as a plain string.
        assertEquals("3002", ((RoomRouteBean) room.getSerializableExtra("nav_arg_route_key")).roomId);

        Intent web = open("youqu://jump.youqu.com/page/web?args={\"url\":\"https://h5.example.com/rank\"}");
        assertEquals(UqBrowserActivity.class.getName(), web.getComponent().getClassName());
        UqBrowserActivity browser = Robolectric.buildActivity(UqBrowserActivity.class, web).setup().get();
        assertFalse(browser.isFinishing());
        // The browser keeps running, and its navUrl is the link's url followed by a query string,
        // so an exact comparison would fail.
        assertTrue(browser.navUrl.startsWith("https://h5.example.com/rank?"));

        Intent home = open("youqu://jump.youqu.com/page/home/UqHomeActivity");
        assertEquals(UqHomeActivity.class.getName(), home.getComponent().getClassName());
        // a room link asking for the home (type 1) opens the home instead
        Intent homeByRoom = open("youqu://jump.youqu.com/page/live?args={\"type\":1}");
        assertEquals(UqHomeActivity.class.getName(), homeByRoom.getComponent().getClassName());
    }

    @Test
    public void malformedLinksAreIgnored() {
        assertNull(open("youqu://jump.youqu.com/page/nowhere"));
        // The args JSON is cut off, so it cannot be parsed and nothing is started.
        assertNull(open("youqu://jump.youqu.com/page/live?args={roomId"));
        // An exec-host link naming a provider path that nothing handles.
        assertNull(open("youqu://exec.youqu.com/no/provider?args={}"));
    }

    @Test
    public void areaRoutesReachTheirTargets() {
        // Object arguments passed through ARouter are serialized by the app's JsonServiceImpl.
        assertTrue(ARouter.getInstance().navigation(SerializationService.class) instanceof JsonServiceImpl);
        Class<?>[] pages = {com.minoto.biz.persional.activity.RankTopActivity.class, LiveActivity.class,
                AboutActivity.class, InitActivity.class, UqBrowserActivity.class, MyMessageActivity.class,
                MineActivity.class, PersonListActivity.class, PayActivity.class};
        String[] paths = {"/uqulive_personal/page/ranktop_activity", "/page/live", "/page/about", "/page/welcome",
                "/uqulive_base/page/browser_activity", "/uqulive_msg/page/mymessage/activity",
                "/uqulive_personal/page/mine_activity", "/uqulive_personal/page/personlist_activity",
                "/uqulive_wallet/page/pay_activity"};
        for (int i = 0; i < paths.length; i++) {
            // navigation() gets no activity here, so the started intent is read from the
            // application's shadow.
            ARouter.getInstance().build(paths[i]).navigation();
            // The path is the failure message, naming which route missed its page.
            assertEquals(paths[i], pages[i].getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
        // the message list opens its pages as fragments inside the common activity
        assertTrue(ARouter.getInstance().build("/uqulive_msg/page/visitor_fragment").navigation() instanceof VisitorFragment);
    }
}
