package com.minoto.biz.base.constants;

/**
 * Shared constants.
 */
public class Constants {
    /**
     * Minimum gap between two clicks on the same button, in milliseconds.
     */
    public static final Integer BTN_THROTTLE_DELAY_TIME = 500;

    /**
     * Default page size of list requests.
     */
    public static final Integer PAGE_SIZE = 20;
}
