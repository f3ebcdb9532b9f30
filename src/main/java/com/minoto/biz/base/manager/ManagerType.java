/*
 * Kinds a manager reports through getManagerType, with kMTUnknown among them.
 */
package com.minoto.biz.base.manager;

public enum ManagerType {

    kMTUnknown,
    kMTPageManager,
    kStartManager,
    kUpdateManager,
    kTaskRedPacketManager,
    kDevManager,
    kFeedbackManager  // 反馈
}
