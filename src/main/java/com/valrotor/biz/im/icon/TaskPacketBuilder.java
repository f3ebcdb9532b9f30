/*
 * Supplies chat-message drawables: a task packet icon of 14x18 dp whose pixel sizes are computed
 * once per instance, a red packet icon in a read or an unread form at 26x33 dp, and a thin line
 * drawable 0.6 dp high. Each call loads a new drawable from resources and sets its bounds before
 * returning it.
 */
package com.valrotor.biz.im.icon;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.biz.base.app.ApplicationUtils;
import com.valrotor.live.R;

public class TaskPacketBuilder {


    private Context context;


    private static final float super_w_dp = 14;//红包宽度
    private static final int super_h_dp = 18;//红包高度

    /**
     * Pixel sizes of the task packet icon; zero means not yet computed.
     */
    private int superW = 0;
    private int superH = 0;


    public TaskPacketBuilder(Context context) {
        this.context = context;
    }

    private int getSuperW() {
        //只计算一次
        if (superW > 0) {
            return superW;
        }
        superW = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, super_w_dp, context.getResources().getDisplayMetrics());
        return superW;
    }

    private int getSuperH() {
        //只计算一次
        if (superH > 0) {
            return superH;
        }
        superH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, super_h_dp, context.getResources().getDisplayMetrics());
        return superH;
    }

    public BitmapDrawable getTaskPacketDrawable() {
        // The resource must be a bitmap image, or the cast throws ClassCastException.
        BitmapDrawable drawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.biz_live_task_packet_chat_msg);
        drawable.setBounds(0, 0, getSuperW(), getSuperH());
        return drawable;
    }

    public BitmapDrawable getRedRewardPacketDrawable(boolean isLuckyMoneyRead) {
        BitmapDrawable drawable = null;
        // The flag only picks the image; both forms get the same bounds, which are converted
        // through ScreenUtil.dip2px on every call.
        if(isLuckyMoneyRead){
            drawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.biz_live_gift_feedback_red_packet_read);
        }else{
            drawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.biz_live_gift_feedback_red_packet);
        }
        drawable.setBounds(0, 0, ScreenUtil.dip2px(26), ScreenUtil.dip2px(33));
        return drawable;
    }

    public Drawable getLineDrawable(){//占位线
        Drawable drawable = context.getResources().getDrawable(R.drawable.biz_live_span_line);
        // Width comes from ScreenUtil.getDeviceHeight of the application, not from this builder's
        // context; height is 0.6 dp.
        drawable.setBounds(0, 0, ScreenUtil.getDeviceHeight(ApplicationUtils.getApplication()),ScreenUtil.dip2px(0.6f));
        return drawable;
    }
}
