package com.minoto.lib.ui.bubble.config;

/**
 * Shape of a bubble: rounded box with a small arrow on its bottom edge. positionType 1 (low byte)
 * centres the arrow; otherwise its centre sits arrowOffset + arrowWidth / 2 from the right edge.
 */
public class BubbleBuilder {
    public int bubbleType;
    public int positionType;
    public int arrowWidth;
    public int arrowHeight;
    public int arrowOffset;
    public int cornerRadius;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;

    public static BubbleBuilder newBuilder() {
        return new BubbleBuilder();
    }

    public BubbleBuilder setBubbleType(int bubbleType) {
        this.bubbleType = bubbleType;
        return this;
    }

    public BubbleBuilder setPositionType(int positionType) {
        this.positionType = positionType;
        return this;
    }

    public BubbleBuilder setArrowWidth(int arrowWidth) {
        this.arrowWidth = arrowWidth;
        return this;
    }

    public BubbleBuilder setArrowHeight(int arrowHeight) {
        this.arrowHeight = arrowHeight;
        return this;
    }

    public BubbleBuilder setArrowOffset(int arrowOffset) {
        this.arrowOffset = arrowOffset;
        return this;
    }

    public BubbleBuilder setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public BubbleBuilder setPadding(int left, int top, int right, int bottom) {
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
        return this;
    }
}
