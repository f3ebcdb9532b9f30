package com.valrotor.biz.gift.anim.bsr;

/**
 * A path that shows its child (a BSRGiftView) in place for its duration.
 */
public class BSRPathView extends BSRPathBase {
}
