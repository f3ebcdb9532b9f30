/*
 * Declares developer-mode switches: toggling API encoding with a matching query, and storing
 * key/value blur parameters that are read back as one String.
 */
package com.valrotor.common_define.interfaces;

/**
 * 开发者模式 管理
 *
 */
public interface IDevModeManager extends IYPBaseManager {

    /**
     * Api接口是否不启用加密
     */
    void disableApiEncode(boolean disabled);

    boolean wasApiEncodeDisabled();

    void setBlurParam(String key, String value);

    String getBlurParams();
}
