/*
 * Uses FrameBody as the message frame and resolves action strings through the MessageParser
 * singleton, so lookups return null until MessageParser.init() has run.
 */
package com.valrotor.biz.im;

import com.minoto.biz.base.bean.im.BaseFrameBody;
import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.biz.base.beans.BaseMessageLib;
import com.valrotor.biz.basemodule.im.BaseUqImMessage;

@Deprecated
public class UqImMessage extends BaseUqImMessage {

    public UqImMessage() {
        super();
    }

    public UqImMessage(byte[] data) {
        super(data);
    }

    public UqImMessage(FrameBody frameBody) {
        super(frameBody);
    }

    @Override
    public BaseFrameBody createFrameBody() {
        return new FrameBody();
    }


    @Override
    public FrameBody getFrameBody() {
        // The cast holds while the stored body is a FrameBody, as createFrameBody supplies; any
        // other BaseFrameBody would throw ClassCastException.
        return (FrameBody) super.getFrameBody();
    }

    @Override
    public Class<? extends BaseMessageLib> getMessageClassByAction(String action) {
        return MessageParser.getInstance().getMessageClassByAction(action);
    }
}
