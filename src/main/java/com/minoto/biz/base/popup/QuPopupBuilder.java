/*
 * Base for popup builders; each subclass turns its settings into its own dialog fragment in build.
 */
package com.minoto.biz.base.popup;

import android.content.Context;

import com.minoto.lib.ui.dialog.BaseDialogFragment;

public abstract class QuPopupBuilder {

    protected QuPopupBuilder() {

    }

    public abstract BaseDialogFragment build(Context context);
}
