/*
 * Shows the tokens of several push SDKs with copy buttons, a notification-permission switch, and
 * two buttons that simulate a notification click after 2 seconds. The static
 * onClickPushNotification maps a PushExtra's jump type to an ARouter route and payload. When the
 * app is in the background, it goes to the welcome page carrying the whole PushExtra instead. One
 * vendor rule appears in several places: MIUI uses Xiaomi, Huawei with EMUI 10 or later uses
 * Huawei, and anything else uses Umeng. That rule picks the button text and the copied token, and
 * hides the Getui button.
 */
package com.valrotor.dev;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.igexin.sdk.PushManager;
import com.norvarel.framework.core.utils.NotificationUtil;
import com.norvarel.framework.push.huawei.ChannelManager;
import com.norvarel.framework.push.support.common.PushUtil;
import com.minoto.biz.base.bean.PushExtra;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.umeng.message.PushAgent;
import com.valrotor.biz.utils.OS;
import com.valrotor.live.app.R;
import com.valrotor.live.route.bean.BaseParamBean;
import com.valrotor.live.route.bean.JumpRoomBean;
import com.valrotor.live.route.bean.JumpWebBean;
import com.xiaomi.mipush.sdk.MiPushClient;

public class PushDebugActivity extends AppCompatActivity {

    /**
     * Extra key under which the whole PushExtra reaches the welcome page in the background case.
     */
    public static final String KEY_PUSH_MSG = "push_msg";
    /**
     * Jump type codes. Only web and room have their own cases; type 2 and any other value take the
     * default branch.
     */
    public static final int PUSH_JUMP_WEB = 1;
    public static final int PUSH_JUMP_CMD = 2;
    public static final int PUSH_JUMP_ROOM = 3;

    private Switch notifySwitch;

    /**
     * A static handler on the main looper, shared by all instances, so onDestroy clears posts from
     * every instance.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    public static void onClickPushNotification(PushExtra extraInfo) {
        QuLogUtils.w("onClickPushNotification", extraInfo + "");
        if (extraInfo != null) {
            QuLogUtils.w("onClickPushNotification", extraInfo.toString());
            String route = null;
            Object msg = null;
            // For example, type 3 builds a JumpRoomBean from the room id and routes to
            // "/page/live". Type 1 builds a JumpWebBean from the web URL and routes to
            // "/page/web".
            int pushType = extraInfo.getJumpType();
            switch (pushType){
                case PUSH_JUMP_WEB:
                    msg = new JumpWebBean(extraInfo.getWebUrl());
                    route = "/page/web";
                    break;
                case PUSH_JUMP_ROOM:
                    // Appending "" turns the room id into a string whatever its type.
                    msg = new JumpRoomBean(extraInfo.getRoomId()+"");
                    route = "/page/live";
                    break;
                default:
                    // The default branch leaves msg null, so the foreground navigation sends a
                    // null payload.
                    route = "/page/welcome";
                    break;
            }
            // In the background, the chosen route and payload are ignored, and the welcome page
            // receives the raw extra.
            if (OS.isAppInBackground()){
                ARouter.getInstance().build("/page/welcome")
                        .withObject(KEY_PUSH_MSG, extraInfo)
                        .navigation();
            }else{
                // The cast requires each payload bean to be a BaseParamBean. A null msg casts
                // without error.
                ARouter.getInstance().build(route)
                        .withSerializable("nav_arg_route_key", (BaseParamBean)msg)
                        .navigation();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_debug);
        initView();
    }

    private void initView() {
        TextView tvDevice = findViewById(R.id.tv_device);
        Button copyGetuiTokenButton = findViewById(R.id.btn_copy_getui_token);
        Button copyPushTokenButton = findViewById(R.id.btn_copy_token);
        notifySwitch = findViewById(R.id.push_debug_switch);
        notifySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed separates a user tap from setChecked in onResume. Only turning the switch
            // on opens app settings; turning it off does nothing.
            if (isChecked && buttonView.isPressed()) {
                // toggle from off to on
                OS.openAppSetting(this);
            }
        });

        tvDevice.setText(getDeviceInfo());
        copyPushTokenButton.setText(getCopyTokenButtonText());
        initListener(copyGetuiTokenButton, copyPushTokenButton);

        // 小米和华为10 则隐藏个推
        boolean showPush = OS.isMIUI() ||
                (OS.isHuaWei() && PushUtil.EMUIVersion() >= 10);
        copyGetuiTokenButton.setVisibility((showPush) ?
                View.GONE : View.VISIBLE);

        findViewById(R.id.btn_jump_live).setOnClickListener(v -> {
            // Runs 2000 ms later on the main thread. If the app moves to the background before
            // then, the background branch is taken.
            mHandler.postDelayed(() -> {
                onClickPushNotification(new PushExtra("",
                        "",
                        "",
                        "",
                        "900060-1",
                        "",
                        "",
                        PUSH_JUMP_ROOM,
                        "0"));
            }, 2000);
        });

        findViewById(R.id.btn_jump_web).setOnClickListener(v -> {
            mHandler.postDelayed(() -> {
                // Same flow as the room button, but with jump type 1 and a web URL, so the
                // foreground route is "/page/web".
                onClickPushNotification(new PushExtra("",
                        "",
                        "",
                        "https://www.baidu.com/",
                        "900060-1",
                        "",
                        "",
                        PUSH_JUMP_WEB,
                        "1"));
            }, 2000);
        });

    }

    private String getCopyTokenButtonText() {
        // Follows the same vendor rule as getCurrentToken, so the label matches the token that
        // gets copied.
        return (OS.isMIUI()) ?
                "复制小米TOKEN" : (OS.isHuaWei() &&
                PushUtil.EMUIVersion() >= 10) ?
                "复制华为TOKEN" : "复制友盟TOKEN";
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (notifySwitch != null) {
            // Re-reads the permission on each resume, so coming back from system settings updates
            // the switch. This programmatic setChecked does not reopen settings.
            boolean isEnabled = NotificationUtil.isNotificationEnabled(this);
            notifySwitch.setChecked(isEnabled);
        }
    }

    private void initListener(Button copyGetuiTokenButton, Button copyPushTokenButton) {
        copyGetuiTokenButton.setOnClickListener((v) -> {
            // Appending "" turns a null client id into the text "null".
            ClipData mClipData = ClipData.newPlainText("", PushManager.getInstance().getClientid(this) + "");
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(mClipData);
            ToastUtils.showShort("复制成功");
        });


        copyPushTokenButton.setOnClickListener((v) -> {
            ClipData mClipData = ClipData.newPlainText("", getCurrentToken());
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(mClipData);
            ToastUtils.showShort("复制成功");
        });
    }

    /**
     * Picks one token by the vendor rule. MIUI takes priority over the Huawei check, and the
     * result may be null if that SDK has not registered.
     */
    private CharSequence getCurrentToken() {
        String token = null;
        if (OS.isMIUI()) {
            token = MiPushClient.getRegId(this);
        } else if (OS.isHuaWei() && PushUtil.EMUIVersion() >= 10) {
            token = ChannelManager.getHuaweiPushToken(this);
        } else {
            token = PushAgent.getInstance(this).getRegistrationId();
        }
        return token;
    }


    public String getDeviceInfo() {
        // Lists all four tokens whatever the vendor. Any SDK without a token prints "null" through
        // string concatenation.
        return "【系统信息】" + "\n" +
                "【推送信息】" + "\n" +
                "华为 Token：" + ChannelManager.getHuaweiPushToken(this) + "\n" +
                "小米 Token：" + MiPushClient.getRegId(this) + "\n" +
                "友盟 Token：" + PushAgent.getInstance(this).getRegistrationId() + "\n" +
                "个推 Token：" + PushManager.getInstance().getClientid(this) + "\n" +
                "BuildTime：" + "202101141402" + "\n";
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending simulated click on the shared handler, so a jump queued just before
        // leaving never fires.
        mHandler.removeCallbacksAndMessages(null);
    }
}
