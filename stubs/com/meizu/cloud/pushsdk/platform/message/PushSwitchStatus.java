// Stand-in for the Meizu push SDK: status of a push request.
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus {
    public String code;
}
