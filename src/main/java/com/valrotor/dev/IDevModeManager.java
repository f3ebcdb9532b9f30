/*
 * Adds blur-parameter and API-encode settings to the base manager contract.
 */
package com.valrotor.dev;

import com.minoto.biz.base.manager.IQuBaseManager;

public interface IDevModeManager extends IQuBaseManager {


    String getBlurParams();

    void setBlurParam(String radius, String sigma);

    /**
     * Passing true marks API encoding as disabled.
     */
    void disableApiEncode(boolean disable);

    boolean wasApiEncodeDisabled();
}
