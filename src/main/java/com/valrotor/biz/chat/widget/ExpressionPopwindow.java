/*
 * Shows a preview of an expression image in a popup near an anchor view. The constructor stores
 * the anchor, image URL and offset settings and builds the popup at once. show() toggles the
 * popup, while dismiss() and isShowing() act on the same window. Without a context no popup is
 * built, so all three methods do nothing or return false.
 */
package com.valrotor.biz.chat.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public class ExpressionPopwindow {
    private Context context;
    private PopupWindow popWindow;
    NetworkImageView nivExpression;
    private View root;
    private boolean isChatList;
    private int x;
    int navigationHeight = 0;
    private View achorView;
    private String imgUrl = "";

    public ExpressionPopwindow(Context context, View achorView, String imgUrl, boolean isChatList, int x) {
        this.context = context;
        this.achorView = achorView;
        this.imgUrl = imgUrl;
        this.isChatList = isChatList;
        this.x = x;
        init();
    }

    public void show() {
        if (popWindow == null) {
            return;
        }
        if (popWindow.isShowing()) {
            popWindow.dismiss();
            return;
        }
        // The popup is shown only on API 19 and above, where showAsDropDown accepts a gravity; on
        // older versions show() does nothing.
        if (Build.VERSION.SDK_INT >= 19) {
            int xOffset;
            if (isChatList) {
                // In the chat list the x offset is x shifted 50dp left: at density 3, where 50dp
                // is 150px, x = 200 gives 50. Elsewhere the offset is a fixed 12dp to the left.
                xOffset = -ScreenUtils.dip2px(50f) + x;
            } else {
                xOffset = -ScreenUtils.dip2px(12f);
            }
            popWindow.showAsDropDown(
                    achorView,
                    xOffset,
                    -ScreenUtils.dip2px(isChatList ? 166f : 200f),
                    Gravity.LEFT
            );
        }
    }

    public boolean isShowing() {
        if (popWindow == null) {
            return false;
        }
        return popWindow.isShowing();
    }

    public void dismiss() {
        if (popWindow == null) {
            return;
        }
        popWindow.dismiss();
    }

    private void init() {
        if (context == null) {
            return;
        }
        // The cast requires an Activity context; any other Context throws ClassCastException here.
        navigationHeight = ViewUtils.isNavigationBarExist((Activity) context) ? ViewUtils.getNavigationHeight(context) : 0;
        root = getContentView();
        popWindow = new PopupWindow(root, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popWindow.setTouchable(true);
        popWindow.setOutsideTouchable(true);
        // PopupWindow needs a non-null background to react to outside touches on older platform
        // versions, so one is set even though it draws nothing.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    private View getContentView() {
        View popView = View.inflate(context, R.layout.biz_live_expression_preview, null);
        nivExpression = popView.findViewById(R.id.nivExpression);
        nivExpression.setPlaceHolderAndError(R.drawable.biz_live_ic_expression_default).setImage(imgUrl);
        return popView;
    }
}
