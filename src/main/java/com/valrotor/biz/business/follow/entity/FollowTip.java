/*
 * Plain serializable data holder with public fields for a guide level, two bubble tip texts, a
 * bubble show time, a list of dwell times and a follow count.
 */
package com.valrotor.biz.business.follow.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class FollowTip implements Serializable {

    public String guideLevel;
    public String bubbleTips;
    public String bubbleTips2;
    public int bubbleShowTime;
    public ArrayList<Integer> dwellTimeList;
    public int followCount;

}
