/*
 * Shows a full-screen gift box dialog with the image at the URL given to newInstance, and reports
 * a display for the given gift sn each time the view is bound. The close button and the content
 * area share one kind of click listener, which ignores fast double taps and otherwise dismisses
 * the dialog. Outside taps are allowed to cancel it. A 70%-alpha black window background takes the
 * place of the dim, which is set to zero.
 */
package com.valrotor.biz.firstpay;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ClickUtils;
import com.minoto.biz.base.dialog.BaseSoulCustomDialog;
import com.minoto.biz.base.dialog.DialogViewHolder;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.gift.util.GiftReportUtils;
import com.valrotor.live.R;

/**
 * 礼物宝箱弹窗
 */
public class GiftBoxDialog extends BaseSoulCustomDialog {


    private ImageView ivClose;
    private NetworkImageView ivBg;
    private String imgUrl;
    private String giftSn;

    public static GiftBoxDialog newInstance(String imgUrl, String giftSn) {
        GiftBoxDialog newInstance = new GiftBoxDialog();
        newInstance.imgUrl = imgUrl;
        newInstance.giftSn = giftSn;
        return newInstance;
    }

    @Override
    protected int setUpLayoutId() {
        return R.layout.biz_live_layout_dialog_giftbox;
    }

    @Override
    public void convertView(DialogViewHolder holder, BaseSoulCustomDialog dialog) {
        ivClose = (ImageView) holder.getView(R.id.iv_close);
        ivBg = (NetworkImageView) holder.getView(R.id.iv_bg);
        View clContent = holder.getView(R.id.clContent);
        ivBg.setImage(imgUrl);
        ivClose.setOnClickListener(new OnClickListener());
        ClickUtils.applyPressedBgAlpha(ivClose);
        clContent.setOnClickListener(new OnClickListener());
        // Runs on every view bind with the giftSn passed to newInstance, so a rebuilt view reports
        // again.
        GiftReportUtils.giftADRuleShow(giftSn);

    }

    @Override
    public void onStart() {
        super.onStart();
        // The null check on the window avoids a crash if the dialog has no window when it starts.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void initData() {
        setSize(1, 1);
        setGravity(2);
        setDimAmout(0f);
        setOutCancel(true);
    }

    /**
     * An inner class so it can call the dialog's dismissAllowingStateLoss; each view gets its own
     * instance, but all instances behave the same.
     */
    class OnClickListener implements View.OnClickListener {

        @Override
        public void onClick(final View v) {
            if (ViewUtils.isFastDoubleClick()) {
                return;
            }
            dismissAllowingStateLoss();

        }

    }
    
}
