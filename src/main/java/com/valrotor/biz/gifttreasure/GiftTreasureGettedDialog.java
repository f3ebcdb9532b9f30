/*
 * Shows a dialog listing the gifts won from a treasure box. showDialog stores the result bean in a
 * static field and then shows a new dialog. getContentLayoutId and initView read that field: they
 * choose the precious or normal layout and background from its mystical flag and fill a vertical
 * RecyclerView with its results through ContentAdapter. The continue button dismisses the dialog.
 */
package com.valrotor.biz.gifttreasure;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.minoto.biz.base.bean.GiftTreasureGettedBean;
import com.minoto.lib.imageloader.ImageLoader;
import com.minoto.lib.ui.dialog.BaseDialog;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.valrotor.live.R;

import java.util.LinkedList;
import java.util.List;

/**
 * 宝箱礼物中奖弹窗Dialog
 */

public class GiftTreasureGettedDialog extends BaseDialog {

    /**
     * Static, so all instances share it: each showDialog call replaces it, and it must be assigned
     * before getContentLayoutId and initView read it.
     */
    private static GiftTreasureGettedBean sGiftTreasureGettedBean;
    private TextView tvContinue;

    private RecyclerView rvGifts;
    private List<GiftTreasureGettedBean.ResultBean> giftDatas;

    private RecyclerView.Adapter giftsAdapter;
    private ViewGroup bg;

    public GiftTreasureGettedDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static GiftTreasureGettedDialog showDialog(Activity activity, GiftTreasureGettedBean giftTreasureGettedBean) {
        // If the activity is gone, nothing is stored or shown and the caller gets null.
        if (!ActivityUtils.checkActivityExist(activity)) {
            return null;
        }
        sGiftTreasureGettedBean = giftTreasureGettedBean;
        GiftTreasureGettedDialog dialog = new GiftTreasureGettedDialog(activity,
                R.style.biz_live_AlphaDialog);
        dialog.show();
        return dialog;
    }

    @Override
    public int getContentLayoutId() {
        // Only a flag of exactly 1 selects the precious layout; every other value gets the normal
        // one.
        if (sGiftTreasureGettedBean.getMysticalFlag() == 1) {
            // 1为贵重礼物
            return R.layout.biz_live_gift_treasure_getted_precious_layout;
        }
        return R.layout.biz_live_gift_treasure_getted_normal_layout;
    }

    @Override
    public void initView() {
        super.initView();
        tvContinue = findViewById(R.id.tv_continue);
        rvGifts = findViewById(R.id.rv_gifts);
        rvGifts.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // The adapter keeps a reference to this same list, so the results added below appear once
        // notifyDataSetChanged runs.
        giftDatas = new LinkedList<>();
        giftsAdapter = new ContentAdapter(giftDatas);
        rvGifts.setAdapter(giftsAdapter);

        giftDatas.addAll(sGiftTreasureGettedBean.getResult());
        giftsAdapter.notifyDataSetChanged();

        bg = findViewById(R.id.bgLayout);
        // The background image for the layout root uses the same flag test as getContentLayoutId,
        // so layout and background always match.
        ImageLoader.with(bg.getContext())
                .load(sGiftTreasureGettedBean.getMysticalFlag() == 1
                        ? "http://static-oss.example/image/biz_live_gift_treasure_precious_getted.webp"
                        : "http://static-oss.example/image/biz_live_gift_treasure_normal_getted.webp")
                .into(bg);
    }

    @Override
    public void bindUiEvent() {
        if (tvContinue != null) {
            // The button is bound only if the inflated layout provides it.
            tvContinue.setOnClickListener(view -> {
                dismiss();
            });
        }
    }


    @Override
    public boolean cancelableTouchOutside() {
        return true;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.Holder> {

        private List<GiftTreasureGettedBean.ResultBean> datas;

        ContentAdapter(List datas) {
            this.datas = datas;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.biz_live_gift_treasure_gift, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // Views are looked up on each bind because Holder caches nothing. The count is shown
            // as "x " plus the number, e.g. 3 becomes x 3.
            GiftTreasureGettedBean.ResultBean result = datas.get(position);
            ImageView ivIcon = holder.itemView.findViewById(R.id.iv_icon);
            ImageLoader.with(getContext()).load(result.getGiftImgUrl()).into(ivIcon);
            ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(result.getGiftName());
            ((TextView) holder.itemView.findViewById(R.id.tv_count)).setText("x " + result.getNum());
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return datas == null ? 0 : datas.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            public Holder(View itemView) {
                super(itemView);
            }
        }
    }

}
