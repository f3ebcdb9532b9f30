/*
 * Four states for the task leave dialog, split between red-packet watching and task watching.
 */
package com.minoto.biz.base.enums;

public enum TaskLeaveDialogState {
    kTLDSRedPacketWatchLoading,
    kTLDSRedPacketWatchDone,
    kTLDSTaskWatchLoading,
    kTLDSTaskWatchToOpen,

}
