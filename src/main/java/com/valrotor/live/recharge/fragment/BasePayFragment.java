/*
 * Base for payment fragments that supplies rmbUcoinRate, which defaults to 100 and is replaced in
 * onCreate by the start manager's rate when that manager is available. Subclasses that read the
 * rate after onCreate see the loaded value. getMinUb truncates it to an int, e.g. 100.5 gives 100.
 * The view hooks here are empty stubs for subclasses to override.
 */
package com.valrotor.live.recharge.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrotor.common_define.enums.ManagerType;
import com.valrotor.common_define.interfaces.IAppStartManager;
import com.valrotor.common_define.utils.ApplicationUtils;
import com.valrotor.common_ui.fragment.BaseFragment;

public class BasePayFragment extends BaseFragment {

    protected float rmbUcoinRate = 100;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup viewGroup) {
        return null;
    }

    @Override
    protected void onViewCreated(Bundle createdView) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IAppStartManager startManager = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
        if (null != startManager) {
            rmbUcoinRate = startManager.getRmbUcoinRate();
        }
    }

    @Override
    protected void onViewDestroyed() {

    }

    protected int getMinUb() {
        return (int) rmbUcoinRate;
    }
}
