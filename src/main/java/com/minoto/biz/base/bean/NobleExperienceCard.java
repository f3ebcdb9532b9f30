/*
 * Wraps a single NobleExperienceCardBean in one public field, with no logic.
 */
package com.minoto.biz.base.bean;

public class NobleExperienceCard {
    public NobleExperienceCardBean userMemberCardVisitRoomVo;
}
