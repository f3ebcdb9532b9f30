/*
 * Shows account, IM and common app details and lets a developer change debug settings. onCreate
 * reloads the dev manager, fills the IM text, then updateBlurParams wires every control and ends
 * by printing common info. The timeout, live-switch and log checkboxes persist to the blankj
 * SPUtils store. The API-encode box goes through the DevModeManager singleton, which persists on
 * its own. Blur values go to the manager registered for kDevManager and are held only in memory.
 */
package com.valrotor.dev;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.manager.IQuBaseManager;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.utils.PhoneUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.valrotor.biz.im.UqImManager;
import com.valrotor.biz.upload.QuLogUploadUtils;
import com.valrotor.live.app.R;

public class DevToolsActivity extends AppCompatActivity {

    private TextView tvCommonInfo;
    private EditText mEtRadius;
    private EditText mEtSigma;
    private Button mBtnOk;
    private CheckBox mCbQiniuLog;
    private CheckBox mCbTimeOut;
    private CheckBox mCbLiveSwitch;
    private Button mBtnPush;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, DevToolsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev_tools);
        // init(null) re-reads the persisted API-encode flag before the checkbox later reads it.
        IQuBaseManager devModeManager = com.valrotor.dev.DevModeManager.getInstance();
        if (devModeManager != null) {
            devModeManager.init(null);
        }
        refreshIMInfo();
        updateBlurParams();
        findViewById(R.id.btnRefreshIM).setOnClickListener(v -> refreshIMInfo());
        findViewById(R.id.tbnSendLog).setOnClickListener(v -> {
            // Uploads every log path under the "devtools" tag.
            QuLogUploadUtils.uploadLogs(QuLogUploadUtils.getAllLogPath(),"devtools",false);
        });

        findViewById(R.id.btnCopyIMInfo).setOnClickListener(v -> {
            TextView tvIM = findViewById(R.id.tv_im);
            // Guards against a layout without tv_im; the copy button then does nothing.
            if (null != tvIM) {
                String info = tvIM.getText().toString();
                PhoneUtils.copyToClipboard(ApplicationUtils.getApp().getAppContext(), info);
                ToastUtils.showCenterToast(R.string.lib_dev_copy_succeed, 3000);
            }
        });
    }

    private void refreshIMInfo() {
        TextView tvIM = findViewById(R.id.tv_im);
        if (null != tvIM) {
            // The text is a snapshot taken at call time, so after a token change or IM reconnect
            // the refresh button must be pressed to see it.
            tvIM.setText(
                    String.format("账户信息: userId=%s \n token=%s \nimToken=%s imUserId=%s imConnected=%s",
                            QuAccountManager.getInstance().getUserId(),
                            QuAccountManager.getInstance().getToken(),
                            QuAccountManager.getInstance().getIMToken(),
                            UqImManager.getUqIm().getUserId(),
                            UqImManager.getUqIm().isConnected()));
        }
    }

    // 编辑模糊
    private void updateBlurParams() {
        IDevModeManager devModeManager = (IDevModeManager) ApplicationUtils.getManagerByType(ManagerType.kDevManager);
        mEtRadius = findViewById(R.id.et_radius);
        mEtSigma = findViewById(R.id.et_sigma);
        mBtnOk = findViewById(R.id.btn_ok);
        mBtnPush = findViewById(R.id.btnPush);

        // Applies the raw text of both fields without validation and closes the screen. If no
        // manager is registered, it just closes.
        mBtnOk.setOnClickListener((v) -> {
            if (null != devModeManager) {
                devModeManager.setBlurParam(mEtRadius.getText().toString(), mEtSigma.getText().toString());
            }
            finish();
        });

        mCbTimeOut = findViewById(R.id.cb_time_out);
        mCbTimeOut.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The value goes to SPUtils and not to the manager, yet it is written only when a
            // manager is registered.
            if (null != devModeManager) {
                SPUtils.getInstance().put("key_enable_time_out", isChecked);
            }
        });

        // The listener is attached before this setChecked, so a stored true fires it once and
        // writes the same value back.
        boolean checked = SPUtils.getInstance().getBoolean("key_enable_time_out", false);
        mCbTimeOut.setChecked(checked);

        //live switch
        mCbLiveSwitch = findViewById(R.id.cb_live_switch);
        mCbLiveSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (null != devModeManager) {
                SPUtils.getInstance().put("key_live_switch", isChecked);
            }
        });
        // As above, a stored true passes through the listener once and is written back unchanged.
        boolean isShowSwitch = SPUtils.getInstance().getBoolean("key_live_switch", false);
        mCbLiveSwitch.setChecked(isShowSwitch);

        mCbQiniuLog = findViewById(R.id.cb_qiniu_log);
        mCbQiniuLog.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (null != devModeManager) {
                SPUtils.getInstance().put("key_qiniu_log", isChecked);
            }
        });

        CheckBox apiEncodeCheckBox = findViewById(R.id.cb_api_encode);
        // Checked means API encoding is disabled. The state comes from the DevModeManager
        // singleton, not from the kDevManager lookup above. It is set before the listener is
        // attached, so it causes no write.
        apiEncodeCheckBox.setChecked(((IDevModeManager) DevModeManager.getInstance()).wasApiEncodeDisabled());
        if (null != apiEncodeCheckBox) {
            apiEncodeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Persists at once through DevModeManager, with no confirm step.
                DevModeManager.getInstance().disableApiEncode(isChecked);
            });
        }

        // The listener was attached earlier, so restoring true here writes it back once.
        boolean checkedLog = SPUtils.getInstance().getBoolean("key_qiniu_log", false);
        mCbQiniuLog.setChecked(checkedLog);

        mBtnPush.setOnClickListener(v -> {
            startActivity(new Intent(this, PushDebugActivity.class));
        });
        printCommonInfo();
    }

    private void printCommonInfo() {
        tvCommonInfo = findViewById(R.id.tv_common_info);
        // Shows the static map from DevUtils; the lines appear in insertion order.
        tvCommonInfo.setText(DevUtils.getCommonInfo(this));
    }


}
