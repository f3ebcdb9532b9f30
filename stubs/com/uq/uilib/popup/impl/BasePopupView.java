// Stand-in for the internal com.uq.uilib popup library: shows popups by adding them to the activity decor view.
package com.uq.uilib.popup.impl;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.uq.uilib.popup.UPopup;
import com.uq.uilib.popup.animator.PopupAnimator;
import com.uq.uilib.popup.animator.TranslateAnimator;
import com.uq.uilib.popup.core.IPopup;
import com.uq.uilib.popup.core.PopupInfo;
import com.uq.uilib.popup.core.PopupManager;
import com.uq.uilib.popup.enums.LaunchModel;
import com.uq.uilib.popup.enums.PopupAnimation;

/**
 * Full-screen overlay added to the activity decor view (or PopupInfo.decorView) that holds the
 * popup content. Subclasses give the layout (getImplLayoutId) and where the content sits.
 */
public class BasePopupView extends FrameLayout implements IPopup {

    private static final int SHADOW_COLOR = 0x7F000000;

    protected PopupInfo popupInfo;
    private View popupContentView;
    private PopupAnimator animator;
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Where the content sits inside the overlay. */
    protected FrameLayout.LayoutParams getContentLayoutParams() {
        return new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    protected View createContentView() {
        int layoutId = getImplLayoutId();
        return layoutId == 0 ? new FrameLayout(getContext())
                : LayoutInflater.from(getContext()).inflate(layoutId, new FrameLayout(getContext()), false);
    }

    /** 0 means no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    /** 0 means no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    public void configViews() {
    }

    /** Runs once, after configViews on first show. */
    public void requestData() {
    }

    protected void afterConfigViews() {
        requestData();
    }

    protected void onShow() {
    }

    protected void doAfterShow() {
    }

    protected void onDismiss() {
    }

    /** Return true to consume the back key. */
    public boolean onBack() {
        return false;
    }

    public void onBackPressed() {
        dismiss();
    }

    public View getPopupContentView() {
        return popupContentView;
    }

    @Override
    public void setPopupInfo(PopupInfo info) {
        this.popupInfo = info;
    }

    @Override
    public PopupInfo getPopupInfo() {
        return popupInfo;
    }

    @Override
    public boolean isShow() {
        return showing;
    }

    public boolean isShowing() {
        return showing;
    }

    @Override
    public boolean isDismiss() {
        return !showing;
    }

    @Override
    public void toggle() {
        if (showing) {
            dismiss();
        } else {
            showPopup();
        }
    }

    @Override
    public BasePopupView showPopup() {
        if (showing) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        Activity activity = findActivity(getContext());
        ViewGroup parent = popupInfo.decorView;
        if (parent == null && activity != null) {
            parent = (ViewGroup) activity.getWindow().getDecorView();
        }
        if (parent == null || (activity != null && (activity.isFinishing() || activity.isDestroyed()))) {
            return this;
        }
        if (popupInfo.launchModel == LaunchModel.LATEST) {
            PopupManager.getPopupManager().dismissSameClass(getContext(), this);
        }
        if (!created) {
            created = true;
            popupContentView = createContentView();
            FrameLayout.LayoutParams lp = getContentLayoutParams();
            MaxSizeLayout holder = new MaxSizeLayout(getContext(), getMaxWidth(), getMaxHeight());
            ViewGroup.LayoutParams own = popupContentView.getLayoutParams();
            holder.addView(popupContentView, own != null ? own : new FrameLayout.LayoutParams(lp.width, lp.height));
            holder.setClickable(true);
            addView(holder, lp);
            popupContentView = holder;
            configViews();
            afterConfigViews();
        }
        setBackgroundColor(Boolean.TRUE.equals(popupInfo.hasShadowBg) ? SHADOW_COLOR : Color.TRANSPARENT);
        setFocusableInTouchMode(true);
        parent.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        PopupManager.getPopupManager().add(this);
        requestFocus();
        animator = getPopupAnimator();
        if (animator == null) {
            animator = defaultAnimator();
        }
        if (animator != null) {
            animator.initAnimator();
            animator.animateShow();
        }
        onShow();
        if (popupInfo.listener != null) {
            popupInfo.listener.onShow();
        }
        if (Boolean.TRUE.equals(popupInfo.autoOpenSoftInput)) {
            openSoftInput(this);
        }
        postDelayed(this::doAfterShow, UPopup.getAnimationDuration());
        return this;
    }

    private PopupAnimator defaultAnimator() {
        PopupAnimation animation = popupInfo.popupAnimation;
        if (animation == null || animation == PopupAnimation.NoAnimation) {
            return null;
        }
        return new TranslateAnimator(popupContentView, animation);
    }

    @Override
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        PopupManager.getPopupManager().remove(this);
        if (animator != null) {
            animator.animateDismiss();
            postDelayed(this::finishDismiss, UPopup.getAnimationDuration());
        } else {
            finishDismiss();
        }
    }

    private void finishDismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
        if (popupInfo != null && popupInfo.listener != null) {
            popupInfo.listener.onDismiss();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK || !showing) {
            return super.dispatchKeyEvent(event);
        }
        if (event.getAction() == KeyEvent.ACTION_UP && !onBack()
                && Boolean.TRUE.equals(popupInfo.dismissOnBackPressed)) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && popupContentView != null) {
            Rect rect = new Rect();
            popupContentView.getHitRect(rect);
            if (!rect.contains((int) event.getX(), (int) event.getY())
                    && Boolean.TRUE.equals(popupInfo.dismissOnTouchOutside)) {
                dismiss();
            }
        }
        // Without a shadow the screen below stays usable.
        return Boolean.TRUE.equals(popupInfo.hasShadowBg);
    }

    /** Focuses the first EditText inside and shows the keyboard for it. */
    private static boolean openSoftInput(View view) {
        if (view instanceof EditText) {
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (openSoftInput(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Content holder that keeps its child within the popup's max width and height. */
    private static class MaxSizeLayout extends FrameLayout {
        private final int maxWidth;
        private final int maxHeight;

        MaxSizeLayout(Context context, int maxWidth, int maxHeight) {
            super(context);
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(limit(widthMeasureSpec, maxWidth), limit(heightMeasureSpec, maxHeight));
        }

        private static int limit(int spec, int max) {
            if (max <= 0) {
                return spec;
            }
            int mode = MeasureSpec.getMode(spec);
            int size = MeasureSpec.getSize(spec);
            if (mode == MeasureSpec.UNSPECIFIED || size > max) {
                return MeasureSpec.makeMeasureSpec(max, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
            return spec;
        }
    }
}
