/*
 * Fixes BaseFrameBody's data type to BaseMessage; its constructors and getData just pass through
 * to the superclass.
 */
package com.minoto.biz.base.bean.im;

@Deprecated
public class FrameBody extends BaseFrameBody<BaseMessage> {

    public FrameBody(String code, BaseMessage data) {
        super(code, data);
    }

    public FrameBody() {
        super();
    }

    @Override
    public BaseMessage getData() {
        return super.getData();
    }
}
