/*
 * Component context for the live plugin, registered under the name "uqulive" with the version from
 * LiveConfig. It resolves the process name from the system application.
 */
package com.valrotor.live.plugin;

import android.app.Application;

import com.norvarel.framework.core.utils.ProcessUtil;
import com.norvarel.qukan.BuildProps;
import com.norvarel.qukan.CommonCompContext;
import com.minoto.biz.base.app.LiveConfig;

public class LiveCompContext extends CommonCompContext {

    public static final String COMP_NAME = "uqulive";

    /**
     * Same version string that getPluginVersion reports to the host.
     */
    public static final String COMP_VERSION = LiveConfig.VERSION_NAME;

    public LiveCompContext(String compName, String compVersion) {
        super(compName, compVersion);
    }

    @Override
    public String getProcessName() {
        return ProcessUtil.getProcessName(getSystemApplication());
    }

    @Override
    public String getComponentPackageName() {
        return null;
    }

    @Override
    protected Application createComponentApplication(String processName, String pathAndFlavor, String apkPath) {
        return null;
    }

    @Override
    protected BuildProps createComponentProps(String processName, String pathAndFlavor, String apkPath) {
        return null;
    }
}
