/*
 * Kinds of guidance prompts. They carry no codes, so only their names and declaration order tell
 * them apart.
 */
package com.minoto.biz.base.enums;

/**
 * <pre>
 *     desc   : 引导类型
 * </pre>
 */
public enum GuideType {
    kGTFollow,
    kGTChat,
    kGTFansGroup,
    kGTSlide,
    kGTSendGift,
    kGTTask,
    kGTFindEntrance,
    kGTSignOut,
}
