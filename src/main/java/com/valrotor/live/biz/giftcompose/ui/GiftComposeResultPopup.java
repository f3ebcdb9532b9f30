/*
 * Shows the result of a gift composition in a centered popup and picks one of three layouts by how
 * many awarded gifts there are. setComposeResult copies the awards into mResultList, and
 * configViews later reads that list through initResultView, so the list must be filled before the
 * popup builds its views. An empty list at either point shows a network-error toast and dismisses
 * the popup. The confirm text and the close icon both just dismiss it, and the inflated layout is
 * added into the flResult frame.
 */
package com.valrotor.live.biz.giftcompose.ui;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ObjectUtils;
import com.minoto.biz.base.utils.QLoveToast;
import com.uq.uilib.popup.impl.CenterPopupView;
import com.valrotor.live.biz.giftcompose.R;
import com.valrotor.live.biz.giftcompose.adapter.ComposeResultAdapter;
import com.valrotor.live.biz.giftcompose.bean.AwardGift;
import com.valrotor.live.biz.giftcompose.databinding.LayoutGiftComposeResultListBinding;
import com.valrotor.live.biz.giftcompose.databinding.LayoutGiftComposeResultOneBinding;
import com.valrotor.live.biz.giftcompose.databinding.LayoutGiftComposeResultTwoBinding;
import com.valrotor.live.biz.giftcompose.util.DimensionHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GiftComposeResultPopup extends CenterPopupView {
    private Context mContext;
    private FrameLayout mResultLayout;
    /**
     * One instance for the popup's whole life: setComposeResult clears and refills it in place,
     * and the list layout's adapter is given this same object.
     */
    private List<AwardGift> mResultList = new ArrayList<>();

    public GiftComposeResultPopup(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    protected int getImplLayoutId() {
        return R.layout.layout_gift_compose_result_popup;
    }


    @Override
    public void configViews() {
        super.configViews();
        mResultLayout = findViewById(R.id.flResult);

        findViewById(R.id.tvConfirm).setOnClickListener(v -> dismiss());
        findViewById(R.id.ivClose).setOnClickListener(v -> dismiss());


        // Runs after mResultLayout is looked up, because initResultView adds its inflated view
        // into that frame.
        initResultView();
    }

    /**
     * A null or empty list is rejected with the same toast and leaves mResultList unchanged;
     * otherwise the earlier contents are replaced, not appended to.
     */
    public void setComposeResult(List<AwardGift> resultList) {
        if (ObjectUtils.isEmpty(resultList)) {
            QLoveToast.showCenterToast("网络异常，请稍后重试");
            dismiss();
            return;
        }
        mResultList.clear();
        mResultList.addAll(resultList);
    }

    private void initResultView() {
        if (ObjectUtils.isEmpty(mResultList)) {
            QLoveToast.showCenterToast("网络异常，请稍后重试");
            dismiss();
            return;
        }
        View resultView;
        // Exactly one award uses the single-gift layout, exactly two use the two-gift layout, and
        // three or more use a scrolling list.
        if (mResultList.size() == 1) {
            LayoutGiftComposeResultOneBinding binding = LayoutGiftComposeResultOneBinding.inflate(LayoutInflater.from(mContext));
            resultView = binding.getRoot();

            AwardGift awardGift = mResultList.get(0);

            // A null entry leaves the inflated layout's default content in place instead of
            // failing.
            if (awardGift != null) {
                binding.ivGift.setImage(awardGift.getImageUrl());


                binding.tvName.setText(awardGift.getGiftName());
                // The count gets an x prefix, so a gift number of 3 is shown as x3.
                binding.tvNum.setText(String.format(Locale.getDefault(), "x%d", awardGift.getGiftNum()));
                // GONE removes the tag from the layout entirely for gifts that are not mysterious.
                binding.tvTag.setVisibility(awardGift.isMysterious() ? View.VISIBLE : View.GONE);
            }

        } else if (mResultList.size() == 2) {
            LayoutGiftComposeResultTwoBinding binding = LayoutGiftComposeResultTwoBinding.inflate(LayoutInflater.from(mContext));
            resultView = binding.getRoot();

            AwardGift awardGift = mResultList.get(0);

            if (awardGift != null) {
                binding.ivGift1.setImage(awardGift.getImageUrl());
                binding.tvName1.setText(awardGift.getGiftName());
                binding.tvNum1.setText(String.format(Locale.getDefault(), "x%d", awardGift.getGiftNum()));
                binding.tvTag1.setVisibility(awardGift.isMysterious() ? View.VISIBLE : View.GONE);
            }


            AwardGift awardGift2 = mResultList.get(1);

            if (awardGift2 != null) {
                binding.ivGift2.setImage(awardGift2.getImageUrl());
                binding.tvName2.setText(awardGift2.getGiftName());
                binding.tvNum2.setText(String.format(Locale.getDefault(), "x%d", awardGift2.getGiftNum()));
                binding.tvTag2.setVisibility(awardGift2.isMysterious() ? View.VISIBLE : View.GONE);
            }


        } else {
            LayoutGiftComposeResultListBinding binding = LayoutGiftComposeResultListBinding.inflate(LayoutInflater.from(mContext));
            resultView = binding.getRoot();

            // LinearLayoutManager defaults to vertical, so the awards stack in one column.
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            binding.recyclerView.setAdapter(new ComposeResultAdapter(mResultList));
            binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);

                    outRect.top = 0;

                    // Every item, the last one included, gets 8dp of space below it and none
                    // above.
                    outRect.bottom = DimensionHelper.getInstance().dp2px(8);
                }
            });
            // Only the list layout gets explicit params: wrap-content width and match-parent
            // height.
            resultView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        mResultLayout.addView(resultView);

    }
}
