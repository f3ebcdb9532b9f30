/*
 * Names six activity lifecycle stages, in the order their callbacks run.
 */
package com.minoto.biz.base.enums;

public enum ActivityState {
    kASOnCreate,
    kASOnStart,
    kASOnResume,
    kASOnPause,
    kASOnStop,
    kASOnDestroy,
}
