/*
 * Carries a flag for closing the answer panel. The no-arg constructor leaves it false, and the
 * setter can change it after construction.
 */
package com.minoto.biz.base.event;

public class ChatGuideHideEvent {

    private boolean closeAnswerPanel;

    public ChatGuideHideEvent(boolean closeAnswerPanel) {
        this.closeAnswerPanel = closeAnswerPanel;
    }

    public ChatGuideHideEvent() {
    }


    public boolean isCloseAnswerPanel() {
        return closeAnswerPanel;
    }

    public void setCloseAnswerPanel(boolean closeAnswerPanel) {
        this.closeAnswerPanel = closeAnswerPanel;
    }
}
