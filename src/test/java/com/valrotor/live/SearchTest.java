/*
 * Drives the search screen and the ranking pages under Robolectric against one BackendServer,
 * which is started before the first case and stopped after the last. The search case logs in as
 * user 1001 and reaches SearchActivity through its ARouter path. It then walks a single screen
 * through the ranking load, an empty query, a real query, a follow, the history list and a query
 * with no hits, so each step depends on the state the step before it left. The host-room case
 * opens the ranking screen through the JS bridge and checks which tab it lands on. After each
 * case, closeScreens hands cleanup to RoomTest.closeOpened.
 */
package com.valrotor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import com.minoto.biz.base.web.bridge.JsAndroidModel;
import com.minoto.biz.base.web.fragment.BrowserFragment;
import com.valrotor.biz.business.main.MainActivity;
import com.valrotor.live.activity.QnHostLiveActivity;
import com.valrotor.live.activity.RankTopActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minoto.biz.base.bean.SearchVo;
import com.minoto.lib.ui.widget.Title;
import com.valrotor.live.activity.SearchActivity;
import com.valrotor.live.adapter.SearchAdapter;
import com.valrotor.live.app.R;
import com.valrotor.live.search.manager.SearchManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** the search screen (reached by its route) finds users, follows one, keeps the history; the rankings list users. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        // Runs once after the last case; this class never resets the server between cases.
        backend.stop();
    }

    /** The home, host room and ranking screens are on EventBus; closed after the case that opened them. */
    @After
    public void closeScreens() {
        RoomTest.closeOpened();
    }

    /** Opens the search screen the way AppBridgeImpl.gotoSearch does: by its route. */
    private static SearchActivity openSearch() throws Exception {
        AppTestSupport.loginAs(backend, 1001);
        // Robolectric does not launch the screen the route starts, so the Intent is read back from
        // the application's shadow and passed to buildActivity, and setup() runs the lifecycle
        // with the extras the route set.
        ARouter.getInstance().build("/uqulive_app/page/search_activity").navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails early if the path resolves to another screen, before anything is built.
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    @Test
    public void searchFollowHistoryAndRankings() throws Exception {
        SearchActivity search = openSearch();
        View root = search.getWindow().getDecorView();
        ViewGroup ranks = root.findViewById(R.id.rank_viewFlipper);
        // The flipper holds two pages, each with its own rec_rank list; the lists fill from
        // backend replies after setup, so waitFor polls until both adapters report three rows.
        assertTrue("both ranking tabs list users", AppTestSupport.waitFor(() ->
                ((RecyclerView) ranks.getChildAt(0).findViewById(R.id.rec_rank)).getAdapter().getItemCount() == 3
                        && ((RecyclerView) ranks.getChildAt(1).findViewById(R.id.rec_rank)).getAdapter().getItemCount() == 3));

        // an empty query only shows the tip
        Title title = root.findViewById(R.id.title);
        // The query is whitespace only; the asserts below require it to count as empty, so the tip
        // toast appears and refreshLayout stays INVISIBLE.
        title.getEtSearchView().setText("  ");
        // Enter on the edit text starts a search, just as tapping the title's right text does
        // further down.
        title.getEtSearchView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The toast carries a custom view, so its text is read from that view's message TextView.
        TextView tip = ShadowToast.getLatestToast().getView().findViewById(R.id.message);
        assertEquals(search.getString(R.string.search_none_input_tip), tip.getText().toString());
        assertEquals(View.INVISIBLE, search.findViewById(R.id.refreshLayout).getVisibility());

        title.getEtSearchView().setText("anchor");
        title.getTitleRightTv().performClick();
        // Results arrive after a backend reply, so the test polls until "Anchor 4" is drawn; by
        // then the term is stored at index 0 of SearchManager's history.
        assertTrue(AppTestSupport.waitForText(search, "Anchor 4"));
        assertEquals("anchor", SearchManager.getInstance().getSearchHistory().get(0));

        RecyclerView results = root.findViewById(R.id.recyclerView);
        SearchAdapter adapter = (SearchAdapter) results.getAdapter();
        // Four results come back for "anchor"; row 1 must be Anchor 2, and the follow check below
        // names that user 2002.
        assertEquals(4, adapter.getItemCount());
        int row = 1;
        assertEquals("Anchor 2", adapter.getItem(row).getNickname());
        // findViewHolderForAdapterPosition returns null for rows that are not laid out; row 1 is
        // near the top, so its holder exists once the results are drawn.
        results.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ivFollow).performClick();
        // isFollow becomes 1 only after the follow request returns, so it is polled; the backend
        // check then confirms 1001 now follows 2002.
        assertTrue(AppTestSupport.waitFor(() -> adapter.getItem(row).getIsFollow() == 1));
        assertTrue(backend.state().isFollowing(1001, 2002));

        // clearing the text brings the history back; its clear button empties it
        title.getEtSearchView().setText("");
        // Emptying the text brings back the history panel; a layout pass places its views before
        // findText searches them.
        AppTestSupport.layout(root);
        assertNotNull(AppTestSupport.findText(root.findViewById(R.id.searchHistoryLayout), "anchor"));
        // The clear button acts on the SearchManager singleton, so the stored list is checked
        // rather than the views.
        root.findViewById(R.id.ivClearHistory).performClick();
        assertTrue(SearchManager.getInstance().getSearchHistory().isEmpty());

        // a search that finds no one shows the empty tip
        title.getEtSearchView().setText("nobody");
        title.getTitleRightTv().performClick();
        // The tip string comes from resources, so this check follows whatever locale the test runs
        // in.
        assertTrue(AppTestSupport.waitForText(search, search.getString(R.string.search_empty_tip)));
    }

    @Test
    public void hostRoomOpensTheRankingTabs() throws Exception {
        AppTestSupport.loginAs(backend, 2001);
        // Host 2001's room is marked not live on the backend before the home opens; the bottom
        // live button then starts QnHostLiveActivity.
        backend.state().roomOf(2001).live = false;
        MainActivity main = MineTest.open(MainActivity.class, null);
        main.findViewById(R.id.bottom_nav_btn_live).performClick();
        // peek leaves the Intent queued, so getNextStartedActivity below can still take it.
        assertTrue(AppTestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        QnHostLiveActivity host = MineTest.open(QnHostLiveActivity.class, shadowOf(main).getNextStartedActivity());
        // what the room's H5 rank page calls through the JS bridge
        new JsAndroidModel(host).toGiftRanks(null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(RankTopActivity.class.getName(), next.getComponent().getClassName());

        RankTopActivity rank = MineTest.open(RankTopActivity.class, next);
        AppTestSupport.layout(rank.getWindow().getDecorView());
        ViewPager pages = rank.findViewById(R.id.vp_rank);
        // Coming from the room selects page index 2 of the three.
        assertEquals("the week star tab", 2, pages.getCurrentItem());
        assertEquals(3, pages.getAdapter().getCount());
        // The label is searched inside rank_tabLayout after the forced layout.
        assertNotNull(AppTestSupport.findText(rank.findViewById(R.id.rank_tabLayout), "Week title rank 3"));
        // The adapter's item at index 2 is cast to BrowserFragment so its webview can be checked
        // for the giftranks hash route.
        BrowserFragment week = (BrowserFragment) ((FragmentPagerAdapter) pages.getAdapter()).getItem(2);
        WebView web = week.getView().findViewById(R.id.webview_id);
        // The loaded URL is the failure message, so a wrong route shows what was actually loaded.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("#/giftranks"));
    }
}
