// Stand-in for the internal com.uq.uilib popup library: shows popups by adding them to the activity decor view.
package com.uq.uilib.popup.impl.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.uq.uilib.popup.impl.BottomPopupView;

import org.json.JSONObject;

/**
 * Bottom sheet built from getLayout() (by default the getLayoutId() layout). After configViews,
 * initData(null) and requestData() run once.
 */
public class BottomSheetPopup extends BottomPopupView {

    protected Context mContext;
    private final FrameLayout sheet;

    public BottomSheetPopup(Context context) {
        super(context);
        mContext = context;
        sheet = new FrameLayout(context);
    }

    public int getLayoutId() {
        return 0;
    }

    protected View getLayout() {
        return getLayoutId() == 0 ? null : getLayoutInflater().inflate(getLayoutId(), sheet, false);
    }

    public LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(getContext());
    }

    /** The sheet holding the layout. */
    @Override
    public ViewGroup getRootView() {
        return sheet;
    }

    public void initData(JSONObject data) {
    }

    @Override
    protected void afterConfigViews() {
        initData(null);
        requestData();
    }

    @Override
    protected View createContentView() {
        View layout = getLayout();
        if (layout != null) {
            if (layout.getParent() instanceof ViewGroup) {
                ((ViewGroup) layout.getParent()).removeView(layout);
            }
            ViewGroup.LayoutParams lp = layout.getLayoutParams();
            if (lp == null) {
                lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        getMaxHeight() > 0 ? getMaxHeight() : LayoutParams.WRAP_CONTENT);
            }
            sheet.addView(layout, lp);
        }
        sheet.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return sheet;
    }
}
