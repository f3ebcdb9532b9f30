/*
 * Empty class; any meaning comes from its type alone.
 */
package com.minoto.biz.base.event;

public class WeekRankEvent {
}
