/*
 * One prop in a lucky package: logo, sn, type and count.
 */
package com.minoto.biz.wallet.bean;

public class LuckyPackageProp {
    public String propLogo;
    public String propSn;
    public String propType;
    public int propNum;
}
