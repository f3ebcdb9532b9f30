package com.minoto.biz.message.bean;

/**
 * A message part that can describe itself in one line, e.g. in the conversation list.
 */
public interface MessagePreview {
    CharSequence getPreview();
}
