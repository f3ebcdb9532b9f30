/*
 * One time span stored as start and end strings, with no parsing or ordering check.
 */
package com.minoto.biz.base.bean;

import java.io.Serializable;

public class LiveTimeQuantum implements Serializable {

    public String startTime;
    public String endTime;
}
