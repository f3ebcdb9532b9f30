/*
 * Inflates or wraps the fm_battle_pk_record layout and keeps typed references to its title frame,
 * left image and record list. Both inflate overloads finish in bind, which looks up the three
 * children in a fixed order. It either builds the holder or throws a NullPointerException naming
 * the first missing child.
 */
package com.valrotor.live.app.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valrotor.live.app.R;

public final class FmBattlePkRecordBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final FrameLayout pkFlTitle;
    public final ImageView pkIvLeft;
    public final RecyclerView rlPkRecordList;

    private FmBattlePkRecordBinding(RelativeLayout rootView, FrameLayout pkFlTitle, ImageView pkIvLeft, RecyclerView rlPkRecordList) {
        this.rootView = rootView;
        this.pkFlTitle = pkFlTitle;
        this.pkIvLeft = pkIvLeft;
        this.rlPkRecordList = rlPkRecordList;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FmBattlePkRecordBinding inflate(LayoutInflater inf) {
        return inflate(inf, (ViewGroup) null, false);
    }

    public static FmBattlePkRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fm_battle_pk_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FmBattlePkRecordBinding bind(View rootView) {
        // Holds the field name of the first absent view; if pkIvLeft and rlPkRecordList are both
        // missing, the message ends in "pkIvLeft" because the list is never looked up.
        String missingId;
        FrameLayout pkFlTitle = (FrameLayout) rootView.findViewById(R.id.pk_fl_title);
        if (pkFlTitle == null) {
            missingId = "pkFlTitle";
        } else {
            ImageView pkIvLeft = (ImageView) rootView.findViewById(R.id.pk_iv_left);
            if (pkIvLeft == null) {
                missingId = "pkIvLeft";
            } else {
                RecyclerView rlPkRecordList = (RecyclerView) rootView.findViewById(R.id.rl_pk_record_list);
                if (rlPkRecordList != null) {
                    // The root is cast only after all three children are found, so a root that is
                    // not a RelativeLayout fails here with ClassCastException rather than with the
                    // missing-view error.
                    return new FmBattlePkRecordBinding((RelativeLayout) rootView, pkFlTitle, pkIvLeft, rlPkRecordList);
                }
                missingId = "rlPkRecordList";
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
