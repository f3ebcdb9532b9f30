/*
 * Carries a list of LiveTimeQuantum spans in one public ArrayList field.
 */
package com.minoto.biz.base.bean;

import java.util.ArrayList;

/**
 * 电台直播时间段
 */
public class LiveTimeResult {

    public ArrayList<LiveTimeQuantum> liveTime;
}
