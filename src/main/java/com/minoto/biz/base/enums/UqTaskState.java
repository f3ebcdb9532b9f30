/*
 * Two states with no fields, whose ordinals are 0 and 1.
 */
package com.minoto.biz.base.enums;

public enum UqTaskState {

    kUTSUnsinged,
    kUTSTasking
}
