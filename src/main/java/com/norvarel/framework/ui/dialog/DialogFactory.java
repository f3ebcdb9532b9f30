/*
 * Thin BaseDialog subclass whose three constructors pass the context, the theme, or the cancelable
 * flag and cancel listener straight to the matching BaseDialog constructors, adding nothing of
 * their own.
 */
package com.norvarel.framework.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;

/**
 * 产生的对话框样式
 */
public class DialogFactory extends BaseDialog {

    /** 构造一个最基本的Dialog */
    public DialogFactory(Context context) {
        super(context);
    }

    /** 构造一个最基本的Dialog */
    public DialogFactory(Context context, int theme) {
        super(context, theme);
    }

    /** 构造一个最基本的Dialog */
    protected DialogFactory(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
