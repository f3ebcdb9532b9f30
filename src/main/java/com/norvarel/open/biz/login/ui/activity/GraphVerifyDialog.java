/*
 * Shows a full-screen dialog that asks for a picture code before an SMS code is requested for the
 * number tel. The constructor binds the views, then posts requestImageCode so the picture is
 * fetched once the views are attached. A successful picture response stores its id in imgID. When
 * the user completes the RoundPwdView entry, getSMSVerifyCode sends the typed text with that id;
 * on success it passes the SMS result id to Listener and closes the dialog. On an API error it
 * clears the input, fetches a new picture and shows the error text. useWay selects the page path
 * used in click reports.
 */
package com.norvarel.open.biz.login.ui.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvarel.framework.core.utils.ImageUtil;
import com.norvarel.framework.core.utils.KeyboardUtil;
import com.norvarel.open.biz.login.LoginKit;
import com.norvarel.open.biz.login.callback.IRequestCallback;
import com.norvarel.open.biz.login.model.ImageCaptchaModel;
import com.norvarel.open.biz.login.model.SmsCaptchaModel;
import com.norvarel.open.biz.login.repository.GeneralResponse;
import com.norvarel.open.biz.login.repository.LoginApiException;
import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.base.LoginForceDialog;
import com.norvarel.open.biz.login.ui.report.Report;
import com.norvarel.open.biz.login.ui.util.LoginKeyboardManager;
import com.norvarel.open.biz.login.ui.util.LoginUiUtils;
import com.norvarel.open.biz.login.ui.widget.roundPwdView.RoundPwdView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class GraphVerifyDialog extends LoginForceDialog {
    /**
     * Id of the picture currently shown, sent with the typed code; it stays 0 until a picture is
     * first displayed.
     */
    private int imgID;
    private Listener listener;
    LinearLayout llGraphVerification;
    FrameLayout rlRefresh;
    RoundPwdView rpvNormal;
    ImageView ivCode;
    ImageView ivRefresh;
    TextView tvTitle;
    RelativeLayout rlViewContainer;
    FrameLayout svRoot;
    ImageView ivVerifyClose;
    TextView tvPrompt;
    private final String tel;
    private final int useWay;
    private final Activity activity;
    /**
     * Set only by registerKeyboardListener; unRegisterKbdListener drops manager.
     */
    private LoginKeyboardManager manager;
    private LoginKeyboardManager.SoftKeyboardStateListener kbdListener;

    public GraphVerifyDialog(Activity activity, String tel, int useWay, Listener listener) {
        super(activity, R.style.AlphaDialog);
        setContentView(R.layout.account_dialog_graph_verify);
        // Full-screen size together with ADJUST_RESIZE lets the window shrink when the soft
        // keyboard opens.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // ButterKnife.bind must run after setContentView and before rpvNormal or tvPrompt are
        // used, since it fills those package-private fields.
        ButterKnife.bind(this);
        this.tel = tel;
        this.useWay = useWay;
        this.listener = listener;
        this.activity = activity;
        // Back-press cancellation goes through the cancel() override below, which also removes the
        // keyboard listener.
        setCancelable(true);
        rpvNormal.setPasswordVisibility(true);
        // Posting defers the first picture request until after the current construction and layout
        // pass.
        tvPrompt.post(new Runnable() {
            @Override
            public void run() {
                requestImageCode();
            }
        });


        rpvNormal.setOuterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any useWay other than 6, 2, 3 or 9 is reported under the tel_login_proving page.
                if (useWay == 6) {
                    Report.onClick("/page/banding_proving", "inputpicture.click");
                } else if (useWay == 2) {
                    Report.onClick("/page/change_code", "inputpicture.click");
                } else if (useWay == 3) {
                    Report.onClick("/page/alter_code", "inputpicture.click");
                } else if (useWay == 9) {
                    Report.onClick("/page/change_banding_proving", "inputpicture.click");
                } else {
                    Report.onClick("/page/tel_login_proving", "inputpicture.click");
                }
            }
        });

        rpvNormal.setOnPasswordChangedListener(new RoundPwdView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String password) {
            }

            // Fires once the entry is complete; the prompt animation starts first, and the request
            // uses whatever imgID the latest picture set.
            @Override
            public void onInputFinish(String password) {
                showPromptAnim();
                getSMSVerifyCode(password);
            }
        });
    }

    @Override
    public void cancel() {
        unRegisterKbdListener();
        super.cancel();
    }

    @Override
    public void dismiss() {
        unRegisterKbdListener();
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();

    }

    /**
     * Returns at once when manager is null, so repeated cancel or dismiss calls do nothing more;
     * kbdListener itself is left set.
     */
    private void unRegisterKbdListener() {
        if (manager == null) {
            return;
        }
        if (kbdListener == null) {
            manager = null;
            return;
        }
        manager.removeSoftKeyboardStateListener(kbdListener);
        manager = null;

    }

    /**
     * Heights are read at call time, so they are only meaningful after layout. Example:
     * totalheight 1600 and viewheight 600 give vp = 500; a 700 px keyboard scrolls svRoot up by
     * 200, and a 400 px keyboard causes no scroll.
     */
    private void registerKeyboardListener() {
        final int totalheight = svRoot.getHeight();
        final int viewheight = rlViewContainer.getHeight();
        manager = new LoginKeyboardManager(svRoot, totalheight);
        kbdListener = new LoginKeyboardManager.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                int vp = (totalheight - viewheight) / 2;
                if (keyboardHeightInPx > vp) {
                    svRoot.scrollTo(0, keyboardHeightInPx - vp);
                }
            }

            @Override
            public void onSoftKeyboardClosed() {
                svRoot.scrollTo(0, 0);
            }
        };

        manager.addSoftKeyboardStateListener(kbdListener);


    }

    /**
     * Receives the id from the SMS captcha response after a successful request.
     */
    public interface Listener {
        void onQueriedSmsCode(int id);
    }

    /**
     * Reports a refresh click, fetches a new picture and empties the input. It is also called
     * after a failed SMS request, so that failure is reported as a refresh click too.
     */
    public void getImageCode() {
        if (useWay == 6) {
            Report.onClick("/page/banding_proving", "refreshpicture.click");
        } else if (useWay == 2) {
            Report.onClick("/page/change_code", "refreshpicture.click");
        } else if (useWay == 3) {
            Report.onClick("/page/alter_code", "refreshpicture.click");
        } else if (useWay == 9) {
            Report.onClick("/page/change_banding_proving", "refreshpicture.click");
        } else {
            Report.onClick("/page/tel_login_proving", "refreshpicture.click");
        }
        requestImageCode();
        rpvNormal.clearPassword();
    }

    public void onViewClicked() {
        cancel();
    }

    private void requestImageCode() {
        // Hides any prompt left from an earlier attempt before the new picture loads.
        tvPrompt.setVisibility(View.INVISIBLE);
        showRefreshAnim();
        LoginKit.get().getImageCaptcha(activity, tel, useWay, new IRequestCallback<GeneralResponse<ImageCaptchaModel>>() {
            @Override
            public void onSuccess(GeneralResponse<ImageCaptchaModel> response) {
                ImageCaptchaModel generateCodeBean = response.data;
                closeRefreshAnim();
                String bytes = generateCodeBean.base64;
                // Flag 0 is Base64.DEFAULT. bytes2Bitmap gives null for empty data, and
                // decodeByteArray gives null for bytes it cannot decode.
                Bitmap bitmap = bytes2Bitmap(Base64.decode(bytes.getBytes(), 0));
                // The picture is shown and imgID updated only when a bitmap exists and ivCode has
                // a nonzero size; otherwise the previous imgID remains.
                if (bitmap != null && ivCode != null && ivCode.getWidth() > 0 && ivCode.getHeight() > 0) {
                    Bitmap b2 = ImageUtil.scaleBitmapWH(bitmap, ivCode.getWidth(), ivCode.getHeight());
                    ivCode.setImageBitmap(b2);
                    imgID = generateCodeBean.id;
                }

            }

            @Override
            public void onFailed(Throwable e) {
                closeRefreshAnim();
                if (e instanceof LoginApiException) {
                    // API error code -126 additionally calls the service's onLogout before the
                    // error toast.
                    if (((LoginApiException) e).code == -126) {
                        LoginUiUtils.getService().onLogout(activity);
                    }
                    LoginUiUtils.showToast(activity, e);
                } else {
                    // Failures other than LoginApiException get a generic connection-failure
                    // toast.
                    LoginUiUtils.showToast(activity, "连接失败，请稍后重试");
                }

            }

            @Override
            public void onCancel() {

            }
        });
    }


    private void showRefreshAnim() {
        Animation rotate = AnimationUtils.loadAnimation(getContext(), R.anim.account_rotate_verify_refresh);
        ivRefresh.startAnimation(rotate);
    }

    private void closeRefreshAnim() {
        ivRefresh.clearAnimation();
    }

    /**
     * Returns null for an empty array so that onSuccess skips display.
     */
    private Bitmap bytes2Bitmap(byte[] bytes) {
        return bytes.length != 0 ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null;
    }

    /**
     * Four frames of the same waiting prompt, with zero to three trailing dots.
     */
    private static String[] tips = new String[]{"正在验证中,请稍后",
            "正在验证中,请稍后.",
            "正在验证中,请稍后..",
            "正在验证中,请稍后..."};
    private ValueAnimator mPrompt;

    private void showPromptAnim() {
        // ofInt(0, 4) over 1000 ms, repeating without end (-1 is ValueAnimator.INFINITE). Values 0
        // to 3 each pick a frame for about a quarter second, and the end value 4 is dropped by the
        // range check below.
        mPrompt = ValueAnimator.ofInt(0, tips.length);
        mPrompt.setRepeatCount(-1);
        mPrompt.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int v = (int) animation.getAnimatedValue();
                if (v < 0 || v >= tips.length) return;
                tvPrompt.setTextColor(getContext().getResources().getColor(R.color.green_d));
                tvPrompt.setText(tips[v]);
                tvPrompt.setVisibility(View.VISIBLE);
            }
        });
        mPrompt.setDuration(1000);
        mPrompt.start();

    }

    /**
     * Stops the repeating animation; the null check allows calls when no animation was started.
     */
    private void closePromptAnim() {
        if (mPrompt != null) {
            mPrompt.cancel();
            mPrompt = null;
        }
    }

    private void getSMSVerifyCode(String text) {
        LoginKit.get().getSmsCaptcha(activity, tel, useWay, text, imgID, new IRequestCallback<GeneralResponse<SmsCaptchaModel>>() {
            @Override
            public void onSuccess(GeneralResponse<SmsCaptchaModel> response) {
                SmsCaptchaModel verfyAccountBean = response.data;
                closePromptAnim();
                // The toast and callback need a listener, but the dialog is cancelled either way.
                if (listener != null) {
                    LoginUiUtils.showToast(activity, "验证码已发送");
                    listener.onQueriedSmsCode(verfyAccountBean.id);
                }
                cancel();
            }

            @Override
            public void onFailed(Throwable e) {
                closePromptAnim();
                if (e instanceof LoginApiException) {
                    LoginApiException le = (LoginApiException) e;
                    // The order matters: getImageCode runs requestImageCode, which hides tvPrompt
                    // at once, so the red error text must be set and shown afterwards or it would
                    // stay hidden.
                    rpvNormal.clearPassword();
                    getImageCode();

                    tvPrompt.setTextColor(getContext().getResources().getColor(R.color.red));
                    tvPrompt.setText(le.getMessage());
                    tvPrompt.setVisibility(View.VISIBLE);
                    // Reopens the soft keyboard on rpvNormal after 500 ms on the main thread, so
                    // the user can type the code from the new picture.
                    AndroidSchedulers.mainThread().createWorker().schedule(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtil.openSoftKeyboard(rpvNormal);
                        }
                    }, 500, TimeUnit.MILLISECONDS);
                } else {
                    LoginUiUtils.showToast(activity, "连接失败，请稍后重试");
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }


}
