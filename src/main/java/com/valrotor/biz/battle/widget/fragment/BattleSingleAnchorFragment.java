/*
 * Displays one anchor's battle card: avatar, nickname, current and next level badges, progress
 * toward the next level, season time, rank, battle count, win rate and win streak. The anchor id
 * and origin screen come from the fragment arguments. A BattleSingleAnchorPresenter is built with
 * that id and delivers results back through updateAnchorRankInfo. When the fragment is shown
 * again, a changed nonzero anchor id triggers a new request, and the presenter is released when
 * the view is destroyed.
 */
package com.valrotor.biz.battle.widget.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.minoto.biz.base.bean.pk.BattleAnchorLevelInfo;
import com.minoto.biz.base.event.DismissBattleDialogEvent;
import com.minoto.biz.base.event.SwitchBattleFragmentEvent;
import com.minoto.biz.base.event.UserCardClickEvent;
import com.minoto.biz.base.ui.fragment.BaseFragment;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.LongUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.ImageLoader;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.battle.interfaces.BattleSingleAnchorContract;
import com.valrotor.biz.battle.presenter.BattleSingleAnchorPresenter;
import com.valrotor.live.R;

public class BattleSingleAnchorFragment extends BaseFragment implements View.OnClickListener, BattleSingleAnchorContract.View {

    private NetworkImageView mIvAvatar;
    private TextView mTvNickname;
    private ImageView mIvCurLevel;
    private TextView mTvCurLevelDesc;
    private ImageView mIvNextLevel;
    private TextView mTvNextLevelDesc;
    private ProgressBar mPbCurLevel;
    private TextView mTvPbNumber;
    private TextView mTvSeasonTime;
    private TextView mTvCurRank;
    private TextView mTvPKCnt;
    private TextView mTvVicRate;
    private ImageView mIvBack;
    private TextView mTvSContinuousVic;

    /**
     * Anchor whose data is shown. It stays 0 until the arguments supply a nonzero id, and it is
     * also the id posted when the avatar is tapped.
     */
    private long mAnchorId;
    /**
     * Non-null only between onViewCreated and onViewDestroyed.
     */
    private BattleSingleAnchorContract.Presenter mPresenter;
    private String fromFragmentName;

    public static BattleSingleAnchorFragment newInstance() {
        return new BattleSingleAnchorFragment();
    }

    @Override
    protected View inflateView(LayoutInflater mInflater, ViewGroup mContainer) {
        View view = mInflater.inflate(R.layout.biz_live_single_anchor_frag, mContainer, false);
        initView(view);
        return view;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // The arguments are read before the presenter exists. This first pass therefore only
        // stores mAnchorId and fromFragmentName without requesting, and the presenter is then
        // built with the stored id.
        extractArgsFromBundle();
        mPresenter = new BattleSingleAnchorPresenter(this, mAnchorId);
    }

    @Override
    protected void onViewDestroyed() {
        if (mPresenter != null) {
            // Clearing the field makes later re-shows skip the request in extractArgsFromBundle
            // rather than call a presenter that was unsubscribed.
            mPresenter.unsubscribe();
            mPresenter = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            extractArgsFromBundle();
        }
    }

    private void initView(View rootView) {
        mIvAvatar = rootView.findViewById(R.id.iv_avatar);
        mTvNickname = rootView.findViewById(R.id.tv_nickname);
        mIvCurLevel = rootView.findViewById(R.id.iv_current_level_bg);
        mTvCurLevelDesc = rootView.findViewById(R.id.tv_cur_level);
        mIvNextLevel = rootView.findViewById(R.id.iv_next_level_bg);
        mTvNextLevelDesc = rootView.findViewById(R.id.tv_next_level);
        mPbCurLevel = rootView.findViewById(R.id.pb_current_level);
        mTvPbNumber = rootView.findViewById(R.id.tv_progress);
        mTvSeasonTime = rootView.findViewById(R.id.tv_season_time);
        mTvCurRank = rootView.findViewById(R.id.tv_rank);
        mTvPKCnt = rootView.findViewById(R.id.tv_battle_cnt);
        mTvVicRate = rootView.findViewById(R.id.tv_victory_rate);
        mTvSContinuousVic = rootView.findViewById(R.id.tv_continuous_vic);
        mIvAvatar.setOnClickListener(this);

        mIvBack = rootView.findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(
                view -> {
                    if (TextUtils.isEmpty(fromFragmentName)) {
                        // With no origin screen, back closes the whole battle dialog instead of
                        // switching to another battle fragment.
                        EventBusUtils.post(new DismissBattleDialogEvent());
                    } else {
                        EventBusUtils.post(new SwitchBattleFragmentEvent(fromFragmentName));
                    }
                });
    }

    @Override
    public boolean finishView() {
        return false;
    }

    @Override
    public void setPresenter(BattleSingleAnchorContract.Presenter presenter) {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_avatar) {
            // The id is sent as a decimal string. If no argument ever set it, this is "0".
            UserCardClickEvent event = new UserCardClickEvent(mAnchorId + "");
            EventBusUtils.post(event);
        }
    }

    @Override
    public void updateAnchorRankInfo(BattleAnchorLevelInfo anchorLevelInfo) {
        // A null result leaves every view showing whatever it showed before.
        if (anchorLevelInfo != null) {
            mIvAvatar.setImage(anchorLevelInfo.avatar);
            ViewUtils.setText(mTvNickname, anchorLevelInfo.nickName);
            ImageLoader.with(getContext()).load(anchorLevelInfo.currBattleLevelLogo).into(mIvCurLevel);
            ViewUtils.setText(mTvCurLevelDesc, anchorLevelInfo.currBattleLevelSubName);
            ImageLoader.with(getContext()).load(anchorLevelInfo.nextBattleLevelLogo).into(mIvNextLevel);
            ViewUtils.setText(mTvNextLevelDesc, anchorLevelInfo.nextBattleLevelSubName);

            long nextBattleLevelPower = LongUtils.getLong(anchorLevelInfo.nextBattleLevelPower);
            long anchorCurrPower = LongUtils.getLong(anchorLevelInfo.anchorCurrPower);
            long nextBattleLevel = LongUtils.getLong(anchorLevelInfo.nextBattleLevel);
            // When the next level number is 1, the bar is drawn full and the label shows only the
            // current power, with no target.
            if (nextBattleLevel == 1L) {
                mPbCurLevel.setProgress(100);
                mTvPbNumber.setText(anchorCurrPower + "");
            } else {
                // Integer percentage. Power 250 toward a target of 1000 gives 250*100/1000 = 25
                // and the label "250/1000". A zero target yields 0 instead of dividing by zero.
                mPbCurLevel.setProgress(nextBattleLevelPower != 0
                        ? (int)(anchorCurrPower * 100 / nextBattleLevelPower) : 0);
                mTvPbNumber.setText(anchorCurrPower + "/" + nextBattleLevelPower);
            }

            if (mTvSeasonTime != null) {
                // The value sits inside an HTML font tag, so only the season time is coloured and
                // the label prefix keeps the default colour.
                mTvSeasonTime.setText(Html.fromHtml("本赛季时间:<font color='#FFBF00'>" + anchorLevelInfo.currSeasonTime + "</font>"));
            }
            // Rank 0 or below shows the not-ranked text at 14sp. Ranks above 99 are capped, so 150
            // shows "99+" while 7 shows "7", both at 22sp. The size is set in every branch because
            // the same view can move between cases on a later update.
            if (anchorLevelInfo.currSeasonRanking <= 0) {
                ViewUtils.setText(mTvCurRank,"未上榜");
                mTvCurRank.setTextSize(14);
            } else if (anchorLevelInfo.currSeasonRanking > 99) {
                mTvCurRank.setTextSize(22);
                ViewUtils.setText(mTvCurRank,"99+");
            } else {
                mTvCurRank.setTextSize(22);
                ViewUtils.setText(mTvCurRank,anchorLevelInfo.currSeasonRanking + "");
            }
            ViewUtils.setText(mTvPKCnt,anchorLevelInfo.currSeasonBattleCount + "");
            ViewUtils.setText(mTvVicRate,anchorLevelInfo.currSeasonWinRate);
            ViewUtils.setText(mTvSContinuousVic,anchorLevelInfo.currSeasonWinStreak + "");
        }
    }

    private void extractArgsFromBundle() {
        if (getArguments() != null) {
            long anchorId = getArguments().getLong("key_anchor_id");
            String fromFragment = getArguments().getString("key_from_fragment_name");
            QuLogUtils.d("BattleSingleAnchorFragment onResume, anchorId:" + anchorId + ", fromFragment:"
                    + fromFragment);
            // 仅在主播变化时重新请求
            if (anchorId != mAnchorId && anchorId != 0) {
                // A zero id is ignored, so a missing key never replaces a real id. The request
                // runs only while the presenter exists, which in practice means re-shows after
                // onViewCreated.
                mAnchorId = anchorId;
                if (mPresenter != null) {
                    mPresenter.requestAnchorBattleInfo(anchorId);
                }
            }

            // An empty origin keeps the previous one, so the back target survives a re-show whose
            // arguments lack the key.
            if (!TextUtils.isEmpty(fromFragment)) {
                if (!TextUtils.equals(fromFragmentName, fromFragment)) {
                    fromFragmentName = fromFragment;
                }
            }
        }
    }
}
