// Stand-in for the Getui push SDK: a pass-through message.
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private String appid;
    private String taskId;
    private String messageId;
    private byte[] payload;
    private String pkgName;
    private String clientId;

    /**
     * appid and taskId stay null here; the messages Getui delivers carry both.
     */
    public GTTransmitMessage(String clientId, String messageId, byte[] payload, String pkgName) {
        this.clientId = clientId;
        this.messageId = messageId;
        this.payload = payload;
        this.pkgName = pkgName;
    }

    public String getAppid() {
        return appid;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public byte[] getPayload() {
        return payload;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getClientId() {
        return clientId;
    }
}
