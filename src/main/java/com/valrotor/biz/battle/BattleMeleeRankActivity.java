/*
 * Activity that hosts the melee rank-list and rule fragments in one container and switches between
 * them by tag, where each tag is a fragment's simple class name. When the view is created it
 * registers on EventBus and shows the rank list; later SwitchFragmentEvents, delivered on the main
 * thread, switch to other fragments. lastFragment and lastFragmentName track the shown fragment,
 * so each switch hides it and shows the target, and the target's arguments receive the previous
 * name under key_from_fragment_name. The activity unregisters from EventBus in onDestroy.
 */
package com.valrotor.biz.battle;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.minoto.biz.base.event.SwitchFragmentEvent;
import com.minoto.biz.base.ui.activity.BaseActivity;
import com.minoto.biz.base.utils.EventBusUtils;
import com.valrotor.biz.battle.widget.fragment.MeleeBattleRankListFragment;
import com.valrotor.biz.battle.widget.fragment.MeleeBattleRuleFragment;
import com.valrotor.live.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BattleMeleeRankActivity extends BaseActivity {

    /**
     * Fragment currently shown in the container; it is hidden on the next switch, and null means
     * none is tracked yet.
     */
    private Fragment lastFragment;
    private String lastFragmentName;
    private boolean recreate = false;

    @Override
    protected int getLayout() {
        return R.layout.biz_live_rank_melee_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies when the layout is inflated.
        setTheme(R.style.BizLiveAppThemeNoTranslucent);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // Registration comes before the first switch so that posted SwitchFragmentEvents reach
        // onEventMainThread; it is undone in onDestroy.
        EventBusUtils.register(this);
        recreate = savedInstanceState != null;
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_melee_form_banner", true);
        switchFragmentWithArguments(MeleeBattleRankListFragment.class.getSimpleName(), bundle);

    }

    @Override
    protected void onViewDestroyed() {

    }

    public void switchFragmentWithArguments(String fragmentName, Bundle bundle) {

        // Returns an existing fragment, a new instance, or null for an unknown name; a null result
        // makes the whole switch a no-op.
        Fragment fragment = findFragmentByTag(fragmentName);
        if (fragment != null) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString("key_from_fragment_name", lastFragmentName);
            bundle.putBoolean("key_melee_form_banner", true);
            // A fragment not yet added gets the bundle as its arguments; an added one merges it
            // into its existing arguments, and the bundle is dropped if it has none.
            if (!fragment.isAdded()) {
                fragment.setArguments(bundle);
            } else if (fragment.getArguments() != null) {
                fragment.getArguments().putAll(bundle);
            }

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!fragment.isAdded()) {
                if (lastFragment != null) {
                    transaction.hide(lastFragment);
                }
                // The tag is the class's simple name, which is the same string findFragmentByTag
                // later looks up.
                transaction.add(R.id.flMeleeRankContain, fragment, fragment.getClass().getSimpleName())
                        .show(fragment);
            } else {
                // When the fragment is already added but no current fragment is tracked, nothing
                // is committed; a visible restored fragment becomes the tracked one.
                if (lastFragment == null) {
                    if (!fragment.isHidden()) {
                        lastFragment = fragment;
                        lastFragmentName = fragmentName;
                    }
                    return;
                }
                transaction.hide(lastFragment).show(fragment);
            }
            lastFragment = fragment;
            lastFragmentName = fragmentName;

            // This allows the commit even after the activity state has been saved, at the cost of
            // losing the change if state is restored.
            transaction.commitAllowingStateLoss();
        }
    }

    private Fragment findFragmentByTag(String tagClassName) {
        Fragment targetFragment = null;
        // The lookup by tag comes first, so fragments restored by the fragment manager are reused
        // instead of being added a second time.
        if (getSupportFragmentManager() != null && getSupportFragmentManager().findFragmentByTag(tagClassName) != null) {
            return getSupportFragmentManager().findFragmentByTag(tagClassName);
        }
        // Only these two names create fragments; any other name returns null.
        if (tagClassName.equals(MeleeBattleRuleFragment.class.getSimpleName())) {
            targetFragment = MeleeBattleRuleFragment.newInstance();
        } else if (tagClassName.equals(MeleeBattleRankListFragment.class.getSimpleName())) {
            targetFragment = MeleeBattleRankListFragment.newInstance();
        }
        return targetFragment;
    }

    public void switchFragment(String fragmentName) {
        switchFragmentWithArguments(fragmentName, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SwitchFragmentEvent event) {
        // A null bundle goes through switchFragment, which still builds a bundle before switching.
        if (event.bundle != null) {
            switchFragmentWithArguments(event.tagClassName, event.bundle);
        } else {
            switchFragment(event.tagClassName);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
    }
}
