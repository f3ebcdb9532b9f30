// Stand-in for the Meizu push SDK: status of a register request.
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus {
    public String code;
    private String pushId;

    public String getPushId() {
        return pushId;
    }
}
