/*
 * Holds the enums of the streaming engine's API: client role, stream link type, which beauty SDK
 * is active and which beauty parameter a value sets.
 */
package com.dravarix.qttlivevideo;

/**
 * Enumerations of the streaming engine: client role, link type, beauty SDK and beauty parameter.
 */
public class TurboEnumerates {

    public enum TurboClientRole {
        TurboClientRoleAnchor,
        TurboClientRoleAudience
    }

    public enum TurboLinkType {
        TurboLinkTypeRTMP,
        TurboLinkTypeQtt,
        TurboLinkTypeAudio,
        TurboLinkTypeVideo,
        TurboLinkTypeVideoAnchor,
        TurboLinkTypeVideoGuest,
        TurboLinkTypeVideoPK
    }

    /**
     * MediaCamera routes filter, strength and sticker settings to SDKYYBeauty for Orange and to
     * the SenseTime client otherwise; Orange is its default.
     */
    public enum turbo_beauty_sdk {
        TurboBeautySenseMe,
        TurboBeautyOrange
    }

    public enum turbo_beauty_type {
        TurboBeautyYyOpacity,
        TurboBeautyYyWhiteIntensity,
        TurboBeautyYyThinFaceIntensity,
        /**
         * Differs from the previous constant only in letter case; the two are separate values with
         * their own ordinals.
         */
        TurboBeautyYyThinfaceIntensity,
        TurboBeautyYySmallfaceIntensity,
        TurboBeautyYySquashedFaceIntensity,
        TurboBeautyYyForeheadLiftingIntensity,
        TurboBeautyYyBigSmallEyeIntensity,
        TurboBeautyYyEyesOffset,
        TurboBeautyYyEyesRotationIntensity,
        TurboBeautyYyThinNoseIntensity,
        TurboBeautyYyChinLiftingIntensity,
        TurboBeautyYyThinmouthIntensity
    }
}
