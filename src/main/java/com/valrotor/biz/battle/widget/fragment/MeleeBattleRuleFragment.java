/*
 * Shows the melee battle rule image under a title bar whose back arrow returns to a previous
 * screen. initView binds the views when the layout is inflated. onViewCreated then reads the
 * arguments and restyles the title. Each time the fragment is shown again the arguments are read
 * anew, so a caller can change them while it is hidden. The back target name read from the
 * arguments is kept in a field that the back click reads, and each resume sends a view-shown
 * report.
 */
package com.valrotor.biz.battle.widget.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.minoto.biz.base.event.SwitchFragmentEvent;
import com.minoto.biz.base.ui.fragment.BaseFragment;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.ui.widget.largeimg.LargeImageView;
import com.valrotor.biz.battle.report.BattleMeleeReportUtils;
import com.valrotor.live.R;

public class MeleeBattleRuleFragment extends BaseFragment {
    private ImageView mIvBack;
    private LargeImageView largeImageView;
    private FrameLayout fmMeleeTitle;
    private TextView tvMeleeTitle;
    private String fromFragmentName;
    private boolean isFormDialog;

    /**
     * Arguments start as an empty bundle, so getArguments is non-null for instances made here.
     * With none of the keys set, the default rule image stays and back posts the numeric event.
     */
    public static MeleeBattleRuleFragment newInstance() {
        Bundle bundle = new Bundle();
        MeleeBattleRuleFragment battleRuleFragment = new MeleeBattleRuleFragment();
        battleRuleFragment.setArguments(bundle);
        return battleRuleFragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        QuLogUtils.d("inflateView");
        View view = inflater.inflate(R.layout.biz_live_rule_frag_melee, container, false);
        initView(view);
        return view;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        QuLogUtils.d("onViewCreated");
        this.extractArgsFromBundle();
        setTitleStyle();
    }

    /**
     * The title switches to a white bar, 18sp black text and a black back arrow only when the
     * boolean key_melee_form_banner is true; otherwise the layout's own styling stays.
     */
    private void setTitleStyle() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.getBoolean("key_melee_form_banner", false)) {
            isFormDialog = false;
            ViewUtils.setBackgroundColor(fmMeleeTitle, Color.WHITE);
            if (tvMeleeTitle != null) {
                tvMeleeTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tvMeleeTitle.setTextColor(Color.BLACK);
            }
            ViewUtils.setImageResource(mIvBack, R.drawable.biz_live_title_bar_arrow_black);
        }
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
            this.extractArgsFromBundle();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BattleMeleeReportUtils.getInstance().reportBattleRuleViewShow();
    }

    private void initView(View view) {
        mIvBack = view.findViewById(R.id.iv_back);
        tvMeleeTitle = view.findViewById(R.id.pk_tv_title);
        fmMeleeTitle = view.findViewById(R.id.pk_fl_title);
        // An empty or null name, as when key_from_fragment_name was absent, posts
        // SwitchFragmentEvent with 1; any other value posts the event with that name.
        mIvBack.setOnClickListener(v -> {
            if (TextUtils.isEmpty(fromFragmentName)) {
                EventBusUtils.post(new SwitchFragmentEvent(1));
            } else {
                EventBusUtils.post(new SwitchFragmentEvent(fromFragmentName));
            }
        });
        largeImageView = view.findViewById(R.id.largeRuleImg);
    }

    /**
     * Runs before setTitleStyle and again on every unhide. The image view is null until initView
     * has run, and in that case only the back target name is updated.
     */
    private void extractArgsFromBundle() {
        if (getArguments() != null) {
            String fromFragmentName = getArguments().getString("key_from_fragment_name");
            String ruleImg = getArguments().getString("key_melee_rule_img");
            QuLogUtils.d("BattleRuleFragment onResume fromFragment:" + fromFragmentName);
            if (largeImageView != null) {
                // The bundled raw image is set first as the default; the rule URL from the
                // arguments is then requested over it.
                largeImageView.setImageRaw(R.raw.biz_live_pk_melee_rule);//默认图
                largeImageView.setImageUrl(ruleImg);
            }
            // A missing key yields null here, and null also replaces a name stored earlier, so
            // back then falls to the numeric event.
            if (!TextUtils.equals(this.fromFragmentName, fromFragmentName)) {
                this.fromFragmentName = fromFragmentName;
            }
        }
    }

}
