/*
 * Shows a dialog with a fixed layout, lets the caller fill its views through an optional
 * ViewConvertListener, then loads a remote top image into the week_start_top view.
 */
package com.valrotor.biz.gift.dialog;

import android.widget.ImageView;

import com.minoto.biz.base.dialog.BaseSoulCustomDialog;
import com.minoto.biz.base.dialog.DialogViewHolder;
import com.minoto.lib.imageloader.ImageLoader;
import com.valrotor.live.R;

/**
 * 周星榜单弹窗
 */
public class GiftWeekRankingDialog extends BaseSoulCustomDialog {

    private ViewConvertListener convertListener;

    public static GiftWeekRankingDialog newInstance() {
        GiftWeekRankingDialog instance = new GiftWeekRankingDialog();
        return instance;
    }
    /**
     * Returns this so it chains after newInstance(); it must be set before the dialog converts its
     * views, or the hook is skipped.
     */
    public GiftWeekRankingDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }
    private ImageView mIvWeekStar;

    @Override
    public void convertView(DialogViewHolder holder, BaseSoulCustomDialog dialog) {
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
        //初始化相关资源
        mIvWeekStar = holder.getView(R.id.week_start_top);
        // The image load is skipped when the layout holds no view with that id.
        if (mIvWeekStar != null) {
            ImageLoader.with(getActivity())
                    .load("http://img.example/biz_live_img_week_star_bg_top.png")
                    .into(mIvWeekStar);
        }
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.biz_live_dialog_week_star_bg;
    }

    @Override
    public void initData() {

    }

}
