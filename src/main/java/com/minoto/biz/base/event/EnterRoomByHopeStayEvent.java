/*
 * Fieldless marker that carries meaning through its class.
 */
package com.minoto.biz.base.event;

public class EnterRoomByHopeStayEvent {
}
