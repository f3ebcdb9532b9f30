package com.norvarel.qukan.pop;

import android.app.Activity;
import android.content.Context;

/**
 * A dialog that DialogManager can queue. When a new one meets a showing one, fightOther decides:
 * it tells the showing one fightResult (1 hide, 2 keep, 3 cancel) and returns 1 when the new one
 * must wait, any other value when it shows now.
 */
public interface DialogConstraintImp {

    interface OnDismissListener {
        void onDismiss(Activity activity, DialogConstraintImp dialog);
    }

    void addOnDismissListener(OnDismissListener listener);

    void removeCusDismissListener(OnDismissListener listener);

    void showReal(Context context);

    void cancelReal();

    DialogConstraintImp buildReal(Context context);

    boolean checkCanShow(QKPageConfig.TargetView targetView);

    int getPriority();

    int getPriorityLevel();

    int fightOther(DialogConstraintImp currentDialog);

    void fightResult(int result);
}
