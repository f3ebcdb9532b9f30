/*
 * Shows a fixed battle-rule image with a back button whose target depends on which screen opened
 * it. The origin name is read from the arguments when the view is created and again each time the
 * fragment is shown after being hidden, so the back handler uses the latest value.
 */
package com.valrotor.biz.battle.widget.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.minoto.biz.base.event.SwitchBattleFragmentEvent;
import com.minoto.biz.base.event.SwitchFragmentEvent;
import com.minoto.biz.base.ui.fragment.BaseFragment;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.ui.widget.largeimg.LargeImageView;
import com.valrotor.live.R;

import org.greenrobot.eventbus.EventBus;

public class BattleRuleFragment extends BaseFragment {

    private ImageView mIvBack;
    /**
     * Origin screen name from the arguments. When it is null or empty, the back button posts the
     * numeric switch event instead of the battle switch event.
     */
    private String fromFragmentName;

    public static BattleRuleFragment newInstance() {
        return new BattleRuleFragment();
    }

    @Override
    protected View inflateView(LayoutInflater mInflater, ViewGroup mContainer) {
        QuLogUtils.d("inflateView");
        View view = mInflater.inflate(R.layout.biz_live_rule_frag, mContainer, false);
        initView(view);
        return view;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        QuLogUtils.d("onViewCreated");
        extractArgsFromBundle();
    }

    @Override
    protected void onViewDestroyed() {
        QuLogUtils.d("onViewDestroyed");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        QuLogUtils.d("onHiddenChanged: hidden" + hidden);
        if (!hidden) {
            // The arguments are read again on every re-show, so a changed origin takes effect
            // without recreating the view.
            extractArgsFromBundle();
        }
    }

    private void initView(View rootView) {
        mIvBack = rootView.findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(
                view -> {
                    if (TextUtils.isEmpty(fromFragmentName)) {
                        EventBus.getDefault().post(new SwitchFragmentEvent(1));
                    } else {
                        EventBus.getDefault().post(new SwitchBattleFragmentEvent(fromFragmentName));
                    }
                });
        LargeImageView largeImageView = rootView.findViewById(R.id.largeRuleImg);
        // The rule picture comes from a raw resource handed to the large-image view, not from a
        // drawable.
        largeImageView.setImageRaw(R.raw.biz_live_battle_rule_stage_2);
    }

    private void extractArgsFromBundle() {
        if (getArguments() != null) {
            String fromFragment = getArguments().getString("key_from_fragment_name");
            QuLogUtils.d("BattleRuleFragment onResume fromFragment:"
                    + fromFragment);
            // Unlike the single-anchor screen, a missing origin key is copied too. A null value
            // therefore clears an earlier origin, and back then goes through the numeric switch
            // event.
            if (!TextUtils.equals(fromFragmentName, fromFragment)) {
                fromFragmentName = fromFragment;
            }
        }
    }
}
