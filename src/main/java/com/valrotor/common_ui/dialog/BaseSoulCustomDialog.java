/*
 * DialogFragment base whose look is set through chained setters and applied to the window each
 * time the dialog starts. onCreate stores the subclass layout id, and onCreateView inflates it,
 * hands a DialogViewHolder to convertView, binds ButterKnife fields and calls initData. onStart
 * then sets a transparent background, dim level, size, gravity, animation and cancelability, so
 * setter changes made while the dialog is showing take effect on its next start.
 */
package com.valrotor.common_ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.FloatRange;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseSoulCustomDialog extends DialogFragment {


    protected int mLayoutResId;

    /**
     * Width and height hold WRAP_CONTENT (0), MATCH_PARENT (1) or a size in dp; both default to 0,
     * which means wrap content.
     */
    private int mWidth;
    private int mHeight;
    /**
     * Holds TOP, CENTER or BOTTOM; the default 0 and any other value fall back to centered.
     */
    private int mGravity;

    private float mDimAmount = 0.5f;
    /**
     * 对话框距离屏幕的左右边距
     */
    private int mMargin = 0;

    private int mAnimStyle = 0;

    /**
     * Passed to setCancelable at start; when false the dialog cannot be cancelled by the back key
     * or by touching outside.
     */
    private boolean mOutCancel = true;
    private Context mContext;
    private Unbinder unbinder;

    public static final int WRAP_CONTENT = 0;
    public static final int MATCH_PARENT = 1;

    /**
     * 顶部
     */
    public static final int TOP = 1;
    /**
     * 中间
     */
    public static final int CENTER = 2;
    /**
     * 底部
     */
    public static final int BOTTOM = 3;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayoutResId = setUpLayoutId();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(mLayoutResId, container, false);
        // convertView runs before ButterKnife binding, so bound fields are still unset inside it;
        // initData runs after both.
        convertView(DialogViewHolder.create(view), this);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        initParams();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }


    private void initParams() {
        // Window attributes are reapplied from the fields on every start.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();

            //设置背景
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            //设置背景灰度
            lp.dimAmount = mDimAmount;

            //设置宽高
            if (mWidth == WRAP_CONTENT) {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else if (mWidth == MATCH_PARENT) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                // Any other value is taken as dp; for example setSize(280, 0) gives 280 dp
                // converted to pixels and a wrap-content height.
                lp.width = dp2px(getContext(), mWidth);
            }
            if (mHeight == WRAP_CONTENT) {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else if (mHeight == MATCH_PARENT) {
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                lp.height = dp2px(getContext(), mHeight);
            }
            switch (mGravity) {
                //顶部
                case TOP:
                    lp.gravity = Gravity.TOP;
                    break;
                //中间
                case CENTER:
                    lp.gravity = Gravity.CENTER;
                    break;
                //底部
                case BOTTOM:
                    lp.gravity = Gravity.BOTTOM;
                    break;
                default:
                    lp.gravity = Gravity.CENTER;
                    break;
            }

            if (mAnimStyle != 0) {
                window.setWindowAnimations(mAnimStyle);
            }

            window.setAttributes(lp);


        }
        // Runs even when the window is null, so cancelability is set regardless.
        setCancelable(mOutCancel);
    }

    protected abstract int setUpLayoutId();

    protected abstract void initData();

    public abstract void convertView(DialogViewHolder holder, BaseSoulCustomDialog dialog);


    /**
     * 设置Dialog对话框阴影背景
     *
     * @param dimAmount 灰度[0-1]
     */
    public BaseSoulCustomDialog setDimAmout(@FloatRange(from = 0f, to = 1f) float dimAmount) {
        // Like the other setters, this only stores the value and returns this for chaining; the
        // window is updated in onStart.
        mDimAmount = dimAmount;
        return this;
    }

    /**
     * 设置对话框的显示位置
     *
     * @param gravity top,center,bottom
     */
    public BaseSoulCustomDialog setGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    /**
     * 设置对话框的大小
     *
     * @param width  dp
     * @param height dp
     */
    public BaseSoulCustomDialog setSize(int width, int height) {
        // Values 0 and 1 are read as wrap-content and match-parent, so a literal 1 dp size cannot
        // be requested.
        this.mWidth = width;
        this.mHeight = height;
        return this;
    }

    /***
     * 设置左右边距
     */
    public BaseSoulCustomDialog setMargin(int margin) {
        this.mMargin = margin;
        return this;
    }

    /***
     * 设置dialog的进入动画和退出动画
     */
    public BaseSoulCustomDialog setAnimStyle(@StyleRes int animStyle) {
        // A zero style leaves the window's default animations.
        this.mAnimStyle = animStyle;
        return this;
    }

    /***
     * 设置屏幕外是否可以点击
     */
    public BaseSoulCustomDialog setOutCancel(boolean cancel) {
        this.mOutCancel = cancel;
        return this;
    }


    /**
     * 获取屏幕的宽度
     *
     * @param context 上下文
     * @return 屏幕的宽度
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * dp2px
     */
    public static int dp2px(Context context, float dpValue) {
        // Rounds to the nearest pixel: at density 2.0, 15.3 dp gives 30.6 + 0.5 = 31.1, truncated
        // to 31.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }
}
