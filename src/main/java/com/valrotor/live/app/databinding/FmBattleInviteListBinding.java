/*
 * Binds the five named children of the fm_battle_invite_list layout to final fields under a
 * RelativeLayout root: a plain View, a FrameLayout, an ImageView, a SmartTabLayout and a
 * ViewPager. Both inflate overloads end in bind. bind looks up the children in field order and
 * throws a NullPointerException naming the first absent one, so an instance exists only when all
 * five were found.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.valrotor.live.app.R;

public final class FmBattleInviteListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final View line;
    @NonNull
    public final FrameLayout pkFlTitle;
    @NonNull
    public final ImageView pkIvLeft;
    @NonNull
    public final SmartTabLayout pkSmartTabLayout;
    @NonNull
    public final ViewPager pkVp;

    /**
     * Private, so instances come only from bind, after each argument has been checked for null.
     */
    private FmBattleInviteListBinding(@NonNull RelativeLayout rootView, @NonNull View line,
            @NonNull FrameLayout pkFlTitle, @NonNull ImageView pkIvLeft,
            @NonNull SmartTabLayout pkSmartTabLayout, @NonNull ViewPager pkVp) {
        this.rootView = rootView;
        this.line = line;
        this.pkFlTitle = pkFlTitle;
        this.pkIvLeft = pkIvLeft;
        this.pkSmartTabLayout = pkSmartTabLayout;
        this.pkVp = pkVp;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FmBattleInviteListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmBattleInviteListBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Inflation never attaches, and root only supplies layout params. The manual addView keeps
        // root0 as the layout's own root for bind even when attachToRoot is true, in which case
        // root must not be null.
        View root0 = inflater.inflate(R.layout.fm_battle_invite_list, root, false);
        if (attachToRoot) {
            root.addView(root0);
        }
        return bind(root0);
    }

    @NonNull
    public static FmBattleInviteListBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        missingId: {
            // line is typed as plain View, so a widget of any class with this id passes; the cast
            // lookups below throw a ClassCastException if their id belongs to a view of another
            // class.
            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                missingId = "line";
                break missingId;
            }

            id = R.id.pk_fl_title;
            FrameLayout pkFlTitle = (FrameLayout) rootView.findViewById(id);
            if (pkFlTitle == null) {
                missingId = "pkFlTitle";
                break missingId;
            }

            id = R.id.pk_iv_left;
            ImageView pkIvLeft = (ImageView) rootView.findViewById(id);
            if (pkIvLeft == null) {
                missingId = "pkIvLeft";
                break missingId;
            }

            id = R.id.pk_smart_tab_layout;
            SmartTabLayout pkSmartTabLayout = (SmartTabLayout) rootView.findViewById(id);
            if (pkSmartTabLayout == null) {
                missingId = "pkSmartTabLayout";
                break missingId;
            }

            // pk_vp is checked last: if only it were absent, four lookups would succeed and the
            // exception would read "Missing required view with ID: pkVp".
            id = R.id.pk_vp;
            ViewPager pkVp = (ViewPager) rootView.findViewById(id);
            if (pkVp == null) {
                missingId = "pkVp";
                break missingId;
            }

            // The RelativeLayout cast runs only after all five children are found, so a wrong root
            // class surfaces here and not earlier.
            return new FmBattleInviteListBinding((RelativeLayout) rootView, line, pkFlTitle,
                    pkIvLeft, pkSmartTabLayout, pkVp);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
