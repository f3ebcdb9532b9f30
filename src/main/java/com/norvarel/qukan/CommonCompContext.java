/*
 * Holds a component's name and version, fixed in the constructor, and gives subclasses the host
 * Application through App.get(). Subclasses supply the process and package names and build the
 * component's own Application and BuildProps from a process name, a path-and-flavor string and an
 * APK path.
 */
package com.norvarel.qukan;

import android.app.Application;

import com.norvarel.framework.core.common.App;

/**
 * Context of one component (name, version) running inside the host app.
 */
public abstract class CommonCompContext {

    private final String compName;
    private final String compVersion;

    public CommonCompContext(String compName, String compVersion) {
        this.compName = compName;
        this.compVersion = compVersion;
    }

    public String getCompName() {
        return compName;
    }

    public String getCompVersion() {
        return compVersion;
    }

    /** The host's Application. */
    public Application getSystemApplication() {
        return App.get();
    }

    public abstract String getProcessName();

    public abstract String getComponentPackageName();

    protected abstract Application createComponentApplication(String processName, String pathAndFlavor, String apkPath);

    protected abstract BuildProps createComponentProps(String processName, String pathAndFlavor, String apkPath);
}
