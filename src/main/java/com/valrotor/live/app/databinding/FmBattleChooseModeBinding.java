/*
 * Binds the views of the fm_battle_choose_mode layout to typed, final fields, so callers reach
 * each of its 24 named child views without doing their own lookups. Both inflate overloads build
 * the view tree and pass it to bind. bind can also wrap a tree inflated elsewhere, so every path
 * ends in bind. bind looks up each child in a fixed order and builds an instance only when all of
 * them are present; otherwise it throws, naming the first absent view. The root must be a
 * RelativeLayout, and the fields never change after construction, so one instance stays tied to
 * one tree.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minoto.lib.ui.widget.PressImageView;
import com.valrotor.live.app.R;

/**
 * Holds only view references and sets no values or listeners, so everything these views show or do
 * comes from the layout and from callers.
 */
public final class FmBattleChooseModeBinding implements ViewBinding {
    /**
     * The view passed to bind, exposed only through getRoot, which returns this same object.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final View centerTag;
    @NonNull
    public final PressImageView ivAnchorLevelList;
    @NonNull
    public final PressImageView ivAnchorLevelRandomList;
    @NonNull
    public final ImageView ivCurrentLevelBg;
    @NonNull
    public final ImageView ivNextLevelBg;
    @NonNull
    public final View line;
    @NonNull
    public final LinearLayout llLevel;
    @NonNull
    public final LinearLayout llPkEnable;
    @NonNull
    public final ProgressBar pbCurrentLevel;
    @NonNull
    public final CheckBox pkCbEnablePk;
    @NonNull
    public final FrameLayout pkFlTitle;
    @NonNull
    public final PressImageView pkIvCombat;
    @NonNull
    public final ImageView pkIvLeft;
    @NonNull
    public final PressImageView pkIvRandom;
    @NonNull
    public final TextView pkTvCombatDes;
    @NonNull
    public final TextView pkTvRight;
    @NonNull
    public final TextView pkTvTitle;
    @NonNull
    public final RelativeLayout rlBattleModel;
    @NonNull
    public final TextView tvCurLevel;
    @NonNull
    public final TextView tvNextLevel;
    @NonNull
    public final TextView tvPkCombatAddition;
    @NonNull
    public final TextView tvPkMeleeTime;
    @NonNull
    public final TextView tvProgress;
    @NonNull
    public final TextView tvToLevelTips;

    /**
     * Private, so bind is the only way to create an instance, and bind has already checked every
     * argument for null before it calls this.
     */
    private FmBattleChooseModeBinding(@NonNull RelativeLayout rootView,
            @NonNull View centerTag, @NonNull PressImageView ivAnchorLevelList,
            @NonNull PressImageView ivAnchorLevelRandomList, @NonNull ImageView ivCurrentLevelBg,
            @NonNull ImageView ivNextLevelBg, @NonNull View line, @NonNull LinearLayout llLevel,
            @NonNull LinearLayout llPkEnable, @NonNull ProgressBar pbCurrentLevel,
            @NonNull CheckBox pkCbEnablePk, @NonNull FrameLayout pkFlTitle,
            @NonNull PressImageView pkIvCombat, @NonNull ImageView pkIvLeft,
            @NonNull PressImageView pkIvRandom, @NonNull TextView pkTvCombatDes,
            @NonNull TextView pkTvRight, @NonNull TextView pkTvTitle,
            @NonNull RelativeLayout rlBattleModel, @NonNull TextView tvCurLevel,
            @NonNull TextView tvNextLevel, @NonNull TextView tvPkCombatAddition,
            @NonNull TextView tvPkMeleeTime, @NonNull TextView tvProgress,
            @NonNull TextView tvToLevelTips) {
        this.rootView = rootView;
        this.centerTag = centerTag;
        this.ivAnchorLevelList = ivAnchorLevelList;
        this.ivAnchorLevelRandomList = ivAnchorLevelRandomList;
        this.ivCurrentLevelBg = ivCurrentLevelBg;
        this.ivNextLevelBg = ivNextLevelBg;
        this.line = line;
        this.llLevel = llLevel;
        this.llPkEnable = llPkEnable;
        this.pbCurrentLevel = pbCurrentLevel;
        this.pkCbEnablePk = pkCbEnablePk;
        this.pkFlTitle = pkFlTitle;
        this.pkIvCombat = pkIvCombat;
        this.pkIvLeft = pkIvLeft;
        this.pkIvRandom = pkIvRandom;
        this.pkTvCombatDes = pkTvCombatDes;
        this.pkTvRight = pkTvRight;
        this.pkTvTitle = pkTvTitle;
        this.rlBattleModel = rlBattleModel;
        this.tvCurLevel = tvCurLevel;
        this.tvNextLevel = tvNextLevel;
        this.tvPkCombatAddition = tvPkCombatAddition;
        this.tvPkMeleeTime = tvPkMeleeTime;
        this.tvProgress = tvProgress;
        this.tvToLevelTips = tvToLevelTips;
    }

    /**
     * Returns the root passed to bind, narrowed to RelativeLayout instead of the plain View that
     * the ViewBinding interface declares.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container; use the
     * three-argument form when the view will go into a known parent.
     */
    @NonNull
    public static FmBattleChooseModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * root may be null only when attachToRoot is false; with true and a null root, root.addView
     * throws a NullPointerException after inflation has already run.
     */
    @NonNull
    public static FmBattleChooseModeBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // The inflater is never told to attach, because attaching through it would make inflate
        // return the parent instead of the layout's own root, and bind would then search the wrong
        // view; passing root still turns the layout's width and height attributes into layout
        // params for that parent.
        View root0 = inflater.inflate(R.layout.fm_battle_choose_mode, root, false);
        if (attachToRoot) {
            root.addView(root0);
        }
        return bind(root0);
    }

    /**
     * Accepts any tree whose root is a RelativeLayout holding all 24 ids, since findViewById
     * searches the root and all of its descendants.
     */
    @NonNull
    public static FmBattleChooseModeBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, and missingId receives the field name of the first
        // view not found; only the throw after the block reads missingId.
        int id;
        String missingId;
        // A failed lookup breaks out of this labelled block and skips the return, so control
        // reaches the throw only on failure; when every lookup succeeds, the return inside the
        // block ends the method.
        missingId: {
            id = R.id.center_tag;
            // The message uses the field name, not the id name: if center_tag is absent, the
            // exception reads "Missing required view with ID: centerTag".
            View centerTag = rootView.findViewById(id);
            if (centerTag == null) {
                missingId = "centerTag";
                break missingId;
            }

            id = R.id.iv_anchor_level_list;
            // If a view is found under this id but belongs to another class, the cast fails with a
            // ClassCastException rather than the missing-view exception; this holds for every cast
            // lookup below.
            PressImageView ivAnchorLevelList = (PressImageView) rootView.findViewById(id);
            if (ivAnchorLevelList == null) {
                missingId = "ivAnchorLevelList";
                break missingId;
            }

            id = R.id.ivAnchorLevelRandomList;
            PressImageView ivAnchorLevelRandomList = (PressImageView) rootView.findViewById(id);
            if (ivAnchorLevelRandomList == null) {
                missingId = "ivAnchorLevelRandomList";
                break missingId;
            }

            id = R.id.iv_current_level_bg;
            ImageView ivCurrentLevelBg = (ImageView) rootView.findViewById(id);
            if (ivCurrentLevelBg == null) {
                missingId = "ivCurrentLevelBg";
                break missingId;
            }

            id = R.id.iv_next_level_bg;
            ImageView ivNextLevelBg = (ImageView) rootView.findViewById(id);
            if (ivNextLevelBg == null) {
                missingId = "ivNextLevelBg";
                break missingId;
            }

            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                missingId = "line";
                break missingId;
            }

            id = R.id.ll_level;
            LinearLayout llLevel = (LinearLayout) rootView.findViewById(id);
            if (llLevel == null) {
                missingId = "llLevel";
                break missingId;
            }

            id = R.id.ll_pk_enable;
            LinearLayout llPkEnable = (LinearLayout) rootView.findViewById(id);
            if (llPkEnable == null) {
                missingId = "llPkEnable";
                break missingId;
            }

            id = R.id.pb_current_level;
            ProgressBar pbCurrentLevel = (ProgressBar) rootView.findViewById(id);
            if (pbCurrentLevel == null) {
                missingId = "pbCurrentLevel";
                break missingId;
            }

            // Lookups stop at the first gap: if only pk_cb_enable_pk were absent, the nine lookups
            // above would succeed, and this tenth one would throw naming pkCbEnablePk without
            // checking the fourteen views after it.
            id = R.id.pk_cb_enable_pk;
            CheckBox pkCbEnablePk = (CheckBox) rootView.findViewById(id);
            if (pkCbEnablePk == null) {
                missingId = "pkCbEnablePk";
                break missingId;
            }

            id = R.id.pk_fl_title;
            FrameLayout pkFlTitle = (FrameLayout) rootView.findViewById(id);
            if (pkFlTitle == null) {
                missingId = "pkFlTitle";
                break missingId;
            }

            id = R.id.pk_iv_combat;
            PressImageView pkIvCombat = (PressImageView) rootView.findViewById(id);
            if (pkIvCombat == null) {
                missingId = "pkIvCombat";
                break missingId;
            }

            id = R.id.pk_iv_left;
            ImageView pkIvLeft = (ImageView) rootView.findViewById(id);
            if (pkIvLeft == null) {
                missingId = "pkIvLeft";
                break missingId;
            }

            id = R.id.pk_iv_random;
            PressImageView pkIvRandom = (PressImageView) rootView.findViewById(id);
            if (pkIvRandom == null) {
                missingId = "pkIvRandom";
                break missingId;
            }

            id = R.id.pk_tv_combat_des;
            TextView pkTvCombatDes = (TextView) rootView.findViewById(id);
            if (pkTvCombatDes == null) {
                missingId = "pkTvCombatDes";
                break missingId;
            }

            id = R.id.pk_tv_right;
            TextView pkTvRight = (TextView) rootView.findViewById(id);
            if (pkTvRight == null) {
                missingId = "pkTvRight";
                break missingId;
            }

            id = R.id.pk_tv_title;
            TextView pkTvTitle = (TextView) rootView.findViewById(id);
            if (pkTvTitle == null) {
                missingId = "pkTvTitle";
                break missingId;
            }

            id = R.id.rl_battle_model;
            RelativeLayout rlBattleModel = (RelativeLayout) rootView.findViewById(id);
            if (rlBattleModel == null) {
                missingId = "rlBattleModel";
                break missingId;
            }

            id = R.id.tv_cur_level;
            TextView tvCurLevel = (TextView) rootView.findViewById(id);
            if (tvCurLevel == null) {
                missingId = "tvCurLevel";
                break missingId;
            }

            id = R.id.tv_next_level;
            TextView tvNextLevel = (TextView) rootView.findViewById(id);
            if (tvNextLevel == null) {
                missingId = "tvNextLevel";
                break missingId;
            }

            // Some ids here are camel case, as in tvPkCombatAddition, while others use
            // underscores; each constant must be the id the layout actually assigns, or
            // findViewById returns null.
            id = R.id.tvPkCombatAddition;
            TextView tvPkCombatAddition = (TextView) rootView.findViewById(id);
            if (tvPkCombatAddition == null) {
                missingId = "tvPkCombatAddition";
                break missingId;
            }

            id = R.id.tvPkMeleeTime;
            TextView tvPkMeleeTime = (TextView) rootView.findViewById(id);
            if (tvPkMeleeTime == null) {
                missingId = "tvPkMeleeTime";
                break missingId;
            }

            id = R.id.tv_progress;
            TextView tvProgress = (TextView) rootView.findViewById(id);
            if (tvProgress == null) {
                missingId = "tvProgress";
                break missingId;
            }

            id = R.id.tv_to_level_tips;
            TextView tvToLevelTips = (TextView) rootView.findViewById(id);
            if (tvToLevelTips == null) {
                missingId = "tvToLevelTips";
                break missingId;
            }

            // The root cast runs only after all 24 children are found, so a tree with the right
            // children but a root other than a RelativeLayout fails here with a
            // ClassCastException.
            return new FmBattleChooseModeBinding((RelativeLayout) rootView, centerTag,
                    ivAnchorLevelList, ivAnchorLevelRandomList, ivCurrentLevelBg, ivNextLevelBg,
                    line, llLevel, llPkEnable, pbCurrentLevel, pkCbEnablePk, pkFlTitle, pkIvCombat,
                    pkIvLeft, pkIvRandom, pkTvCombatDes, pkTvRight, pkTvTitle, rlBattleModel,
                    tvCurLevel, tvNextLevel, tvPkCombatAddition, tvPkMeleeTime, tvProgress,
                    tvToLevelTips);
        }
        // Reached only through a break, so missingId is always assigned here, and the
        // NullPointerException carries the field name of the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
