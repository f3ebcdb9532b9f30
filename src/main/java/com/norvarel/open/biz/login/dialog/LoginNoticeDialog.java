/*
 * Login notice dialog that shows either an animated connecting message or a network error beneath
 * a configured or launcher icon. setType switches the mode, the text and whether a touch outside
 * cancels it. In progress mode a repeating ValueAnimator cycles the text, and show, dismiss,
 * cancel and detaching all restart or stop it, so no animator outlives the view. It takes part in
 * DialogManager arbitration with fixed priority values and offers no rebuild for another context.
 */
package com.norvarel.open.biz.login.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.framework.core.log.Logger;
import com.norvarel.open.biz.login.R;
import com.norvarel.open.biz.login.config.LoginConfig;
import com.norvarel.qukan.pop.DialogConstraintImp;
import com.norvarel.qukan.pop.QKPageConfig;

/**
 * @desc 加载弹窗
 **/
public class LoginNoticeDialog extends LoginBaseDialog {

    public static final int TYPE_PROGRESS = 0;
    public static final int TYPE_ERROR = 1;

    private int mType = TYPE_PROGRESS;

    private String[] loadingTexts = new String[]{"连接中", "连接中.", "连接中..", "连接中..."};
    private ValueAnimator valueAnimator;
    private TextView textContent;

    public LoginNoticeDialog(Context context) {
        this(context, R.style.TransDialog);
    }

    public Context getDialogContext(){
        return context;
    }

    private Context context;

    public LoginNoticeDialog(Context context, int themeResId) {
        super(context, themeResId);
        onCreateView();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.context = context;
    }


    public void setType(int type) {
        this.mType = type;
        if (mType == TYPE_PROGRESS) {
            setCanceledOnTouchOutside(false);
            // This text shows only until the first animator frame replaces it with the loading
            // texts.
            textContent.setText("努力连接中...");
            startAnim();
        } else if (mType == TYPE_ERROR) {
            setCanceledOnTouchOutside(true);
            stopAnim();
            textContent.setText("网络不给力哦...");
        }
    }

    private void startAnim() {
        // Cancelling any running animator first keeps setType followed by show from stacking two
        // animators on one text view.
        stopAnim();
        // Values run from 0 to 4 in each 1000 ms pass, and the modulo maps 4 back to index 0. The
        // frames therefore go 0, 1, 2, 3, 0 and never index past the four texts.
        valueAnimator = ValueAnimator.ofInt(0, 4);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int i = (int) animation.getAnimatedValue();
                textContent.setText(loadingTexts[i % 4]);
            }
        });
        valueAnimator.setDuration(1000);
        valueAnimator.start();
    }

    private void stopAnim() {
        if (valueAnimator != null) {
            valueAnimator.cancel();
            valueAnimator = null;
        }
    }

    private void onCreateView() {
        setContentView(R.layout.dialog_login_notice);
        ImageView imgBg = (ImageView) findViewById(R.id.dialognn_img_bg);
        int id = LoginConfig.get().getCustomLoginLoadingIcon();
        // A configured icon of 0 or below falls back to the ic_launcher mipmap, looked up by name
        // in the package that getPackageName returns.
        if (id <= 0) {
            id = getContext().getResources().getIdentifier("ic_launcher", "mipmap", getPackageName(getContext()));
        }
        imgBg.setImageResource(id);
        textContent = (TextView) findViewById(R.id.dialognn_text_content);
    }

    private String getPackageName(Context context) {
        String packageName = "";
        try {
            packageName = context.getApplicationContext().getPackageName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageName;
    }

    /**
     * Returns true when the given context does not equal the context this dialog was built with.
     */
    public boolean isDead(Context context) {
        return !this.context.equals(context);
    }

    @Override
    public void show() {
        // mType defaults to TYPE_PROGRESS, so a dialog shown without setType animates as well.
        if (mType == TYPE_PROGRESS) {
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

    @Override public void cancelReal() {
        cancel();
    }

    @Override
    public DialogConstraintImp buildReal(Context mContext) {
        // Offers no rebuild, so showReal with a different context logs a warning and shows
        // nothing.
        return null;
    }

    @Override
    public boolean checkCanShow(QKPageConfig.TargetView targetView) {
        return true;
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override public int getPriorityLevel() {
        return 1;
    }

    @Override public int fightOther(DialogConstraintImp currentDialog) {
        // For a LoginBaseDialog, code 2 matches no case in fightResult, so the current dialog
        // stays as it is.
        currentDialog.fightResult(2);
        return 3;
    }

    @Override public void onDetachedFromWindow() {
        Logger.v("onDetachedFromWindow");

        stopAnim();
        super.onDetachedFromWindow();
    }

    @Override public void onPanelClosed(int featureId, Menu menu) {
        Logger.v("onPanelClosed");
        super.onPanelClosed(featureId, menu);
    }
}
