/*
 * Serializable chat guide prompt: a flag, title, content and button text.
 */
package com.minoto.biz.base.bean;

import java.io.Serializable;

public class ChatGuideBean implements Serializable {
    public int chatFlag;
    public String title;
    public String content;
    public String buttonText;
}
