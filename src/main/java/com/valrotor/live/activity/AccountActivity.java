/*
 * Shows an account screen built from the activity_account layout. It finds the password,
 * rl_telphone and rl_wechat rows and their text views, and makes this activity the click listener
 * for all three rows. Every activity result goes first to the superclass and then to LoginUiKit.
 */
package com.valrotor.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvarel.open.biz.login.ui.LoginUiKit;
import com.minoto.lib.ui.widget.Title;
import com.valrotor.live.base.MvpActivity;
import com.valrotor.stream.R;

public class AccountActivity extends MvpActivity implements View.OnClickListener{
    private Title title;
    private RelativeLayout rlPassword;
    private RelativeLayout rlTelphone;
    private RelativeLayout rlWechat;
    private TextView tvPassword;
    private TextView tvTelphoneTip;
    private TextView tvTelphone;
    private TextView tvWechatTip;
    private TextView tvWechat;

    @Override
    protected int getLayout() {
        // The layout is taken from com.valrotor.live.app.R by its full name, because the imported
        // R here is com.valrotor.stream.R.
        return com.valrotor.live.app.R.layout.activity_account;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs only after super.onCreate returns, because findViewById needs the layout
        // to be inflated by then. onViewCreated runs the same lookup as well.
        initView();
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        initView();
    }

    public void initView(){
        // The title id comes from com.valrotor.stream.R while every other id comes from
        // com.valrotor.live.app.R.
        title = (Title)findViewById(R.id.title);
        rlPassword = (RelativeLayout)findViewById(com.valrotor.live.app.R.id.rl_password);
        rlTelphone = (RelativeLayout)findViewById(com.valrotor.live.app.R.id.rl_telphone);
        rlWechat = (RelativeLayout)findViewById(com.valrotor.live.app.R.id.rl_wechat);
        tvPassword = (TextView)findViewById(com.valrotor.live.app.R.id.tv_password);
        tvTelphoneTip = (TextView)findViewById(com.valrotor.live.app.R.id.tv_telphone_tip);
        tvTelphone = (TextView)findViewById(com.valrotor.live.app.R.id.tv_telphone);
        tvWechatTip = (TextView)findViewById(com.valrotor.live.app.R.id.tv_wechat_tip);
        tvWechat = (TextView)findViewById(com.valrotor.live.app.R.id.tv_wechat);
        // The three rows share this one listener, so every tap on any row reaches the single
        // onClick below with that row as v.
        rlPassword.setOnClickListener(this);
        rlTelphone.setOnClickListener(this);
        rlWechat.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result, whatever its request or result code, is also passed to LoginUiKit along
        // with the base context.
        LoginUiKit.onActivityResult(getBaseContext(), requestCode, resultCode, data);
    }

    public String getPage() {
        return "/page/wallet";
    }
}
