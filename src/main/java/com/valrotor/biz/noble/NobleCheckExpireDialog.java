/*
 * Shows a reminder dialog to logged-in users with a member level above zero when their noble tier
 * is about to lapse. checkShowDialog runs the gate checks, records the check through SPDataHelper,
 * then asks the server and, on a usable response, builds the dialog over the top activity. One
 * static field holds the visible instance: a new dialog replaces any earlier one that is still
 * showing, and dismiss clears the field. The config bean must be set before show(), because
 * onStart sizes the window and fills the texts from it.
 */
package com.valrotor.biz.noble;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.WindowManager;
import android.widget.TextView;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.CheckNobleExprieBean;
import com.minoto.biz.base.bean.NobleConfigBean;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.base.utils.TextFormatUtils;
import com.minoto.biz.base.utils.TimeUtils;
import com.minoto.biz.base.utils.WebUtils;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.ui.dialog.BaseDialog;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.valrotor.biz.liveroom.http.HttpRequestManager;
import com.valrotor.live.R;
import com.valrotor.sp.SPDataHelper;

public class NobleCheckExpireDialog extends BaseDialog{
    public static void checkShowDialog() {
        if (!QuAccountManager.getInstance().isLogin()) {
            return;
        }
        if (QuAccountManager.getInstance().getUserInfo() == null) {
            return;
        }
        if (QuAccountManager.getInstance().getUserInfo().userMemberLevel <= 0) {
            return;
        }
        // Once SPDataHelper reports the check as done, no request is sent.
        if (SPDataHelper.isCheckNobleExpire()) {
            return;
        }
        // This runs before the request is sent, so it happens even if the request fails or returns
        // no data.
        SPDataHelper.requestCheckNobleExpire();
        HttpRequestManager.instance().checkNobleExpire(new RequestCallBack<CheckNobleExprieBean>() {
            @Override
            public void success(CheckNobleExprieBean response) {
                // Without userMemberQueryVo there is nothing to show in the dialog.
                if (response == null || response.userMemberQueryVo == null) {
                    return;
                }
                Activity activity = ApplicationUtils.getTaskTop();
                if (!ActivityUtils.checkActivityExist(activity)) {
                    return;
                }
                // An older dialog is dismissed only if its owner activity still exists. The field
                // is cleared either way, so only the new dialog is tracked.
                if (nobleCheckExpireDialog != null && nobleCheckExpireDialog.isShowing()) {
                    if (ActivityUtils.checkActivityExist(nobleCheckExpireDialog.getOwnerActivity())) {
                        nobleCheckExpireDialog.dismiss();
                    }
                    nobleCheckExpireDialog = null;
                }
                nobleCheckExpireDialog = new NobleCheckExpireDialog(activity);
                // This must come before show(): onStart calls updateUi, which returns early if the
                // bean is still null and leaves the layout's default texts.
                nobleCheckExpireDialog.nobleConfigBean = response.userMemberQueryVo;
                nobleCheckExpireDialog.show();
            }
        });
    }
    /**
     * The dialog currently shown, or null. It is set in checkShowDialog and cleared by dismiss.
     */
    private static NobleCheckExpireDialog nobleCheckExpireDialog;

    private TextView line1;
    private TextView line2;
    private TextView line3;
    private TextView tvInvTime;
    private TextView tvConfirm;
    private NobleConfigBean nobleConfigBean;

    public NobleCheckExpireDialog(Context context) {
        super(context, R.style.biz_live_AlphaDialog);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.biz_live_noble_check_expire_dlg;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getWindow() != null) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // A fixed size of 297 by 365 dp, converted to pixels with the application context.
            attributes.width = ScreenUtils.dip2px(ApplicationUtils.getApplication(), 297);
            attributes.height = ScreenUtils.dip2px(ApplicationUtils.getApplication(), 365);
            getWindow().setAttributes(attributes);
        }
        updateUi();
    }

    private void updateUi() {
        if (nobleConfigBean == null) {
            return;
        }
        // invalidTime is read as epoch milliseconds and shown in TimeUtils.YYMMDD_FORMAT.
        ViewUtils.setText(tvInvTime, String.format("有效期至 %s",
                TimeUtils.millis2String(nobleConfigBean.invalidTime, TimeUtils.YYMMDD_FORMAT)));
        ViewUtils.setText(line1,
                String.format("您的%s贵族资格即将失效", nobleConfigBean.name));
        ViewUtils.setText(line2,String.format("现在续费仅需 %s元/月", nobleConfigBean.renewPrice));
        // The second argument is the price as it appears after the label's space. For example,
        // with firstPrice 30 the text is "原价 30元/月" and the part passed is " 30".
        SpannableStringBuilder spannableStringBuilder = TextFormatUtils.
                getStrikethroughString(String.format("原价 %s元/月", nobleConfigBean.firstPrice)
                ,  " "+ nobleConfigBean.firstPrice);
        ViewUtils.setText(line3, spannableStringBuilder);
    }

    @Override
    public void bindUiEvent() {
        // The member web page opens only when a live top activity exists, but the dialog is
        // dismissed in every case.
        tvConfirm.setOnClickListener(v -> {
            Activity activity = ApplicationUtils.getTaskTop();
            if (ActivityUtils.checkActivityExist(activity)) {
                UqBrowserActivity.startActivity(activity, WebUtils.getWebUrl(WebUtils.WebType.USER_MEMBER));
            }
            dismiss();
        });
    }

    @Override
    public void initView() {
        super.initView();
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        line3 = findViewById(R.id.line3);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvInvTime = findViewById(R.id.tv_inv_time);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the static field stops checkShowDialog from holding a dismissed dialog. It also
        // lets the next call create a fresh one.
        nobleCheckExpireDialog = null;
    }
}
