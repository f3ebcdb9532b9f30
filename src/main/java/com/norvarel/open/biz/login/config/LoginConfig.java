package com.norvarel.open.biz.login.config;

import com.norvarel.framework.core.common.App;
import com.norvarel.qukan.basic.QkAppProps;

/**
 * Settings of the login engine. Nothing sets them, so each getter gives the app's own value.
 */
public class LoginConfig {

    private static final LoginConfig INSTANCE = new LoginConfig();

    /** Empty means the built-in passport host for the flavor. */
    private String customHost = System.getProperty("live.backend", ""); // the backend URL property when set
    /** 0 means the app's launcher icon on the loading dialog. */
    private int customLoginLoadingIcon = 0;

    public static LoginConfig get() {
        return INSTANCE;
    }

    public String getCustomHost() {
        return customHost;
    }

    /** The host app's flavor ("dev" picks the test passport host). */
    public String getFlavor() {
        return QkAppProps.getFlavor();
    }

    /** Package whose key the secure SDK uses: the running app's. */
    public String getResPackageName() {
        return App.get() != null ? App.get().getPackageName() : "";
    }

    public int getCustomLoginLoadingIcon() {
        return customLoginLoadingIcon;
    }
}
