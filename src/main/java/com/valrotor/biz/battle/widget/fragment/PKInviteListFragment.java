/*
 * Hosts the friend-invite page: a back arrow and a two-tab ViewPager. The followed tab holds
 * PKAttentionListFragment and the online tab holds PKOnlineListFragment, and both get this
 * fragment's arguments. onViewCreated creates the presenter first and then builds the pager.
 * onPageSelect sets the tab text colours once at start and again on every page change. The back
 * arrow reaches the presenter only after it has registered through setPresenter.
 */
package com.valrotor.biz.battle.widget.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.minoto.biz.base.ui.fragment.BaseFragment;
import com.valrotor.biz.battle.interfaces.PKInviteListContract;
import com.valrotor.biz.battle.presenter.PKInviteListPresenter;
import com.valrotor.biz.battle.widget.vpbs.BottomSheetUtils;
import com.valrotor.live.app.R;

/**
 * @desc 连麦PK邀请好友
 */

public class PKInviteListFragment extends BaseFragment implements View.OnClickListener, PKInviteListContract.View {
    private ImageView pkIvLeft;
    private ViewPager viewPager;
    private SmartTabLayout pkSmartTabLayout;
    private String[] tabTitles = {"关注","在线列表"};
    /**
     * These index both tabTitles and the pager pages, so they must match the order of the add
     * calls in initViewPage.
     */
    private int tabAttentionIndex = 0;
    private int tabOnlineIndex = 1;
    private PKInviteListContract.Presenter presenter;

    public static PKInviteListFragment newInstance() {
        Bundle args = new Bundle();

        PKInviteListFragment fragment = new PKInviteListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showToast() {

    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fm_battle_invite_list, container, false);
        initView(rootView);
        return rootView;
    }


    /**
     * 初始化控件
     */
    private void initView(View rootView) {
        pkIvLeft = rootView.findViewById(R.id.pk_iv_left);
        viewPager = rootView.findViewById(R.id.pk_vp);
        pkSmartTabLayout = rootView.findViewById(R.id.pk_smart_tab_layout);



        pkIvLeft.setOnClickListener(this);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        new PKInviteListPresenter(this);
        initViewPage();
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPage() {
        // Both child pages get the same argument bundle. Using the child fragment manager keeps
        // the pages owned by this fragment rather than by the activity.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getChildFragmentManager(), FragmentPagerItems.with(getContext())
                .add(tabTitles[tabAttentionIndex], PKAttentionListFragment.class,getArguments())
                .add(tabTitles[tabOnlineIndex], PKOnlineListFragment.class,getArguments())
                .create());

        viewPager.setAdapter(adapter);

        pkSmartTabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(tabAttentionIndex);
        // The change listener is attached only below, so this direct call colours the initial tab.
        onPageSelect(tabAttentionIndex);
        // Registered on the tab layout, which forwards the pager's page changes to this listener.
        // It is set after setViewPager so the tabs are already bound.
        pkSmartTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                onPageSelect(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        BottomSheetUtils.setupViewPager(viewPager);
    }

    /**
     * 切换tab
     */
    private void onPageSelect(int i) {
        // Finds pk_tab_text inside each tab view, so the tab layout must supply a view with that
        // id. Any index other than the followed tab colours the online tab as selected.
        TextView textView1 = pkSmartTabLayout.getTabAt(tabAttentionIndex).findViewById(R.id.pk_tab_text);
        TextView textView2 = pkSmartTabLayout.getTabAt(tabOnlineIndex).findViewById(R.id.pk_tab_text);
        String selectColor = "#38D3F9";//选中颜色
        if (i == tabAttentionIndex) {
            textView1.setTextColor(Color.parseColor(selectColor));
            textView2.setTextColor(getResources().getColor(R.color.biz_live_sixty_white_translucent));
        } else {
            textView2.setTextColor(Color.parseColor(selectColor));
            textView1.setTextColor(getResources().getColor(R.color.biz_live_sixty_white_translucent));
        }
    }

    @Override
    public boolean finishView() {
        return false;
    }



    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pk_iv_left) {
            if (presenter != null) {
                presenter.onBackClick();
            }
        }
    }

    /**
     * 关联presenter
     */
    @Override
    public void setPresenter(PKInviteListContract.Presenter presenter) {
        this.presenter = presenter;
    }


    @Override
    protected void onViewDestroyed() {

    }
}
