/*
 * Hosts a bottom-anchored dialog whose body is a frame container that shows one child fragment at
 * a time, either the melee rank list or the melee rules. Switches come from direct calls or from
 * SwitchFragmentEvent posts on the event bus, which the dialog listens to between view creation
 * and view destruction; a DismissMeleeRankDialog post closes it. switchFragmentWithArguments keeps
 * the shown child in lastFragment, so each switch hides that child and adds or shows the target in
 * one transaction. onStart brings the rank list back to front each time.
 */
package com.valrotor.biz.battle.widget.dialog.melee;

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
import android.widget.FrameLayout;

import com.minoto.biz.base.event.DismissMeleeRankDialog;
import com.minoto.biz.base.event.PerformPKBtnClickEvent;
import com.minoto.biz.base.event.SwitchFragmentEvent;
import com.minoto.biz.base.utils.EventBusUtils;
import com.valrotor.biz.battle.widget.fragment.MeleeBattleRankListFragment;
import com.valrotor.biz.battle.widget.fragment.MeleeBattleRuleFragment;
import com.valrotor.live.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeleeRankContain extends DialogFragment {

    /**
     * Set in onActivityCreated when the dialog is restored from saved state; while true, every
     * switch dismisses the dialog instead of showing a child.
     */
    private boolean recreate = false;
    private FrameLayout flMeleeRankContain;
    /**
     * Child shown by the last committed switch, which the next switch hides; null until the first
     * switch adds a fragment.
     */
    private Fragment lastFragment;
    /**
     * Tag of lastFragment, written into the next target's bundle under "key_from_fragment_name";
     * null on the first switch.
     */
    private String lastFragmentName;
    /**
     * Set only through newInstance; decides whether cancelling posts PerformPKBtnClickEvent.
     */
    private boolean fromChooseMode = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A non-null view from the superclass is returned unchanged, which skips initView and
        // event bus registration.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            return view;
        }
        View result = inflater.inflate(R.layout.biz_live_pk_melee_rank_contain, null);
        initView(result);
        // Pairs with unRegister in onDestroyView, so both @Subscribe handlers run only while the
        // view exists.
        EventBusUtils.register(this);
        return result;
    }

    public static MeleeRankContain newInstance(boolean fromChooseMode) {
        Bundle args = new Bundle();
        MeleeRankContain fragment = new MeleeRankContain();
        // The flag goes on the instance field, not into args; the empty args bundle is what
        // switchFragment later hands to child fragments.
        fragment.fromChooseMode = fromChooseMode;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancel covers the back key and, because setCanceledOnTouchOutside(true) is set, touches
        // outside the window.
        if (fromChooseMode) {
            EventBusUtils.post(new PerformPKBtnClickEvent());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recreate = null != savedInstanceState;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(true);
        // Runs on every start; if the rank list is already the shown child, it is hidden and shown
        // again in the same transaction.
        switchFragment(MeleeBattleRankListFragment.class.getSimpleName());
        initParams();
    }

    private void initParams() {
        if (null == getDialog()) {
            return;
        }

        Window window = getDialog().getWindow();
        if (null == window) {
            return;
        }

        WindowManager.LayoutParams attr = window.getAttributes();
        // A transparent background, zero dim, full width and wrap height at bottom gravity make
        // the dialog a full-width sheet along the bottom edge with nothing darkened behind it.
        window.setBackgroundDrawable(new ColorDrawable(0));
        attr.dimAmount = 0.0f;
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attr.gravity = Gravity.BOTTOM;
        window.setAttributes(attr);
        getDialog().setCanceledOnTouchOutside(true);
    }

    private void initView(View root) {
        flMeleeRankContain = root.findViewById(R.id.flMeleeRankContain);
    }


    public void switchFragmentWithArguments(String tagClassName, Bundle bundle) {
        // Checks run in order before any bundle or transaction is touched: a restored dialog is
        // dismissed, an unknown tag also dismisses, and a dialog not attached does nothing.
        if (recreate) {
            dismissAllowingStateLoss();
            return;
        }
        Fragment toFragment = findFragmentByTag(tagClassName);
        if (toFragment == null) {
            dismissAllowingStateLoss();
            return;
        }
        if (!isAdded()) {
            return;
        }
        // A null bundle passes through as null arguments; otherwise the previous tag is added,
        // e.g. switching from the rank list to the rules stores "MeleeBattleRankListFragment".
        if (null != bundle) {
            bundle.putString("key_from_fragment_name", lastFragmentName);
        }
        toFragment.setArguments(bundle);
        FragmentTransaction trans = getChildFragmentManager().beginTransaction();
        // On the first visit the fragment is added with its simple class name as tag, which
        // findFragmentByTag finds on later visits; later visits only toggle visibility.
        if (!toFragment.isAdded()) {
            if (lastFragment != null) {
                trans.hide(lastFragment);
            }
            trans.add(R.id.flMeleeRankContain, toFragment, toFragment.getClass().getSimpleName()).show(toFragment);
        } else {
            // An already added target with no recorded lastFragment returns without committing and
            // leaves lastFragment unchanged.
            if (lastFragment == null) {
                return;
            }
            trans.hide(lastFragment).show(toFragment);
        }
        lastFragment = toFragment;
        lastFragmentName = tagClassName;
        trans.commitAllowingStateLoss();
    }

    private Fragment findFragmentByTag(String tagClassName) {
        // Looks for an existing child by tag first; when none exists, only the two known simple
        // names produce a fresh instance, and any other name yields null.
        if (null == getChildFragmentManager() || null == getChildFragmentManager().findFragmentByTag(tagClassName)) {
            if (tagClassName.equals(MeleeBattleRuleFragment.class.getSimpleName())) {
                return MeleeBattleRuleFragment.newInstance();
            } else if (tagClassName.equals(MeleeBattleRankListFragment.class.getSimpleName())) {
                return MeleeBattleRankListFragment.newInstance();
            }
        } else {
            return getChildFragmentManager().findFragmentByTag(tagClassName);
        }
        return null;
    }

    public void switchFragment(String tagClassName) {
        switchFragmentWithArguments(tagClassName, getArguments());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SwitchFragmentEvent event) {
        // A bundle in the event replaces the dialog's own arguments; without one, the dialog
        // arguments are reused.
        if (null != event.bundle) {
            switchFragmentWithArguments(event.tagClassName, event.bundle);
        } else {
            switchFragment(event.tagClassName);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DismissMeleeRankDialog event) {
        // Dismisses only a showing dialog whose state is not yet saved; other posts are ignored.
        if (null != getDialog() && getDialog().isShowing() && !isStateSaved()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches whichever child is in the container, then unregisters from the event bus.
        Fragment currFragment = getChildFragmentManager().findFragmentById(R.id.flMeleeRankContain);
        if (null != currFragment) {
            getChildFragmentManager().beginTransaction().detach(currFragment).commitAllowingStateLoss();
        }
        EventBusUtils.unRegister(this);
    }
}
