/*
 * Carries no data; posting an instance alone signals that the PK bottom dialog should close.
 */
package com.valrotor.common_define.event;

public class DismissBottonPKDialogEvent {
    /**
     * 作用: 借助eventbus 关闭PK底部对话框
     */

    public DismissBottonPKDialogEvent() {
    }
}
