package com.valrotor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.valrotor.biz.business.home.index.UqHomeActivity;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.live.route.JsonServiceImpl;
import com.valrotor.live.route.RouteActivity;
import com.valrotor.live.route.bean.RoomRouteBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J23: youqu:// links through RouteActivity, and the ARouter paths of this area. */
@RunWith(RobolectricTestRunner.class)
public class J23RouteTest {

    /** Opens the link as the system does for the manifest's intent filter; returns what RouteActivity started. */
    private static Intent open(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        assertEquals(RouteActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(view, 0).activityInfo.name);
        RouteActivity route = Robolectric.buildActivity(RouteActivity.class, view).setup().get();
        assertTrue(route.isFinishing());
        return shadowOf(route).getNextStartedActivity();
    }

    @Test
    public void linksOpenRoomBrowserAndHome() {
        Intent room = open("youqu://jump.youqu.com/page/live?args={\"roomId\":\"3002\"}");
        assertEquals(LiveActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("3002", ((RoomRouteBean) room.getSerializableExtra("nav_arg_route_key")).roomId);

        Intent web = open("youqu://jump.youqu.com/page/web");
        assertEquals(UqBrowserActivity.class.getName(), web.getComponent().getClassName());

        Intent home = open("youqu://jump.youqu.com/page/home/UqHomeActivity");
        assertEquals(UqHomeActivity.class.getName(), home.getComponent().getClassName());
        // a room link asking for the home (type 1) opens the home instead
        Intent homeByRoom = open("youqu://jump.youqu.com/page/live?args={\"type\":1}");
        assertEquals(UqHomeActivity.class.getName(), homeByRoom.getComponent().getClassName());
    }

    @Test
    public void malformedLinksAreIgnored() {
        assertNull(open("youqu://jump.youqu.com/page/nowhere"));
        assertNull(open("youqu://jump.youqu.com/page/live?args={roomId"));
        assertNull(open("youqu://exec.youqu.com/no/provider?args={}"));
    }

    @Test
    public void areaRoutesReachTheirTargets() {
        assertTrue(ARouter.getInstance().navigation(SerializationService.class) instanceof JsonServiceImpl);
        ARouter.getInstance().build("/uqulive_personal/page/ranktop_activity").navigation();
        assertEquals(com.minoto.biz.persional.activity.RankTopActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
