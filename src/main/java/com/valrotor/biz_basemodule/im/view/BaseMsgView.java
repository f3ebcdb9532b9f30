/*
 * Abstract RelativeLayout base for message views; each subclass renders the MessageContent given
 * to setContent.
 */
package com.valrotor.biz_basemodule.im.view;

import android.content.Context;
import android.widget.RelativeLayout;

import io.rong.imlib.model.MessageContent;

/**
 * 消息
 */
public abstract class BaseMsgView extends RelativeLayout {

    public BaseMsgView(Context context) {
        super(context);
    }

    public abstract void setContent(MessageContent messageContent);
}
