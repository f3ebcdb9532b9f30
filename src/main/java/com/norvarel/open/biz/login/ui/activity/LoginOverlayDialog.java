/*
 * Fixes the dialog manager's answers for the login screens' own dialogs: any target view may show
 * them, at priority 1 on level 3, and buildReal returns null. fightOther gives the dialog already
 * showing result 2 and returns 3, where LoginForceDialog uses 1 and 2.
 */
package com.norvarel.open.biz.login.ui.activity;

import android.content.Context;

import com.norvarel.open.biz.login.dialog.LoginBaseDialog;
import com.norvarel.qukan.pop.DialogConstraintImp;
import com.norvarel.qukan.pop.QKPageConfig;

/**
 * The login screens' own dialogs: always shown, priority 1 at level 3, and shown on top of another dialog.
 */
abstract class LoginOverlayDialog extends LoginBaseDialog {

    LoginOverlayDialog(Context context, int theme) {
        super(context, theme);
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
