/*
 * Shows the current melee period's vote ranking together with the period's start and end times.
 * The view is built in inflateView. onActivityCreated fires one request, and its success result
 * goes to updateList, which fills the header text and the adapter. The date format constant here
 * is also used by the previous-period list.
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MeleeCurrentRankListFragment extends BaseFragment {

    private TextView tvLastMeleeTime;
    private RecyclerView rvMeleeRankList;
    private MeleeBattleRankListAdapter meleeBattleRankListAdapter;
    /**
     * Renders a two-digit month, a dot, a two-digit day, a space and 24-hour hour:minute, using
     * the device locale taken when the class loads. It is public static so
     * MeleePrevRankListFragment can share it.
     */
    public static final SimpleDateFormat MM_DD_HH_MM = new SimpleDateFormat("MM.dd HH:mm", Locale.getDefault());

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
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

        // The false flag sets this list apart from the previous-period list, which builds the same
        // adapter and item layout with true.
        meleeBattleRankListAdapter = new MeleeBattleRankListAdapter(R.layout.biz_live_melee_current_rank_list_item, false);
        rvMeleeRankList.setAdapter(meleeBattleRankListAdapter);
        meleeBattleRankListAdapter.bindToRecyclerView(rvMeleeRankList);
        rvMeleeRankList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter shows this empty layout until data arrives, or for good if none ever does.
        // The adapter is bound to the list before the empty view is set.
        meleeBattleRankListAdapter.setEmptyView(R.layout.biz_live_melee_rank_empty);
        rvMeleeRankList.setNestedScrollingEnabled(false);
    }

    @Override
    protected void onViewDestroyed() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only success is handled, so on any other outcome the header keeps its layout text and
        // the list keeps its empty view.
        MeleeApis.getMeleeCurrentRank(new RequestCallBack<BattleMeleeRankListBean>() {
            @Override
            public void success(BattleMeleeRankListBean resultObject) {
                updateList(resultObject);
            }
        });
    }

    /**
     * startTime and endTime are passed to Date, which reads them as milliseconds since the epoch.
     * The header shows both times formatted with MM_DD_HH_MM and joined by a hyphen, above a line
     * saying the list counts votes from this period.
     */
    private void updateList(BattleMeleeRankListBean dataObject) {
        if (dataObject != null) {
            long startTime = dataObject.startTime;
            long endTime = dataObject.endTime;
            String content = String.format("本期乱斗时间：%s-%s\n榜单统计本期乱斗期间所得票数",
                    TimeUtils.date2String(new Date(startTime), MM_DD_HH_MM),
                    TimeUtils.date2String(new Date(endTime), MM_DD_HH_MM));
            ViewUtils.setText(tvLastMeleeTime, content);

            // An empty or null list leaves the adapter untouched, so the empty view or any earlier
            // data remains, while the header is still updated.
            if (!EmptyCheckUtils.isListEmpty(dataObject.getList())
                    && meleeBattleRankListAdapter != null
                    && rvMeleeRankList != null) {
                meleeBattleRankListAdapter.setNewData(dataObject.getList());
            }
        }
    }

}
