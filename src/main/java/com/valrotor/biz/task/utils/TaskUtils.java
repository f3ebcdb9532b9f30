/*
 * Static helpers for task UI: a custom reward toast, the nickname edit dialog on the top activity,
 * a switch for nickname editing and a countdown text formatter. isMaskExist only reports whether
 * the shared s_controller field is set.
 */
package com.valrotor.biz.task.utils;

import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.hubert.guide.core.Controller;
import com.blankj.utilcode.util.ToastUtils;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.valrotor.biz.account.dialog.ModifyNicknameDialog;
import com.valrotor.biz.business.channel.task.HomeTaskReceive;
import com.valrotor.live.R;
import com.valrotor.live.app.LiveApp;

public class TaskUtils {
    private static Controller s_controller;

    public static void showRewardToast(HomeTaskReceive data) {
        // Any exception, such as null data or a missing view id, is caught and printed, so the
        // toast is simply not shown.
        try {
            View view = LayoutInflater.from(LiveApp.get()).inflate(R.layout.biz_live_sign_success_toast, null);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTitle.setText(TextUtils.isEmpty(data.rewardTips) ? "领取成功" : data.rewardTips);
            TextView tv = (TextView) view.findViewById(R.id.tv_sign_coin);
            ImageView ivCoin = (ImageView) view.findViewById(R.id.ivCoinToast);
            // rewardTypeIsDiamond picks both the icon here and the unit word in the amount text
            // below.
            ivCoin.setImageResource(data.rewardTypeIsDiamond() ? R.drawable.biz_live_diam_big : R.drawable.biz_live_coin_big);
            tv.setText("+" + data.rewardAmount + (data.rewardTypeIsDiamond() ? "钻石" : "金币"));
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showCustomLong(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showModifyNicknameDialog(int renameType) {
        AppCompatActivity activity = (AppCompatActivity) ApplicationUtils.getTaskTop();
        // Without a live top activity nothing is shown; without user info the dialog opens with an
        // empty nickname.
        if (ActivityUtils.checkActivityExist(activity)) {
            String nickName = "";
            if (QuAccountManager.getInstance().getUserInfo() != null) {
                nickName = QuAccountManager.getInstance().getUserInfo().getNickname();
            }
            ModifyNicknameDialog dialog = new ModifyNicknameDialog(activity);
            dialog.setNickname(nickName);
            dialog.setType(renameType);
            dialog.show();
        }
    }


    public static boolean isMaskExist() {

        return s_controller != null;
    }

    public static boolean isNicknameModifyEnabled() {
        IAppStartManager appStartManager = ApplicationUtils.getStartManager();
        // A null start manager counts as enabled.
        return appStartManager == null || appStartManager.isNicknameModifyEnabled();
    }

    public static String getTimeFormat(long millisUntilFinished) {
        // Minutes and seconds are taken from truncated milliseconds: 90500 gives "1分30秒", 120000
        // gives "2分钟", 45000 gives "45秒", and anything under one second gives "".
        long minute = millisUntilFinished / (60 * 1000);
        long sec = (millisUntilFinished / 1000) % 60;

        String result = "";
        if (minute > 0) {
            result = minute + "分";
        }

        if (sec != 0) {
            result += sec + "秒";
        } else if (minute > 0) {
            result += "钟";
        }
        return result;
    }
}
