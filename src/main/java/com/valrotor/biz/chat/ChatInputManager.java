/*
 * Process-wide holder for the time of the last chat input operation and whether it came from a
 * size change. setOperateTimeMills writes both values together, and the two getters read them
 * back.
 */
package com.valrotor.biz.chat;

public class ChatInputManager {
    private boolean bySizeChanged;
    private long operateTimeMills;

    private ChatInputManager() {
    }

    /**
     * This class is loaded only when getInstance first touches it, so the single instance is
     * created lazily, and class initialization makes sure it is created just once.
     */
    private static class Holder {
        private static final ChatInputManager INSTANCE = new ChatInputManager();
    }

    public static ChatInputManager getInstance() {
        return Holder.INSTANCE;
    }

    public long getOperateTimeMills() {
        return operateTimeMills;
    }

    public void setOperateTimeMills(long operateTimeMills,boolean bySizeChanged) {
        this.operateTimeMills = operateTimeMills;
        this.bySizeChanged = bySizeChanged;
    }

    public boolean isBySizeChanged(){
        return bySizeChanged;
    }
}
