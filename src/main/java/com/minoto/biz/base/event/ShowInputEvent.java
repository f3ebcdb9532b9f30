/*
 * Describes an input request through four settings, each with a getter and a setter that returns
 * this, so one chained expression can build it.
 */
package com.minoto.biz.base.event;

public class ShowInputEvent {

    /**
     * Strings stay null and flags false until their setters run, since only the default
     * constructor exists.
     */
    private String hint;
    private String content;
    private boolean isChatGuideMore;
    private boolean isExpression;

    public String getHint() {
        return hint;
    }

    public ShowInputEvent setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public String getContent() {
        return content;
    }

    public ShowInputEvent setContent(String content) {
        this.content = content;
        return this;
    }

    public boolean isChatGuideMore() {
        return isChatGuideMore;
    }

    public ShowInputEvent setChatGuideMore(boolean chatGuideMore) {
        isChatGuideMore = chatGuideMore;
        return this;
    }

    public boolean isExpression() {
        return isExpression;
    }

    public ShowInputEvent setExpression(boolean expression) {
        isExpression = expression;
        return this;
    }
}
