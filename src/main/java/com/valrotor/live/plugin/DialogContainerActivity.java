/*
 * Transparent activity that shows a single confirm-only dialog after joining a live room fails.
 * The intent says which dialog to show and why. The live instance is kept in a static field, so
 * other code can close the dialog and the activity through the static helpers.
 */
package com.valrotor.live.plugin;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.minoto.biz.base.dialog.CustomDialog;
import com.minoto.biz.base.enums.JoinRoomErrorCode;
import com.minoto.biz.base.ui.activity.BaseActivity;
import com.valrotor.biz.task.utils.TaskUtils;
import com.valrotor.live.R;

/**
 * 透明的activity
 * <p>
 * 用于显示加入直播间失败出现的弹窗
 */
public class DialogContainerActivity extends BaseActivity {

    /**
     * Intent extra keys read in onCreate.
     */
    public static final String KEY_FROM = "KEY_FROM";
    public static final String KEY_DIALOG_TYPE = "KEY_DIALOG_TYPE";
    public static final String KEY_DIALOG_EXTRA_INFO = "KEY_DIALOG_EXTRA_INFO";

    /**
     * Read with a default of 1001 when the extra is absent.
     */
    private int from;//加入直播间失败的错误码
    /**
     * Only type 10 shows a dialog. Any other value leaves just the transparent layout.
     */
    private int dialogType;//表示弹窗种类
    private String extraInfo;

    /**
     * Set in onViewCreated and cleared in onViewDestroyed, so the static helpers do nothing once
     * the activity is gone.
     */
    public static DialogContainerActivity s_instance;

    private CustomDialog mCustomDialog;

    /**
     * Dismisses the join-failure dialog, if one exists, and closes the activity.
     */
    public static void dismissJoinRoonFail() {
        if (s_instance != null) {
            s_instance.dismissJoinRoonFailDialog();
            s_instance.finish();
        }
    }

    public static void closeDialogContainActivity() {
        if (s_instance != null) {
            s_instance.dismissTaskContain();
            s_instance.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Theme and window background are set before super.onCreate, since Android applies a theme
        // only if it is set before views are created.
        setTheme(R.style.BizLiveAppThemeTranslucent);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onCreate(savedInstanceState);
        from = getIntent().getIntExtra(KEY_FROM, 1001);
        dialogType = getIntent().getIntExtra(KEY_DIALOG_TYPE, -1);
        extraInfo = getIntent().getStringExtra(KEY_DIALOG_EXTRA_INFO);
        // 加入直播间失败的弹窗
        if (dialogType == 10) {
            // A dialog already showing is dismissed and the activity is finished. Setup still
            // continues below in the same call.
            if (mCustomDialog == null) {
                mCustomDialog = new CustomDialog(getActivity());
            }
            if (mCustomDialog.isShowing()) {
                mCustomDialog.dismiss();
                this.finish();
            }
            mCustomDialog.setConfirm(R.string.biz_live_confirm);
            mCustomDialog.setCancelGone();
            // Confirming closes both the dialog and this activity.
            mCustomDialog.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCustomDialog.dismiss();
                    DialogContainerActivity.this.finish();
                }
            });
            // The error code picks the title. Codes other than forbidden or kicked get no title
            // here.
            if (from == JoinRoomErrorCode.kForbidden.getCode()) {
                //被禁直播
                mCustomDialog.setTitle(R.string.biz_live_forbidden_to_enter_room);
            } else if (from == JoinRoomErrorCode.kKickoff.getCode()) {
                //被踢出
                mCustomDialog.setTitle(R.string.biz_live_kick_off_room);
                // For a kick, any extra text from the intent becomes the dialog body.
                if (!TextUtils.isEmpty(extraInfo)) {
                    mCustomDialog.setContent(extraInfo);
                }
            }
            mCustomDialog.show();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.biz_live_activity_dialog_container;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        s_instance = this;
    }

    @Override
    protected void onViewDestroyed() {
        s_instance = null;
    }

    public void dismissTaskContain() {
    }

    public void dismissJoinRoonFailDialog() {
        if (mCustomDialog != null) {
            mCustomDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while TaskUtils reports a mask, so the activity cannot be left then.
        if (!TaskUtils.isMaskExist()) {
            super.onBackPressed();
        }
    }
}
