/*
 * Dialog that shows a connection notice whose text is animated by cycling trailing dots. setType
 * chooses between an animated connecting state, a static poor-network message and two further
 * animated states, and also sets whether a touch outside cancels it. A repeating ValueAnimator
 * drives the text. It is restarted on show and cancelled on dismiss, cancel and window detach, so
 * no animator keeps updating a dialog that is gone. The remaining overrides answer BaseDialog's
 * priority and display queries with fixed values.
 */
package com.norvarel.open.biz.login.ui.base;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.open.biz.login.ui.util.LoginUiUtils;
import com.norvarel.qukan.common.R;
import com.norvarel.qukan.dialog.BaseDialog;
import com.norvarel.qukan.pop.DialogConstraintImp;
import com.norvarel.qukan.pop.QKPageConfig;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 网络提示框
 */

public class LoginNetNoticeDialog extends BaseDialog {

    /**
     * Chooses text and animation; 0 and 1 are used as plain values alongside the TYPE constants 2
     * and 3.
     */
    @TYPE
    private int mType = 0;

    private ValueAnimator va;
    private TextView    textContent;
    /**
     * Frames are picked by the animator value modulo 4, running from zero to three dots.
     */
    private String[]    strProgress = new String[]{"连接中", "连接中.", "连接中..", "连接中..."};
    private String[]    strAuth     = new String[]{"跳转中", "跳转中.", "跳转中..", "跳转中..."};

    public LoginNetNoticeDialog(Context context) {
        this(context, R.style.TransDialog);
    }

    public LoginNetNoticeDialog(Context context, int theme) {
        super(context, theme);
        // Content is inflated inside the constructor, before any setType call, so textContent is
        // already set when setType runs.
        onCreateView();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Type 0 is the only state that ignores touches outside; 1 stops the animation and shows a
     * fixed message; 2 and 3 animate. In the animated states the text set here is replaced by the
     * animator frames once they update, and any other value is stored but changes nothing else.
     */
    public void setType(@TYPE int mType) {
        this.mType = mType;
        if (mType == 0) {
            setCanceledOnTouchOutside(false);
            textContent.setText("努力连接中...");
            startAnim();
        } else if (mType == 1) {
            setCanceledOnTouchOutside(true);
            stopAnim();
            textContent.setText("网络不给力哦...");
        } else if (mType == TYPE.TYPE_PROGRESS) {
            setCanceledOnTouchOutside(true);
            startAnim();
            textContent.setText("努力连接中...");
        } else if (mType == TYPE.TYPE_AUTH) {
            setCanceledOnTouchOutside(true);
            startAnim();
            textContent.setText("努力连接中...");
        }
    }

    private void startAnim() {
        // Cancelling any previous animator first keeps at most one running, since both setType and
        // show start it.
        stopAnim();
        // Values run from 0 to 4 once per second and repeat without end (-1 is
        // ValueAnimator.INFINITE); modulo 4 folds 4 back to index 0, so 3 shows three dots and 4
        // shows none.
        va = ValueAnimator.ofInt(0, 4);
        va.setRepeatCount(-1);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                if (mType == TYPE.TYPE_AUTH) {
                    textContent.setText(strAuth[value % 4]);
                } else {
                    textContent.setText(strProgress[value % 4]);
                }
            }
        });
        va.setDuration(1000);
        va.start();
    }

    private void stopAnim() {
        if (va != null) {
            va.cancel();
            va = null;
        }
    }

    private void onCreateView() {
        setContentView(R.layout.dialog_net_notice);
        textContent = (TextView) findViewById(R.id.dialognn_text_content);
        // A zero resource id from the provider leaves the layout's own background image in place.
        int res = LoginUiUtils.getProvider().getLoadingIcon();
        if (res != 0) {
            ImageView ivBg = (ImageView) findViewById(R.id.dialognn_img_bg);
            ivBg.setImageResource(res);
        }

    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public int getPriorityLevel() {
        return 1;
    }

    protected void sensorsConfirmClick() {

    }

    protected void sensorsCancelClick() {

    }

    public String sensorsFlowName() {
        return "";
    }

    public String sensorsFlowTargetUrl() {
        return "";
    }


    @Override
    public DialogConstraintImp buildReal(Context context) {
        return null;
    }

    @Override
    public boolean checkCanShow(QKPageConfig.TargetView targetView) {
        return true;
    }

    @Override
    public void show() {
        // Type 1 shows a static message, so only the animated types restart the animator here.
        if (mType == 0 || mType == TYPE.TYPE_PROGRESS || mType == TYPE.TYPE_AUTH) {
            startAnim();
        }
        super.show();
    }

    @Override
    public void dismiss() {
        stopAnim();
        super.dismiss();
    }

    @Override
    public void cancel() {
        stopAnim();
        super.cancel();
    }

    @Override
    public void cancelReal() {
        cancel();
    }

    @Override
    public int fightOther(DialogConstraintImp tag) {
        tag.fightResult(2);
        return 3;
    }

    @Override
    public void onDetachedFromWindow() {
        // Detach stops the animator too, so text updates cannot continue after the window is gone.
        stopAnim();
        super.onDetachedFromWindow();
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        super.onPanelClosed(featureId, menu);
    }

    /**
     * 网络弹窗状态
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE {
        int TYPE_AUTH     = 3;
        int TYPE_PROGRESS = 2;
    }
}
