/*
 * Shows the previous melee period's vote ranking with that period's start and end times. It reuses
 * the current-period layout and item layout, and differs only in the request it sends and the
 * header wording. Times are formatted with the shared MM_DD_HH_MM constant from
 * MeleeCurrentRankListFragment. The request goes out in onActivityCreated and updateList applies
 * its success result.
 */
package com.valrotor.biz.battle.widget.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minoto.biz.base.bean.pk.BattleMeleeRankListBean;
import com.minoto.biz.base.ui.fragment.BaseFragment;
import com.minoto.biz.base.utils.TimeUtils;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.http.callback.RequestCallBack;
import com.valrotor.biz.battle.widget.adapter.MeleeBattleRankListAdapter;
import com.valrotor.biz.battle.widget.api.MeleeApis;
import com.valrotor.live.R;

import java.util.Date;

public class MeleePrevRankListFragment extends BaseFragment {

    private TextView tvLastMeleeTime;
    private RecyclerView rvMeleeRankList;
    private MeleeBattleRankListAdapter meleeBattleRankListAdapter;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        // This is the same layout as the current-period list, so the ids tvLastMeleeTime and
        // rvMeleeRankList resolve here too.
        View view = inflater.inflate(R.layout.biz_live_melee_current_rank_list_fm, container, false);
        initView(view);
        return view;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

    }

    private void initView(View view) {
        tvLastMeleeTime = view.findViewById(R.id.tvLastMeleeTime);
        rvMeleeRankList = view.findViewById(R.id.rvMeleeRankList);

        // The flag is true here and false in the current-period list, which uses the same item
        // layout.
        meleeBattleRankListAdapter = new MeleeBattleRankListAdapter(R.layout.biz_live_melee_current_rank_list_item, true);
        rvMeleeRankList.setAdapter(meleeBattleRankListAdapter);
        meleeBattleRankListAdapter.bindToRecyclerView(rvMeleeRankList);
        rvMeleeRankList.setLayoutManager(new LinearLayoutManager(getContext()));
        meleeBattleRankListAdapter.setEmptyView(R.layout.biz_live_melee_rank_empty);
        rvMeleeRankList.setNestedScrollingEnabled(false);
    }

    @Override
    protected void onViewDestroyed() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only success is handled; other outcomes leave the empty view and the layout's own header
        // text.
        MeleeApis.getMeleePreRank(new RequestCallBack<BattleMeleeRankListBean>() {
            @Override
            public void success(BattleMeleeRankListBean resultObject) {
                updateList(resultObject);
            }
        });
    }

    /**
     * Times are epoch milliseconds given to Date. The header reads the previous period's start and
     * end joined by a hyphen, then a line saying votes are counted over that period. The header is
     * set even when the list is empty, but an empty list does not touch the adapter.
     */
    private void updateList(BattleMeleeRankListBean dataObject) {
        if (dataObject != null) {
            long startTime = dataObject.startTime;
            long endTime = dataObject.endTime;
            String content = String.format("上期乱斗时间：%s-%s\n榜单统计上期乱斗期间所得票数",
                    TimeUtils.date2String(new Date(startTime), MeleeCurrentRankListFragment.MM_DD_HH_MM),
                    TimeUtils.date2String(new Date(endTime), MeleeCurrentRankListFragment.MM_DD_HH_MM));
            ViewUtils.setText(tvLastMeleeTime, content);

            if (!EmptyCheckUtils.isListEmpty(dataObject.getList())
                    && meleeBattleRankListAdapter != null
                    && rvMeleeRankList != null) {
                meleeBattleRankListAdapter.setNewData(dataObject.getList());
            }
        }
    }

}
