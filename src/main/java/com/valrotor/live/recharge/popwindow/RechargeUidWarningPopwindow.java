/*
 * Wraps a focusable PopupWindow that shows a warning text below an anchor view. The constructor
 * builds the window and inflates its layout at once, caching the text view that show fills in.
 * show works as a toggle, so calling it while the window is visible dismisses it instead. Every
 * dismissal, whether by outside touch, dismiss() or the toggle, is forwarded to the optional
 * listener. That listener is read at dismiss time, so it can be set after construction.
 */
package com.valrotor.live.recharge.popwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.valrotor.biz_basemodule.utils.DataUtils;
import com.valrotor.live.R;

public class RechargeUidWarningPopwindow {

    private Context context;
    private PopupWindow popWindow;
    private View achorView;
    TextView tv_confirm_recharge;
    PopupWindow.OnDismissListener onDismissListener;
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener)
        {
            this.onDismissListener=onDismissListener;
        }

    public RechargeUidWarningPopwindow(Context context, View achorView) {
        this.context = context;
        this.achorView = achorView;
        init();
    }

    /**
     * 展示布局
     */
    public void show( String tipInfo) {

        if (popWindow == null) {
            return;
        }

        //如果布局已经显示，则关闭
        if (popWindow.isShowing()) {
            popWindow.dismiss();
            return;
        }
        if (tv_confirm_recharge!=null)
        {
            tv_confirm_recharge.setText(DataUtils.toString(tipInfo,"您输入的悠趣号有误"));
        }
        // xoff is -100 dp converted to pixels, shifting the window left of the anchor. yoff is a
        // raw 10 px, not converted from dp.
        popWindow.showAsDropDown(achorView, SizeUtils.dp2px(-100), 10);

    }

    public boolean isShowing()
    {
        if (popWindow == null) {
            return false;
        }

        return    popWindow.isShowing();
    }

    /**
     * 结束显示
     */
    public void dismiss() {
        if (popWindow == null) {
            return;
        }

        popWindow.dismiss();
    }

    /**
     * 初始化PopupWindow布局
     */
    private void init() {
        // The final true makes the window focusable, so it takes key events such as back and
        // dismisses itself.
        popWindow = new PopupWindow(getContentView(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        //设置可触摸
        popWindow.setTouchable(true);

        //点击外部可消失
        popWindow.setOutsideTouchable(true);

        //设置背景，使点击外部可消失
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        // Reads the field at dismiss time, so a listener set after init is still called.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }

            }
        });

    }

    private View getContentView() {
        View contentView = View.inflate(context, R.layout.biz_recharge_uid_warning, null);
        // Cached here because show sets its text on every display.
        tv_confirm_recharge = contentView.findViewById(R.id.tv_confirm_recharge);
        return contentView;
    }

}
