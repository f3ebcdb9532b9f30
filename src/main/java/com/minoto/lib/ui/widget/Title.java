/*
 * A reusable title bar that inflates a fixed layout into itself and sets it up from XML
 * attributes: back button, separator line, center text, search box, right text with its color, and
 * right image. After that, callers change the bar through setters that show a view when given
 * content and hide it when given empty text or a non-positive image id. Clicks on the back button
 * go through onClick until a caller replaces that listener. onClick calls a listener set with
 * setBackClickListener, or else finishes the hosting Activity.
 */
package com.minoto.lib.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.ui.R;

public class Title extends RelativeLayout implements View.OnClickListener {

    private Context context;
    View rootView;
    ClearEditText etSearch;
    LinearLayout searchView;
    TextView titleCenterTv;
    ImageView titleBackBtn;
    TextView titleRightTv;
    ImageView titleRightBtn;
    View titleSeparation;
    View viewRightRedDot;
    TextView titleClose;

    /**
     * Only read by onClick, so it has no effect once setTitleBackKeyOnClick has replaced the back
     * button's listener.
     */
    OnClickListener mBackListener;

    /**
     * Last positive image id passed to setTitleRightBtn. It stays 0 when the image came from the
     * XML attribute, and a later hide does not clear it.
     */
    int titleRightBtnImgResId;

    public Title(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout's views to this RelativeLayout,
        // which is why the findViewById calls below can find them.
        rootView = inflater.inflate(R.layout.biz_live_title_bar, this);
        searchView = findViewById(R.id.search_view);
        etSearch = findViewById(R.id.et_search);
        titleBackBtn = findViewById(R.id.title_back);
        titleCenterTv = findViewById(R.id.title_center);
        titleRightTv = findViewById(R.id.title_text_right);
        viewRightRedDot = findViewById(R.id.viewRightRedDot);
        titleRightBtn = findViewById(R.id.title_img_right);
        titleSeparation = findViewById(R.id.title_separation);
        titleClose = findViewById(R.id.titleClose);
        // Defaults when an attribute is absent: back button and separator shown, search view
        // hidden, center and right text hidden, and the right image hidden when no drawable is
        // given.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
                R.styleable.BizLiveLianXiuTitle);
        boolean isShowBackButton = typedArray.getBoolean(R.styleable.BizLiveLianXiuTitle_biz_live_showBackButton, true);
        titleBackBtn.setVisibility(isShowBackButton ? VISIBLE : GONE);
        titleBackBtn.setOnClickListener(this);
        boolean isShowSeparationLine = typedArray.getBoolean(R.styleable.BizLiveLianXiuTitle_biz_live_showSeparationLine, true);
        titleSeparation.setVisibility(isShowSeparationLine ? VISIBLE : GONE);
        String centerText = typedArray.getString(R.styleable.BizLiveLianXiuTitle_biz_live_centerText);
        if (!TextUtils.isEmpty(centerText)) {
            titleCenterTv.setText(centerText);
        } else {
            titleCenterTv.setVisibility(GONE);
        }
        boolean isShowSearchView = typedArray.getBoolean(R.styleable.BizLiveLianXiuTitle_biz_live_showSearchView, false);
        searchView.setVisibility(isShowSearchView ? VISIBLE : GONE);
        String rightText = typedArray.getString(R.styleable.BizLiveLianXiuTitle_biz_live_rightText);
        if (!TextUtils.isEmpty(rightText)) {
            titleRightTv.setText(rightText);
        } else {
            titleRightTv.setVisibility(GONE);
        }
        int rightTextCustomColor = typedArray.getColor(R.styleable.BizLiveLianXiuTitle_biz_live_rightTextCustomColor, context.getResources().getColor(R.color.biz_live_title_text_color));
        titleRightTv.setTextColor(rightTextCustomColor);
        Drawable myImage = typedArray.getDrawable(R.styleable.BizLiveLianXiuTitle_biz_live_rightButton);
        if (null != myImage) {
            titleRightBtn.setImageDrawable(myImage);
        } else {
            titleRightBtn.setVisibility(GONE);
        }
        // Recycled only after the last attribute read; reading from the TypedArray after this is
        // not allowed.
        typedArray.recycle();
    }

    /**
     * Looks the view up on every call, because no field holds it.
     */
    public void setTitleBg(int bgResId) {
        findViewById(R.id.title_id).setBackgroundResource(bgResId);
    }

    public void hideTitleBack() {
        titleBackBtn.setVisibility(GONE);
    }

    public ImageView getTitleBackBtn() {
        return titleBackBtn;
    }

    /**
     * Returns the view id, not an image, so a shared click listener can compare it with v.getId().
     */
    public int getTitleBackBtnResId() {
        return R.id.title_back;
    }

    public void setTitleCenterTv(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleCenterTv.setVisibility(VISIBLE);
            titleCenterTv.setText(title);
        } else {
            titleCenterTv.setVisibility(GONE);
        }
    }

    public TextView getTitleCenterTv() {
        return titleCenterTv;
    }

    public void setTitleRightTv(String titleRightTvText) {
        if (!TextUtils.isEmpty(titleRightTvText)) {
            titleRightTv.setVisibility(VISIBLE);
            titleRightTv.setText(titleRightTvText);
        } else {
            titleRightTv.setVisibility(GONE);
        }
    }

    public TextView getTitleRightTv() {
        return titleRightTv;
    }

    public int getTitleRightTvResId() {
        return R.id.title_text_right;
    }

    /**
     * Values of 0 or below only hide the button and leave the stored id and the current drawable
     * as they were.
     */
    public void setTitleRightBtn(int titleRightBtnImgResId) {
        if (titleRightBtnImgResId > 0) {
            titleRightBtn.setImageResource(titleRightBtnImgResId);
            this.titleRightBtnImgResId = titleRightBtnImgResId;
            titleRightBtn.setVisibility(VISIBLE);
        } else {
            titleRightBtn.setVisibility(GONE);
        }
    }

    public ImageView getTitleRightBtn() {
        return titleRightBtn;
    }

    public int getTitleRightBtnResId() {
        return R.id.title_img_right;
    }

    public int getTitleRightBtnImgResId() {
        return titleRightBtnImgResId;
    }

    public void hideTitleSeparation() {
        titleSeparation.setVisibility(GONE);
    }

    /**
     * Replaces this view as the back button's listener, so the default finish() and mBackListener
     * stop running.
     */
    public void setTitleBackKeyOnClick(OnClickListener titleBackKeyOnClick) {
        titleBackBtn.setOnClickListener(titleBackKeyOnClick);
    }

    /**
     * The text and the image get the same listener, so tapping either one triggers it.
     */
    public void setTitleRightOnClick(OnClickListener titleRightBtnOnClick) {
        titleRightTv.setOnClickListener(titleRightBtnOnClick);
        titleRightBtn.setOnClickListener(titleRightBtnOnClick);
    }

    public void setBackClickListener(OnClickListener mBackListener) {
        this.mBackListener = mBackListener;
    }

    public ClearEditText getEtSearchView() {
        return etSearch;
    }

    /**
     * The null checks make these close-button calls do nothing when the layout has no titleClose
     * view.
     */
    public void showTitleClose() {
        if (titleClose != null) {
            titleClose.setVisibility(View.VISIBLE);
        }
    }

    public void hideTitleClose() {
        if (titleClose != null) {
            titleClose.setVisibility(View.GONE);
        }
    }

    public void setTitleCloseClickListener(OnClickListener closeClickListener) {
        // A null listener is ignored, so this method cannot clear a listener that was set earlier.
        if (titleClose != null && closeClickListener != null) {
            titleClose.setOnClickListener(closeClickListener);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button uses this as its listener. With no mBackListener, the screen closes
        // only when the context is an Activity; otherwise the tap does nothing.
        if (v.getId() == R.id.title_back) {
            if (mBackListener != null) {
                mBackListener.onClick(v);
            } else {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        }
    }

    /**
     * 显示或隐藏右侧红点
     *
     * @param show true显示，false隐藏
     */
    public void showRightDot(boolean show) {
        ViewUtils.setGone(viewRightRedDot, !show);
    }
}
