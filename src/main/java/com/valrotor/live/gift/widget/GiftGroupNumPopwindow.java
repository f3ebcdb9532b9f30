/*
 * Builds and shows a popup that lists preset gift group counts, each with a description, plus a
 * custom entry. The constructor runs init. init turns the comma-separated count list (or the
 * default) into GiftHit items and loads number-description pairs from the start manager (or the
 * default) into hashMap. It keeps only counts that have a description, measures the navigation bar
 * and inflates the rows. show toggles the popup near the bottom-right corner of the anchor's
 * window. Row taps report a parsed count, or a custom request, through OnSelectedListener.
 */
package com.valrotor.live.gift.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrotor.biz_basemodule.utils.DataUtils;
import com.valrotor.common_define.beans.GiftHit;
import com.valrotor.common_define.enums.ManagerType;
import com.valrotor.common_define.interfaces.IAppStartManager;
import com.valrotor.common_define.utils.ApplicationUtils;
import com.valrotor.common_ui.utils.ScreenUtils;
import com.valrotor.live.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftGroupNumPopwindow {
    /**
     * Used when the caller passes a null or empty list; the values are separated by commas.
     */
    private static final String DEFAULT_GROUP_NUM = "1,66,99,188,520";
    /**
     * Comma-separated "number_description" pairs, used when the start manager returns no text; a
     * count without a pair here is dropped from the popup.
     */
    private static final String DEFAULT_GROUP_NUM_MAP = "1_一心一意,10_十全十美,66_一切顺利,99_长长久久,188_要抱抱,520_我爱你,1314_一生一世";
    /**
     * Resource entry name that marks the navigation bar view among the decor view's children.
     */
    private static final String NAVIGATION = "navigationBarBackground";
    LinearLayout llContent;
    private Context context;
    private View root;
    private PopupWindow popWindow;
    private View achorView;
    private String groupNumString;
    /**
     * Counts that pass the description filter; getContentView reverses this list in place once,
     * during init, before building the rows.
     */
    private List<GiftHit> giftHits = new ArrayList<>();
    /**
     * Maps a count string to its description; it is filled only when a start manager exists, so
     * without one giftHits stays empty and only the custom entry is offered.
     */
    private Map<String, String> hashMap = new HashMap<>();
    private OnSelectedListener onSelectedListener;
    TextView tvCustom;

    /**
     * Extra bottom offset in pixels, added in show; it stays zero when no navigation bar view is
     * found.
     */
    int navigationHeight = 0;


    /**
     * The context must be an Activity because init casts it; with a null context init returns
     * early, popWindow stays null, and show, isShowing and dismiss do nothing.
     */
    public GiftGroupNumPopwindow(Context context, View achorView, String groupNumString) {
        this.context = context;
        this.achorView = achorView;
        this.groupNumString = groupNumString;
        init();
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    /**
     * Acts as a toggle: calling it while the popup is showing dismisses it instead. The offsets
     * are 16dp from the right edge and 48dp plus the navigation height from the bottom. For
     * example, if 48dp converts to 144 px and the bar is 126 px, y is 270 px.
     */
    public void show() {
        if (popWindow == null) return;
        if (popWindow.isShowing()) {
            popWindow.dismiss();
            return;
        }
        popWindow.showAtLocation(achorView,
                Gravity.BOTTOM | Gravity.RIGHT,
                ScreenUtils.dip2px(context, 16),
                ScreenUtils.dip2px(context, 48) + navigationHeight);
    }

    public boolean isShowing() {
        if (popWindow == null) return false;
        return popWindow.isShowing();
    }

    public void dismiss() {
        if (popWindow == null) return;
        popWindow.dismiss();
    }

    /**
     * Order matters here. Groups are parsed before getContentView reads giftHits and hashMap, and
     * the content view must exist before the PopupWindow is built around it.
     */
    private void init() {
        if (context == null) {
            return;
        }
        initGroupNum();
        navigationHeight = isNavigationBarExist((Activity) context) ? getNavigationHeight(context) : 0;
        root = getContentView();
        // Focusable window; combined with outside touch and a non-null background drawable, a
        // touch outside the popup dismisses it.
        popWindow = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setTouchable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    private void initGroupNum() {
        String giftGroupNumString = DEFAULT_GROUP_NUM;
        if (!TextUtils.isEmpty(groupNumString)) {
            giftGroupNumString = groupNumString;
        }
        String[] strings = giftGroupNumString.split(",");
        if (strings == null) {
            strings = DEFAULT_GROUP_NUM.split(",");
        }
        List<GiftHit> result = new ArrayList<>();
        if (!DataUtils.isEmpty(strings)) {
            for (int i = 0; i < strings.length; i++) {
                GiftHit giftHit = new GiftHit(strings[i], false);
                result.add(giftHit);
            }
        }
        // Descriptions come from the app start manager; each parsed entry replaces whatever
        // hashMap held before.
        IAppStartManager startManager = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
        if (startManager != null) {
            String map = startManager.getGiftGroupNumDesc();
            if (TextUtils.isEmpty(map))
                map = DEFAULT_GROUP_NUM_MAP;
            String[] array = map.split(",");
            if (!DataUtils.isEmpty(array)) {
                hashMap.clear();
                for (int m = 0; m < array.length; m++) {
                    String s = array[m];
                    if (!TextUtils.isEmpty(s)) {
                        String[] ss = s.split("_");
                        // Entries such as "66" or "a_b_c" split into a different number of parts
                        // and are skipped; a repeated number keeps its last description.
                        if (ss != null && ss.length == 2) {
                            String num = ss[0];
                            String desc = ss[1];
                            hashMap.put(num, desc);
                        }
                    }
                }
            }
        }
        // Only keep numbers that have a description
        for (int n = 0; n < result.size(); n++) {
            GiftHit giftHit = result.get(n);
            // Example: with groupNumString "1,10,30" and the default map, result holds 1, 10 and
            // 30, but 30 has no description, so giftHits ends up as 1 and 10.
            if (giftHit != null && hashMap.containsKey(giftHit.num)) {
                giftHits.add(giftHit);
            }
        }
    }

    private View getContentView() {
        View contentView = View.inflate(context, R.layout.biz_gift_list_group_num, null);
        tvCustom = contentView.findViewById(R.id.tv_custom);
        // The custom entry dismisses the popup before notifying, so it closes even when no
        // listener is set.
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
        llContent = contentView.findViewById(R.id.ll_content);
        if (!DataUtils.isEmpty(giftHits)) {
            // With the default list, rows are added in the order 520, 188, 99, 66, 1.
            Collections.reverse(giftHits);
            llContent.removeAllViews();
            for (int i = 0; i < giftHits.size(); i++) {
                GiftHit giftHit = giftHits.get(i);
                if (giftHit != null && hashMap.containsKey(giftHit.num)) {
                    // Only the final row gets the bottom-specific background selector.
                    llContent.addView(getItemView(giftHit, i == giftHits.size() - 1));
                }
            }
        }
        return contentView;
    }

    /**
     * Builds one row showing the count and its description from hashMap; the row itself is the
     * click target.
     */
    private View getItemView(final GiftHit giftHit, boolean isLast) {
        View contentView = View.inflate(context, R.layout.biz_gift_item_group_num, null);
        TextView tvGroupNum = contentView.findViewById(R.id.tv_group_num);
        TextView tvNumDesc = contentView.findViewById(R.id.tv_group_num_desc);
        tvGroupNum.setText(giftHit.num);
        tvNumDesc.setText(hashMap.get(giftHit.num));
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap neither reports nor dismisses. num must be a decimal
                // integer string for parseInt.
                contentView.requestFocus();
                if (onSelectedListener != null) {
                    onSelectedListener.onSelected(Integer.parseInt(giftHit.num));
                    contentView.setBackgroundResource(0);
                    dismiss();
                }
            }
        });

        contentView.setBackgroundResource(isLast ? R.drawable.selector_gift_group_num_bottom_bg : R.drawable.selector_gift_group_num_bg);

        return contentView;
    }
    /**
     * Scans only the decor view's direct children for one whose id resolves to the navigation bar
     * entry name. Children with id -1 are skipped before the resource lookup.
     */
    public static boolean isNavigationBarExist(@NonNull Activity activity) {
        ViewGroup vp = (ViewGroup) activity.getWindow().getDecorView();
        if (vp != null) {
            for (int i = 0; i < vp.getChildCount(); i++) {
                vp.getChildAt(i).getContext().getPackageName();
                if (vp.getChildAt(i).getId() != -1 && NAVIGATION.equals(activity.getResources().getResourceEntryName(vp.getChildAt(i).getId()))) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Reads the platform dimension navigation_bar_height. It returns 0 for a null context or when
     * getIdentifier finds nothing, and init uses it only after isNavigationBarExist succeeds.
     */
    public static int getNavigationHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int navigationHeight = 0;
        Resources resources = context.getResources();
        int navigationBarHeightId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (navigationBarHeightId > 0) {
            navigationHeight = resources.getDimensionPixelSize(navigationBarHeightId);
        }
        return navigationHeight;
    }

    /**
     * onSelected receives the chosen preset count; onCustom signals the custom entry.
     */
    public interface OnSelectedListener{
        void onSelected(int count);

        void onCustom();
    }
}
