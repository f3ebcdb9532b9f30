/*
 * Builds and shows a tip bubble, a BubbleTextView, inside a given parent ViewGroup. Callers get a
 * Builder from builder(), set fields through chained setters, and pass it to showTips, which reads
 * those fields directly. showTips places the bubble in one of three ways: caller-supplied layout
 * params, rules for a RelativeLayout parent, or gravity and margin for a FrameLayout parent. It
 * then styles the text, sets up the arrow shape, and may schedule the bubble's removal.
 */
package com.valrotor.biz.liveroom.util;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.ui.bubble.BubbleTextView;
import com.minoto.lib.ui.bubble.config.BubbleBuilder;
import com.valrotor.live.R;

public class BubbleHelper {

    /**
     * The only way to get a Builder, since its constructor is private.
     */
    public static Builder builder() {
        return new Builder();
    }

    //展示气泡提示
    public static BubbleTextView showTips(BubbleHelper.Builder builder) {
        // Without a parent there is nowhere to attach the bubble, so showTips returns null and
        // does nothing else; callers must check the result.
        if (builder.parentView == null) {
            return null;
        }
        // Window coordinates of the anchor. They stay {0, 0} when layout params are supplied or no
        // anchor is set, which affects the FrameLayout branch.
        int[] locations = new int[2];
        if (builder.layoutParams == null && builder.anchorView != null) {
            builder.anchorView.getLocationInWindow(locations);
        }
        // A supplied tipsView is reused and restyled in place; otherwise a new view is created
        // with the application context.
        BubbleTextView bubbleTextView = builder.tipsView == null ? new BubbleTextView(ApplicationUtils.getApplication()) : builder.tipsView;
        // Supplied params override every built-in placement rule, so width, height, anchor and
        // fixOffset are not used for layout.
        if (builder.layoutParams != null) {
            bubbleTextView.setLayoutParams(builder.layoutParams);
        } else {
            if (builder.parentView instanceof RelativeLayout) {
                // Width and height are used as raw layout sizes, so the default of 0 gives a
                // zero-size bubble unless the caller sets them.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(builder.width, builder.height);
                // With no anchor, the bubble is pinned to the parent's bottom-right corner,
                // dip2px(16) from the right and dip2px(48) from the bottom.
                if (builder.anchorView == null) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    params.rightMargin = ScreenUtils.dip2px(16);
                    params.bottomMargin = ScreenUtils.dip2px(48);
                } else {
                    params.addRule(RelativeLayout.ABOVE, R.id.video_bottom_id);
                    // Example of the right margin computed next: screen width 1080, anchor left
                    // 800, anchor width 200, dip2px(arrowOffset + arrowWidth / 2) = 60 and
                    // dip2px(fixOffset) = 0 give 1080 - 800 - 60 - 100 + 0 = 120 pixels.
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    // align the arrow tip with the horizontal center of the anchor view
                    params.rightMargin = ScreenUtils.getScreenWidth() - locations[0] - ScreenUtils.dip2px(builder.arrowOffset + (builder.arrowWidth / 2f)) - builder.anchorView.getWidth() / 2 + ScreenUtils.dip2px(builder.fixOffset);
                }
                bubbleTextView.setLayoutParams(params);
            } else if (builder.parentView instanceof FrameLayout) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(builder.width, builder.height);
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                // Puts the bubble's bottom at the anchor's top: parent height 2000 and anchor top
                // 1500 give a margin of 500. With no anchor, locations[1] is 0, so the margin
                // equals the parent height.
                params.bottomMargin = builder.parentView.getHeight() - locations[1];
                bubbleTextView.setLayoutParams(params);
            }
        }
        // A parent that is neither RelativeLayout nor FrameLayout gets no params here. A reused
        // view that already has a parent is not added again, because adding a child that has a
        // parent throws.
        if (bubbleTextView.getParent() == null) {
            builder.parentView.addView(bubbleTextView);
        }
        // Paddings are raw pixels, both here and in the bubble shape, while arrow sizes, arrow
        // offset and corner radius go through dip2px.
        bubbleTextView.setPadding(builder.leftPadding, builder.topPadding, builder.rightPadding, builder.bottomPadding);
        bubbleTextView.setGravity(builder.textGravity);
        // Text size is fixed at 14 scaled pixels; the builder has no setter for it.
        bubbleTextView.setTextSize(14);
        bubbleTextView.setTextColor(builder.textColor);
        bubbleTextView.getPaint().setFakeBoldText(builder.fontBold);
        bubbleTextView.setBackgroundColor(builder.backgroundColor);
        bubbleTextView.setText(builder.tipsContent);
        bubbleTextView.setBubbleBuilder(
                BubbleBuilder.newBuilder()
                        .setBubbleType(builder.bubbleType)
                        .setPositionType(builder.arrowType)
                        .setArrowWidth(ScreenUtils.dip2px(builder.arrowWidth))
                        .setArrowHeight(ScreenUtils.dip2px(builder.arrowHeight))
                        .setArrowOffset(ScreenUtils.dip2px(builder.arrowOffset))
                        .setCornerRadius(ScreenUtils.dip2px(builder.cornerRadius))
                        .setPadding(builder.leftPadding, builder.topPadding, builder.rightPadding, builder.bottomPadding)
        );
        // Removal is posted on the parent after showTime milliseconds; the returned view lets the
        // caller remove it sooner.
        if (builder.autoHide) {
            builder.parentView.postDelayed(() -> builder.parentView.removeView(bubbleTextView), builder.showTime);
        }
        return bubbleTextView;
    }

    /**
     * Mutable, unchecked settings. showTips reads most fields once, but the auto-hide removal
     * reads parentView again when it runs.
     */
    public static class Builder {

        private ViewGroup parentView;
        private View anchorView;
        private ViewGroup.MarginLayoutParams layoutParams;
        private int width;
        private int height;
        private int arrowWidth;
        private int arrowHeight;
        /**
         * Default type passed to BubbleBuilder when the caller sets none.
         */
        private int bubbleType = 3;
        private int arrowType;
        private int cornerRadius;
        private int arrowOffset;
        private String tipsContent;
        private int backgroundColor;
        private int textColor;
        private int textGravity;
        private int topPadding;
        private int bottomPadding;
        private int leftPadding;
        private int rightPadding;
        /**
         * Bubbles remove themselves unless this is turned off, after which the caller owns
         * removal.
         */
        private boolean autoHide = true;
        private BubbleTextView tipsView;
        private boolean fontBold = true;
        /**
         * Milliseconds the bubble stays before auto-hide removes it.
         */
        private long showTime = 4000;
        /**
         * Extra shift, in dip2px units, added to the right margin; used only for an anchored
         * bubble in a RelativeLayout parent.
         */
        private int fixOffset;

        private Builder() {

        }

        public Builder setFixOffset(int fixOffset) {
            this.fixOffset = fixOffset;
            return this;
        }

        public Builder setAnchorView(View anchorView){
            this.anchorView = anchorView;
            return this;
        }

        /**
         * Required; showTips returns null when it is missing.
         */
        public Builder setParentView(ViewGroup parentView){
            this.parentView = parentView;
            return this;
        }

        public Builder setWidth(int width){
            this.width = width;
            return this;
        }

        public Builder setHeight(int height){
            this.height = height;
            return this;
        }

        /**
         * In dip2px units. Half of this value also enters the anchored right-margin calculation.
         */
        public Builder setArrowWidth(int arrowWidth){
            this.arrowWidth = arrowWidth;
            return this;
        }


        public Builder setArrowHeight(int arrowHeight){
            this.arrowHeight = arrowHeight;
            return this;
        }

        public Builder setBubbleType(int bubbleType){
            this.bubbleType = bubbleType;
            return this;
        }

        public Builder setArrowType(int arrowType){
            this.arrowType = arrowType;
            return this;
        }

        public Builder setCornerRadius( int cornerRadius){
            this.cornerRadius = cornerRadius;
            return this;
        }

        /**
         * In dip2px units. Used both for the drawn arrow position and for the anchored right
         * margin.
         */
        public Builder setArrowOffset(int arrowOffset){
            this.arrowOffset = arrowOffset;
            return this;
        }

        public Builder setTipsContent(String content){
            this.tipsContent = content;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor){
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setTextColor(int textColor){
            this.textColor = textColor;
            return this;
        }

        public Builder setTextGravity(int textGravity){
            this.textGravity = textGravity;
            return this;
        }

        public Builder setTopPadding(int topPadding){
            this.topPadding = topPadding;
            return this;
        }

        public Builder setBottomPadding(int bottomPadding){
            this.bottomPadding = bottomPadding;
            return this;
        }

        public Builder setLeftPadding(int leftPadding){
            this.leftPadding = leftPadding;
            return this;
        }

        public Builder setRightPadding(int rightPadding){
            this.rightPadding = rightPadding;
            return this;
        }

        /**
         * Sets all four paddings at once, as pixels with no conversion.
         */
        public Builder setPadding(int left, int top, int right, int bottom){
            this.leftPadding = left;
            this.topPadding = top;
            this.rightPadding = right;
            this.bottomPadding = bottom;
            return this;
        }

        public Builder setAutoHide(boolean autoHide){
            this.autoHide = autoHide;
            return this;
        }

        /**
         * The given view is restyled, and it is attached to the parent only if it has no parent
         * yet.
         */
        public Builder setTipsView(BubbleTextView tipsView){
            this.tipsView = tipsView;
            return this;
        }

        public Builder setFontBold(boolean fontBold){
            this.fontBold = fontBold;
            return this;
        }

        public Builder setShowTime(long showTime){
            this.showTime = showTime;
            return this;
        }

        /**
         * Overrides every built-in placement rule and skips the anchor location lookup.
         */
        public Builder setLayoutParams(ViewGroup.MarginLayoutParams layoutParams){
            this.layoutParams = layoutParams;
            return this;
        }
    }

}
