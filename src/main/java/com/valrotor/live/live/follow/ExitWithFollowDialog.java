/*
 * Shows a dialog with a host's avatar and name and three buttons: close, exit and follow. Callers
 * go through showExitWithFollowDialog, which packs the host data into the fragment arguments;
 * initData then reads them back into fields and views. Exit and a logged-in follow both close the
 * video in the hosting LiveActivity and dismiss the dialog, and follow then sends the follow
 * request. Every button path reports an analytics event through FollowUtils, and isBtnClose
 * decides whether onDestroy must report a close event itself.
 */
package com.valrotor.live.live.follow;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.norvarel.open.biz.login.ui.LoginUiKit;
import com.valrotor.biz_basemodule.account.UqAccountManager;
import com.valrotor.common_ui.dialog.BaseSoulCustomDialog;
import com.valrotor.common_ui.dialog.DialogViewHolder;
import com.valrotor.common_ui.widget.CircleImageView;
import com.valrotor.lib.imageloader.ImageLoader;
import com.valrotor.live.R;
import com.valrotor.live.activity.LiveActivity;

/**
 * 退出带关注对话
 */
public class ExitWithFollowDialog extends BaseSoulCustomDialog implements View.OnClickListener {

    private CircleImageView headView;
    private TextView nameView;
    private View closeView;
    private View followView;
    private View exitView;

    private static final String KEY_HEAD = "head";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_NAME = "name";
    private static final String KEY_ROOM_ID = "roomId";

    /**
     * Set by every button path that dismisses the dialog, so onDestroy can tell a button dismissal
     * from any other destruction.
     */
    private boolean isBtnClose;
    /**
     * Holds -1 when the arguments lack a user id, which makes follow() skip the request.
     */
    private long userId;
    private String roomId;

    /**
     * The values travel in the arguments bundle rather than in fields, so the fragment framework
     * can restore them if the dialog is recreated.
     */
    public static void showExitWithFollowDialog(FragmentManager manager, String tag, ExitWithFollowInfo info) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_HEAD, info.head);
        bundle.putLong(KEY_USER_ID, info.userId);
        bundle.putString(KEY_NAME, info.name);
        bundle.putString(KEY_ROOM_ID, info.roomId);

        ExitWithFollowDialog dialog = new ExitWithFollowDialog();
        dialog.setArguments(bundle);
        dialog.show(manager, tag);
    }

    public static class ExitWithFollowInfo {

        public String head;
        public long userId;
        public String name;
        public String roomId;

    }

    @Override
    protected int setUpLayoutId() {
        return R.layout.biz_live_dialog_exit_with_follow;
    }

    @Override
    public void convertView(DialogViewHolder holder, BaseSoulCustomDialog dialog) {
        headView = (CircleImageView) holder.getView(R.id.dialog_exit_with_follow_head);
        nameView = (TextView) holder.getView(R.id.dialog_exit_with_follow_name);
        closeView = holder.getView(R.id.dialog_exit_with_follow_close);
        followView = holder.getView(R.id.dialog_exit_with_follow_follow);
        exitView = holder.getView(R.id.dialog_exit_with_follow_exit);

        closeView.setOnClickListener(this);
        exitView.setOnClickListener(this);
        followView.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Bundle data = getArguments();
        if (data == null) {
            // A missing arguments bundle is replaced by an empty one, so the reads below fall back
            // to null and -1 instead of failing.
            data = new Bundle();
        }

        String head = data.getString(KEY_HEAD);
        userId = data.getLong(KEY_USER_ID, -1);
        String name = data.getString(KEY_NAME);
        roomId = data.getString(KEY_ROOM_ID);

        ImageLoader.loadCircle(getContext(), head, R.drawable.ic_default_avatar, headView);
        nameView.setText(name);

        setSize(MATCH_PARENT, WRAP_CONTENT);
        setGravity(CENTER);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_exit_with_follow_close:
                isBtnClose = true;
                dismissAllowingStateLoss();

                FollowUtils.eventClickFollow("attention_x_click", userId + "");

                break;
            case R.id.dialog_exit_with_follow_follow:
                // When logged out, the click is reported with TYPE_NO_LOGIN (0) and the login
                // screen opens; the method returns without closing the room or dismissing, leaving
                // the dialog up and isBtnClose false.
                if (!UqAccountManager.getInstance().isLogin()) {
                    FollowUtils.eventClickFollow("attention_attention_click", userId + "", 0);

                    LoginUiKit.toLogin(v.getContext());
                    return;
                }

                isBtnClose = true;

                // The room is closed and the dialog dismissed before the follow request is sent;
                // the request's result arrives later and is only toasted and reported, not shown
                // in this dialog.
                closeRoom();
                dismissAllowingStateLoss();

                follow();

                break;
            case R.id.dialog_exit_with_follow_exit:
                isBtnClose = true;
                closeRoom();
                dismissAllowingStateLoss();

                FollowUtils.eventClickFollow("attention_exit_click", userId + "");

                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Any destruction not preceded by a button press, such as a later dismissal after the
        // logged-out follow path, is reported as the same close event the X button sends.
        if (!isBtnClose) {
            FollowUtils.eventClickFollow("attention_x_click", userId + "");
        }

    }

    private void closeRoom() {
        FragmentActivity activity = getActivity();
        // Outside a LiveActivity, the exit and follow buttons only dismiss the dialog.
        if (activity instanceof LiveActivity) {
            ((LiveActivity) activity).closeVideo();
        }
    }

    private void follow() {
        final Context context = getContext();
        // Without a context, a room id or a positive user id, no request is made and no follow
        // result is reported.
        if (context == null || roomId == null || userId <= 0) {
            return;
        }

        FollowUtils.followHost(context.getApplicationContext(), roomId, userId, new FollowListener() {
            @Override
            public void onFollow(boolean isSuccess, int type) {
                FollowUtils.eventClickFollow("attention_attention_click", userId + "", type);
            }
        });
    }

}
