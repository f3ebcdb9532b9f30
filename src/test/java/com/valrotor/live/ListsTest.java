/*
 * Robolectric tests of the personal-page screens against a backend started fresh for each test.
 * Each test logs a user in and starts a screen the way the app does, by an ARouter route or a
 * direct startActivity. It then calls next, which takes the queued intent, checks its target
 * class, builds that activity and records the controller. The test waits for backend data to
 * appear on screen, taps, and checks that backend state changed. tearDown stops the backend and
 * closes every recorded screen.
 */
package com.valrotor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.biz.persional.R;
import com.minoto.biz.persional.activity.AnchorSignActivity;
import com.minoto.biz.persional.activity.GuildDetailActivity;
import com.minoto.biz.persional.activity.PersonListActivity;
import com.minoto.biz.persional.activity.RankTopActivity;
import com.minoto.biz.persional.alipay.activity.AlipayCertifyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** the mine page's lists (fans, following, blacklist), guilds, Alipay certification, rankings. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    private BackendServer backend;
    /**
     * Holds every screen next builds, in the order opened, so tearDown can close each one.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
        for (ActivityController<?> screen : screens) {
            // Each controller here came from setup(), so it is resumed and can step through pause,
            // stop and destroy.
            screen.pause().stop().destroy();
        }
    }

    private <T extends Activity> T next(Class<T> type) {
        // Takes the oldest start the application has queued and removes it, so successive calls
        // follow start order. When nothing was started it is null, and the assert fails.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The screen is built with the started intent, so it sees the extras the caller put in.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** As MineHeaderLayout opens a list of the user's own. */
    private PersonListActivity openList(int type) {
        // list_type 0, 1 and 2 open fans, following and blacklist, as the test uses them. The user
        // is always 1001, so these lists belong to user 1001.
        ARouter.getInstance().build("/uqulive_personal/page/personlist_activity")
                .withInt("list_type", type).withLong("user_id", 1001).navigation();
        return next(PersonListActivity.class);
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void fansFollowingAndBlacklist() throws Exception {
        AppTestSupport.loginAs(backend, 1001);
        // Seeds User 2 (1002) as 1001's fan, so the fans list has a row to follow back.
        backend.state().follows.add("1002>1001");

        PersonListActivity fans = openList(0);
        assertTrue("fan listed", AppTestSupport.waitForText(fans, "User 2"));
        // Tapping the row's follow button must reach the backend, checked next as 1001 following
        // 1002.
        AppTestSupport.findText(root(fans), "+ 关注").performClick();
        assertTrue("followed back", AppTestSupport.waitFor(() -> backend.state().isFollowing(1001, 1002)));
        assertTrue("row updates", AppTestSupport.waitForText(fans, "已关注"));

        PersonListActivity following = openList(1);
        assertTrue(AppTestSupport.waitForText(following, "Anchor 1"));
        // User 2 now appears in the following list because of the follow-back just done.
        assertTrue(AppTestSupport.waitForText(following, "User 2"));

        PersonListActivity blacklist = openList(2);
        assertTrue(AppTestSupport.waitForText(blacklist, "Anchor 4"));
        assertTrue(AppTestSupport.waitForText(blacklist, "移除拉黑"));
    }

    @Test
    public void anchorAppliesToGuild() throws Exception {
        AppTestSupport.loginAs(backend, 2001);
        // the guild sign-up AppBridgeImpl opens
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(),
                AnchorSignActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        AnchorSignActivity sign = next(AnchorSignActivity.class);
        assertTrue("guilds listed", AppTestSupport.waitForText(sign, "Guild 1"));
        View row = AppTestSupport.findText(root(sign), "Guild 1");
        // Climbs from the label to the row view, the direct child of the RecyclerView, so
        // submitButton is looked up in Guild 1's own row only.
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.submitButton).performClick();
        GuildDetailActivity detail = next(GuildDetailActivity.class);
        assertTrue(AppTestSupport.waitForText(detail, "申请加入"));
        detail.findViewById(R.id.tvRequestJoinUnion).performClick();
        // Integer.valueOf(1).equals is false while the key is absent (null) and true once one
        // request for "2001>7001" is counted.
        assertTrue("request counted", AppTestSupport.waitFor(() ->
                Integer.valueOf(1).equals(backend.personal.joinRequests.get("2001>7001"))));
        // peek leaves the intent queued, so next, which asserts at once, still finds the browser
        // start.
        assertTrue(AppTestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        next(UqBrowserActivity.class);
    }

    @Test
    public void certificationHostCentreAndRankings() throws Exception {
        AppTestSupport.loginAs(backend, 1001);
        // as MinePresenter opens the certification
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(),
                AlipayCertifyActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        AlipayCertifyActivity certify = next(AlipayCertifyActivity.class);
        assertTrue(AppTestSupport.waitForText(certify, "下一步"));
        ((EditText) certify.findViewById(R.id.etCreditName)).setText("张三");
        ((EditText) certify.findViewById(R.id.etCreditNo)).setText("11010519491231002X");
        certify.findViewById(R.id.tvCertify).performClick();
        assertTrue("Alipay step", AppTestSupport.waitForText(certify, "打开支付宝"));
        // The second tap on the same button at the Alipay step fails with the toast checked below,
        // since no Alipay app is installed.
        certify.findViewById(R.id.tvCertify).performClick();
        assertTrue("no Alipay app here", AppTestSupport.findText(ShadowToast.getLatestToast().getView(),
                "请先安装支付宝再进行主播认证") != null);
        // The first step's submission has already been recorded for user 1001.
        assertTrue(backend.personal.certifications.containsKey(1001L));

        // as MinePresenter opens the host centre
        com.minoto.biz.persional.activity.HostCenterActivity.startActivity(certify);
        com.minoto.biz.persional.activity.HostCenterActivity host = next(com.minoto.biz.persional.activity.HostCenterActivity.class);
        assertTrue(AppTestSupport.waitForText(host, "未签约公会"));
        host.findViewById(R.id.item_check_union).performClick();
        next(UqBrowserActivity.class);

        // as RoomFragment opens the rankings
        ARouter.getInstance().build("/uqulive_personal/page/ranktop_activity").withInt("category", 2).navigation();
        RankTopActivity rank = next(RankTopActivity.class);
        AppTestSupport.layout(root(rank));
        android.support.v4.view.ViewPager pager = rank.findViewById(R.id.vp_rank);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        // the shown tab's page of the H5 app gets its query in place of the placeholder
        String weekStars = com.minoto.biz.base.utils.WebUtils.getWebUrl(com.minoto.biz.base.utils.WebUtils.WebType.WEEK_STAR)
                .replace("?QUERY_PARAM#", "?anchorId=&userId=&accountId=1001&roomId=#");
        // getItem(2) is the fragment for the shown tab; its view exists only after the layout
        // above.
        View page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
        assertTrue("the page loads with its query", AppTestSupport.waitFor(() -> weekStars.equals(shadowOf(WebTest.findWebView(page)).getLastLoadedUrl())));
    }
}
