/*
 * Shows the privacy consent dialog through one static instance that is centered, 288dp wide and
 * not cancelable. Its text links the two keywords to web pages, each drawn in red without an
 * underline. Confirming writes a flag to the "privacy" SharedPreferences file, dismisses the
 * dialog and then calls the callback. Closing dismisses it and ends the process.
 */
package com.valrotor.biz.business.main.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.minoto.biz.base.utils.WebUtils;
import com.minoto.biz.base.web.TinyWebActivity;
import com.minoto.lib.ui.dialog.BaseDialog;
import com.valrotor.stream.R;

public class AppPrivacyDialog extends BaseDialog {
    /**
     * Width in dp, turned into pixels by dip2px when the window is sized.
     */
    private final static int DIALOG_WIDTH = 288;
    /**
     * Both keywords must occur in PRIVACY_CONTENT; otherwise indexOf returns -1 and the span
     * ranges in initView become invalid. Only the first occurrence is styled.
     */
    private final static String HOST_KEY_WORDS = "用户协议";
    private final static String PRIVACY_KEY_WORDS = "隐私政策";
    private final static String PRIVACY_CONTENT = "我们非常重视您的隐私保护。在您使用我们的产品前，请认真阅读 用户协议 和 隐私政策 的所有条款，尤其是我们对您的个人信息进行收集、上传保存、提供规则的条款和约定我们责任限制或免除的条款。";
    private TextView mTvOK;
    private TextView mTvPrivacy;
    private TextView mTvClose;
    private IPrivacyCallback mPrivacyCallback;
    /**
     * While shown, repeated calls reuse this instance and replace its callback; the dismiss
     * listener clears it so the next call builds a new dialog.
     */
    private static AppPrivacyDialog s_instance;

    public static void showPrivacyDialog(Context cxt, IPrivacyCallback callback) {
        if(cxt == null){
            return;
        }
        if (null == s_instance) {
            s_instance = new AppPrivacyDialog(cxt, R.style.biz_live_AlphaDialog);
        }
        s_instance.show();
        // The window is sized after show(): its width becomes 288dp in pixels and its height wraps
        // the content.
        WindowManager.LayoutParams mLayoutParams = s_instance.getWindow().getAttributes();
        mLayoutParams.gravity = Gravity.CENTER;
        mLayoutParams.width = s_instance.dip2px(DIALOG_WIDTH);
        mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        s_instance.getWindow().setAttributes(mLayoutParams);
        s_instance.setCallback(callback);
        s_instance.setOnDismissListener(dialog -> s_instance = null);
    }

    public int dip2px(float dpValue) {
        final float scale = getDlgContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 288dp at density 2.75
        // gives 792.5 and then 792.
        return (int) (dpValue * scale + 0.5f);
    }

    public void savePrivacyConfirmed() {
        SharedPreferences sp = getDlgContext().getSharedPreferences("privacy", Context.MODE_PRIVATE);
        if (null != sp) {
            SharedPreferences.Editor editor = sp.edit();
            if (null != editor) {
                editor.putBoolean("app_privacy_confirmed", true);
                // commit() writes synchronously, so the flag is stored before dismiss and the
                // callback run.
                editor.commit();
            }
        }
    }

    public AppPrivacyDialog(Context cxt, int themeId) {
        super(cxt, themeId);
    }

    @Override
    public int getContentLayoutId() {
        return com.valrotor.live.app.R.layout.biz_live_dialog_app_privacy;
    }

    @Override
    public void initView() {
        super.initView();
        mTvOK = getContentView().findViewById(com.valrotor.live.app.R.id.tvOk);
        mTvPrivacy = getContentView().findViewById(com.valrotor.live.app.R.id.tvPrivacy);
        mTvClose = getContentView().findViewById(R.id.tvClose);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(PRIVACY_CONTENT);
        ClickableSpan userAgreement = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startBrowserActivity(WebUtils.getWebUrl(WebUtils.WebType.USER_AGREEMENT));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                if (ds != null) {
                    ds.setUnderlineText(false);    //不显示下划线
                }
            }
        };
        ClickableSpan privatePolicy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startBrowserActivity(WebUtils.getWebUrl(WebUtils.WebType.PRIVACY_AGREEMENT));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                if (ds != null) {
                    ds.setUnderlineText(false);    //不显示下划线
                }
            }
        };

        // Each span covers exactly the keyword, from its first index to that index plus its
        // length; the exclusive flags keep text inserted at either edge out of the link.
        spannableStringBuilder.setSpan(userAgreement, PRIVACY_CONTENT.indexOf(HOST_KEY_WORDS), PRIVACY_CONTENT.indexOf(HOST_KEY_WORDS) + HOST_KEY_WORDS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(privatePolicy, PRIVACY_CONTENT.indexOf(PRIVACY_KEY_WORDS), PRIVACY_CONTENT.indexOf(PRIVACY_KEY_WORDS) + PRIVACY_KEY_WORDS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvPrivacy.setText(spannableStringBuilder);
        ForegroundColorSpan colorSpanHost = new ForegroundColorSpan(Color.parseColor("#FE444D"));
        ForegroundColorSpan colorSpanPri = new ForegroundColorSpan(Color.parseColor("#FE444D"));
        //设置富文本
        spannableStringBuilder.setSpan(colorSpanHost, PRIVACY_CONTENT.indexOf(HOST_KEY_WORDS), PRIVACY_CONTENT.indexOf(HOST_KEY_WORDS) + HOST_KEY_WORDS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(colorSpanPri, PRIVACY_CONTENT.indexOf(PRIVACY_KEY_WORDS), PRIVACY_CONTENT.indexOf(PRIVACY_KEY_WORDS) + PRIVACY_KEY_WORDS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpans.
        mTvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        mTvPrivacy.setText(spannableStringBuilder);
    }

    @Override
    public void bindUiEvent() {
        if (null != mTvOK) {
            mTvOK.setOnClickListener(view -> {
                savePrivacyConfirmed();
                // dismiss() also fires the listener that clears s_instance, before the callback is
                // told consent was given.
                dismiss();
                if (null != mPrivacyCallback) {
                    mPrivacyCallback.onUserPrivacyEnabled();
                }
            });
        }

        if (null != mTvClose) {
            mTvClose.setOnClickListener(view -> {
                dismiss();
                // The confirmation flag is not written on this path before the process ends.
                System.exit(0);
            });
        }
    }

    @Override
    public boolean cancelableTouchOutside() {
        // setCancelable(false) also stops the back key from closing the dialog, not only touches
        // outside.
        setCancelable(false);
        return false;
    }

    public void setCallback(IPrivacyCallback privacyCallback) {
        this.mPrivacyCallback = privacyCallback;
    }

    /**
     * Null or empty URLs are ignored; otherwise the URL, a title and a fixed user id are passed to
     * TinyWebActivity in a Bundle.
     */
    private void startBrowserActivity(String url){
        if(TextUtils.isEmpty(url)){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("webview_url", url);
        bundle.putString("webview_title", WebUtils.getDefaultTitle(WebUtils.WebType.ANCHOR_LEVEL));
        bundle.putString("url_user_id", "10000");
        TinyWebActivity.startActivity(getContext(),bundle);
    }

    /**
     * Called only after the user confirms with OK.
     */
    public interface IPrivacyCallback {
        void onUserPrivacyEnabled();
    }
}
