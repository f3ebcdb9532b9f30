/*
 * Shows a fixed-width invitation dialog for joining a live room's fan group and sends the join
 * request through RoomFansViewModel. The constructor takes RoomFansViewModel and FirstPayViewModel
 * from the host activity. initView shows one or two pay buttons depending on the account balance,
 * and each button calls joinGroup with its own pay type. The value set by setType decides both the
 * title and which show and click events reportEvent sends, so it should be set before show. show
 * and dismiss keep the DialogShowManager flag in step, and a successful join may open
 * JoinFansGroupSuccessDialog and notify the handler given to registerHandler.
 */
package com.valrotor.biz.fansgroup;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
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
import com.valrotor.biz.firstpay.FirstPayViewModel;
import com.valrotor.live.R;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class FansInvitationDialog extends BaseDialog {

    /**
     * Values for setType, with TYPE_STAY as the default. Any value other than TYPE_STAY gets the
     * follow title, while reportEvent sends nothing for values other than these two.
     */
    public static final int TYPE_STAY = 1;
    public static final int TYPE_FOLLOW = 2;
    private int type = TYPE_STAY;
    private TextView tvTitle;
    private TextView tvConfirm;
    private TextView tvGoldJoinGroup;
    private View ivClose;
    private TextView tvAutoFollow;
    /**
     * Held weakly so the dialog does not keep the caller's handler alive; if the handler has been
     * collected, the success path skips the follow message.
     */
    private WeakReference<Handler> mRefHandler;
    private boolean isFollowed;
    private RoomFansViewModel roomFansViewModel;
    private FirstPayViewModel firstPayViewModel;

    public FansInvitationDialog(Context context) {
        super(context, R.style.biz_live_AlphaDialog);
        // Both view models are scoped to the host activity, so they are shared with other code in
        // that activity; with any other context they stay null and joinGroup does nothing.
        if(getDlgContext() instanceof FragmentActivity) {
            roomFansViewModel = ViewModelProviders.of(((FragmentActivity)getDlgContext())).get(RoomFansViewModel.class);
            firstPayViewModel = ViewModelProviders.of(((FragmentActivity)getDlgContext())).get(FirstPayViewModel.class);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.biz_live_dialog_fans_group_invitation;
    }

    @Override
    public boolean cancelableTouchOutside() {
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sized here, where the window attributes exist: 288 dp is converted to pixels for the
        // current density, and the height follows the content.
        if (getWindow() != null) {
            WindowManager.LayoutParams manager = getWindow().getAttributes();
            manager.width = ScreenUtils.dip2px(ApplicationUtils.getApplication(), 288);
            manager.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(manager);
        }
    }

    @Override
    public void bindUiEvent() {
        // The confirm button passes pay type 1 and the gold button passes 2; both report a click
        // under the current type before the request is sent.
        tvConfirm.setOnClickListener(v -> {
            reportEvent(false);
            joinGroup(1);
        });
        tvGoldJoinGroup.setOnClickListener(v -> {
            reportEvent(false);
            joinGroup(2);
            ReportUtils.createBuild()
                    .page("/page/live")
                    .action("click")
                    .event("fans_coin_click")
                    .report();
        });
        ivClose.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public void show() {
        // The show event uses the type current at this moment, so setType must run before show to
        // report the right scene.
        super.show();
        reportEvent(true);

        // Set true here and back to false in dismiss, so the flag follows whether this dialog is
        // on screen.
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

        // A balance of 1000 or more shows the second button and gives the confirm button an
        // outlined style; a balance of 999 hides it and keeps the filled gradient. The coin show
        // event is reported only in the first branch.
        if (QuAccountManager.getInstance().getJbBalance() >= 1000) {
            tvGoldJoinGroup.setVisibility(View.VISIBLE);
            tvConfirm.setBackground(new DrawableCreator.Builder().setCornersRadius(ScreenUtils.dip2px(24))
                    .setStrokeColor(0xFFFF341A).setStrokeWidth(ScreenUtils.dip2px(1)).build());
            tvConfirm.setTextColor(0xFFFF341A);
            tvConfirm.setText("10钻石开通");
            tvGoldJoinGroup.setText("1000金币开通");
            ReportUtils.createBuild()
                    .page("/page/live")
                    .action("show")
                    .event("fans_coin_show")
                    .report();
        } else {
            tvGoldJoinGroup.setVisibility(View.GONE);
            tvConfirm.setBackground(new DrawableCreator.Builder().setCornersRadius(ScreenUtils.dip2px(24))
                    .setGradientColor(0xFFFD583F, 0xFFFF1270).setGradientAngle(180).build());
            tvConfirm.setTextColor(Color.WHITE);
            tvConfirm.setText("限时1折 仅需10钻石");
        }
    }

    /**
     * Writes to tvTitle, so initView must already have run; otherwise tvTitle is null.
     */
    public void setType(int type) {
        this.type = type;
        if (type == TYPE_STAY) {
            tvTitle.setText("粉丝团开通邀请");
        } else {
            tvTitle.setText("关注成功");
        }
    }

    public void joinGroup(int coinPayType) {
        // Without a view model (a context that is not a FragmentActivity) no request is made and
        // the dialog stays open.
        if(roomFansViewModel == null) {
            return;
        }

        roomFansViewModel.requestJoinFans(coinPayType, new RequestCallBack<FansJoinResult>() {
            @Override
            public void success(FansJoinResult result) {
                // Closed first, which also resets the show flag, before any follow-up dialog or
                // toast appears.
                FansInvitationDialog.this.dismiss();

                //请求开通粉丝团成功后清空粉丝团礼包首冲挽留
                if(firstPayViewModel != null && firstPayViewModel.getFirstPayConfig().getValue() != null) {
                    // postValue delivers the null later on the main thread, so getValue read
                    // straight after this line may still return the old config.
                    firstPayViewModel.getFirstPayConfig().postValue(null);
                }

                ReportUtils.reportEventDelay("/page/live",
                        "fans_chenggongkaitong", "show");

                // The reward sheet appears only when a gift exists and its count is positive; a
                // count of 0 falls back to the centered toast.
                if (result != null && result.getGift() != null && result.getGiftNum() > 0) {
                    JoinFansGroupSuccessDialog dialog = new JoinFansGroupSuccessDialog(getContext());
                    if (dialog.isShowing()) {
                        return;
                    }
                    dialog.setFansJoinResult(result);
                    dialog.show();
                } else {
                    ToastUtils.showCenterToast("成功加入粉丝团");
                }



                if (mRefHandler == null) {
                    return;
                }
                Handler handler = mRefHandler.get();
                if (handler == null) {
                    return;
                }
                // A missing anchor id is sent as 0, so the message always carries a numeric
                // string.
                Integer anchorId = roomFansViewModel.getAnchorId().getValue();
                if(anchorId == null) {
                    anchorId = 0;
                }
                // The message goes to the registered handler and carries the anchor id and the
                // fixed value 4 in a FollowInfoMsg.
                Message message = handler.obtainMessage(HandlerWhats.MSG_HOST_ATTENTION_MESS);
                message.obj = new FollowInfoMsg(anchorId.toString(), 4);
                message.sendToTarget();
            }

            @Override
            public void error() {
                // A failure without a code closes the dialog.
                FansInvitationDialog.this.dismiss();
            }

            @Override
            public void error(int code, String msg) {
                // With a code, only 1004 posts a recharge-open event; the dialog stays open for
                // every code.
                if (code == 1004) {
                    EventBus.getDefault().post(new OpenRechargeEvent(true));
                }
            }
        });
    }

    private void reportEvent(boolean show) {
        // Maps the type and the show or click case to one of four event names; for example,
        // TYPE_FOLLOW with show false gives fans_followscene_click.
        String event = "";
        if (type == TYPE_FOLLOW) {
            event = show ? "fans_followscene_show" : "fans_followscene_click";
        } else if (type == TYPE_STAY) {
            event = show ? "fans_stayscene_show" : "fans_stayscene_click";
        }
        else {
            return;
        }

        ReportUtils.createBuild()
                .page("/page/live")
                .event(event)
                .action(show ? "show" : "click")
                .report();
    }

    /**
     * 关闭对话框
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // Resets the flag set in show and, when the passive-dialog module is registered, calls its
        // dismiss with 40.
        DialogShowManager.getInstance().setFansInvitationDialogShow(false);
        IPassiveDialogApi module = (IPassiveDialogApi) UquCompManager.getModule(IPassiveDialogApi.class, IRootApi.class);
        if(module != null) {
            module.dismiss(40);
        }
    }

    public void registerHandler(Handler handler) {
        // Replaces any earlier handler, so only the most recent registration receives the follow
        // message.
        mRefHandler = new WeakReference<>(handler);
    }

    public void setIsFollowed(boolean isFollowed) {
        this.isFollowed = isFollowed;
        // Hides the auto-follow hint when the user already follows and shows it otherwise; like
        // setType, it needs initView to have run.
        tvAutoFollow.setVisibility(isFollowed ? View.GONE : View.VISIBLE);
    }
}
