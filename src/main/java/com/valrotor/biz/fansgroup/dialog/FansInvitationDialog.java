/*
 * Shows a fixed-width dialog that invites the viewer to join a room's fans group, paid with
 * diamonds or, when the account's gold coin balance is at least 1000, also with gold coins. The
 * constructor takes the room-fans and first-pay view models scoped to the hosting activity.
 * initView chooses the button styling from the balance, and bindUiEvent sends both buttons through
 * joinGroup with pay type 1 or 2. A successful join dismisses the dialog, clears the first-pay
 * config, shows either a gift sheet or a toast, and posts a follow message to the registered
 * handler. show and dismiss keep the shared dialog-show flag in step with the dialog's visibility.
 */
package com.valrotor.biz.fansgroup.dialog;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.noober.background.drawable.DrawableCreator;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.FansJoinResult;
import com.minoto.biz.base.bean.live.FollowInfoMsg;
import com.minoto.biz.base.constants.HandlerWhats;
import com.minoto.biz.base.dialog.DialogShowManager;
import com.minoto.biz.base.event.recharge.OpenRechargeEvent;
import com.minoto.biz.base.passivedialog.ext.IPassiveDialogApi;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.ui.dialog.BaseDialog;
import com.valrotor.biz.fansgroup.RoomFansViewModel;
import com.valrotor.biz.firstpay.FirstPayViewModel;
import com.valrotor.live.R;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 粉丝团邀请弹窗
 */

public class FansInvitationDialog extends BaseDialog {

    /**
     * Scene codes for setType; they pick the title text and which report event names reportEvent
     * sends.
     */
    public static final int TYPE_STAY = 1;
    public static final int TYPE_FOLLOW = 2;

    /**
     * Defaults to the stay scene, so reportEvent still finds an event name when setType is never
     * called.
     */
    private int type = TYPE_STAY;
    private TextView tvConfirm;
    private TextView tvTitle;
    private View ivClose;
    private TextView tvGoldJoinGroup;
    private RoomFansViewModel roomFansViewModel;
    private FirstPayViewModel firstPayViewModel;

    /**
     * Held weakly so an open dialog does not keep the room's handler alive; joinGroup's success
     * path skips the follow message when this is unset or has been collected.
     */
    private WeakReference<Handler> mRefHandler;
    private TextView tvAutoFollow;
    private boolean isFollowed;

    public FansInvitationDialog(Context context) {
        super(context, R.style.biz_live_AlphaDialog);
        // Both view models are fetched only when the dialog context is a FragmentActivity;
        // otherwise they stay null and joinGroup returns without sending a request.
        if (getDlgContext() instanceof FragmentActivity) {
            roomFansViewModel = ViewModelProviders.of((FragmentActivity) getDlgContext()).get(RoomFansViewModel.class);
            firstPayViewModel = ViewModelProviders.of((FragmentActivity) getDlgContext()).get(FirstPayViewModel.class);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.biz_live_dialog_fans_group_invitation;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The width is set after super.onStart, once the window exists: 288dp is converted to
        // pixels and the height wraps the content.
        if (getWindow() != null) {
            // 宽度固定288dp，高度自适应
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = ScreenUtils.dip2px(ApplicationUtils.getApplication(), 288.0F);
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(attributes);
        }
    }

    @Override
    public boolean cancelableTouchOutside() {
        return true;
    }

    @Override
    public void bindUiEvent() {
        // Diamond path: reports a click for the current scene, then requests with pay type 1.
        tvConfirm.setOnClickListener(v -> {
            reportEvent(false);
            joinGroup(1);
        });

        // Gold path, reachable only when initView made this button visible; it uses pay type 2 and
        // also sends the coin-specific click event.
        tvGoldJoinGroup.setOnClickListener(v -> {
            reportEvent(false);
            joinGroup(2);
            ReportUtils.createBuild()
                    .page("/page/live")
                    .action("click")
                    .event("fans_coin_click")
                    .report();
        });

        ivClose.setOnClickListener(v -> dismiss());
    }

    @Override
    public void show() {
        super.show();
        // The show event is named from the current type, so setType must run before show for the
        // right scene to be reported.
        reportEvent(true);
        DialogShowManager.getInstance().setFansInvitationDialogShow(true);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle = findViewById(R.id.tvTitle);
        tvConfirm = findViewById(R.id.tvConfirm);
        ivClose = findViewById(R.id.viewClose);
        tvAutoFollow = findViewById(R.id.tvAutoFollow);
        tvGoldJoinGroup = findViewById(R.id.tvGoldJoinGroup);

        // With enough coins the confirm button becomes an outlined secondary choice beside the
        // visible gold button; otherwise it is the only filled, gradient button.
        if (QuAccountManager.getInstance().getJbBalance() >= 1000) { // 金币足够，可用金币开通
            tvGoldJoinGroup.setVisibility(View.VISIBLE);

            Drawable bg = new DrawableCreator.Builder()
                    .setCornersRadius(ScreenUtils.dip2px(24.0F))
                    .setStrokeColor(0xFFFF341A)
                    .setStrokeWidth(ScreenUtils.dip2px(1.0F))
                    .build();
            tvConfirm.setBackground(bg);
            tvConfirm.setTextColor(0xFFFF341A);

            tvConfirm.setText("10钻石开通");
            tvGoldJoinGroup.setText("1000金币开通");
            ReportUtils.createBuild()
                    .page("/page/live")
                    .action("show")
                    .event("fans_coin_show")
                    .report();

        } else { // 仅钻石开通
            tvGoldJoinGroup.setVisibility(View.GONE);

            Drawable bg = new DrawableCreator.Builder()
                    .setCornersRadius(ScreenUtils.dip2px(24.0F))
                    .setGradientColor(0xFFFD583F, 0xFFFF1270)
                    .setGradientAngle(180)
                    .build();
            tvConfirm.setBackground(bg);
            tvConfirm.setTextColor(0xFFFFFFFF);

            tvConfirm.setText("限时1折 仅需10钻石");
        }
    }

    /**
     * Needs initView to have bound tvTitle first; any value other than TYPE_STAY gets the
     * follow-success title.
     */
    public void setType(int type) {
        this.type = type;
        tvTitle.setText(type == TYPE_STAY ? "粉丝团开通邀请" : "关注成功");
    }

    public void joinGroup(int paytype) { // 1-钻石 2-金币
        if (roomFansViewModel == null) {
            return;
        }

        // Three outcomes: success dismisses the dialog and continues the join flow; error() just
        // dismisses; error(code, reason) leaves the dialog open.
        roomFansViewModel.requestJoinFans(paytype, new RequestCallBack<FansJoinResult>() {
            @Override
            public void success(FansJoinResult result) {
                dismiss();

                // 开通成功后清除首充配置
                if (firstPayViewModel != null && firstPayViewModel.getFirstPayConfig().getValue() != null) {
                    // postValue hands the null to the LiveData's observers on the main thread, and
                    // it is posted only when a config is currently held.
                    firstPayViewModel.getFirstPayConfig().postValue(null);
                }

                ReportUtils.reportEventDelay("/page/live", "fans_chenggongkaitong", "show");
                //加入成功-弹板子
                if (result != null && result.getGift() != null && result.getGiftNum() > 0) {
                    Context ctx = getContext();

                    JoinFansGroupSuccessDialog dialog = new JoinFansGroupSuccessDialog(ctx);
                    if (dialog.isShowing()) {
                        return;
                    }
                    dialog.setFansJoinResult(result);
                    dialog.show();
                } else {
                    //加入成功没有礼物-toast
                    ToastUtils.showCenterToast("成功加入粉丝团");
                }

                if (mRefHandler == null) return;
                Handler handler = mRefHandler.get();
                if (handler == null) return;
                // A missing anchor id falls back to 0, so the message then carries the string "0".
                Integer value = roomFansViewModel.getAnchorId().getValue();
                if (value == null) {
                    value = 0;
                }

                // The message is built from the handler's pool and sent to that same handler.
                Message msg = handler.obtainMessage(HandlerWhats.MSG_HOST_ATTENTION_MESS);
                msg.obj = new FollowInfoMsg(value.toString(), 4);
                msg.sendToTarget();
            }

            @Override
            public void error() {
                dismiss();
            }

            @Override
            public void error(int code, String reason) {
                // 余额不足时打开充值
                if (code == 1004) {
                    // Any other error code keeps the dialog open with no feedback shown here.
                    EventBus.getDefault().post(new OpenRechargeEvent(true));
                }
            }
        });
    }

    /**
     * bshow true selects the show event name and the "show" action, false the click ones; an
     * unrecognised type leaves the name empty and nothing is reported.
     */
    private void reportEvent(boolean bshow) {
        String event = "";
        if (type == TYPE_FOLLOW) {
            event = bshow ? "fans_followscene_show" : "fans_followscene_click";
        } else if (type == TYPE_STAY) {
            event = bshow ? "fans_stayscene_show" : "fans_stayscene_click";
        }
        if (TextUtils.isEmpty(event)) {
            return;
        }
        ReportUtils.createBuild()
                .page("/page/live")
                .event(event)
                .action(bshow ? "show" : "click")
                .report();
    }

    @Override
    public void dismiss() {
        // The shared flag is cleared after the window closes. The passive-dialog module is looked
        // up through the component manager and may be absent, so it is null-checked before being
        // told to dismiss entry 40.
        super.dismiss();
        DialogShowManager.getInstance().setFansInvitationDialogShow(false);

        IPassiveDialogApi dialogApi = (IPassiveDialogApi) UquCompManager.getModule(IPassiveDialogApi.class, IRootApi.class);
        if (null != dialogApi) {
            dialogApi.dismiss(40);
        }
    }

    public void registerHandler(Handler handler) {
        // Replaces any handler registered earlier; it must be set before a join succeeds for the
        // follow message to be sent.
        mRefHandler = new WeakReference<>(handler);
    }


    public void setIsFollowed(boolean isFollowed) {
        this.isFollowed = isFollowed;
        // Needs initView to have bound tvAutoFollow; the auto-follow hint shows only while the
        // viewer is not yet following.
        tvAutoFollow.setVisibility(isFollowed ? View.GONE : View.VISIBLE);
    }
}
