/*
 * Base for per-action handlers that build RichText from a message body with the manager's help.
 * The three-argument entry point ignores the danmu flag unless a subclass overrides it.
 */
package com.valrotor.biz.im.richtext;

import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.richtext.RichText;

/**
 * IM 富文本消息处理
 * 具体的富文本消息处理者为实现类
 *
 */
abstract class IRichTextHandler {

    /**
     * 消息转富文本
     */
    public RichText toRichText(IMRichTextManager richTextManager, BaseMessage messageBody, boolean danmu) {
        return toRichText(richTextManager, messageBody);
    }

    public abstract RichText toRichText(IMRichTextManager richTextManager, BaseMessage messageBody);

}
