/*
 * Binds MyFeedBackActivity's title, clearable edit field and length label to views, and clears
 * them in unbind. Unlike ModifyInfoActivity, it has no hint field.
 */
package com.valrotor.live.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minoto.lib.ui.widget.Title;
import com.minoto.lib.ui.widget.ClearEditText;
import com.valrotor.stream.R;

public class MyFeedBackActivity_ViewBinding implements Unbinder {
    private MyFeedBackActivity target;

    public MyFeedBackActivity_ViewBinding(MyFeedBackActivity target) {
        // Binds against the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MyFeedBackActivity_ViewBinding(MyFeedBackActivity target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", Title.class);
        target.mClearEditText = Utils.findRequiredViewAsType(source, com.valrotor.live.R.id.edit_id, "field 'mClearEditText'", ClearEditText.class);
        target.mEditLen = Utils.findRequiredViewAsType(source, com.valrotor.live.R.id.edit_len, "field 'mEditLen'", TextView.class);
    }

    @Override
    public void unbind() {
        MyFeedBackActivity target = this.target;
        // A second unbind throws, because the first call cleared the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitle = null;
        target.mClearEditText = null;
        target.mEditLen = null;
    }
}
