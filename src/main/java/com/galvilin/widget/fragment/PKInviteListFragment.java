/*
 * Hosts a two-page pager holding the attention and online list fragments, with a tab strip above
 * it and a back view routed to a presenter. onViewCreated creates the presenter and builds the
 * pager, whose adapter creates both child fragments from their classes with this fragment's
 * arguments. onPageSelect recolors the two tab labels so the selected one stands out, once for the
 * first page and then on each page change.
 */
package com.galvilin.widget.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvilin.interfaces.PKInviteListContract;
import com.galvilin.presenter.PKInviteListPresenter;
import com.galvilin.widget.R;
import com.valrotor.biz.battle.widget.vpbs.BottomSheetUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.valrotor.common_ui.fragment.BaseFragment;

/**
 * pk 邀请列表
 */
public class PKInviteListFragment extends BaseFragment implements View.OnClickListener, PKInviteListContract.View {
    private ImageView pkIvLeft;
    private SmartTabLayout pkSmartTabLayout;
    private ViewPager viewPager;

    private PKInviteListContract.Presenter presenter;
    /**
     * Order must match tabAttentionIndex and tabOnlineIndex, which both the pager setup and the
     * recoloring use to find tabs.
     */
    private String[] tabTitles = new String[]{"关注", "在线列表"};
    private int tabAttentionIndex = 0;
    private int tabOnlineIndex = 1;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fm_battle_invite_list,container);
        initView(rootView);
        return rootView;
    }

    @Override
    protected void onViewDestroyed() {

    }

    @Override
    public boolean finishView() {
        return false;
    }

    private void initView(View rootView){
        pkIvLeft = rootView.findViewById(R.id.pk_iv_left);
        viewPager = rootView.findViewById(R.id.pk_vp);
        pkSmartTabLayout = rootView.findViewById(R.id.pk_smart_tab_layout);
        pkIvLeft.setOnClickListener(this);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // Not stored here; back clicks work only after setPresenter has filled the field.
        new PKInviteListPresenter(this);
        initViewPage();
    }
    private void initViewPage(){
        // Both children receive the same Bundle this fragment got, and they are built by the
        // adapter from their classes, not by their newInstance methods.
        FragmentPagerItemAdapter adapter =
                new FragmentPagerItemAdapter(getChildFragmentManager(),
                        FragmentPagerItems.with(getContext())
                                .add(tabTitles[tabAttentionIndex], PKAttentionListFragment.class,getArguments())
                                .add(tabTitles[tabOnlineIndex], PKOnlineListFragment.class,getArguments())
                                .create());
        viewPager.setAdapter(adapter);
        // Tab views exist only after setViewPager, so onPageSelect, which looks them up, must come
        // after it.
        pkSmartTabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(tabAttentionIndex);
        // The page listener is attached only afterwards, so the first coloring is done by this
        // direct call.
        onPageSelect(tabAttentionIndex);
        // Set on the tab strip, which forwards the pager's page events to it.
        pkSmartTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                onPageSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        BottomSheetUtils.setupViewPager(viewPager);
    }

    private void onPageSelect(int position){
        // Each tab view must contain a pk_tab_text view for these lookups.
        TextView tabAttentionTextView = pkSmartTabLayout.getTabAt(tabAttentionIndex).findViewById(R.id.pk_tab_text);
        TextView tabOnlineTextView = pkSmartTabLayout.getTabAt(tabOnlineIndex).findViewById(R.id.pk_tab_text);
        // Position 0 highlights the attention tab; any other position, here only 1, highlights the
        // online tab, so swiping to 1 makes online #38D3F9 and attention white.
        if(position == tabAttentionIndex){
            tabAttentionTextView.setTextColor(Color.parseColor("#38D3F9"));
            tabOnlineTextView.setTextColor(Color.WHITE);
        }else{
            tabOnlineTextView.setTextColor(Color.parseColor("#38D3F9"));
            tabAttentionTextView.setTextColor(Color.WHITE);
        }
    }

    public static PKInviteListFragment newInstance(){
        Bundle args = new Bundle();
        PKInviteListFragment fragment = new PKInviteListFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(R.id.pk_iv_left == id){
            if(presenter != null){
                presenter.onBackClick();
            }
        }
    }

    @Override
    public void showToast() {

    }

    @Override
    public void setPresenter(PKInviteListContract.Presenter presenter) {
        this.presenter = presenter;
    }

}
