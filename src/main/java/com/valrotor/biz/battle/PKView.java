/*
 * Implements the PK view contract with a single Button built in code, which show and hide toggle
 * between VISIBLE and GONE, each with a short toast. The presenter is stored, but none of the
 * shown methods calls it.
 */
package com.valrotor.biz.battle;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.minoto.biz.base.bean.pk.RoomBattleInfo;

public class PKView implements PKContract.IView {
    private Button mBtnPK;
    private PKContract.IPresenter mPresenter;
    private Activity mActivity;

    PKView(Activity activity, PKContract.IPresenter presenter) {
        mActivity = activity;
        mPresenter = presenter;
        mBtnPK = new Button(activity);
    }

    @Override
    public void show() {
        Toast.makeText(mActivity, "开始PK, 准备显示礼物面板", Toast.LENGTH_SHORT).show();
        mBtnPK.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        Toast.makeText(mActivity, "PK 结束", Toast.LENGTH_SHORT).show();
        mBtnPK.setVisibility(View.GONE);
    }

    @Override
    public void updatePkLayoutStatus(RoomBattleInfo info) {

    }
}
