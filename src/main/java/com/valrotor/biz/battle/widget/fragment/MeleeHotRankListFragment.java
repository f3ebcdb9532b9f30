/*
 * Shows the melee hot ranking as a plain list with no time header. inflateView binds the
 * RecyclerView and adapter. onActivityCreated then sends one request, and its success result goes
 * to updateList. The two empty lifecycle hooks do nothing.
 */
package com.valrotor.biz.battle.widget.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minoto.biz.base.bean.pk.BattleMeleeHotRankListBean;
import com.minoto.biz.base.ui.fragment.BaseFragment;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.minoto.lib.http.callback.RequestCallBack;
import com.valrotor.biz.battle.widget.adapter.MeleeBattleHotRankListAdapter;
import com.valrotor.biz.battle.widget.api.MeleeApis;
import com.valrotor.live.R;

public class MeleeHotRankListFragment extends BaseFragment {

    private RecyclerView rvMeleeRankList;
    private MeleeBattleHotRankListAdapter meleeBattleRankListAdapter;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.biz_live_melee_hot_rank_list_fm, container, false);
        initView(view);
        return view;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

    }

    private void initView(View view) {
        rvMeleeRankList = view.findViewById(R.id.rvMeleeHotRankList);
        meleeBattleRankListAdapter = new MeleeBattleHotRankListAdapter(R.layout.biz_live_melee_hot_rank_list_item);
        rvMeleeRankList.setAdapter(meleeBattleRankListAdapter);
        meleeBattleRankListAdapter.bindToRecyclerView(rvMeleeRankList);
        rvMeleeRankList.setLayoutManager(new LinearLayoutManager(getContext()));
        // This layout stays until a non-empty list arrives, since updateList never clears the
        // adapter.
        meleeBattleRankListAdapter.setEmptyView(R.layout.biz_live_melee_rank_empty);
        rvMeleeRankList.setNestedScrollingEnabled(false);
    }

    @Override
    protected void onViewDestroyed() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only success is handled; any other result leaves the empty view in place.
        MeleeApis.getMeleeHotRank(new RequestCallBack<BattleMeleeHotRankListBean>() {
            @Override
            public void success(BattleMeleeHotRankListBean resultObject) {
                updateList(resultObject);
            }
        });
    }

    /**
     * A null bean or an empty list changes nothing. Otherwise the list replaces the adapter's data
     * in full through setNewData.
     */
    private void updateList(BattleMeleeHotRankListBean dataObject) {
        if (dataObject != null) {
            if (!EmptyCheckUtils.isListEmpty(dataObject.getList())
                    && meleeBattleRankListAdapter != null
                    && rvMeleeRankList != null) {
                meleeBattleRankListAdapter.setNewData(dataObject.getList());
            }
        }
    }

}
