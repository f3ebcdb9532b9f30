/*
 * Binds ModifyInfoActivity's title, clearable edit field, hint and length label to its views, and
 * releases them in unbind. The title id comes from the imported com.valrotor.stream.R and the
 * other three come from com.valrotor.live.R.
 */
package com.valrotor.live.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minoto.lib.ui.widget.Title;
import com.minoto.lib.ui.widget.ClearEditText;
import com.valrotor.stream.R;

public class ModifyInfoActivity_ViewBinding implements Unbinder {
    private ModifyInfoActivity target;

    public ModifyInfoActivity_ViewBinding(ModifyInfoActivity target) {
        // Binds against the window's decor view, so the activity's content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public ModifyInfoActivity_ViewBinding(ModifyInfoActivity target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", Title.class);
        target.mClearEditText = Utils.findRequiredViewAsType(source, com.valrotor.live.R.id.edit_id, "field 'mClearEditText'", ClearEditText.class);
        target.mEditHint = Utils.findRequiredViewAsType(source, com.valrotor.live.R.id.edit_hint, "field 'mEditHint'", TextView.class);
        target.mEditLen = Utils.findRequiredViewAsType(source, com.valrotor.live.R.id.edit_len, "field 'mEditLen'", TextView.class);
    }

    @Override
    public void unbind() {
        ModifyInfoActivity target = this.target;
        // Calling unbind twice throws, since the first call nulls the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitle = null;
        target.mClearEditText = null;
        target.mEditHint = null;
        target.mEditLen = null;
    }
}
