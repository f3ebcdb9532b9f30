/*
 * Shows the PK mode picker. It has buttons for the record list, combat, random match and back, a
 * checkbox for receiving PK, an anchor level card with a progress bar, and two rank list entries.
 * onViewCreated builds the presenter, and the fragment only gets a reference when setPresenter is
 * called; until then the presenter-bound clicks and checkbox changes are ignored. User actions go
 * from onClick and onCheckedChanged to the presenter. The presenter pushes state back through View
 * callbacks such as updateBattleLevelStatus, meleeEnableClick and enableReceivePkButton. Each rank
 * list entry opens a dialog and then posts a DismissBottonPKDialogEvent on the event bus.
 */
package com.valrotor.biz.battle.widget.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.pk.BattleLevelInfo;
import com.minoto.biz.base.constants.Constants;
import com.minoto.biz.base.event.DismissBottonPKDialogEvent;
import com.minoto.biz.base.ui.fragment.BaseFragment;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.utils.LongUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.ImageLoader;
import com.minoto.lib.ui.utils.ButtonUtils;
import com.valrotor.biz.battle.interfaces.PKModeChooseContract;
import com.valrotor.biz.battle.presenter.BattleDialogUtils;
import com.valrotor.biz.battle.presenter.BattleReportUtils;
import com.valrotor.biz.battle.presenter.PKChooseModePresenter;
import com.valrotor.live.app.R;
import com.valrotor.sp.SPDataHelper;

/**
 * @desc 选择模式页面fragmemt
 */

public class PKChooseModeFragment extends BaseFragment implements View.OnClickListener, PKModeChooseContract.View, CompoundButton.OnCheckedChangeListener {
    private TextView tvRight;
    private ImageView pkIvCombat;
    private ImageView pkIvRandom;
    private ImageView pkIvLeft;
    private PKModeChooseContract.Presenter presenter;
    private CheckBox pkEnablePk;

    private ImageView ivCurLevel;
    private TextView tvCurLevel;
    private ProgressBar pbCurProgress;
    private TextView tvProgress;
    private TextView tvToLevelTips;
    private ImageView ivNextLevel;
    private TextView tvNextLevel;
    private ImageView ivAnchorList;
    private TextView tvPkCombatAddition;
    /**
     * Last value pushed by the presenter through meleeEnableClick, false until then. onClick hands
     * it back to onRandomClick, so the presenter decides what a tap on a disabled random button
     * does.
     */
    private boolean meleeEnable;
    private TextView tvPkMeleeTime;
    private ImageView ivAnchorLevelRandomList;  // 随机对战排行榜


    /**
     * Attaches an empty argument bundle, so getArguments is non-null when onViewCreated passes it
     * to the presenter.
     */
    public static PKChooseModeFragment newInstance() {
        Bundle args = new Bundle();

        PKChooseModeFragment fragment = new PKChooseModeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showCenterToast(message, 0);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fm_battle_choose_mode, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // The new presenter is not stored here. The presenter field stays null until setPresenter
        // is called, and onClick and onCheckedChanged drop input while it is null.
        new PKChooseModePresenter(this, getArguments());
    }

    /**
     * 初始化控件
     */
    private void initView(View rootView) {
        tvRight = rootView.findViewById(R.id.pk_tv_right);
        pkIvCombat = rootView.findViewById(R.id.pk_iv_combat);
        pkIvRandom = rootView.findViewById(R.id.pk_iv_random);
        pkIvLeft = rootView.findViewById(R.id.pk_iv_left);
        pkEnablePk = rootView.findViewById(R.id.pk_cb_enable_pk);



        // The level card ids come from the stream module's R class, unlike the other ids in this
        // layout.
        ivCurLevel = rootView.findViewById(com.valrotor.stream.R.id.iv_current_level_bg);
        tvCurLevel = rootView.findViewById(com.valrotor.stream.R.id.tv_cur_level);
        pbCurProgress = rootView.findViewById(com.valrotor.stream.R.id.pb_current_level);
        tvProgress = rootView.findViewById(com.valrotor.stream.R.id.tv_progress);
        tvToLevelTips = rootView.findViewById(R.id.tv_to_level_tips);
        ivNextLevel = rootView.findViewById(com.valrotor.stream.R.id.iv_next_level_bg);
        tvNextLevel = rootView.findViewById(com.valrotor.stream.R.id.tv_next_level);
        ivAnchorList = rootView.findViewById(R.id.iv_anchor_level_list);
        tvPkCombatAddition = rootView.findViewById(R.id.tvPkCombatAddition);
        tvPkMeleeTime = rootView.findViewById(R.id.tvPkMeleeTime);
        ivAnchorLevelRandomList = rootView.findViewById(R.id.ivAnchorLevelRandomList);

        tvRight.setOnClickListener(this);
        pkIvLeft.setOnClickListener(this);
        pkIvCombat.setOnClickListener(this);
        pkIvRandom.setOnClickListener(this);
        pkEnablePk.setOnCheckedChangeListener(this);
        ivAnchorList.setOnClickListener(this);
        // Restores the saved switch state after the listener is attached. onCheckedChanged fires
        // for this but does nothing, because the box is not pressed at this point.
        pkEnablePk.setChecked(SPDataHelper.isEnablePK());

        // Unlike the other buttons, this entry needs no presenter and skips the fast-click
        // throttle in onClick.
        ivAnchorLevelRandomList.setOnClickListener(v -> {
            BattleDialogUtils.showMeleeRankListDialog(true);
            EventBusUtils.post(new DismissBottonPKDialogEvent());

        });
    }

    /**
     * 按钮单击事件
     */
    @Override
    public void onClick(View v) {
        if (presenter == null) {
            return;
        }
        // Drops a repeat tap on the same view id within the throttle delay, so one gesture cannot
        // start two presenter actions.
        if (ButtonUtils.isFastClick(v.getId(), Constants.BTN_THROTTLE_DELAY_TIME.shortValue())) {
            return;
        }

        if (v.getId() == R.id.pk_tv_right) {
            presenter.onPkRecordClick();
        } else if (v.getId() == R.id.pk_iv_combat) {
            presenter.onCombatClick();
        } else if (v.getId() == R.id.pk_iv_left) {
            presenter.onAskClick();
        } else if (v.getId() == R.id.pk_iv_random) {
            presenter.onRandomClick(meleeEnable);
        } else if (v.getId() == R.id.iv_anchor_level_list) {
            // Opens the level rank dialog for the current user, with the id parsed to long. It
            // then posts the dismiss event and reports the click.
            BattleDialogUtils.showBattleRankDialogFromChoodeMode(LongUtils.getLong(QuAccountManager.getInstance().getUserId()));
            EventBusUtils.post(new DismissBottonPKDialogEvent());
            BattleReportUtils.reportLevelAnchorClick();
        }

    }

    @Override
    public void setPresenter(PKModeChooseContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (compoundButton.getId() == R.id.pk_cb_enable_pk) {
            if (presenter != null) {
                // Only user presses reach the presenter. setChecked calls from initView and
                // enableReceivePkButton also fire this listener, but the box is not pressed then,
                // which keeps a presenter update from looping back into enablePk.
                if (compoundButton.isPressed()) {
                    presenter.enablePk(checked, compoundButton.isPressed());
                }
            }
        }
    }

    @Override
    public void enableReceivePkButton(boolean b, boolean checked) {
        // Saves the checked state first, so it is kept even if the view is already gone. b decides
        // whether the user may toggle the box again.
        SPDataHelper.setEnablePK(checked);
        if (pkEnablePk != null) {
            pkEnablePk.setChecked(checked);
            pkEnablePk.setEnabled(b);
        }
    }

    /**
     * 更新主播等级相关信息
     */
    @Override
    public void updateBattleLevelStatus(BattleLevelInfo battleLevelInfo) {
        if (battleLevelInfo != null){
            // Each field is applied only when non-empty, so a partial response keeps the earlier
            // text or image for missing fields.
            if (!TextUtils.isEmpty(battleLevelInfo.currBattleLevelName)) {
                tvCurLevel.setText(battleLevelInfo.currBattleLevelName);
            }
            if (!TextUtils.isEmpty(battleLevelInfo.currBattleLevelLogo)) {
                ImageLoader.with(ivCurLevel.getContext()).asCircle()
                        .placeholderAndError(com.valrotor.stream.R.drawable.biz_live_default_avatar)
                        .load(battleLevelInfo.currBattleLevelLogo)
                        .into(ivCurLevel);
            }
            if (!TextUtils.isEmpty(battleLevelInfo.nextBattleLevelName)) {
                tvNextLevel.setText(battleLevelInfo.nextBattleLevelName);
            }
            if (!TextUtils.isEmpty(battleLevelInfo.nextBattleLevelLogo)) {
                ImageLoader.with(ivCurLevel.getContext()).asCircle()
                        .placeholderAndError(com.valrotor.stream.R.drawable.biz_live_default_avatar)
                        .load(battleLevelInfo.nextBattleLevelLogo)
                        .into(ivNextLevel);
            }
            if (!TextUtils.isEmpty(battleLevelInfo.battleLevelUrgeDesc)) {
                tvToLevelTips.setText(battleLevelInfo.battleLevelUrgeDesc);
            }

            // Power values and the next level id arrive as strings and are parsed with
            // LongUtils.getLong before the progress is worked out.
            long nextPower = LongUtils.getLong(battleLevelInfo.nextBattleLevelPower);
            long currPower = LongUtils.getLong(battleLevelInfo.anchorCurrPower);
            long nextLevelId = LongUtils.getLong(battleLevelInfo.nextBattleLevel);
            // A next level id of 1 shows a full bar and only the current power, with no target
            // value.
            if (nextLevelId == 1) {
                pbCurProgress.setProgress(100);
                tvProgress.setText(currPower + "");
            } else {
                // 下一级战力缺失时进度按0处理，避免除零
                long percent = nextPower != 0 ? currPower * 100 / nextPower : 0;
                // Integer division rounds down. For example, currPower 350 and nextPower 1000 give
                // 350*100/1000 = 35, so the bar shows 35 and the text reads "350/1000".
                pbCurProgress.setProgress((int) percent);
                tvProgress.setText(currPower + "/" + nextPower);
            }
        }

    }
    @Override
    public void updateAddition(String addition) {
        ViewUtils.setText(tvPkCombatAddition, addition);

    }


    @Override
    public void meleeEnableClick(boolean meleeEnable) {
        // Keeps the flag for the next random tap and swaps the random button icon between its
        // enabled and disabled images.
        this.meleeEnable = meleeEnable;
        if (pkIvRandom != null) {
            pkIvRandom.setImageResource(meleeEnable ? R.drawable.ic_battle_random : R.drawable.ic_battle_random_disable);
        }
    }

    @Override
    public void setMeleeTimeTips(String meleeTimeTips) {
        ViewUtils.setText(tvPkMeleeTime, meleeTimeTips);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Lets the presenter drop its subscriptions when the fragment is destroyed.
            presenter.unsubscribe();
        }
    }

    @Override
    protected void onViewDestroyed() {

    }

    @Override
    public boolean finishView() {
        return false;
    }

    @Override
    public void postDelayed(Runnable runnable, long delayMillis) {
        // Posts through the random button, so the runnable runs on the main thread. If that view
        // was never found, the runnable is silently dropped.
        if (pkIvRandom != null) {
            pkIvRandom.postDelayed(runnable, delayMillis);
        }
    }
}
