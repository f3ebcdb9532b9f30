/*
 * Binds the fm_battle_invite_pop layout, which has a LinearLayout root, to a CheckBox and a
 * TextView held in final fields. inflate builds the tree and calls bind, which throws a
 * NullPointerException naming the first of the two views it cannot find.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrotor.live.app.R;

public final class FmBattleInvitePopBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView pkRecord;

    private FmBattleInvitePopBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
            @NonNull TextView pkRecord) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.pkRecord = pkRecord;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FmBattleInvitePopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmBattleInvitePopBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Attaching is done by hand after inflation, so bind receives root0, the LinearLayout; a
        // true attachToRoot needs a non-null root.
        View root0 = inflater.inflate(R.layout.fm_battle_invite_pop, root, false);
        if (attachToRoot) {
            root.addView(root0);
        }
        return bind(root0);
    }

    @NonNull
    public static FmBattleInvitePopBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        missingId: {
            // This id is taken from com.valrotor.live.R, not this module's R. The layout must use the
            // id declared there, or the lookup returns null and bind throws.
            id = com.valrotor.live.R.id.checkBox;
            CheckBox checkBox = (CheckBox) rootView.findViewById(id);
            if (checkBox == null) {
                missingId = "checkBox";
                break missingId;
            }

            // Unlike the checkbox above, pk_record comes from this module's ids; it is looked up
            // only after checkBox is found, so a layout missing both views reports checkBox.
            id = R.id.pk_record;
            TextView pkRecord = (TextView) rootView.findViewById(id);
            if (pkRecord == null) {
                missingId = "pkRecord";
                break missingId;
            }

            // The LinearLayout cast runs last, after both children are found.
            return new FmBattleInvitePopBinding((LinearLayout) rootView, checkBox, pkRecord);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
