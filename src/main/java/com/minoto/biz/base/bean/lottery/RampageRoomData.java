/*
 * Wraps the list of rampage rooms as one response object.
 */
package com.minoto.biz.base.bean.lottery;

import java.util.List;

public class RampageRoomData {
    public List<RampageRoom> list;
}
