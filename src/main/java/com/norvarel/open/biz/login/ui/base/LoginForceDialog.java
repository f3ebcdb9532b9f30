/*
 * Sets the dialog manager's answers for a dialog the user must deal with: it may show for any
 * target view, at priority 1048576 on level 4, above LoginOverlayDialog's priority 1 on level 3.
 * fightOther gives the dialog already showing result 1 and returns 2, where LoginOverlayDialog
 * uses 2 and 3. buildReal returns null.
 */
package com.norvarel.open.biz.login.ui.base;

import android.content.Context;

import com.norvarel.open.biz.login.dialog.LoginBaseDialog;
import com.norvarel.qukan.pop.DialogConstraintImp;
import com.norvarel.qukan.pop.QKPageConfig;

/**
 * A dialog the user must answer now: it shows on any page and hides whatever dialog is showing.
 */
public class LoginForceDialog extends LoginBaseDialog {

    public LoginForceDialog(Context context) {
        super(context);
    }

    public LoginForceDialog(Context context, int themeResId) {
        super(context, themeResId);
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
        return 1048576;
    }

    @Override
    public int getPriorityLevel() {
        return 4;
    }

    @Override
    public int fightOther(DialogConstraintImp currentDialog) {
        currentDialog.fightResult(1);
        return 2;
    }
}
