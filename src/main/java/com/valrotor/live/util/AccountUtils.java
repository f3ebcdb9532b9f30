/*
 * Offers a developer menu that lists API environments, stores the chosen one through BlackTech and
 * then restarts the app. switchApi builds the list and, on a tap, sets the environment and calls
 * reOpen. reOpen logs the current account out and starts ReopenService with this package name and
 * the running process id. EnvInfo pairs an environment key with the label shown in the menu.
 */
package com.valrotor.live.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.norvarel.framework.core.utils.AppUtil;
import com.minoto.biz.base.BlackTech;
import com.minoto.biz.base.account.QuAccountManager;
import com.valrotor.live.service.ReopenService;

public class AccountUtils {

    /**
     * Implements CharSequence by handing every call to the label, so an EnvInfo array can go
     * straight into AlertDialog.Builder.setItems. The menu shows the label text, while the click
     * handler still reaches the env key through the row index.
     */
    static class EnvInfo implements CharSequence{
        final String env;
        final String name;

        public EnvInfo(String env, String name) {
            this.env = env;
            this.name = name;
        }

        @Override
        public int length() {
            return name.length();
        }

        @Override
        public char charAt(int index) {
            return name.charAt(index);
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return name.subSequence(start, end);
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     *  重启进程
     * @param context   context
     */
    public static void reOpen(Context context){

        // Logout runs before the restart request is sent, so the account is cleared first. The
        // service then gets the package name and this process's pid as extras.
        QuAccountManager.getInstance().logout();
        Intent service = new Intent(context, ReopenService.class);
        service.putExtra("packageName", context.getPackageName());
        service.putExtra("pid", android.os.Process.myPid());
        context.startService(service);
    }

    /**
     *  切换API环境
     * @param context   上下文
     */
    public static void switchApi(Context context) {


        // Array order is the menu order, and the tapped row index maps straight back into it. For
        // example, tapping the fourth row gives which = 3, which selects the entry keyed "online".
        final EnvInfo[] envInfos = {
                new EnvInfo("dev","\u5f00\u53d1(dev)"),
                new EnvInfo("qa","\u6d4b\u8bd5(qa)"),
                new EnvInfo("pre","\u9884\u53d1\u5e03(pre)"),
                new EnvInfo("online","\u7ebf\u4e0a(online)"),
                new EnvInfo("12","Alice(12)"),
                new EnvInfo("13","Bob(13)"),
                new EnvInfo("14","Carol(14)"),
                new EnvInfo("15","Dave(15)"),
                new EnvInfo("16","Erin(16)"),
                new EnvInfo("17","Frank(17)"),
                new EnvInfo("18","Grace(18)"),
                new EnvInfo("19","Heidi(19)"),
                new EnvInfo("20","Ivan(106)"),
                new EnvInfo("21","\u5176\u4ed6(113)"),
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The title shows the environment currently returned by BlackTech.getApiEnvironment()
        // together with the dtu value from AppUtil.
        builder.setTitle("切换环境" +
                String.format("(当前环境 : %s) dtu = " + AppUtil.getDtu(context), BlackTech.getApiEnvironment()));
        //    指定下拉列表的显示数据
        builder.setItems(envInfos, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //which 下标从0开始
                //通过下标获取数组中已拥有的元素

                BlackTech.setApiEnvironment(envInfos[which].env);
                // The restart follows right after storing the key, with no confirmation step.
                // Tapping any row, even the current environment, restarts the app.
                reOpen(context);
            }
        });

        // Being cancelable lets the user dismiss the menu without changing the environment or
        // restarting.
        builder.setCancelable(true).create().show();
    }

}
