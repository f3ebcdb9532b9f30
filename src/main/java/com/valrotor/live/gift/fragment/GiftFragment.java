/*
 * Shows one page of gifts in a grid and posts each gift selection on the default EventBus as a
 * GiftItemOnClickEvent. onCreate reads the gift list and page index from the arguments,
 * inflateView builds the grid, and onStart binds the adapter once the grid exists. Clicks from the
 * grid and from the adapter's own callback both become events. Page 0 also selects its first cell
 * shortly after its view is created.
 */
package com.valrotor.live.gift.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.valrotor.biz_basemodule.utils.DataUtils;
import com.valrotor.common_define.beans.GiftVo;
import com.valrotor.common_define.event.GiftItemOnClickEvent;
import com.valrotor.common_ui.fragment.BaseFragment;
import com.valrotor.live.R;
import com.valrotor.live.gift.adapter.GiftItemAdapter;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 礼物展示项的fragment
 */

public class GiftFragment extends BaseFragment {
    /**
     * Argument keys. The gifts must be stored as a Serializable ArrayList, which onCreate casts
     * back.
     */
    public static final String ARG_GIFTS = "gifts";
    public static final String ARG_POSITION = "position";
    private ArrayList<GiftVo.Gift> mInfos;
    private GiftItemAdapter mGiftAdapter;
    private GridView mGridView;
    private int position;


    public GridView getGridView() {
        return mGridView;
    }

    @Override
    protected void onViewDestroyed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before onCreate, so create this fragment with a bundle holding
        // both keys.
        mInfos = (ArrayList<GiftVo.Gift>) getArguments().getSerializable(ARG_GIFTS);
        position = getArguments().getInt(ARG_POSITION);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.gift_gridview, container, false);
        mGridView = rootView.findViewById(R.id.gv_gift);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Posts the grid's adapter position; this parameter shadows the page index field.
                EventBus.getDefault().post(new GiftItemOnClickEvent(view).setPosition(position));
            }
        });
        return rootView;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // 第一页默认选中第一个礼物
        if (position == 0) {
            // The 200 ms delay gives the grid time to lay out the cells bound in onStart before
            // child 0 is read.
            mGridView.postDelayed(() -> {
                EventBus.getDefault().post(new GiftItemOnClickEvent(mGridView.getChildAt(0)).setPosition(position));
            }, 200);
        }
    }

    @Override
    public void onStart() {
        if (mGridView == null) return;
        if (!DataUtils.isEmpty(mInfos)) {
            // The adapter is built only once, so later starts keep it, and refreshData just asks
            // it to redraw.
            if (mGiftAdapter == null) {
                mGiftAdapter = new GiftItemAdapter(getActivity(), mInfos, position);
                mGridView.setAdapter(mGiftAdapter);
                mGridView.setVisibility(View.VISIBLE);
                mGiftAdapter.setOnGiftItemClick(new GiftItemAdapter.OnGiftItemClick() {
                    @Override
                    public void onItemClick(int giftId, View view) {
                        // Here the event's position carries the gift id from the adapter, not a
                        // grid index.
                        EventBus.getDefault().post(new GiftItemOnClickEvent(view).setPosition(giftId));
                    }
                });
            }
        } else {
            mGridView.setVisibility(View.GONE);
        }

        super.onStart();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void refreshData() {
        if (mGiftAdapter != null) {
            mGiftAdapter.notifyDataSetChanged();
        }
    }
}
