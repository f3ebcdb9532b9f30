/*
 * Builds the header card for an anchor's fans group: the anchor avatar, group title and name,
 * member count, up to three member avatars, and entry points to the affinity ranking and a
 * popularity-ranking page. initView binds the views and shows the popularity entry only when the
 * start config's ranking switch is on. Clicks are reported and then handed to the inherited
 * mFansView. initData observes the view model's fans detail, using the activity as lifecycle
 * owner. FansDetailObserver redraws the card on each non-null value, so setNickname must be called
 * before a value arrives for the title to include it.
 */
package com.valrotor.biz.fansgroup.view;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.FansDetailBean;
import com.minoto.biz.base.manager.start.bean.StartConfigV2;
import com.minoto.biz.base.oom.LifecycleObserver;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

import java.util.List;

public class FansAnchorView extends BaseFansWidget {
    private View flPopularityRank;
    private NetworkImageView mFansAnthorAvatar;
    private TextView mFansAnthorFansName;
    private DinAlternateBoldTextView mFansAnthorFansNumber;
    private TextView mFansGroupName;

    private NetworkImageView mFansUserLevelOne;
    private NetworkImageView mFansUserLevelTwo;
    private NetworkImageView mFansUserLevelThree;
    private View mFansUserAvatarLayout;

    //粉丝团信息
    private FansDetailBean mFansDetailBean;

    public FansAnchorView(Context context) {
        super(context);
    }

    public FansAnchorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FansAnchorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();
        mFansAnthorAvatar = findViewById(R.id.ivAvatar);
        mFansAnthorFansName = findViewById(R.id.tvName);
        mFansGroupName = findViewById(R.id.ivFansIcon);
        mFansAnthorFansNumber = findViewById(R.id.tvFansNumber);
        mFansUserLevelThree = findViewById(R.id.ivFans3);
        mFansUserLevelTwo = findViewById(R.id.ivFans2);
        mFansUserLevelOne = findViewById(R.id.ivFans1);
        mFansUserAvatarLayout = findViewById(R.id.llFansRank);
        flPopularityRank = findViewById(R.id.flPopularityRank);

        //是否开启人气榜入口
        StartConfigV2 appStartConfigV2 = ApplicationUtils.getStartManager().getAppStartConfigV2();
        // Each link of the chain is null-checked, so a missing config or ranking block hides the
        // entry instead of throwing.
        boolean isShowPopularityRankEntrance = appStartConfigV2 != null && appStartConfigV2.ranking != null
                && appStartConfigV2.ranking.switchAnchorPopularityRank;
        flPopularityRank.setVisibility(isShowPopularityRankEntrance ? VISIBLE : GONE);
        // The click event is reported even when mFansView is not set; in that case only the
        // navigation is skipped.
        mFansUserAvatarLayout.setOnClickListener(v -> {
            ReportUtils.createBuild().page("/page/live")
                    .event("halfwindow_qinmirank_entrance_click").action("click").report();
            if(mFansView != null){
                mFansView.showFansAffinityLayout();
            }

        });
        // This handler navigates first and then reports, the reverse of the order used for the
        // avatar row.
        flPopularityRank.setOnClickListener(v -> {
            if(mFansView != null){
                mFansView.showPopularityRankH5();
            }
            ReportUtils.createBuild().page("/page/live")
                    .event("halfwindow_renqirank_entrance_click").action("click").report();

        });
    }

    @Override
    public void initData() {
        // mFansView supplies the lifecycle owner, so observation cannot start until it is set. The
        // observer is then tied to that activity's lifecycle.
        if(mFansView == null) return;
        mRoomFansViewModel.getFansDetail().observe(mFansView.fansGetActivity(), fansDetailObserver);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.biz_live_layout_fans_anchor_layout;
    }

    /**
     * FansDetailObserver is a static nested class, so it carries no implicit reference to this
     * view and reaches it only through getParentRef.
     */
    private Observer fansDetailObserver = new FansDetailObserver(this);

    /**
     * This value is read only when a fans detail value arrives, so setting it later changes
     * nothing until the next emission.
     */
    String nickname;
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    private static class FansDetailObserver extends LifecycleObserver<FansAnchorView, FansDetailBean> {
        public FansDetailObserver(FansAnchorView o) {
            super(o);
        }

        @Override
        public void onChanged(FansDetailBean bean) {
            // getParentRef can return null, and in that case the update is dropped.
            FansAnchorView fansAnchorView = getParentRef();
            if (fansAnchorView == null) return;
            if (bean == null){
                return ;
            }

            fansAnchorView.mFansDetailBean = bean;
            fansAnchorView.mFansAnthorFansName.setText(TextUtils.isEmpty(fansAnchorView.nickname) ? "粉丝团" :DataUtils.toDotDotDot(fansAnchorView.nickname,9) +"的粉丝团");
            fansAnchorView.mFansGroupName.setText(!TextUtils.isEmpty(fansAnchorView.mFansDetailBean.getGroupName())?fansAnchorView.mFansDetailBean.getGroupName():"粉丝团");
            // The member count is formatted as an integer with %d, so the getter's value must be
            // an integer type.
            fansAnchorView.mFansAnthorFansNumber.setText(String.format("人数：%d人", fansAnchorView.mFansDetailBean.getGoupNums()));
            fansAnchorView.mFansAnthorAvatar.setBorder(ScreenUtils.dip2px(2.f),Color.WHITE).asCircle().setImage(fansAnchorView.mFansDetailBean.getAnchorAvatar());
            // The three member slots always get a 1dp white border, even when they receive no
            // image.
            fansAnchorView.mFansUserLevelOne.setBorder(ScreenUtils.dip2px(fansAnchorView.getContext(),1.0f),Color.WHITE);
            fansAnchorView.mFansUserLevelTwo.setBorder(ScreenUtils.dip2px(fansAnchorView.getContext(),1.0f),Color.WHITE);
            fansAnchorView.mFansUserLevelThree.setBorder(ScreenUtils.dip2px(fansAnchorView.getContext(),1.0f),Color.WHITE);
            //设置三个头像
            List<String> userAvatars = fansAnchorView.mFansDetailBean.getUserAvatarList();
            // A list of one fills only the first slot, and two fills the first two. Slots beyond
            // the list size are left exactly as they were, with visibility and image unchanged.
            if (userAvatars != null && userAvatars.size() > 0) {
                fansAnchorView.mFansUserLevelOne.asCircle().setImage(userAvatars.get(0));
                fansAnchorView.mFansUserLevelOne.setVisibility(View.VISIBLE);
                if (userAvatars.size() >= 2) {
                    fansAnchorView.mFansUserLevelTwo.asCircle().setImage(userAvatars.get(1));
                    fansAnchorView.mFansUserLevelTwo.setVisibility(View.VISIBLE);
                }
                if (userAvatars.size() >= 3) {
                    fansAnchorView.mFansUserLevelThree.asCircle().setImage(userAvatars.get(2));
                    fansAnchorView.mFansUserLevelThree.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
