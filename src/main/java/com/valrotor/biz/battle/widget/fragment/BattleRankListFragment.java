/*
 * Shows the season battle ranking as a RecyclerView list, fed by BattleRankListPresenter through
 * updateRankListView. From view creation until the first non-null result, a loading layout is
 * visible and the ranking content is gone. After that the content is shown, the mDatas list is
 * rebuilt and the loading layout is hidden. Clicks on the tips and anchor-level icons, and on row
 * avatars, become SwitchBattleFragmentEvent posts; avatars of entries with a non-zero isLive go to
 * BattleDialogUtils.checkToGoOtherLiveRoom instead.
 */
package com.valrotor.biz.battle.widget.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minoto.biz.base.bean.pk.BattleListItem;
import com.minoto.biz.base.bean.pk.BattleRankList;
import com.minoto.biz.base.event.SwitchBattleFragmentEvent;
import com.minoto.biz.base.ui.fragment.BaseFragment;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.ImageLoader;
import com.valrotor.biz.battle.interfaces.BattleRankListContract;
import com.valrotor.biz.battle.presenter.BattleDialogUtils;
import com.valrotor.biz.battle.presenter.BattleRankListPresenter;
import com.valrotor.biz.battle.presenter.BattleReportUtils;
import com.valrotor.biz.battle.widget.adapter.BattleRankListAdapter;
import com.valrotor.live.R;

import java.util.ArrayList;
import java.util.List;

public class BattleRankListFragment extends BaseFragment implements View.OnClickListener, BattleRankListContract.View,
        BattleRankListAdapter.OnAvatarClickListener {

    /**
     * Lives from onViewCreated to onViewDestroyed, where it is unsubscribed and set to null.
     */
    private BattleRankListContract.Presenter mPresenter;

    private ImageView mIvTips;
    private RecyclerView mRecyRank;
    private BattleRankListAdapter mAdapter;

    private ImageView mIvAnchorLevel;
    private TextView mTvSeasonTime;
    private RelativeLayout mRlLoading;

    private LinearLayout mLlRankTitle;

    /**
     * List passed to the adapter at construction; updateRankListView clears and refills it in
     * place rather than assigning a new list.
     */
    private List<BattleListItem> mDatas = new ArrayList<>();

    public static BattleRankListFragment newInstance() {
        // Gives the fragment a non-null, empty argument bundle.
        Bundle args = new Bundle();
        BattleRankListFragment fragment = new BattleRankListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        View result = inflater.inflate(R.layout.biz_live_all_level_frag, container, false);
        initView(result);
        return result;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        mPresenter = new BattleRankListPresenter(this);
        BattleReportUtils.reportBattleRankListFragmentShow();
    }

    @Override
    protected void onViewDestroyed() {
        if (mPresenter != null) {
            mPresenter.unsubscribe();
            mPresenter = null;
        }
    }

    private void initView(View root) {
        mIvTips = root.findViewById(R.id.iv_tips);
        mIvAnchorLevel = root.findViewById(R.id.iv_cur_anchor_list);
        mTvSeasonTime = root.findViewById(R.id.tv_season_time);
        mRecyRank = root.findViewById(R.id.recy_battle_level);
        mRlLoading = root.findViewById(R.id.room_loading_id);

        // Loading is shown before the content is hidden, so the view opens on the loading state.
        showLoadingAnimation();

        mLlRankTitle = root.findViewById(R.id.ll_rank_title);

        mIvTips.setOnClickListener(this);
        mIvAnchorLevel.setOnClickListener(this);

        mAdapter = new BattleRankListAdapter(mDatas);
        mRecyRank.setAdapter(mAdapter);
        mRecyRank.setLayoutManager(new LinearLayoutManager(getContext()));

        // Routes avatar taps from rows to onAvatarClicked on this fragment.
        mAdapter.setListener(this);
        mAdapter.bindToRecyclerView(mRecyRank);

        hideContent();
    }

    @Override
    public void onClick(View v) {
        // Both icons only post an event carrying the target's simple class name; whoever receives
        // SwitchBattleFragmentEvent performs the switch.
        if (v.getId() == R.id.iv_tips) {
            EventBusUtils.post(new SwitchBattleFragmentEvent(BattleRuleFragment
                    .class.getSimpleName()));
        } else if (v.getId() == R.id.iv_cur_anchor_list) {
            EventBusUtils.post(new SwitchBattleFragmentEvent(BattleAnchorLevelFragment
                    .class.getSimpleName()));
        }
    }

    @Override
    public void setPresenter(BattleRankListContract.Presenter presenter) {

    }

    @Override
    public void updateRankListView(BattleRankList data) {
        // A null result keeps the loading layout visible and the content hidden.
        if (data != null) {
            showContent();
            if (mTvSeasonTime != null) {
                mTvSeasonTime.setText(Html.fromHtml("本赛季时间:<font color='#FFBF00'>" + data
                        .currSeasonTime + "</font>"));
            }
            // Cleared before both branches, so an empty result drops any earlier rows and only the
            // empty view is set.
            mDatas.clear();
            if (!EmptyCheckUtils.isListEmpty(data.list)) {
                // the first entry uses item type 1, all others type 2
                for (int i = 0; i < data.list.size(); i++) {
                    mDatas.add(new BattleListItem(data.list.get(i), i == 0 ? 1 : 2));
                }
            } else {
                // The empty view is inflated against the RecyclerView without attaching it, then
                // handed to the adapter as its empty view.
                View emptyView = LayoutInflater.from(mRecyRank.getContext()).inflate(R.layout.biz_live_empty_rank_list,
                        mRecyRank, false);
                ImageView ivEmpty = emptyView.findViewById(R.id.ivEmpty);
                ImageLoader.with(getContext()).load("http://images.example/biz_live_empty_rank_list.png").into(ivEmpty);
                mAdapter.setEmptyView(emptyView);
            }
            // The refresh runs for both the filled and the empty case, before the loading layout
            // is hidden.
            mAdapter.notifyDataSetChanged();
            hideLoadingAnimation();
        }
    }

    @Override
    public boolean finishView() {
        return true;
    }

    @Override
    public void onAvatarClicked(long anchorId, int isLive) {
        // Only isLive 0 switches inside the dialog, passing the anchor id under "key_anchor_id".
        if (isLive == 0) {
            Bundle bundle = new Bundle();
            bundle.putLong("key_anchor_id", anchorId);
            EventBusUtils.post(new SwitchBattleFragmentEvent(BattleSingleAnchorFragment
                    .class.getSimpleName(), bundle));
        } else {
            // Any non-zero isLive, not only 1, takes this branch with the anchor id.
            BattleDialogUtils.checkToGoOtherLiveRoom(anchorId);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reports again each time a show transaction reveals the fragment, in addition to the
        // first report in onViewCreated.
        if (!hidden) {
            BattleReportUtils.reportBattleRankListFragmentShow();
        }
    }

    private void showLoadingAnimation() {
        ViewUtils.setVisible(mRlLoading);
    }

    private void hideLoadingAnimation() {
        ViewUtils.setGone(mRlLoading);
    }

    /**
     * The same three views that showContent makes visible; the loading layout is toggled
     * separately.
     */
    private void hideContent() {
        ViewUtils.setGone(mTvSeasonTime);
        ViewUtils.setGone(mLlRankTitle);
        ViewUtils.setGone(mRecyRank);
    }

    private void showContent() {
        ViewUtils.setVisible(mTvSeasonTime);
        ViewUtils.setVisible(mLlRankTitle);
        ViewUtils.setVisible(mRecyRank);
    }
}
