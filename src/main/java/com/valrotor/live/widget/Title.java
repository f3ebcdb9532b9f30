/*
 * Composite title bar that inflates title_bar, binds its child views through ButterKnife, and
 * configures them from LianXiuTitle attributes read by index. The back button and separator are
 * shown by default and the search box is hidden by default; the center text, right text and right
 * image are hidden when their attribute is absent. Setters called after construction toggle
 * visibility together with content. The back button either calls a listener given to
 * setBackClickListener or finishes the hosting Activity.
 */
package com.valrotor.live.widget;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrotor.live.R;

public class Title extends RelativeLayout implements View.OnClickListener {
    /**
     * Optional back handler; when it is null, onClick finishes the Activity instead.
     */
    View.OnClickListener mBackListener;
    View rootView;
    @BindView(R.id.search_view)
    LinearLayout searchView;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.title_back)
    ImageView titleBackBtn;
    @BindView(R.id.title_center)
    TextView titleCenterTv;
    @BindView(R.id.title_text_right)
    TextView titleRightTv;
    @BindView(R.id.title_img_right)
    ImageView titleRightBtn;
    @BindView(R.id.title_separation)
    View titleSeparation;
    private Context context;

    public Title(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = mInflater.inflate(R.layout.title_bar, this);
        // Must follow inflation, because the annotated fields are looked up inside the inflated
        // layout and stay null until bound.
        ButterKnife.bind(this);
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.LianXiuTitle);
        // Attributes are read by position within the LianXiuTitle styleable array, so these
        // indices must match the order in which its attributes are declared.
        boolean hasLeftBtn = array.getBoolean(4,
                true);
        titleBackBtn.setVisibility(hasLeftBtn ? View.VISIBLE : View.GONE);
        // The bar itself is the default listener, so back clicks reach onClick.
        titleBackBtn.setOnClickListener(this);
        boolean hasTitleLine = array.getBoolean(6,
                true);
        titleSeparation.setVisibility(hasTitleLine ? View.VISIBLE : View.GONE);
        String centerTitle = array.getString(0);
        if (!TextUtils.isEmpty(centerTitle)) {
            titleCenterTv.setText(centerTitle);
        } else {
            titleCenterTv.setVisibility(View.GONE);
        }
        boolean hasSearchView = array.getBoolean(5,
                false);
        searchView.setVisibility(hasSearchView ? View.VISIBLE : View.GONE);
        String rightTitle = array.getString(2);
        if (!TextUtils.isEmpty(rightTitle)) {
            titleRightTv.setText(rightTitle);
        } else {
            titleRightTv.setVisibility(View.GONE);
        }
        // The right text colour falls back to nine_color when the attribute is missing.
        int color = array.getColor(3, context.getResources().getColor(R.color.nine_color));
        titleRightTv.setTextColor(color);
        Drawable rightBtnImageSrc = array
                .getDrawable(1);
        if (rightBtnImageSrc != null) {
            titleRightBtn.setImageDrawable(rightBtnImageSrc);
        } else {
            titleRightBtn.setVisibility(View.GONE);
        }

        // Must come after the last read; the array cannot be used once recycled.
        array.recycle();
    }

    public void setTitleBg(int resource) {
        View title = findViewById(R.id.title_id);
        title.setBackgroundResource(resource);
    }

    /**
     * 隐藏返回按键
     */
    public void hideTitleBack() {
        titleBackBtn.setVisibility(View.GONE);
    }

    public ImageView getTitleBackBtn() {
        return titleBackBtn;
    }

    /**
     * Empty or null text hides the label and non-empty text shows it again, so the same call both
     * reveals and hides.
     */
    public void setTitleCenterTv(String centerTitle) {
        if (!TextUtils.isEmpty(centerTitle)) {
            titleCenterTv.setVisibility(View.VISIBLE);
            titleCenterTv.setText(centerTitle);
        } else {
            titleCenterTv.setVisibility(View.GONE);
        }
    }

    public TextView getTitleCenterTv() {
        return titleCenterTv;
    }

    public void setTitleRightTv(String rightTitle) {
        if (!TextUtils.isEmpty(rightTitle)) {
            titleRightTv.setVisibility(View.VISIBLE);
            titleRightTv.setText(rightTitle);
        } else {
            titleRightTv.setVisibility(View.GONE);
        }
    }

    public TextView getTitleRightTv() {
        return titleRightTv;
    }

    /**
     * Resource ids are positive, so 0 or a negative value hides the image.
     */
    public void setTitleRightBtn(int resId) {
        if (resId > 0) {
            titleRightBtn.setImageResource(resId);
            titleRightBtn.setVisibility(View.VISIBLE);
        } else {
            titleRightBtn.setVisibility(View.GONE);
        }
    }


    public ImageView getTitleRightBtn() {
        return titleRightBtn;
    }

    public void hideTitleSeparation() {
        titleSeparation.setVisibility(View.GONE);
    }

    /**
     * Replaces the bar itself as the back button's listener, so onClick, and with it any listener
     * from setBackClickListener, no longer runs for that button.
     */
    public void setTitleBackKeyOnClick(OnClickListener listener) {
        titleBackBtn.setOnClickListener(listener);
    }

    /**
     * One listener is shared by the right text and the right image.
     */
    public void setTitleRightOnClick(OnClickListener listener) {
        titleRightTv.setOnClickListener(listener);
        titleRightBtn.setOnClickListener(listener);
    }

    public void setBackClickListener(OnClickListener listener) {
        this.mBackListener = listener;
    }

    public ClearEditText getEtSearchView() {
        return etSearch;
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; any other id falls through without effect.
        switch (v.getId()) {
            case R.id.title_back:
                if (mBackListener != null) {
                    mBackListener.onClick(v);
                } else if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Exposes the ids so callers can match them inside their own click handlers.
     */
    public int getTitleBackBtnResId() {
        return R.id.title_back;
    }

    public int getTitleRightBtnResId() {
        return R.id.title_img_right;
    }

    public int getTitleRightTvResId() {
        return R.id.title_text_right;
    }


}
