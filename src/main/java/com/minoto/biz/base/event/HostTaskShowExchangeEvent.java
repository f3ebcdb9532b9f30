/*
 * Declares a type with no fields or methods; only its class identity matters.
 */
package com.minoto.biz.base.event;

public class HostTaskShowExchangeEvent {
}
