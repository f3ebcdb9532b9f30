/*
 * A dialog fragment that offers the viewer a way out of the live room, either with or without
 * following the host. A static helper packs the host's avatar, name, user id and room id into the
 * arguments. initData reads them back to fill the view. Each button path closes the room through
 * LiveActivity, dismisses the dialog and reports an event. Following goes through FollowUtils. The
 * back key is consumed, and onDestroy reports a close event unless a button closed the dialog.
 */
package com.valrotor.biz.follow;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.dialog.BaseSoulCustomDialog;
import com.minoto.biz.base.dialog.DialogViewHolder;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.live.R;

import java.util.HashMap;

//退出且关注弹窗
public class ExitWithFollowDialog extends BaseSoulCustomDialog implements View.OnClickListener {
    private static final String KEY_HEAD = "head";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_NAME = "name";
    private static final String KEY_ROOM_ID = "roomId";

    private View closeView;
    private View confirmView;
    private View cancelView;
    private TextView anchorNameTextView;
    private NetworkImageView ivAvatar;

    private String roomId;
    private String avatar;
    private String name;
    private long userId;
    /**
     * Set on every button path that closes the dialog, so onDestroy does not also report a close
     * event.
     */
    private boolean isBtnClose; //通过按钮关闭弹窗

    public static void showExitWithFollowDialog(FragmentManager fragmentManager, String tag,
                                                ExitWithFollowInfo followInfo) {
        // The data travels in the fragment arguments rather than the constructor, so the dialog
        // can be rebuilt from its Bundle.
        Bundle bundle = new Bundle();
        bundle.putString(KEY_HEAD, followInfo.head);
        bundle.putLong(KEY_USER_ID, followInfo.userId);
        bundle.putString(KEY_NAME, followInfo.name);
        bundle.putString(KEY_ROOM_ID, followInfo.roomId);
        ExitWithFollowDialog dialog = new ExitWithFollowDialog();
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, tag);
    }

    @Override
    public void convertView(DialogViewHolder holder, BaseSoulCustomDialog dialog) {
        closeView = holder.getView(R.id.ivClose);
        confirmView = holder.getView(R.id.tv_confirm);
        cancelView = holder.getView(R.id.tv_cancel);
        anchorNameTextView = holder.getView(R.id.tv_title);
        ivAvatar = holder.getView(R.id.ivAvatar);
        // ivClose gets a listener, but it is then set gone, so as shown only the cancel and
        // confirm buttons take clicks.
        closeView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        //右上角退出
        ViewUtils.setGone(closeView);
    }

    @Override
    protected int setUpLayoutId() {
        return R.layout.biz_live_dialog_exit_with_follow;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Consumes back-key events whose repeat count is 0, so the back key does not close the
        // dialog. Repeats go on to the default handling.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {//拦截返回键
                return true;
            }
            return false;
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        // When there are no arguments, an empty Bundle gives userId -1 and null strings. follow()
        // then returns early, because it needs a positive id and a room id.
        userId = bundle.getLong(KEY_USER_ID, -1);
        roomId = bundle.getString(KEY_ROOM_ID);
        avatar = bundle.getString(KEY_HEAD);
        name = bundle.getString(KEY_NAME);

        setSize(288, 0);
        setGravity(2);

        anchorNameTextView.setText(name);
        ivAvatar.asCircle()
                .setBorder(ScreenUtils.dip2px(2.0F), Color.WHITE)
                .setImage(avatar);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivClose) { //x号关闭
            isBtnClose = true;
            dismissAllowingStateLoss();
            FollowUtils.eventClickFollow("attention_x_click", userId + "");
        } else if (view.getId() == R.id.tv_cancel) { //取消并退出
            // The room is closed before the dialog is dismissed. closeRoom only acts when the
            // hosting activity is a LiveActivity.
            isBtnClose = true;
            closeRoom(); //退出房间
            dismissAllowingStateLoss();

            HashMap<String, Object> mapExt = new HashMap<>();
            mapExt.put("authorid", userId + "");
            ReportUtils.createBuild().event("attention_exit_click")
                    .page("/page/live").extendInfo(mapExt).isDelay(false).report();
        } else if (view.getId() == R.id.tv_confirm) { //关注并退出
            // A logged-out user is reported with TYPE_NO_LOGIN and sent to login. The dialog stays
            // open, and neither the room nor isBtnClose changes.
            if (!QuAccountManager.getInstance().isLogin()) { //未登录点击关注，跳转登录，关注统计
                FollowUtils.eventClickFollow("attention_attention_click", userId + "", FollowListener.TYPE_NO_LOGIN, false);
                QuAccountManager.getInstance().login(view.getContext());
                return;
            }

            // Follows after leaving the room. The follow request's own callback reports the
            // result, so there is no report here.
            isBtnClose = true;
            closeRoom();   //退出房间
            dismissAllowingStateLoss();
            follow();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any way of destroying the dialog other than a button, such as a dismiss from outside, is
        // reported as an x-button click.
        if (!isBtnClose) { //非按钮关闭时统计
            FollowUtils.eventClickFollow("attention_x_click", userId + "");
        }
    }

    private void closeRoom() { //退出房间
        FragmentActivity activity = getActivity();
        if (activity instanceof LiveActivity) {
            ((LiveActivity)activity).finishView();
        }
    }

    private void follow() { //关注
        Context context = getContext();
        // Skips the request when there is no context, no room id, or no positive user id.
        if (context == null || roomId == null || userId <= 0) {
            return;
        }

        // Passes the application context, which lives beyond the LiveActivity that closeRoom has
        // just finished.
        FollowUtils.followHost(context.getApplicationContext(), roomId,
                userId, new FollowListener() {
                    @Override
                    public void onFollow(boolean isFollow, int type) {
                        FollowUtils.eventClickFollow("attention_attention_click", userId + "", type, false);
                    }
                });
    }

    public static class ExitWithFollowInfo {
        public String head;
        public String name;
        public String roomId;
        public long userId;
    }
}
