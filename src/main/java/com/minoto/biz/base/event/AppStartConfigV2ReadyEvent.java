/*
 * Fieldless marker type that differs from the non-V2 class only by its type.
 */
package com.minoto.biz.base.event;

public class AppStartConfigV2ReadyEvent {
}
