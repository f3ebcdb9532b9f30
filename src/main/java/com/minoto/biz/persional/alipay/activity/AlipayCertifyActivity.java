/*
 * Runs a three-step identity certification screen that moves between a name and ID form (step 0),
 * a hand-off to the Alipay app (step 1) and a done page (step 2). onCreate asks the view model for
 * the current status and picks the starting step, prefilling the form when saved details exist. A
 * valid submit goes to AlipayCertifyResultSubscriber, which stores the returned certifyUrl on this
 * activity and calls setStep(1). onNewIntent queries the status again, records it in
 * AlipayCertifyManager and shows step 2 or goes back to step 0. Each setStep call rebinds the
 * click listener of the main button, replacing the last one.
 */
package com.minoto.biz.persional.alipay.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.norvarel.framework.core.utils.AppUtil;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.AlipayAuthStatus;
import com.minoto.biz.base.event.UploadUserInfoEvent;
import com.minoto.biz.base.subscriber.HttpObservableSubscriber;
import com.minoto.biz.base.ui.activity.BaseActivity;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.biz.base.utils.WebUtils;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.biz.persional.R;
import com.minoto.biz.persional.alipay.AlipayCertifyManager;
import com.minoto.biz.persional.alipay.AlipayViewModel;
import com.minoto.biz.persional.alipay.widget.AlipayCertifyStepView;
import com.minoto.lib.ui.widget.Title;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * ARouter registers this path, so other modules can open the screen by path without referring to
 * the class.
 */
@Route(path = "/uqulive_personal/page/alipay_certify_activity")
public class AlipayCertifyActivity extends BaseActivity {

    /**
     * The %s is filled in step 1 with the already URL-encoded certifyUrl, so it sits safely as the
     * value of the url query parameter.
     */
    private static final String ALIPAY_SCHEME =
            "alipays://platformapi/startapp?appId=20000067&url=%s";
    /**
     * Package-private so AlipayCertifyResultSubscriber can write it after a successful submit; the
     * step-1 button does nothing while it is null or empty.
     */
    String certifyUrl;
    /**
     * Holds the trimmed values from the last submit click; it stays empty until then and is also
     * passed to DataUtils.toString when prefilling the form.
     */
    private String certName = "";
    private String certNo = "";
    private Title title;
    private EditText etCreditName;
    private EditText etCreditNo;
    private TextView tvCertify;
    private TextView tvDesc;
    private FrameLayout flContent;
    private TextView tvStep;
    private TextView tvModify;
    private AlipayCertifyStepView
            acsv;
    private LinearLayout llContent;

    /**
     * Assigned in onCreate, so onNewIntent checks it for null before use.
     */
    private AlipayViewModel alipayViewModel;

    @Override
    protected int getLayout() {
        return R.layout.biz_live_activity_alipay_certify;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
    }

    @Override
    protected void onViewDestroyed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alipayViewModel = ViewModelProviders.of(this).get(AlipayViewModel.class);
        // Views must be bound before the status query below, because its callback calls setStep,
        // which touches these fields.
        initView();

        alipayViewModel.queryAuthStatus().subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(
                new HttpObservableSubscriber<AlipayAuthStatus>() {
                    @Override
                    public void onNext(AlipayAuthStatus alipayAuthStatus) {
                        // This reply reads authStatusAlipay, while onNewIntent uses a different
                        // query whose field is authAlipayStatus; only the value 1 counts as
                        // certified here.
                        if (alipayAuthStatus.authStatusAlipay == 1) {
                            setStep(2);
                        } else {
                            setStep(0);
                            if (alipayAuthStatus.userAuthAlipay != null) {
                                etCreditName
                                        .setText(DataUtils.toString(alipayAuthStatus.userAuthAlipay.certName, certName));
                                // Moves the cursor to the end of the prefilled text.
                                etCreditName
                                        .setSelection(etCreditName.getText().toString().length());
                                etCreditNo
                                        .setText(DataUtils.toString(alipayAuthStatus.userAuthAlipay.certNo, certNo));
                                etCreditNo
                                        .setSelection(etCreditNo.getText().toString().length());
                            }

                        }
                    }
                });
    }

    private void initView() {
        tvCertify = findViewById(R.id.tvCertify);
        title = findViewById(R.id.title);
        title.setTitleCenterTv("主播认证");
        acsv = findViewById(R.id.acsv);
        llContent = findViewById(R.id.llContent);
        etCreditName = findViewById(R.id.etCreditName);
        etCreditNo = findViewById(R.id.etCreditNo);
        tvDesc = findViewById(R.id.tvDesc);
        flContent = findViewById(R.id.flContent);
        tvStep = findViewById(R.id.tvStep);
        tvModify = findViewById(R.id.tvModify);
    }

    /**
     * Only steps 0, 1 and 2 change the layout; any other value only updates the step indicator.
     */
    final void setStep(int step) {
        acsv.setAlipayCertifyStep(step);
        if (step == 0) {
            flContent.setBackgroundColor(0);
            llContent.setVisibility(View.VISIBLE);
            tvStep.setVisibility(View.GONE);
            tvModify.setVisibility(View.GONE);
            tvCertify.setText("下一步");
            // The two watchers keep the button enabled only while both fields have text: the field
            // being edited is checked as typed, and the other field is checked after trimming.
            etCreditName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                        int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                        int count) {
                    String toString = etCreditNo.getText().toString().trim();
                    if (TextUtils.isEmpty(s) || TextUtils.isEmpty(toString)) {
                        tvCertify.setEnabled(false);
                    } else {
                        tvCertify.setEnabled(true);
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            etCreditNo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                        int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                        int count) {
                    String toString = etCreditName.getText().toString().trim();
                    if (TextUtils.isEmpty(s) || TextUtils.isEmpty(toString)) {
                        tvCertify.setEnabled(false);
                    } else {
                        tvCertify.setEnabled(true);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // The checks run in order (name empty, name not Chinese, ID empty, ID not an exact
            // 18-character ID number); the first one that fails shows a toast and stops before any
            // network call.
            tvCertify.setOnClickListener(view -> {
                certName = etCreditName.getText().toString().trim();
                certNo = etCreditNo.getText().toString().trim();

                if (TextUtils.isEmpty(certName)) {
                    ToastUtils.showCenterToast("姓名不能为空");
                    return;
                }
                if (!RegexUtils.isZh(certName)) {
                    ToastUtils.showCenterToast("请输入中文");
                    return;
                }
                if (TextUtils.isEmpty(certNo)) {
                    ToastUtils.showCenterToast("身份证号不能为空");
                    return;
                }
                if (!RegexUtils.isIDCard18Exact(certNo)) {
                    ToastUtils.showCenterToast("请输入正确的身份证号");
                    return;
                }

                // On success the result subscriber stores the certify URL and moves to step 1; a
                // reply without a URL leaves the form as it is.
                alipayViewModel.alipayAuth(certName, certNo).subscribe(
                        new AlipayCertifyResultSubscriber(this));

            });
            // The tips under the form come from the AlipayCertifyManager singleton.
            tvDesc.setText(
                    AlipayCertifyManager.getInstance().getAuthAnchorAlipayPageTips());
        } else if (step == 1) {
            flContent.setBackgroundColor(Color.WHITE);
            llContent.setVisibility(View.GONE);
            tvStep.setVisibility(View.VISIBLE);
            tvModify.setVisibility(View.GONE);
            tvStep.setText("通过支付宝进行身份验证");
            Drawable drawable = getResources()
                    .getDrawable(R.drawable.biz_live_alipay_certify_step2);
            tvStep.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null,
                    null);
            tvStep.setCompoundDrawablePadding(ScreenUtils.dip2px(24));
            tvCertify.setText("打开支付宝");
            tvCertify.setEnabled(true);
            tvCertify.setOnClickListener(view -> {
                if (TextUtils.isEmpty(certifyUrl)) {
                    return;
                }
                // The Alipay package must be installed before an intent is built; otherwise a
                // toast asks the user to install it and nothing starts.
                if (!AppUtil
                        .checkAPP(getContext(), "com.eg.android.AlipayGphone")) {
                    ToastUtils.showCenterToast("请先安装支付宝再进行主播认证");
                    return;
                }

                String url = String.format(ALIPAY_SCHEME, certifyUrl);
                // startActivity throws when no app handles the alipays scheme, so the failure
                // shows a toast instead of crashing.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.showCenterToast("无法打开支付宝");
                    e.printStackTrace();
                }
            });
        } else if (step == 2) {
            flContent.setBackgroundColor(Color.WHITE);
            llContent.setVisibility(View.GONE);
            tvStep.setVisibility(View.VISIBLE);
            tvModify.setVisibility(View.VISIBLE);
            tvStep.setText("完成");
            // Re-enables the button in case it was left disabled by the form's text watchers.
            tvCertify.setEnabled(true);
            Drawable drawable = getResources()
                    .getDrawable(R.drawable.biz_live_alipay_certify_step3);
            tvStep.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null,
                    null);
            tvStep.setCompoundDrawablePadding(ScreenUtils.dip2px(24));
            tvCertify.setText("返回");
            tvCertify.setOnClickListener(view -> {
                finish();
            });
            // Opens the in-app browser on the UPDATE_COVER page, passing its URL, its default
            // title and the current user id as the anchor id.
            tvModify.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                bundle.putString("webview_url", WebUtils.getWebUrl(WebUtils.WebType.UPDATE_COVER));
                bundle.putString("webview_title", WebUtils.getDefaultTitle(WebUtils.WebType.UPDATE_COVER));
                bundle.putString("url_anchor_id", QuAccountManager.getInstance().getUserId());
                UqBrowserActivity.startActivity(getContext(), bundle);
            });
        }
    }

    /**
     * Runs when an intent reaches this running instance; it re-checks the status with
     * queryAuthAlipayStatus and saves the result in AlipayCertifyManager first, so other screens
     * see it too.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // onCreate may not have set up the view model yet.
        if (alipayViewModel == null) return;

        alipayViewModel.queryAuthAlipayStatus().subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new HttpObservableSubscriber<AlipayAuthStatus>() {
                    @Override
                    public void onNext(AlipayAuthStatus alipayAuthStatus) {
                        AlipayCertifyManager.getInstance()
                                .setAuthStatusAlipay(alipayAuthStatus.authAlipayStatus);
                        if (alipayAuthStatus.authAlipayStatus == 1) {
                            // The UploadUserInfoEvent is posted before the switch to step 2, so
                            // listeners can refresh user data once certification succeeds.
                            EventBusUtils.post(new UploadUserInfoEvent());
                            setStep(2);
                        } else {
                            setStep(0);
                        }
                    }
                });
    }
}
