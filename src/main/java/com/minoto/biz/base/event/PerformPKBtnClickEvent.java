/*
 * Declares a type with no fields; only its class identity matters.
 */
package com.minoto.biz.base.event;

public class PerformPKBtnClickEvent {
}
