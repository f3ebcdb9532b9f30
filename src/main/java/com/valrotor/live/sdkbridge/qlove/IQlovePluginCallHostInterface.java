package com.valrotor.live.sdkbridge.qlove;

/**
 * Calls from the dating plugin into the host.
 */
public interface IQlovePluginCallHostInterface {

    String getFlavor();
}
