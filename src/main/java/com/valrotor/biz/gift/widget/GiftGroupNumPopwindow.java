/*
 * Builds a popup that lists gift group quantities, each with a text label, plus an optional
 * custom-entry row, and reports the user's choice through OnSelectedListener. The constructor runs
 * init. init first builds giftHits and the label table from the quantity string and the start
 * manager. It then inflates the themed layout and wraps it in a focusable PopupWindow.
 * getContentView and getItemView both read giftHits and hashMap, so initGroupNum must run before
 * the view is built. show toggles the window, which is anchored to the bottom-right corner above
 * the navigation bar.
 */
package com.valrotor.biz.gift.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.GiftHit;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.manager.start.bean.StartConfigV2;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.valrotor.live.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftGroupNumPopwindow {
    /**
     * Quantities used when the constructor receives an empty group string; a quantity is shown
     * only if it is also a key in the label table.
     */
    public static final String DEFAULT_GROUP_NUM = "1,66,99,188,520";
    /**
     * Fallback label table used when the start manager supplies none: comma-separated entries,
     * each a quantity and its label joined by one underscore.
     */
    private static final String DEFAULT_GROUP_NUM_MAP = "1_一心一意,10_十全十美,66_一切顺利,99_长长久久,188_要抱抱,520_我爱你,1314_一生一世";

    public static final int POP_UP_THEME_NORMAL = 1;//普通主题
    public static final int POP_UP_THEME_ORANGE = 2;//橙色主题
    public static final int POP_UP_THEME_BLACK_GOLD = 3;//黑金主题

    private Context context;
    private PopupWindow popWindow;
    private View root;
    private View achorView;
    private OnSelectedListener onSelectedListener;
    /**
     * Quantities that have a label; filled once by initGroupNum and then reversed in place by
     * getContentView.
     */
    private List<GiftHit> giftHits = new ArrayList<>();
    LinearLayout llContent;
    TextView tvCustom;
    /**
     * Maps a quantity string to its label; used both to filter quantities and to fill each row's
     * description.
     */
    private Map<String, String> hashMap = new HashMap<>();
    private String groupNumString;
    private int themeType;

    //系统的底部的虚拟导航键盘高度
    int navigationHeight = 0;


    /**
     * Splits the quantity string into GiftHit entries, rebuilds hashMap from the start manager's
     * label string (or the default), then keeps only the quantities that have a label. With both
     * defaults, all five of 1, 66, 99, 188 and 520 are kept; 10 and 1314 have labels but are not
     * offered. If the start manager is absent, hashMap stays empty and no quantity rows are built.
     */
    private void initGroupNum() {
        String numString = TextUtils.isEmpty(groupNumString) ? DEFAULT_GROUP_NUM : groupNumString;
        String[] groupNums = numString.split(",");
        if (groupNums == null) {
            groupNums = DEFAULT_GROUP_NUM.split(",");
        }
        List<GiftHit> tmpGifts = new ArrayList<>();
        if (!DataUtils.isEmpty(groupNums)) {
            for (int i = 0; i < groupNums.length; i++) {
                GiftHit hit = new GiftHit(groupNums[i], false);
                tmpGifts.add(hit);
            }
        }
        IAppStartManager startManager = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
        if (startManager != null) {
            String hitMap = startManager.getGiftGroupNumDesc();
            if (TextUtils.isEmpty(hitMap)) {
                hitMap = DEFAULT_GROUP_NUM_MAP;
            }
            String[] hits = hitMap.split(",");

            if (!DataUtils.isEmpty(hits)) {
                hashMap.clear();
                for (int i = 0; i < hits.length; i++) {
                    String s = hits[i];
                    if (!TextUtils.isEmpty(s)) {
                        // Entries that do not split into exactly two parts, such as one with no
                        // underscore or with two, are skipped.
                        String[] split = s.split("_");
                        if (split != null && split.length == 2) {
                            String key = split[0];
                            String value = split[1];
                            // A repeated quantity keeps the label from its last entry.
                            hashMap.put(key, value);
                        }
                    }
                }
            }

        }
        for (int i = 0; i < tmpGifts.size(); i++) {
            GiftHit giftHit = tmpGifts.get(i);
            if (giftHit != null) {
                if (hashMap.containsKey(giftHit.num)) {
                    giftHits.add(giftHit);
                }
            }
        }

    }

    /**
     * The context must be an Activity, because init casts it. A null context leaves popWindow
     * null, so show and dismiss do nothing and isShowing returns false.
     */
    public GiftGroupNumPopwindow(Context context, View achorView, String groupNum,
                                 int theme) {
        this.context = context;
        this.achorView = achorView;
        this.groupNumString = groupNum;
        this.themeType = theme;
        init();
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    /**
     * Toggles the popup: a call while it is showing dismisses it. The offsets are 16dp from the
     * right edge and 48dp from the bottom, plus the navigation bar height so the popup clears the
     * bar.
     */
    public void show() {
        if (popWindow == null) {
            return;
        }
        if (popWindow.isShowing()) {
            popWindow.dismiss();
        } else {
            popWindow.showAtLocation(achorView, Gravity.RIGHT | Gravity.BOTTOM,
                    ScreenUtils.dip2px(context, 16),
                    ScreenUtils.dip2px(context, 48) + navigationHeight);
        }
    }

    public boolean isShowing() {
        return popWindow == null ? false : popWindow.isShowing();
    }

    public void dismiss() {
        if (popWindow == null) {
            return;
        }
        popWindow.dismiss();
    }
    /**
     * 初始化布局 窗体 点击事件
     */
    private void init() {
        if(context == null){
            return;
        }
        initGroupNum();
        // Measured here so that show can lift the popup above a visible navigation bar.
        navigationHeight = ViewUtils.isNavigationBarExist((Activity) context) ?
                ViewUtils.getNavigationHeight(context) : 0;
        //1.加载布局
        root = getContentView();
        //2.实例化PopupWindow
        popWindow = new PopupWindow(root, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        //3.设置可触摸
        popWindow.setTouchable(true);
        //4.设置点击外部可以消失
        popWindow.setOutsideTouchable(true);
        //5.设置弹窗的背景
        // 注意：这个背景如果设置为null，则点击外部无法消失
        //弹窗自身内容部分的xml如果不包含背景！则有背景也不会生效。
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        //6.设置弹窗消失的监听
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Picks the layout by theme, with any unknown theme falling back to the normal layout. It
     * wires the custom row, then adds one row per quantity. After the reverse, the default
     * quantities run from 520 at the top down to 1, and the last row gets the bottom background.
     */
    private View getContentView() {
        int popupLayout = R.layout.biz_live_gift_list_group_num;
        if (themeType == POP_UP_THEME_ORANGE) {
            popupLayout = R.layout.biz_live_gift_list_group_num_red;
        } else if (themeType == POP_UP_THEME_BLACK_GOLD) {
            popupLayout = R.layout.biz_live_gift_list_group_num_black_gold;
        }
        View contentView = View.inflate(context, popupLayout, null);
        tvCustom = contentView.findViewById(R.id.tv_custom);
        // The popup is dismissed before onCustom is called, whether or not a listener is set.
        tvCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvCustom.requestFocus();
                dismiss();
                if (onSelectedListener != null) {
                    onSelectedListener.onCustom();
                }
            }
        });
        StartConfigV2 appStartConfigV2 = ApplicationUtils.getStartManager().getAppStartConfigV2();
        // The custom row appears only when the start configuration exists and enables it.
        boolean showCustom = appStartConfigV2 != null && appStartConfigV2.customGroupSendSwitch;

        tvCustom.setVisibility(showCustom ? View.VISIBLE : View.GONE);
        llContent = contentView.findViewById(R.id.ll_content);

        if (!DataUtils.isEmpty(giftHits)) {
            // Reverses the shared list in place; this is safe because init, and so this method,
            // runs once per instance.
            Collections.reverse(giftHits);//倒序排列，连击大的在上方
            llContent.removeAllViews();
            for (int i = 0; i < giftHits.size(); i++) {
                GiftHit giftHit = giftHits.get(i);
                if (giftHit != null) {
                    if (hashMap.containsKey(giftHit.num)) {
                        // Every row except the first shows a divider; the first row also shows one
                        // when the custom row is visible.
                        View itemView = getItemView(giftHit, i == giftHits.size() - 1, i > 0 || showCustom);
                        llContent.addView(itemView);
                    }
                }
            }
        }
        return contentView;
    }

    /**
     * Inflates one row showing the quantity and its label; isLast selects the bottom background,
     * and showDivider sets the divider's visibility.
     */
    private View getItemView(GiftHit giftHit, boolean isLast, boolean showDivider) {
        View contentView = View.inflate(context, R.layout.biz_live_gift_item_group_num, null);
        View divider = contentView.findViewById(R.id.divider);
        divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        TextView tv = contentView.findViewById(R.id.tv_group_num);
        TextView tvDesc = contentView.findViewById(R.id.tv_group_num_desc);
        tv.setText(giftHit.num);
        tvDesc.setText(hashMap.get(giftHit.num));
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentView.requestFocus();
                if (onSelectedListener != null) {
                    // The quantity must be a decimal integer string for parseInt; the popup closes
                    // only when a listener is set.
                    onSelectedListener.onSelected(Integer.parseInt(giftHit.num));
                    // Removes the row's selector background before the popup closes.
                    contentView.setBackgroundResource(0);
                    dismiss();
                }
            }
        });
        if (isLast) {
            contentView.setBackgroundResource(R.drawable.biz_live_selector_gift_group_num_bottom_bg);
        } else {
            contentView.setBackgroundResource(R.drawable.biz_live_selector_gift_group_num_bg);
        }
        return contentView;
    }

    /**
     * Receives either a chosen quantity (onSelected) or a tap on the custom row (onCustom).
     */
    public interface OnSelectedListener {
        void onSelected(int number);

        void onCustom();
    }

}
