/*
 * Empty marker type carrying no data beyond its class identity.
 */
package com.minoto.biz.base.event;

public class WatchTaskDoneEvent {
}
