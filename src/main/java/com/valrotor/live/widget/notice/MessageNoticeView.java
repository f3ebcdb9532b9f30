/*
 * Banner that slides into the top of a container, shows one message and is dismissed either by
 * dragging its card up or by a programmatic slide-off. A static field tracks whichever instance is
 * attached, letting show reuse it across containers and dismissIfExists reach it. ViewDragHelper
 * moves the first child card, and computeScroll steps each slide and removes the view once a
 * dismissal settles.
 */
package com.valrotor.live.widget.notice;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minoto.biz.base.bean.im.CoverAuditMessage;
import com.minoto.biz.base.utils.QLoveUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.uq.uilib.popup.UPopup;
import com.valrotor.live.app.R;

public class MessageNoticeView extends FrameLayout implements View.OnClickListener {

    /**
     * Set on attach and cleared on detach, so it only points at a banner currently in a window.
     */
    private static MessageNoticeView instance;

    private ViewDragHelper viewDragHelper;

    private View viewDrag;

    private NetworkImageView ivCover;

    private TextView tvTitle, tvSubTitle;

    /**
     * Resting top of the card, recorded in onLayout; it is the lowest position a drag may reach
     * and the base of the slide-off target.
     */
    private int dragMaxTop = 0;

    public static void dismissIfExists() {
        if (instance != null) {
            instance.dismiss();
        }
    }

    public static MessageNoticeView show(Activity activity) {
        ViewGroup rootView = activity.findViewById(android.R.id.content);
        // Used as the card's top margin so it sits below the status bar or notch.
        int safeTopHeight = QLoveUtils.getStatusBarOrNotchHeight(activity);
        return show(rootView, safeTopHeight);
    }

    public static MessageNoticeView show(ViewGroup container, int topMargin) {
        // find cached one
        MessageNoticeView messageNoticeView = container.findViewById(R.id.message_notice_view_id);
        // A banner already in this container is returned as is, without a new margin or entry
        // animation.
        if (messageNoticeView != null) {
            return messageNoticeView;
        }

        if (instance != null) {
            // Moves the attached banner out of its old parent for reuse; the removal detaches it
            // and clears instance, but the local reference keeps it.
            if (instance.getParent() instanceof ViewGroup) {
                ((ViewGroup)instance.getParent()).removeView(instance);
            }
            messageNoticeView = instance;
        }
        // create new one
        if (messageNoticeView == null) {
            messageNoticeView = new MessageNoticeView(container.getContext());
        }

        // set top margin。
        LayoutParams flp = (LayoutParams) messageNoticeView.viewDrag.getLayoutParams();
        // The card is a child of this FrameLayout, so its params are FrameLayout ones and the
        // margin offsets it from the banner's top.
        flp.topMargin = topMargin;

        messageNoticeView.viewDrag.setLayoutParams(flp);

        // enter
        messageNoticeView.setId(R.id.message_notice_view_id);
        container.addView(
                messageNoticeView,
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
        );
        messageNoticeView.enter();

        return messageNoticeView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        instance = this;
    }

    @Override
    protected void onDetachedFromWindow() {
        instance = null;
        super.onDetachedFromWindow();
    }

    public MessageNoticeView(@NonNull Context context) {
        this(context, null);
    }

    public MessageNoticeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageNoticeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(@NonNull  Context context) {
        // Inflates into this view, so child zero is the card the drag helper moves.
        LayoutInflater.from(context).inflate(R.layout.layout_message_notice_view, this, true);
        ivCover = findViewById(com.valrotor.stream.R.id.ivCover);
        tvTitle = findViewById(com.valrotor.stream.R.id.tvTitle);
        tvSubTitle = findViewById(R.id.tvSubTitle);
        viewDrag = getChildAt(0);
        // A sensitivity of 1.0 keeps the helper's default touch slop.
        viewDragHelper = ViewDragHelper.create(this, 1.0f, callback);
        viewDrag.setOnClickListener(this);
        isDismissing = false;
    }

    private boolean isDismissing = false;


    private CoverAuditMessage currentMessage;

    public void showMessage(CoverAuditMessage message) {
        if (message == null) {
            return;
        }
        currentMessage = message;
        ivCover.setRoundingRadius(16).setImage(message.getAnchorImage());
        tvTitle.setText(message.getTitle());
        tvSubTitle.setText(message.getSubTitle());

    }

    public void enter() {
        // Waits for the first layout so getBottom is known, and removes the listener so the
        // animation runs once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // run animation
                final View content = MessageNoticeView.this;
                // Starting at minus the bottom puts the view just above the container top; a
                // bottom of 300 starts at -300 and slides down to 0.
                content.setTranslationY(-content.getBottom());
                content.animate()
                        .translationY(0)
                        .setInterpolator(new FastOutSlowInInterpolator())
                        .setDuration(UPopup.getAnimationDuration())
                        .start();
            }
        });
    }

    public void dismiss() {
        // Repeat calls are ignored while a slide-off is under way.
        if (isDismissing) {
            return;
        }
        isDismissing = true;
        // Target top is minus height minus resting top: a 200-pixel card resting at 60 ends at
        // -260, fully above the banner.
        viewDragHelper.smoothSlideViewTo(viewDrag, viewDrag.getLeft(), -viewDrag.getHeight() - dragMaxTop);
        // Starts the computeScroll loop that steps the slide.
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void dismissImmediately() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public boolean isDismissing() {
        return isDismissing;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        dragMaxTop = viewDrag.getTop();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Keeps redrawing while the slide runs; once it settles, a dismissing banner removes
        // itself, which also clears instance.
        if (viewDragHelper.continueSettling(true)) {
            invalidate();
        } else {
            if (isDismissing) {
                dismissImmediately();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return viewDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        viewDragHelper.processTouchEvent(event);
        // Consumes events only while a drag or settle is in progress.
        return viewDragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE;
    }

    @Override
    public void onClick(View v) {

    }

    private ViewDragHelper.Callback callback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return viewDrag == child;
        }


        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Returning the previous left cancels every horizontal move.
            return left - dx;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // The card may move up freely but never below its resting top.
            return Math.min(top, dragMaxTop);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);

            // Released at rest, the card stays; any upward offset at all, even one pixel,
            // dismisses it.
            if (viewDrag.getTop() == dragMaxTop) {
                return;
            }

            isDismissing = true;

            // ViewDragHelper accepts settleCapturedViewAt only inside onViewReleased; the target
            // matches the one dismiss uses.
            viewDragHelper.settleCapturedViewAt(viewDrag.getLeft(), -viewDrag.getHeight() - dragMaxTop);

            ViewCompat.postInvalidateOnAnimation(MessageNoticeView.this);
        }


        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);

        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getMeasuredWidth() - child.getMeasuredWidth();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // A nonzero vertical range lets the helper capture drags that start on the clickable
            // card.
            return getMeasuredHeight();
        }
    };
}
