/*
 * Holds a nickname and a url, both public and set together.
 */
package com.minoto.biz.base.event;

public class PipGuideEvent {
    public String nickname;
    public String url;
    public PipGuideEvent(String name,String url){
        this.nickname = name;
        this.url = url;
    }
}
