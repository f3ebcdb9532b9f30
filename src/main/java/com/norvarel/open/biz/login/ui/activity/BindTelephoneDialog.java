package com.norvarel.open.biz.login.ui.activity;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvarel.open.biz.login.dialog.LoginBaseDialog;
import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.widget.round.RoundRelativeLayout;
import com.norvarel.open.biz.login.ui.widget.round.RoundTextView;
import com.norvarel.qukan.pop.DialogConstraintImp;
import com.norvarel.qukan.pop.QKPageConfig;

/**
 * Asks the user to bind a phone number; "bind" opens the bind-phone screen.
 */
public class BindTelephoneDialog extends LoginBaseDialog {

    TextView tvTips;
    RoundTextView btnKnown;
    RoundTextView btnBindTelephone;
    LinearLayout llBind;
    RoundRelativeLayout rlContent;
    ImageView imgTop;

    public BindTelephoneDialog(Context context) {
        super(context, R.style.AlphaDialog);
        setContentView(R.layout.login_dialog_bind_telephone);
        ButterKnife.bind(this);
    }

    public void onViewClicked(android.view.View view) {
        dismiss();
        if (view.getId() == R.id.btn_bind_telephone) {
            JFBindTelActivity.start(mContext);
        }
    }

    @Override
    public DialogConstraintImp buildReal(Context context) {
        return null;
    }

    @Override
    public boolean checkCanShow(QKPageConfig.TargetView targetView) {
        return true;
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public int getPriorityLevel() {
        return 3;
    }

    @Override
    public int fightOther(DialogConstraintImp currentDialog) {
        currentDialog.fightResult(2);
        return 3;
    }
}
