/*
 * Hosts three ranking web pages in tabs. initData fills mFragmentList with BrowserFragments, each
 * given a webview_url from WebUtils for the STAR, RICHER and WEEK_STAR types. initView then binds
 * them to a ViewPager and TabLayout, with tab titles from a string array. onCreate runs initData
 * before initView so the adapter is built over a list that already holds the fragments. The
 * activity also listens on the event bus for rooms it cannot join and shows a reusable,
 * confirm-only dialog explaining why.
 */
package com.minoto.biz.persional.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.valrotor.live.base.BaseFragmentAdapter;
import com.minoto.biz.base.dialog.CustomDialog;
import com.minoto.biz.base.enums.JoinRoomErrorCode;
import com.minoto.biz.base.event.CantJoinDialogDismissEvent;
import com.minoto.biz.base.event.CantJoinRoomEvent;
import com.minoto.biz.base.ui.activity.BaseActivity;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.WebUtils;
import com.minoto.biz.base.web.fragment.BrowserFragment;
import com.minoto.biz.persional.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/uqulive_personal/page/ranktop_activity")
public class RankTopActivity extends BaseActivity {
    ViewPager viewPager;
    TabLayout tableLayout;
    List<Fragment> mFragmentList = new ArrayList<>();
    BaseFragmentAdapter mRankListPagerAdapter;
    FrameLayout flBack;
    private CustomDialog mCustomDialog;

    /**
     * The category goes in through a Bundle merged into the extras, which initView reads back with
     * getIntExtra.
     */
    public static void startActivity(Context context, int category) {
        Intent intent = new Intent(context, RankTopActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("category", category);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.biz_live_rank_top_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies to the views created afterwards.
        setTheme(R.style.BizLiveAppThemeNoTranslucent);
        super.onCreate(savedInstanceState);
        initData();
        initView();
        // Registration comes last, and onDestroy unregisters.
        EventBusUtils.register(this);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void onViewDestroyed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
    }

    protected void initView() {
        flBack = this.findViewById(R.id.fl_back);
        tableLayout = this.findViewById(R.id.rank_tabLayout);
        viewPager = this.findViewById(R.id.vp_rank);

        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // category is a zero-based page index with a default of 1. For example, category 0 opens
        // the first page (STAR), and a missing extra opens the second page (RICHER).
        int category = getIntent().getIntExtra("category", 1);
        List<String> stringList = Arrays.asList(getResources().getStringArray(R.array.biz_live_week_title_rank));
        // The adapter is created only once and is reused if initView runs again.
        if (mRankListPagerAdapter == null) {
            mRankListPagerAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragmentList, stringList);
        }
        viewPager.setAdapter(mRankListPagerAdapter);
        tableLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(category);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CantJoinRoomEvent event) {
        // One dialog is created lazily and reused for every event.
        if (mCustomDialog == null) {
            mCustomDialog = new CustomDialog(this);
        }
        mCustomDialog.setConfirm("确定");
        mCustomDialog.setCancelGone();
        // Confirm dismisses the dialog and posts CantJoinDialogDismissEvent, which the handler
        // below also receives.
        mCustomDialog.setOnConfirmClickListener(view -> {
            mCustomDialog.dismiss();
            EventBusUtils.post(new CantJoinDialogDismissEvent());
        });

        // Title and content are written only in these two branches. For other codes, or a kick-off
        // with an empty message, a reused dialog keeps its earlier text.
        if (event.code == JoinRoomErrorCode.kForbidden.getCode()) {   //被禁止进入房间
            mCustomDialog.setTitle("用户被禁止进入房间");
        } else if (event.code == JoinRoomErrorCode.kKickoff.getCode()) { //被踢出房间
            mCustomDialog.setTitle("您已被踢出房间");
            if (!TextUtils.isEmpty(event.message)) {
                mCustomDialog.setContent(event.message);
            }
        }
        mCustomDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CantJoinDialogDismissEvent event) {
        if (mCustomDialog != null) {
            mCustomDialog.dismiss();
        }
    }

    public void initData() {
        // The guard keeps the list at three fragments if initData is called again. The order of
        // the adds sets the tab order: STAR, RICHER, WEEK_STAR.
        if (mFragmentList.size() > 0) {
            return;
        }
        //日星
        Bundle starWgRankBundle = new Bundle();
        String starWgRankUrl = WebUtils.getWebUrl(WebUtils.WebType.STAR);
        starWgRankBundle.putString("webview_url", starWgRankUrl);
        BrowserFragment starWeakWgFragment = BrowserFragment.newInstance(starWgRankBundle);
        mFragmentList.add(starWeakWgFragment);

        //财富榜
        Bundle richWgBundle = new Bundle();
        String richWgUrl = WebUtils.getWebUrl(WebUtils.WebType.RICHER);
        richWgBundle.putString("webview_url", richWgUrl);
        BrowserFragment richWgFragment = BrowserFragment.newInstance(richWgBundle);
        mFragmentList.add(richWgFragment);

        //周星
        Bundle week_WgRankBundle = new Bundle();
        String week_WgUrl = WebUtils.getWebUrl(WebUtils.WebType.WEEK_STAR);
        week_WgRankBundle.putString("webview_url", week_WgUrl);
        BrowserFragment weekStarWebFragment = BrowserFragment.newInstance(week_WgRankBundle);
        mFragmentList.add(weekStarWebFragment);
    }
}
