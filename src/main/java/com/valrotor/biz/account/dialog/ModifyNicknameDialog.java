/*
 * Shows a fixed-size dialog where the user types a new nickname and submits it to the server.
 * initView binds the views, tints the close icon and opens the keyboard after a short delay;
 * dismiss cancels that delayed call and toggles the keyboard again. modifyNickname checks the
 * input locally and sends it as a JSON body. On a zero response code it updates the cached user
 * info and reports the rename with the value set through setType. Every server outcome, whether
 * success, error code, parse failure or request error, ends by dismissing the dialog.
 */
package com.valrotor.biz.account.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.UpdateUserInfoParams;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.lib.ui.dialog.BaseDialog;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.biz.task.utils.TaskReportUtils;
import com.valrotor.live.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ModifyNicknameDialog extends BaseDialog {


    private TextView tvConfirm;
    private EditText etNickname;
    private TextView tvCurrentNickName;
    private ImageView ivClose;


    public ModifyNicknameDialog(Context context) {
        super(context, R.style.biz_live_AlphaDialog);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.biz_live_dialog_modify_nickname;
    }


    @Override
    protected void onStart() {
        super.onStart();
        //设置窗口的大小
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The window is sized to 296 by 220 density-independent pixels, converted to pixels
            // for the current screen.
            lp.width = ScreenUtils.dip2px(ApplicationUtils.getApplication(), 296.0F);
            lp.height = ScreenUtils.dip2px(ApplicationUtils.getApplication(), 220.0F);
            dialogWindow.setAttributes(lp);
        }

    }

    @Override
    public void bindUiEvent() {
        // tvConfirm and ivClose must already be bound by initView before this runs.
        tvConfirm.setOnClickListener(view -> {
            modifyNickname();
        });
        ivClose.setOnClickListener(view -> {
            dismiss();
        });
    }

    /**
     * Sent to TaskReportUtils.reportRenameSuccess after a successful rename; stays 1 unless
     * setType is called.
     */
    private int type = 1;

    @Override
    public void initView() {
        super.initView();

        tvCurrentNickName = (TextView) findViewById(R.id.currentNameTv);
        etNickname = (EditText) findViewById(R.id.etNickname);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        ivClose = (ImageView) findViewById(R.id.ivClose);

        etNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The button is enabled for any non-empty text, including spaces only;
                // modifyNickname trims and ignores such input.
                if (tvConfirm != null) {
                    tvConfirm.setEnabled(charSequence.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.biz_live_btn_close);
        if (drawable != null) {
            //设置填充颜色
            DrawableCompat.setTint(drawable, Color.parseColor("#EAEAEA"));
            ivClose.setImageDrawable(drawable);
        }

        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // The delayed keyboard toggle runs on the main thread 200 ms after the views are set up;
        // mHandler is kept so dismiss can cancel it.
        mHandler = new Handler(Looper.getMainLooper());
        if (mHandler != null) {
            mHandler.postDelayed(() -> {
                if (inputMethodManager != null) {
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }

            }, 200);

        }

    }


    private InputMethodManager inputMethodManager;
    private Handler mHandler = null;

    @Override
    public void dismiss() {
        // Removing pending callbacks first stops the delayed toggle from firing after the dialog
        // is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.dismiss();
        if (inputMethodManager != null) {
            //隐藏键盘
            inputMethodManager.toggleSoftInput(1, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    @Override
    public boolean cancelableTouchOutside() {
        return true;
    }

    /**
     * Works only after initView has bound tvCurrentNickName.
     */
    public void setNickname(String nickname) {
        tvCurrentNickName.setText(nickname);
    }

    public void setType(int type) {
        this.type = type;
    }


    private void modifyNickname() {
        UpdateUserInfoParams params = new UpdateUserInfoParams();
        String unickname = "";
        if (etNickname != null && etNickname.getText() != null) {
            unickname = etNickname.getText().toString().trim();
        }
        // Empty or whitespace-only input does nothing, and the dialog stays open.
        if (TextUtils.isEmpty(unickname)) {
            return;
        }

        UserInfoBean userInfoBean = QuAccountManager.getInstance().getUserInfo();
        // Entering the current nickname closes the dialog without a request.
        if (userInfoBean != null && unickname.equals(userInfoBean.getNickname())) {
            dismiss();
            return;
        }

        // The first character exists because the empty case has returned; input such as "9abc"
        // stops here when DataUtils.isInteger accepts "9".
        if (DataUtils.isInteger(unickname.substring(0, 1))) {
            ToastUtils.showCenterToast("不能以数字开头～");
            return;
        }

        // Input whose DataUtils.calculateStringLength is below 4 is refused with a toast; no upper
        // bound is checked here.
        if (DataUtils.calculateStringLength(unickname) < 4) {
            ToastUtils.showCenterToast("昵称长度为4-20字符～");
            return;
        }
        params.setNickname(unickname);

        String json = new Gson().toJson(params);
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), json);

        // The request runs on an IO thread and the result is delivered on the main thread, so
        // toasts and dismiss run on the UI thread.
        ApiManager.getInstance().getService(ApiService.class)
                .modifyUserData(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody bean) {
                        try {
                            String str = bean.string();
                            JSONObject jsonObject = new JSONObject(str);
                            int code = jsonObject.getInt("code");
                            // A code of 0 means success; any other code shows the server's message
                            // field, and a body that cannot be parsed is only printed.
                            if (code == 0) {
                                TaskReportUtils.reportRenameSuccess(type);
                                ToastUtils.showCenterToast("修改成功");
                                // Keeps the cached nickname in step with the server, so the
                                // same-name check in modifyNickname compares against the new name.
                                QuAccountManager.getInstance().getUserInfo().nickname = params.getNickname();
                            } else {
                                ToastUtils.showCenterToast(jsonObject.optString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // The error goes to HttpSubscriber's own onError first, then the dialog
                        // closes.
                        dismiss();
                    }
                });
    }
}
