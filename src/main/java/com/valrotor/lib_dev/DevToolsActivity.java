/*
 * Developer tools screen. On create it registers the DevModeManager singleton with the
 * application, shows account and IM state, and wires the controls. Blur inputs are pushed to the
 * registered dev manager when OK is pressed, which also closes the screen. The timeout,
 * live-switch, upload-log and API-encode checkboxes each restore their state from shared
 * preferences and write back on toggle. Other buttons refresh or copy the IM text and upload a
 * zipped log named by time and user id.
 */
package com.valrotor.lib_dev;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.valrotor.biz_basemodule.account.UqAccountManager;
import com.valrotor.biz_basemodule.im.UqIMManager;
import com.valrotor.biz_basemodule.logger.LogUtils;
import com.valrotor.biz_basemodule.utils.PhoneUtils;
import com.valrotor.common_define.enums.ManagerType;
import com.valrotor.common_define.interfaces.IDevModeManager;
import com.valrotor.common_define.interfaces.IYPBaseManager;
import com.valrotor.common_define.utility.AppUtils;
import com.valrotor.common_define.utils.ApplicationUtils;
import com.valrotor.common_ui.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DevToolsActivity extends AppCompatActivity {
    private EditText mEtRadius, mEtSigma;
    private Button mBtnOk;
    private CheckBox mCbTimeOut, mCbLiveSwitch, mCbQiniuLog;
    private TextView tvCommonInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev_tools);
        // getInstance already ran init on first creation; the call below re-reads the stored flag
        // anyway.
        IYPBaseManager moudle = DevModeManager.getInstance();
        if (moudle != null) {
            moudle.init(null);
            // Must happen before updateBlurParams, which looks the manager up by
            // ManagerType.kDevManager, the type DevModeManager reports.
            ApplicationUtils.getApp().registerManager(moudle);
        }
        refreshIMInfo();
        updateBlurParams();

        // 刷新IM
        ((Button) findViewById(R.id.btnRefreshIM)).setOnClickListener( view -> {
            refreshIMInfo();
        });

        // 发送日志
        ((Button) findViewById(R.id.tbnSendLog)).setOnClickListener(view -> {
            // Minute resolution, so two uploads by the same user within one minute produce
            // identical file names.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
            String dateStr = sdf.format(new Date());
            // Local path is "<zipSavePath>/<stamp>-<userId>.zip" and the remote name is
            // "log/<stamp>-<userId>.zip", sharing the same base name.
            LogUtils.uploadLogFile(LogUtils.getZipSavePath() + "/" + dateStr + "-" + UqAccountManager.getInstance().getUserId() + ".zip",
                    "log/" + dateStr + "-" + UqAccountManager.getInstance().getUserId() + ".zip" , false);
        });

        // 复制IM信息
        ((Button) findViewById(R.id.btnCopyIMInfo)).setOnClickListener(view -> {
            TextView IMInfoTV = (TextView) findViewById(R.id.tv_im);
            if(IMInfoTV != null) {
                // Copies the text last rendered by refreshIMInfo, not freshly read values.
                PhoneUtils.copyToClipboard(AppUtils.getApp().getInstance(), IMInfoTV.getText().toString());
                ToastUtils.showCenterToast(AppUtils.getApp().getInstance(), R.string.lib_dev_copy_succeed, 3000);
            }
        });
    }


    private void refreshIMInfo() {
        // 连接IM信息
        TextView IMInfoTV = (TextView) findViewById(R.id.tv_im);
        if(IMInfoTV != null) {
            // %b renders the connection state as true or false.
            String formatter = "账户信息: userId=%s \n token=%s \nimToken=%s imUserId=%s imConnected=%b";
            String IMInfo = String.format(formatter, UqAccountManager.getInstance().getUserId(), UqAccountManager.getInstance().getToken(),
                    UqAccountManager.getInstance().getIMToken(), UqIMManager.getInstance().getUserId(), UqIMManager.getInstance().isConnected());
            IMInfoTV.setText(IMInfo);
        }
    }

    private void updateBlurParams() {
        // May be null when nothing is registered under this type; each handler below checks it
        // before writing.
        IDevModeManager manager = (IDevModeManager)ApplicationUtils.getManagerByType(ManagerType.kDevManager);

        // 模糊度阈值设定
        {
            mEtRadius = findViewById(R.id.et_radius);
            mEtSigma = findViewById(R.id.et_sigma);
            mBtnOk = findViewById(R.id.btn_ok);

            // OK stores the blur strings exactly as typed, with no validation, then closes the
            // screen.
            mBtnOk.setOnClickListener(view -> {
                if(manager != null) {
                    manager.setBlurParam(mEtRadius.getText().toString(),mEtSigma.getText().toString());
                }
                // Runs even when manager is null, so the screen closes without saving.
                finish();
            });
        }

        // 连接超时提示
        {
            mCbTimeOut = findViewById(R.id.cb_time_out);
            mCbTimeOut.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (manager != null) {
                    // Skipped when no dev manager is found, although the checkbox itself still
                    // changes.
                    SPUtils.getInstance().put("key_enable_time_out", isChecked);
                }
            });

            // The listener is attached before setChecked, so restoring a stored true fires it and
            // rewrites the same value.
            boolean enableTimeOut = SPUtils.getInstance().getBoolean("key_enable_time_out", false);
            mCbTimeOut.setChecked(enableTimeOut);
        }

        // 直播开关
        {
            mCbLiveSwitch = findViewById(R.id.cb_live_switch);
            mCbLiveSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (manager != null) {
                    SPUtils.getInstance().put("key_live_switch", isChecked);
                }
            });

            boolean enableLiveSwitch = SPUtils.getInstance().getBoolean("key_live_switch", false);
            mCbLiveSwitch.setChecked(enableLiveSwitch);
        }
        //七牛上传日志
        {
            mCbQiniuLog = findViewById(R.id.cb_qiniu_log);
            mCbQiniuLog.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (manager != null) {
                    SPUtils.getInstance().put("key_qiniu_log", isChecked);
                }
            });

            boolean enableQiniuLog = SPUtils.getInstance().getBoolean("key_qiniu_log", false);
            mCbQiniuLog.setChecked(enableQiniuLog);
        }

        // 禁用Api加密
        {
            CheckBox cbDisableApiEncode = findViewById(R.id.cb_api_encode);
            // Set before the listener is attached, so restoring does not write back. Outside debug
            // builds this shows unchecked even if the stored flag is true.
            cbDisableApiEncode.setChecked(DevModeManager.getInstance().wasApiEncodeDisabled());
            if (cbDisableApiEncode != null) {
                cbDisableApiEncode.setOnCheckedChangeListener((v, isChecked) ->  {
                    // Goes through the singleton directly instead of the looked-up manager, so it
                    // works even when that lookup returned null.
                    DevModeManager.getInstance().disableApiEncode(isChecked);
                });
            }
        }

        // 通用信息
        {
            printCommonInfo();
        }


    }

    private void printCommonInfo() {
        // Text comes from DevUtils values captured when that class was loaded.
        tvCommonInfo = findViewById(R.id.tv_common_info);
        tvCommonInfo.setText(DevUtils.getCommonInfo(this));
    }

}
