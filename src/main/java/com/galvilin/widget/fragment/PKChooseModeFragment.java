/*
 * Shows a mode-choice screen: four tappable views, each routed by id to its own presenter call,
 * and a checkbox whose state is kept through SPDataHelper. The checkbox starts from the stored
 * value; a user tap goes to the presenter, and enableReceivePkButton writes the value back,
 * updates the box and sets whether it can be tapped. Clicks and checkbox changes are dropped until
 * setPresenter has stored a presenter.
 */
package com.galvilin.widget.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvilin.interfaces.PKModeChooseContract;
import com.galvilin.presenter.PKChooseModePresenter;
import com.galvilin.widget.R;
import com.valrotor.biz_basemodule.utils.SPDataHelper;
import com.valrotor.common_ui.fragment.BaseFragment;
import com.valrotor.common_ui.utils.ToastUtils;

public class PKChooseModeFragment extends BaseFragment
        implements View.OnClickListener, PKModeChooseContract.View, CompoundButton.OnCheckedChangeListener {
    private ImageView pkIvLeft;
    private ImageView pkIvRandom;
    private ImageView pkIvCombat;
    private PKModeChooseContract.Presenter presenter;
    private TextView tvRight;
    private CheckBox pkEnablePk;
    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fm_battle_choose_mode,container);
        initView(rootView);
        return rootView;
    }

    @Override
    protected void onViewDestroyed() {

    }

    public static PKChooseModeFragment newInstance(){
        Bundle args = new Bundle();
        PKChooseModeFragment fragment = new PKChooseModeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // The presenter is not stored here; the handlers below rely on setPresenter having filled
        // the field.
        new PKChooseModePresenter(this,getArguments());
    }
    private void initView(View rootView){
        tvRight = rootView.findViewById(R.id.pk_tv_right);
        pkIvCombat = rootView.findViewById(R.id.pk_iv_combat);
        pkIvRandom = rootView.findViewById(R.id.pk_iv_random);
        pkIvLeft = rootView.findViewById(R.id.pk_iv_left);
        pkEnablePk = rootView.findViewById(R.id.pk_cb_enable_pk);
        tvRight.setOnClickListener(this);
        pkIvLeft.setOnClickListener(this);
        pkIvCombat.setOnClickListener(this);
        pkIvRandom.setOnClickListener(this);
        pkEnablePk.setOnCheckedChangeListener(this);
        // Runs after the listener is attached, so onCheckedChanged fires, but the box is not
        // pressed at that point and the presenter is not called.
        pkEnablePk.setChecked(SPDataHelper.isEnablePK());
    }

    @Override
    public void onClick(View v) {
        if(presenter == null){
            return;
        }
        int id = v.getId();
        if(id == R.id.pk_tv_right){
            //pk 记录列表
            presenter.onPkRecordClick();
        }else if(id == R.id.pk_iv_combat){
            //人机大战
            presenter.onCombatClick();
        }else if(id == R.id.pk_iv_left){
            //向TA发起
            presenter.onAskClick();
        }else if(id == R.id.pk_iv_random){
            //随机匹配
            presenter.onRandomClick();
        }
    }

    @Override
    public void showToast(String tips) {
        ToastUtils.showCenterToast(getContext(), tips, 0);
    }

    @Override
    public void setPresenter(PKModeChooseContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean finishView() {
        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        // isPressed is true only while the user touches the box, so the setChecked calls in
        // initView and enableReceivePkButton never reach the presenter, and the second argument
        // below is always true.
        if(id== R.id.pk_cb_enable_pk && presenter != null && buttonView.isPressed()){
            presenter.enablePk(isChecked,buttonView.isPressed());
        }
    }

    @Override
    public void enableReceivePkButton(boolean enable,boolean isCheckd) {
        // Written before the null check, so the stored value changes even when the checkbox is
        // null.
        SPDataHelper.setEnablePK(isCheckd);
        if(pkEnablePk != null){
            // This fires onCheckedChanged, which the pressed check ignores, so there is no round
            // trip to the presenter.
            pkEnablePk.setChecked(isCheckd);
            pkEnablePk.setEnabled(enable);
        }
    }
}
