/*
 * Connection kinds for real-time communication: none, audio only, or video.
 */
package com.minoto.biz.base.bean;

public enum RtcConnectType {
    kRCTNil,
    kRCTAudio,
    kRCTVideo
}
