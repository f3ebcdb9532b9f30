/*
 * Shows one anchor's battle level card: avatar, nickname, current and next level badges, power
 * progress, season time and season statistics. The anchor id comes from the fragment arguments
 * under "key_anchor_id". BattleAnchorLevelPresenter is created with that id, gets a new request
 * whenever a different non-zero id appears, and answers through updateAnchorRankInfo. The content
 * views start gone and become visible only after non-null data has been bound. Icon clicks post
 * SwitchBattleFragmentEvent, DismissBattleDialogEvent or UserCardClickEvent on the event bus, and
 * a show report is sent on creation and each time the fragment is un-hidden.
 */
package com.valrotor.biz.battle.widget.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.valrotor.biz.battle.interfaces.BattleAnchorLevelContract;
import com.valrotor.biz.battle.presenter.BattleAnchorLevelPresenter;
import com.valrotor.biz.battle.presenter.BattleReportUtils;
import com.valrotor.live.R;

public class BattleAnchorLevelFragment extends BaseFragment
        implements View.OnClickListener, BattleAnchorLevelContract.View {

    /**
     * Created in onViewCreated and released with unsubscribe in onViewDestroyed; null outside that
     * span, which the click and argument paths check.
     */
    private BattleAnchorLevelContract.Presenter mPresenter;

    private ImageView mIvTips;
    private ImageView mIvAllUserLevel;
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
    private TextView mTvSContinuousVic;
    private TextView mTvCurSeasonRank;

    private LinearLayout mLlFirstRank;
    private LinearLayout mLlSecondRank;
    private LinearLayout mLlUserInfo;
    private LinearLayout mLlLevel;

    /**
     * Last accepted anchor id, 0 until the arguments carry a non-zero id; also the target of the
     * user-card event.
     */
    private long mAnchorId;
    /**
     * Set after the first click on the all-anchors icon, so that click re-requests the anchor info
     * at most once per fragment instance.
     */
    private boolean mUpdateAnchor = false;

    public static BattleAnchorLevelFragment newInstance() {
        return new BattleAnchorLevelFragment();
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.biz_live_anchor_level_frag, container, false);
        initView(view);
        return view;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // The presenter does not exist yet, so this first call only stores mAnchorId, and the id
        // reaches the presenter through its constructor.
        extractArgsFromBundle();
        mPresenter = new BattleAnchorLevelPresenter(this, mAnchorId);
        BattleReportUtils.reportBattleAnchorFragmentShow();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment brought back by a show transaction gets this call rather than a new view, so
        // the arguments are re-read here to pick up a changed anchor id, and the show is reported
        // again.
        if (!hidden) {
            extractArgsFromBundle();
            BattleReportUtils.reportBattleAnchorFragmentShow();
        }
    }

    @Override
    protected void onViewDestroyed() {
        if (mPresenter != null) {
            mPresenter.unsubscribe();
            mPresenter = null;
        }
    }

    private void initView(View rootView) {
        mIvTips = rootView.findViewById(R.id.iv_tips);
        mIvAllUserLevel = rootView.findViewById(R.id.iv_all_anchor_list);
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
        mTvCurSeasonRank = rootView.findViewById(R.id.tv_cur_season_rank);

        mLlFirstRank = rootView.findViewById(R.id.ll_first_rank);
        mLlSecondRank = rootView.findViewById(R.id.ll_second_rank);
        mLlUserInfo = rootView.findViewById(R.id.ll_anchor_info);
        mLlLevel = rootView.findViewById(R.id.ll_level);

        mIvTips.setOnClickListener(this);
        mIvAllUserLevel.setOnClickListener(this);
        mIvAvatar.setOnClickListener(this);

        // The content stays gone until updateAnchorRankInfo binds data.
        hideContent();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_tips) {
            EventBusUtils.post(new SwitchBattleFragmentEvent(BattleRuleFragment
                    .class.getSimpleName()));
        } else if (v.getId() == R.id.iv_all_anchor_list) {
            EventBusUtils.post(new SwitchBattleFragmentEvent(BattleRankListFragment
                    .class.getSimpleName()));
            // The switch event is posted first; the refresh request runs only while the presenter
            // exists and only on the first such click.
            if (mPresenter != null && !mUpdateAnchor) {
                mPresenter.requestAnchorBattleInfo(mAnchorId);
                mUpdateAnchor = true;
            }
        } else if (v.getId() == R.id.iv_avatar) {
            // The dismiss is posted before the user-card event, which carries the anchor id as a
            // decimal string, so "0" is sent if no id was received.
            EventBusUtils.post(new DismissBattleDialogEvent());
            EventBusUtils.post(new UserCardClickEvent(mAnchorId + ""));
        }
    }

    @Override
    public void setPresenter(BattleAnchorLevelContract.Presenter presenter) {

    }

    @Override
    public void updateAnchorRankInfo(BattleAnchorLevelInfo data) {
        // Null data leaves the views untouched and the content hidden.
        if (data != null) {
            mIvAvatar.setImage(data.avatar);
            ViewUtils.setText(mTvNickname, data.nickName);
            ImageLoader.with(getContext()).load(data.currBattleLevelLogo).into(mIvCurLevel);
            ViewUtils.setText(mTvCurLevelDesc, data.currBattleLevelSubName);
            ImageLoader.with(getContext()).load(data.nextBattleLevelLogo).into(mIvNextLevel);
            ViewUtils.setText(mTvNextLevelDesc, data.nextBattleLevelSubName);
            long progressMax = LongUtils.getLong(data.nextBattleLevelPower);
            long progressCur = LongUtils.getLong(data.anchorCurrPower);
            // When nextBattleLevel is 1, the bar is full and only the current power is shown;
            // otherwise the percent is computed in long arithmetic and truncated, e.g. 30 of 120
            // gives 30*100/120 = 25 with the label "30/120", and a zero maximum gives 0 instead of
            // a division by zero.
            if (LongUtils.getLong(data.nextBattleLevel) == 1) {
                mPbCurLevel.setProgress(100);
                mTvPbNumber.setText(progressCur + "");
            } else {
                mPbCurLevel.setProgress(progressMax == 0 ? 0 : (int) (progressCur * 100 / progressMax));
                mTvPbNumber.setText(progressCur + "/" + progressMax);
            }
            if (mTvSeasonTime != null) {
                // The season time sits inside an HTML font tag, so only the value is coloured, not
                // the label.
                mTvSeasonTime.setText(Html.fromHtml("本赛季时间:<font color='#FFBF00'>" + data
                        .currSeasonTime + "</font>"));
            }
            // A ranking of 0 or below shows the unranked text at 14sp; above 99 it is capped, e.g.
            // 150 shows "99+"; 1 to 99 show the number. Both ranked cases set the size back to
            // 22sp because the same view may have shown the smaller text before.
            if (data.currSeasonRanking <= 0) {
                ViewUtils.setText(mTvCurRank, "未上榜");
                mTvCurRank.setTextSize(14f);
            } else if (data.currSeasonRanking > 99) {
                ViewUtils.setText(mTvCurRank, "99+");
                mTvCurRank.setTextSize(22f);
            } else {
                mTvCurRank.setTextSize(22f);
                ViewUtils.setText(mTvCurRank, data.currSeasonRanking + "");
            }
            ViewUtils.setText(mTvPKCnt, data.currSeasonBattleCount + "");
            ViewUtils.setText(mTvVicRate, data.currSeasonWinRate);
            ViewUtils.setText(mTvSContinuousVic, data.currSeasonWinStreak + "");
            // Content becomes visible only after every field is set.
            showContent();
        }
    }

    @Override
    public boolean finishView() {
        return false;
    }


    private void extractArgsFromBundle() {
        if (getArguments() != null) {
            // Bundle.getLong returns 0 for a missing key, so an absent id counts the same as no
            // id.
            long anchorId = getArguments().getLong("key_anchor_id");
            QuLogUtils.d("BattleSingleAnchorFragment onResume, anchorId:" + anchorId + ", fromFragment:" + getArguments().getString("key_from_fragment_name"));
            // A repeated or zero id is ignored, so showing the fragment again for the same anchor
            // sends no new request.
            if (anchorId != mAnchorId && anchorId != 0) {
                mAnchorId = anchorId;
                if (mPresenter != null) {
                    mPresenter.requestAnchorBattleInfo(anchorId);
                }
            }
        }
    }


    private void hideContent() {
        // Hides the same six views that showContent makes visible.
        ViewUtils.setGone(mLlUserInfo);
        ViewUtils.setGone(mLlLevel);
        ViewUtils.setGone(mTvCurSeasonRank);
        ViewUtils.setGone(mTvSeasonTime);
        ViewUtils.setGone(mLlFirstRank);
        ViewUtils.setGone(mLlSecondRank);
    }

    private void showContent() {
        ViewUtils.setVisible(mLlUserInfo);
        ViewUtils.setVisible(mLlLevel);
        ViewUtils.setVisible(mTvCurSeasonRank);
        ViewUtils.setVisible(mTvSeasonTime);
        ViewUtils.setVisible(mLlFirstRank);
        ViewUtils.setVisible(mLlSecondRank);
    }
}
