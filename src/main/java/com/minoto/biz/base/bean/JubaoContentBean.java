package com.minoto.biz.base.bean;

/**
 * A report about a user: content is the reason type, id the reported user.
 */
public class JubaoContentBean {
    private String content;
    private String id;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public JubaoContentBean(String content, String id) {
        this.content = content;
        this.id = id;
    }
}
