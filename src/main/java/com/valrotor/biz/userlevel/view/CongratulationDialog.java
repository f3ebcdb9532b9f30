/*
 * Shows a level-up congratulation dialog with the user's nickname and new consumer level. The
 * static factory stores the user info and the list in static fields, then builds and shows the
 * dialog. initView later reads those statics to fill the two text views, so the data outlives the
 * call and is shared by every instance.
 */
package com.valrotor.biz.userlevel.view;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.lib.ui.dialog.BaseDialog;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.valrotor.live.R;

import java.util.ArrayList;

public class CongratulationDialog extends BaseDialog {

    private static ArrayList<String> sList;
    private static UserInfoBase sUserInfoBase;

    /**
     * Returns null without showing anything when the activity check fails or userInfoBase is null.
     * Otherwise the statics are overwritten before the dialog is created, so initView sees this
     * call's data.
     */
    public static CongratulationDialog showCongratulationDialog(Activity activity, UserInfoBase userInfoBase, ArrayList<String> list) {
        if (ActivityUtils.checkActivityExist(activity) && userInfoBase != null) {
            sUserInfoBase = userInfoBase;
            sList = list;
            CongratulationDialog dialog = new CongratulationDialog(activity, R.style.biz_live_AlphaDialog);
            dialog.show();
            return dialog;
        }
        return null;
    }

    public CongratulationDialog(Context context) {
        super(context);
    }

    public CongratulationDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.biz_live_congratulation_dialog;
    }

    @Override
    public void initView() {
        // A dialog built through a constructor before any successful factory call finds no user
        // info and leaves the layout's text untouched.
        if (sUserInfoBase == null) {
            return;
        }
        TextView userName = findViewById(R.id.tv_user_name);
        userName.setText(sUserInfoBase.getNickname());

        TextView userLevel= findViewById(R.id.tv_user_level);
        // For example, consumer level 5 gives "升级至5级".
        userLevel.setText("升级至"+sUserInfoBase.getConsumerLevel()+"级");
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void bindUiEvent() {

    }


}
