package com.minoto.biz.base.bean.enums;

/**
 * Enum with a numeric code.
 */
public interface QLoveEnum {
    int getCode();
}
