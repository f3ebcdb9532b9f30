/*
 * Shows the customer service layout with no presenter and no view setup, and reports
 * "/page/customer/service" as its page.
 */
package com.valrotor.live.activity;

import android.os.Bundle;

import com.valrotor.live.app.R;
import com.valrotor.live.base.MvpActivity;

public class CustomerServiceActivity extends MvpActivity {
    @Override
    protected int getLayout() {
        return R.layout.customservice_layout;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

    }

    public String getPage() {
        return "/page/customer/service";
    }
}
