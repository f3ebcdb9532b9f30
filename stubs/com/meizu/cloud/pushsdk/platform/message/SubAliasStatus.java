// Stand-in for the Meizu push SDK: status of an alias request.
package com.meizu.cloud.pushsdk.platform.message;

public class SubAliasStatus {
    public String code;
    private String alias;

    public String getAlias() {
        return alias;
    }
}
