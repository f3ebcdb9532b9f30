/*
 * Describes one side's user: id, avatar, side flag, follow flag and progress.
 */
package com.valrotor.common_define.beans;

public class PKUserInfo {
    public String id;
    public String avatar;
    public boolean isLeft;
    public String nickNime;
    public boolean isFollow;
    public int giftProgress;
}
