/*
 * Serializable pair of an action string and a FrameBody, both public and set by the constructor.
 */
package com.minoto.biz.base.event;

import com.minoto.biz.base.bean.im.FrameBody;

import java.io.Serializable;

public class BattleEvent implements Serializable {

    /**
     * A fixed serial version keeps the serialized form stable while the class shape stays the
     * same.
     */
    private static final long serialVersionUID = 3207295666582957427L;

    public String action;

    public FrameBody body;

    public BattleEvent(String action, FrameBody body) {

        this.action = action;

        this.body = body;
    }
}
