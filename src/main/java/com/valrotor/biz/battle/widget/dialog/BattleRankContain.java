/*
 * Hosts the ranking-points bottom dialog, which swaps several child pages inside one container.
 * onCreateView reads the anchor id from the arguments and registers on the event bus. onStart
 * styles the window and opens the anchor-level page, and later SwitchBattleFragmentEvent posts
 * move between pages through switchFragmentWithArguments. lastFragment and lastFragmentName track
 * the visible child, so each switch hides that child and passes its name on to the next page. The
 * dialog closes on user-card or dismiss events and unregisters in onDestroyView, and cancelling it
 * from choose mode posts a PK-button click event.
 */
package com.valrotor.biz.battle.widget.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.minoto.biz.base.event.DismissBattleDialogEvent;
import com.minoto.biz.base.event.PerformPKBtnClickEvent;
import com.minoto.biz.base.event.SwitchBattleFragmentEvent;
import com.minoto.biz.base.event.UserCardClickEvent;
import com.minoto.biz.base.utils.EventBusUtils;
import com.valrotor.biz.battle.widget.fragment.BattleAnchorLevelFragment;
import com.valrotor.biz.battle.widget.fragment.BattleRankListFragment;
import com.valrotor.biz.battle.widget.fragment.BattleRuleFragment;
import com.valrotor.biz.battle.widget.fragment.BattleSingleAnchorFragment;
import com.valrotor.live.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 排位积分 dlg
 */
public class BattleRankContain extends DialogFragment {
    private View rootView;
    /**
     * Set only by newInstanceFromChooseMode and held in this field alone, not in the arguments
     * bundle.
     */
    private boolean fromChooseMode = false;
    /**
     * Read from the arguments in onCreateView and stays 0 when the dialog has no arguments.
     */
    private long anchorId;

    /**
     * True when the activity restored saved state; every later switch then dismisses the dialog
     * instead of showing a page.
     */
    private boolean recreate;
    //上一次选中的fragment
    private Fragment lastFragment;
    /**
     * Tag of the visible child, written into the next child's bundle under key_from_fragment_name.
     */
    private String lastFragmentName;

    public static BattleRankContain newInstance(long anchorId) {
        Bundle bundle = new Bundle();
        bundle.putLong("key_anchor_id", anchorId);
        BattleRankContain fragment = new BattleRankContain();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static BattleRankContain newInstanceFromChooseMode(long anchorId) {
        Bundle bundle = new Bundle();
        bundle.putLong("key_anchor_id", anchorId);
        BattleRankContain fragment = new BattleRankContain();
        fragment.fromChooseMode = true;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the superclass already supplies a view it is returned untouched, which also skips
        // reading the anchor id and registering on the event bus.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) return rootView;
        rootView = inflater.inflate(R.layout.biz_live_battle_dlg_fragment, null);

        Bundle bundle = getArguments();
        if (bundle != null) {
            anchorId = bundle.getLong("key_anchor_id");
        }

        // Paired with the unRegister in onDestroyView, so the subscriptions below fire between
        // these two calls.
        EventBusUtils.register(this);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recreate = savedInstanceState != null;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SwitchBattleFragmentEvent event) {
        // A bundle on the event goes to the target page; otherwise switchFragment passes the
        // dialog's own arguments.
        if (event.bundle != null) {
            switchFragmentWithArguments(event.tagClassName, event.bundle);
        } else {
            switchFragment(event.tagClassName);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserCardClickEvent event) {
        // User-card clicks and explicit dismiss events both close the dialog, allowing state loss
        // so the call also works after state is saved.
        if (!isDetached()) {
            dismissAllowingStateLoss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DismissBattleDialogEvent event) {
        if (!isDetached()) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * 切换到指定的子 fragment，并记录来源 fragment 名称
     */
    public void switchFragmentWithArguments(String tagFragmentName, Bundle bundle) {
        // A restored dialog never switches pages; it closes.
        if (recreate) {
            dismissAllowingStateLoss();
        } else {
            final Fragment showFragment = findFragmentByTag(tagFragmentName);
            // An unknown tag makes findFragmentByTag return null, which closes the dialog.
            if (showFragment == null) {
                dismissAllowingStateLoss();
            } else {
                if (isAdded()) {
                    // The previous tag is written before lastFragmentName is updated, e.g. going
                    // from BattleAnchorLevelFragment to BattleRuleFragment stores
                    // BattleAnchorLevelFragment, and on the first switch the stored value is null;
                    // through switchFragment this writes into the dialog's own arguments.
                    if (bundle != null) {
                        bundle.putString("key_from_fragment_name", lastFragmentName);
                    }
                    //顺便传进去
                    if (!showFragment.isAdded()) {
                        showFragment.setArguments(bundle);
                    } else if (bundle != null && showFragment.getArguments() != null) {
                        showFragment.getArguments().putAll(bundle);
                    }
                    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                    // A new page is added under its simple class name, the same tag
                    // findFragmentByTag looks up on the next switch.
                    if (!showFragment.isAdded()) {
                        if (lastFragment != null) {
                            ft.hide(lastFragment);
                        }
                        ft.add(R.id.pk_fl_dlg_contain, showFragment, showFragment.getClass().getSimpleName()).show(showFragment);
                    } else {
                        // An added page with no recorded previous page returns before committing,
                        // leaving lastFragment and lastFragmentName unchanged.
                        if (lastFragment == null) {
                            return;
                        }
                        ft.hide(lastFragment).show(showFragment);
                    }
                    lastFragment = showFragment;
                    lastFragmentName = tagFragmentName;
                    ft.commitAllowingStateLoss();
                }
            }

        }

    }

    public void switchFragment(String tagFragmentName) {
        // Passing the dialog's own arguments carries key_anchor_id through to the child page.
        switchFragmentWithArguments(tagFragmentName, getArguments());
    }

    private Fragment findFragmentByTag(String name) {

        // An existing child with this tag is reused; otherwise one of four known pages is created,
        // and any other name returns null.
        if (getChildFragmentManager() != null && getChildFragmentManager().findFragmentByTag(name) != null) {
            return getChildFragmentManager().findFragmentByTag(name);
        }

        if (name.equals(BattleAnchorLevelFragment.class.getSimpleName())) {
            return BattleAnchorLevelFragment.newInstance();
        } else if (name.equals(BattleRankListFragment.class.getSimpleName())) {
            return BattleRankListFragment.newInstance();
        } else if (name.equals(BattleRuleFragment.class.getSimpleName())) {
            return BattleRuleFragment.newInstance();
        } else if (name.equals(BattleSingleAnchorFragment.class.getSimpleName())) {
            return BattleSingleAnchorFragment.newInstance();
        }

        return null;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Runs on cancellation such as back press or an outside touch, not on dismiss calls; from
        // choose mode it posts PerformPKBtnClickEvent.
        if (fromChooseMode) {
            EventBusUtils.post(new PerformPKBtnClickEvent());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the child the manager finds in the container before the event-bus subscription
        // ends.
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.pk_fl_dlg_contain);
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }

        EventBusUtils.unRegister(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Without a dialog window, nothing is styled and no page is opened.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }

        initParams();
        // Runs on every start, so returning to the dialog shows the anchor-level page again; once
        // that page is added, it is shown and the previous page is hidden.
        switchFragment(BattleAnchorLevelFragment.class.getSimpleName());
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void initParams() {
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // Transparent background with zero dim, full width, content height, anchored to the bottom
        // edge.
        window.setBackgroundDrawable(new ColorDrawable(0));
        params.dimAmount = 0.0f; // 黑暗度
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        getDialog().setCanceledOnTouchOutside(true);
    }


}
