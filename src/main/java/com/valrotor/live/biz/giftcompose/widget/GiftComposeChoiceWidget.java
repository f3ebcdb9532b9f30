/*
 * Lets the user pick one target gift from a horizontal list and shows the materials that gift
 * consumes in a two-row horizontal grid. Both adapters are built over the widget's own lists,
 * which are cleared, refilled in place and then refreshed with notifyDataSetChanged. The selection
 * lives in mSelectedPosition, mSelectedComposeGift and each gift's selected flag. A click or a new
 * gift list updates it and then calls updateMaterialView, which refreshes the tips and the grid
 * and notifies the listener.
 */
package com.valrotor.live.biz.giftcompose.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ObjectUtils;
import com.valrotor.live.biz.giftcompose.adapter.ComposeGiftAdapter;
import com.valrotor.live.biz.giftcompose.adapter.ComposeMaterialAdapter;
import com.valrotor.live.biz.giftcompose.bean.ComposeGift;
import com.valrotor.live.biz.giftcompose.bean.ComposeMaterial;
import com.valrotor.live.biz.giftcompose.databinding.LayoutGiftComposeChoiceWidgetBinding;
import com.valrotor.live.biz.giftcompose.util.DimensionHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GiftComposeChoiceWidget extends LinearLayout {

    private static final int SPAN_COUNT = 2;
    private ComposeGiftAdapter mAdapter;
    private ComposeMaterialAdapter mMaterialAdapter;
    LayoutGiftComposeChoiceWidgetBinding mBinding;

    private ComposeGift mSelectedComposeGift;
    private ComposeGiftSelectListener mListener;


    /**
     * Starts at 0 and changes only on a click or when a new list is set; a click on this position
     * is ignored.
     */
    private int mSelectedPosition;

    private List<ComposeGift> mComposeGiftList = new ArrayList<>();
    private List<ComposeMaterial> mComposeMaterialList = new ArrayList<>();

    public GiftComposeChoiceWidget(Context context) {
        this(context, null);
    }

    public GiftComposeChoiceWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftComposeChoiceWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);

        mBinding = LayoutGiftComposeChoiceWidgetBinding.inflate(LayoutInflater.from(context), this);

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new ComposeGiftAdapter(mComposeGiftList);
        mBinding.recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the selected gift again does nothing, so the grid and the listener are not
            // refreshed.
            if (mSelectedPosition == position) {
                return;
            }

            ComposeGift clickGift = mAdapter.getItem(position);
            if (clickGift == null) {
                return;
            }
            // All flags are cleared before the clicked gift is set, so only one gift stays marked.
            for (ComposeGift composeGift : mAdapter.getData()) {
                composeGift.setSelected(false);
            }

            mSelectedPosition = position;
            mSelectedComposeGift = clickGift;
            clickGift.setSelected(true);
            mAdapter.notifyDataSetChanged();

            updateMaterialView();
        });


        // In a horizontal grid with two spans, each item fills the top slot and then the bottom
        // slot of a column before the next column starts.
        mBinding.materialRecyclerView.setLayoutManager(new GridLayoutManager(context, SPAN_COUNT, GridLayoutManager.HORIZONTAL, false));
        mMaterialAdapter = new ComposeMaterialAdapter(mComposeMaterialList);
        mBinding.materialRecyclerView.setAdapter(mMaterialAdapter);
        mBinding.materialRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);


                // Here row is the horizontal column index and col is the vertical slot; position 5
                // gives row 2 and col 1, the bottom of the third column.
                int position = parent.getChildLayoutPosition(view);
                int row = position / SPAN_COUNT;
                int col = position % SPAN_COUNT;

                outRect.left = DimensionHelper.getInstance().dp2px(16);

                // Only the final column gets 16dp on the right; with 5 materials, (5 + 1) / 2 - 1
                // = 2, so only position 4 gets it.
                if (row == ((mMaterialAdapter.getItemCount() + SPAN_COUNT - 1) / SPAN_COUNT - 1)) {
                    outRect.right = DimensionHelper.getInstance().dp2px(16);
                } else {
                    outRect.right = 0;
                }

                // Top items get 8dp above and 4dp below and bottom items the reverse, which leaves
                // 8dp at the outer edges and 4 + 4 = 8dp between the two.
                if (col == 0) {
                    outRect.top = DimensionHelper.getInstance().dp2px(8);
                    outRect.bottom = DimensionHelper.getInstance().dp2px(4);
                } else {
                    outRect.top = DimensionHelper.getInstance().dp2px(4);
                    outRect.bottom = DimensionHelper.getInstance().dp2px(8);

                }

            }
        });

    }


    /**
     * A null or empty list is ignored, and the current gifts and selection stay as they are.
     */
    public void setComposeGiftList(List<ComposeGift> composeGiftList) {
        if (ObjectUtils.isEmpty(composeGiftList)) {
            return;
        }

        // The old selection is kept only if the new list holds an equal gift that can still be
        // composed. The new list's instance then replaces the old reference, so later flag changes
        // act on the item that is displayed.
        if (mSelectedComposeGift != null && composeGiftList.contains(mSelectedComposeGift)) {
            int index = composeGiftList.indexOf(mSelectedComposeGift);
            ComposeGift selectedComposeGift = composeGiftList.get(index);
            if (selectedComposeGift != null && selectedComposeGift.isCompose()) {
                mSelectedPosition = index;
                selectedComposeGift.setSelected(true);
                mSelectedComposeGift = selectedComposeGift;
            } else {
                checkDefaultSelected(composeGiftList);
            }
        } else {
            checkDefaultSelected(composeGiftList);
        }


        // The copy happens after the selection is chosen, so the refresh below already sees the
        // selected flag.
        mComposeGiftList.clear();
        mComposeGiftList.addAll(composeGiftList);
        mAdapter.notifyDataSetChanged();


        updateMaterialView();
    }

    /**
     * Picks the first composable gift, or the first gift if none is composable; for [not
     * composable, composable, composable], index 1 is chosen.
     */
    private void checkDefaultSelected(List<ComposeGift> composeGiftList) {
        if (ObjectUtils.isEmpty(composeGiftList)) {
            return;
        }

        for (int i = 0; i < composeGiftList.size(); i++) {
            ComposeGift composeGift = composeGiftList.get(i);

            if (composeGift.isCompose()) {
                mSelectedPosition = i;
                composeGift.setSelected(true);
                mSelectedComposeGift = composeGift;
                return;
            }
        }
        //默认选择第一个
        mSelectedPosition = 0;
        ComposeGift composeGift = composeGiftList.get(0);
        composeGift.setSelected(true);
        mSelectedComposeGift = composeGift;
    }


    private void updateMaterialView() {
        if (mSelectedComposeGift == null) {
            return;
        }

        // INVISIBLE keeps the tip's space, so the layout does not shift between bomb and non-bomb
        // gifts.
        mBinding.tvTips.setVisibility(mSelectedComposeGift.isBomb() ? View.VISIBLE : View.INVISIBLE);
        mBinding.tvMaterialTips.setText(String.format(Locale.getDefault(), "合成将消耗背包礼物（%d钻石）", mSelectedComposeGift.getGiftPrice()));

        mComposeMaterialList.clear();
        mComposeMaterialList.addAll(mSelectedComposeGift.getMaterialList());
        if (mMaterialAdapter != null) {
            mMaterialAdapter.notifyDataSetChanged();
        }

        // The grid appears only when the gift can be composed and has materials; otherwise the
        // empty placeholder shows even if materials exist.
        if (mSelectedComposeGift.isCompose() && !ObjectUtils.isEmpty(mComposeMaterialList)) {
            mBinding.flEmpty.setVisibility(View.GONE);
            mBinding.materialRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mBinding.flEmpty.setVisibility(View.VISIBLE);
            mBinding.materialRecyclerView.setVisibility(View.GONE);
        }

        // Fires on every refresh, including the one after setComposeGiftList, not only on user
        // clicks.
        if (mListener != null) {
            mListener.onGiftSelect(mSelectedComposeGift);
        }
    }

    public void setComposeGiftSelectListener(ComposeGiftSelectListener listener) {
        this.mListener = listener;
    }

    public interface ComposeGiftSelectListener {
        void onGiftSelect(ComposeGift composeGift);
    }
}
