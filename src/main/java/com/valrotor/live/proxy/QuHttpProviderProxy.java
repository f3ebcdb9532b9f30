/*
 * Points the HTTP provider's host base at the API domain taken from QuHttpConfig.
 */
package com.valrotor.live.proxy;

import com.valrotor.live.http.QuHttpConfig;
import com.valrotor.live.http.QuHttpProvider;

public class QuHttpProviderProxy extends QuHttpProvider {
    @Override
    public String getHostBase() {
        return QuHttpConfig.getApiDomain();
    }
}
