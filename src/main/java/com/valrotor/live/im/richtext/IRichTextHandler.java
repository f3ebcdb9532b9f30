/*
 * Base type that the manager dispatches to by action; each subclass converts one kind of
 * BaseMessage into RichText or returns null.
 */
package com.valrotor.live.im.richtext;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valrotor.common_define.beans.BaseMessage;

/**
 * 由于消息类型各种各样，我们需要对不同类型的消息进行单独的处理，
 * 下面的所有实现类用于处理消息的ui展示效果
 */
abstract class IRichTextHandler {
    @Nullable
    public abstract RichText toRichText(@NonNull IMRichTextManager imRichTextManager, @NonNull BaseMessage baseMessage);
}
