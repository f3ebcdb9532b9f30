/*
 * Pairs the name of an animation zip, used to find or download its frame files, with the config
 * whose tips banner is shown during playback.
 */
package com.valrotor.biz.noble.anim;

import com.minoto.biz.base.bean.im.NobleAnimationConfig;

public class NobleAnimationBean {
    public NobleAnimationBean(String animationZip, NobleAnimationConfig nobleAnimationConfig) {
        this.animationZip = animationZip;
        this.nobleAnimationConfig = nobleAnimationConfig;
    }

    public String animationZip;
    public NobleAnimationConfig nobleAnimationConfig;
}
