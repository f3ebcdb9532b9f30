/*
 * Shows toasts with custom layouts through the utilcode ToastUtils library. Each method inflates a
 * layout from the application, fills in text, sets the library's gravity and offset, then shows
 * the toast short or long. Because gravity is set on the library before every show, each call
 * replaces the position used by the previous one. The centered text path keeps the last message
 * and its time in static fields and drops an identical message repeated within 2 seconds. Reward
 * toasts skip counts of zero or less and format the amount into their text.
 */
package com.minoto.biz.base.utils;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.biz.base.R;
import com.minoto.biz.base.app.ApplicationUtils;

import java.util.Locale;

public class ToastUtils {

    /**
     * Written only by showCenterToast(Context, String, int), without synchronization, to suppress
     * quick repeats.
     */
    private static long lastTipTime;
    private static String lastTipStr;


    /**
     * Behaves the same as showCenterToast(String), including the repeat suppression.
     */
    public static void showShort(final String message) {
        showCenterToast(ApplicationUtils.getApplication(), message, Toast.LENGTH_SHORT);
    }


    public static void showCenterToast(String message) {
        showCenterToast(ApplicationUtils.getApplication(), message, Toast.LENGTH_SHORT);
    }

    public static void showCenterToast(int stringResId) {
        // The string resource is resolved through the application before entering the shared path.
        showCenterToast(ApplicationUtils.getApplication(), ApplicationUtils.getApplication().getString(stringResId), Toast.LENGTH_SHORT);
    }

    public static void showCenterToast(int stringResId, int type) {
        showCenterToast(ApplicationUtils.getApplication(), ApplicationUtils.getApplication().getString(stringResId), type);
    }

    /**
     * @param type    -1代表（com.blankj.utilcode.util.ToastUtils.showCustomShort）短的, 1(com.blankj.utilcode.util.ToastUtils.showCustomLong)代表长的
     */
    public static void showCenterToast(String message, int type) {
        // Only Toast.LENGTH_LONG selects the long duration; -1, 0 or any other value gives a short
        // toast.
        showCenterToast(ApplicationUtils.getApplication(), message, type);
    }

    /**
     * The layout is always inflated from the application; the context argument is used only to
     * convert the 100 dp offset to pixels.
     */
    private static void showCenterToast(Context context, final String message, int type) {
        long now = System.currentTimeMillis();
        // Example: "A" shown at t=0, then "A" at t=1500 returns here without updating the time, so
        // "A" at t=2100 is shown because 2100 - 0 >= 2000. A different message always passes this
        // check.
        if ((now - lastTipTime) < 2000 && null != lastTipStr
                && lastTipStr.equals(message)) {
            return;
        }
        // State is recorded before the empty check, so an empty message also resets the repeat
        // window. After a null message the next call always passes, because lastTipStr is null.
        lastTipStr = message;
        lastTipTime = now;
        if (TextUtils.isEmpty(message)) {
            return;
        }
        try {
            View inflate = LayoutInflater.from(ApplicationUtils.getApplication()).inflate(R.layout.biz_live_center_toast_view, null);
            TextView msg = (TextView) inflate.findViewById(R.id.message);
            msg.setText(message);
            com.blankj.utilcode.util.ToastUtils.setGravity(Gravity.CENTER, 0, ScreenUtil.dip2px(context, 100.0F));
            if (type == Toast.LENGTH_LONG) {
                com.blankj.utilcode.util.ToastUtils.showCustomLong(inflate);
            } else {
                com.blankj.utilcode.util.ToastUtils.showCustomShort(inflate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 带位置的Toast
     */
    public static void showToastWithYOffset(String msg, int yOffset) {
        View view = LayoutInflater.from(ApplicationUtils.getApplication()).inflate(R.layout.biz_live_view_bottom_toast, null);
        TextView text = view.findViewById(R.id.text);
        text.setText(msg);
        // Replaces the text's layout params with wrap_content on both axes so it sizes to its
        // content.
        LinearLayout.LayoutParams textlp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        text.setLayoutParams(textlp);
        com.blankj.utilcode.util.ToastUtils.setGravity(Gravity.BOTTOM, 0, ScreenUtil.dip2px(App.get(), yOffset));
        com.blankj.utilcode.util.ToastUtils.showCustomShort(view);
    }

    public static void showHtmlToast(String html, int yOffset) {
        View view = LayoutInflater.from(ApplicationUtils.getApplication()).inflate(R.layout.biz_live_view_bottom_toast, null);
        TextView text = view.findViewById(R.id.text);
        // A null or empty html string leaves the layout's default text in place.
        if (!TextUtils.isEmpty(html)) {
            text.setText(Html.fromHtml(html));
        }
        LinearLayout.LayoutParams textlp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        text.setLayoutParams(textlp);
        com.blankj.utilcode.util.ToastUtils.setGravity(Gravity.BOTTOM, 0, ScreenUtil.dip2px(App.get(), yOffset));
        com.blankj.utilcode.util.ToastUtils.showCustomShort(view);
    }

    public static void showBottomToast(String msg) {
        View view = LayoutInflater.from(ApplicationUtils.getApplication()).inflate(R.layout.biz_live_view_bottom_toast, null);
        TextView text = view.findViewById(R.id.text);
        text.setText(msg);
        LinearLayout.LayoutParams textlp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        text.setLayoutParams(textlp);
        // Fixed offset of 87 dp from the bottom.
        com.blankj.utilcode.util.ToastUtils.setGravity(Gravity.BOTTOM, 0, ScreenUtil.dip2px(App.get(), 87.0F));
        com.blankj.utilcode.util.ToastUtils.showCustomShort(view);
    }

    public static void showBottomToast(Context context, String msg, int type) {
        // Inflation and dp conversion use the given context, not the application; type works as in
        // the centered toast.
        View view = LayoutInflater.from(context).inflate(R.layout.biz_live_view_bottom_toast, null);
        TextView text = view.findViewById(R.id.text);
        text.setText(msg);
        LinearLayout.LayoutParams textlp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        text.setLayoutParams(textlp);
        com.blankj.utilcode.util.ToastUtils.setGravity(Gravity.BOTTOM, 0, ScreenUtil.dip2px(context, 87.0F));
        if (type == Toast.LENGTH_LONG) {
            com.blankj.utilcode.util.ToastUtils.showCustomLong(view);
        } else {
            com.blankj.utilcode.util.ToastUtils.showCustomShort(view);
        }
    }

    public static void showChatGuideToast(int gold) {
        // A gold amount of zero or less shows nothing. Example: gold 5 shows "+5金币".
        if (gold <= 0) {
            return;
        }

        try {
            View inflate = LayoutInflater.from(ApplicationUtils.getApplication()).inflate(R.layout.biz_live_view_center_toast_with_tci, null);
            TextView tvTitle = inflate.findViewById(R.id.tv_title);
            TextView tvContent = inflate.findViewById(R.id.tv_content);
            tvTitle.setText("成功和主播聊天一次");
            tvContent.setText(String.format(Locale.getDefault(), "+%d金币", gold));
            Drawable drawableGold = ApplicationUtils.getApplication().getResources().getDrawable(R.drawable.biz_live_ic_gold_22);
            // setCompoundDrawables uses the drawable's bounds as they are, so they must be set
            // first, here to a 22 dp square.
            drawableGold.setBounds(new Rect(0, 0, ScreenUtil.dip2px(22.0F), ScreenUtil.dip2px(22.0F)));
            tvContent.setCompoundDrawables(null, null, drawableGold, null);
            com.blankj.utilcode.util.ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            com.blankj.utilcode.util.ToastUtils.showCustomShort(inflate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showTaskDoneRewardToast(int num, String title) {
        // A count of zero or less shows nothing; otherwise the title and the formatted reward are
        // shown long and centered.
        if (num <= 0) {
            return;
        }
        try {
            View inflate = LayoutInflater.from(ApplicationUtils.getApplication()).inflate(R.layout.biz_live_view_center_toast_with_task, null);
            TextView tvReward = inflate.findViewById(R.id.tv_reward);
            TextView tvContent = inflate.findViewById(R.id.tv_content);
            tvContent.setText(title);
            tvReward.setText(String.format(Locale.getDefault(), "+%d金币", num));
            com.blankj.utilcode.util.ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            com.blankj.utilcode.util.ToastUtils.showCustomLong(inflate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showSendMsgAwardToast() {
        try {
            // The inflated layout is shown unchanged, with no text filled in.
            View inflate = LayoutInflater.from(ApplicationUtils.getApplication()).inflate(R.layout.biz_live_view_center_toast_send_msg, null);
            com.blankj.utilcode.util.ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            com.blankj.utilcode.util.ToastUtils.showCustomLong(inflate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void cancelToast() {
        // Cancels whatever toast the library is currently showing.
        com.blankj.utilcode.util.ToastUtils.cancel();
    }

    /**
     * 居中显示，自定义的toast
     */
    public static void showCustomToastCenter(String text, int resId) {

        // Empty or null text returns before inflating. The layout given by resId must contain a
        // TextView with id tvContent; if it does not, setText fails and the exception is caught
        // and printed.
        if (TextUtils.isEmpty(text)) return;
        try {
            View inflate = LayoutInflater.from(ApplicationUtils.getApplication()).inflate(resId, null);
            TextView tvContent = inflate.findViewById(R.id.tvContent);
            tvContent.setText(text);
            com.blankj.utilcode.util.ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            com.blankj.utilcode.util.ToastUtils.showCustomShort(inflate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
