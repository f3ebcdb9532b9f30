// Stand-in for the OPPO push SDK: one alias or tag of a subscribe result.
package com.coloros.mcssdk.mode;

public class SubscribeResult {
    private String content;

    public String getContent() {
        return content;
    }
}
