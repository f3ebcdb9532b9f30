/*
 * Hosts three child friend-list pages in a view pager and keeps three tab views in step with it,
 * reporting page shows and tab clicks through ChatReportUtils. onViewCreated builds the pager and
 * the tab array, then posts changeTab so the tab at currentIndex is applied once the pager runs
 * the posted task. changeTab marks the chosen view selected, records its index and moves the
 * pager. currentIndex is saved and restored with instance state, and show reports are throttled to
 * at most one per second while the fragment's user-visible hint is set.
 */
package com.minoto.biz.message.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.minoto.biz.base.ui.fragment.BaseFragment;
import com.minoto.biz.message.databinding.QloveMessageFragmentFriendListBinding;
import com.minoto.biz.message.utils.ChatReportUtils;

import java.util.HashMap;
import java.util.Map;

public class MyFriendsFragment extends BaseFragment implements View.OnClickListener {

    private final String TAG = "MyFriendsFragment";
    /**
     * Order must match the pager's page order (0 list, 1 invited, 2 request), because changeTab
     * uses a view's array index as the page index.
     */
    private View[] tabViews;

    private QloveMessageFragmentFriendListBinding friendListBinding;

    @Override
    protected View inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        friendListBinding = QloveMessageFragmentFriendListBinding.inflate(LayoutInflater.from(getContext()));
        return friendListBinding.getRoot();
    }

    @Override
    protected void onViewDestroyed() {
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        FragmentStatePagerItemAdapter pagerAdapter = new FragmentStatePagerItemAdapter(
                this.getChildFragmentManager(), FragmentPagerItems.with(getContext())
                .add("", FriendListFragment.class)
                .add("", FriendInvitedFragment.class)
                .add("", FriendMyInviteFragment.class)
                .create());
        friendListBinding.viewPager.setAdapter(pagerAdapter);
        tabViews = new View[3];
        tabViews[0] = friendListBinding.tvList;
        tabViews[1] = friendListBinding.tvInvited;
        tabViews[2] = friendListBinding.tvRequest;
        for (View view : tabViews) {
            view.setOnClickListener(this);
        }
        // Runs from the pager's message queue, so currentIndex is read when the task runs, not
        // when it is posted.
        friendListBinding.viewPager.post(() -> changeTab(tabViews[currentIndex]));
    }

    /**
     * Wall-clock milliseconds of the last show report; it starts at 0, so the first visible check
     * always reports.
     */
    private long lastShowTime;

    private void tryReportShow() {
        // 仅当fragment可见时
        if (getUserVisibleHint()) {
            // 防止短时间重复上报
            long now = System.currentTimeMillis();
            // Strictly greater than 1000 ms: checks at 5000 and 5600 ms report only once, and two
            // checks exactly 1000 ms apart also report once.
            if (now - lastShowTime > 1000) {
                lastShowTime = now;
                ChatReportUtils.report("myfriend_page_show", false);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both this and onResume can fire close together when the page appears; the one-second
        // throttle in tryReportShow keeps that to one report.
        tryReportShow();
    }

    @Override
    public void onResume() {
        super.onResume();
        tryReportShow();
    }

    /**
     * Stays within 0..2, as an index into tabViews and the pager.
     */
    private int currentIndex = 0;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentIndex", currentIndex);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Falls back to the first tab when the key is absent.
            currentIndex = savedInstanceState.getInt("currentIndex", 0);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == friendListBinding.tvList || v == friendListBinding.tvInvited || v == friendListBinding.tvRequest) {
            changeTab(v);
            // 上报点击
            int type = 1;
            if (v == friendListBinding.tvList) {
                type = 1;
            } else if (v == friendListBinding.tvInvited) {
                type = 2;
            } else if (v == friendListBinding.tvRequest) {
                type = 3;
            }
            // Tab to reported type: list 1, invited 2, request 3, sent as a string value.
            Map<String, String> map = new HashMap<>();
            map.put("myfriend_entry_type", String.valueOf(type));
            ChatReportUtils.report("myfriend_page_click", true, map);
        }
    }

    /**
     * If the view is not one of tabViews, every tab is deselected and currentIndex keeps its old
     * value, so the pager stays on that page.
     */
    private void changeTab(View view) {
        for (int i = 0; i < tabViews.length; i++) {
            View v = tabViews[i];
            v.setSelected(v == view);
            if (v == view) {
                currentIndex = i;
            }
        }
        // Skips the pager call when it already shows the page; false switches pages without the
        // smooth-scroll animation.
        if (friendListBinding.viewPager.getCurrentItem() != currentIndex) {
            friendListBinding.viewPager.setCurrentItem(currentIndex, false);
        }
    }
}
