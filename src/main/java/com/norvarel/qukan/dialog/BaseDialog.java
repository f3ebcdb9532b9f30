/*
 * Wraps Dialog's single dismiss listener so that a dismiss reaches both the caller's listener and
 * every listener DialogManager has added. showReal, cancelReal and fightResult carry out the
 * manager's decisions; buildReal, checkCanShow, the priorities and fightOther are left to
 * subclasses.
 */
package com.norvarel.qukan.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.norvarel.qukan.pop.DialogConstraintImp;
import com.norvarel.qukan.pop.DialogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog that DialogManager can queue; it tells the manager when it is dismissed.
 */
public abstract class BaseDialog extends Dialog implements DialogConstraintImp {

    protected Context mContext;
    private List<DialogConstraintImp.OnDismissListener> managerListeners;
    private DialogInterface.OnDismissListener outListener;

    /**
     * The caller's listener runs first, then each manager listener; the activity passed on is null
     * when the dialog was built on a non-Activity context.
     */
    private final DialogInterface.OnDismissListener realListener = dialog -> {
        if (outListener != null) {
            outListener.onDismiss(dialog);
        }
        if (managerListeners != null) {
            // Iterates over a copy because a manager listener calls removeDialog, which removes
            // that listener from this list during the loop.
            for (DialogConstraintImp.OnDismissListener l : new ArrayList<>(managerListeners)) {
                l.onDismiss(mContext instanceof Activity ? (Activity) mContext : null, BaseDialog.this);
            }
        }
    };

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        // Installed on the superclass directly; the override below only stores the caller's
        // listener, so setting one never replaces this one.
        super.setOnDismissListener(realListener);
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        outListener = listener;
    }

    @Override
    public void addOnDismissListener(DialogConstraintImp.OnDismissListener listener) {
        if (managerListeners == null) {
            managerListeners = new ArrayList<>();
        }
        // Duplicates are ignored, so each listener is called once per dismiss even when the dialog
        // is registered more than once.
        if (!managerListeners.contains(listener)) {
            managerListeners.add(listener);
        }
    }

    @Override
    public void removeCusDismissListener(DialogConstraintImp.OnDismissListener listener) {
        if (managerListeners != null) {
            managerListeners.remove(listener);
        }
    }

    /**
     * Shown in place for its own context; for another context a copy from buildReal is queued.
     */
    @Override
    public void showReal(Context context) {
        // With its own context the dialog is shown in place. Otherwise the copy from buildReal
        // takes this dialog's place in the manager; with a null copy or a non-Activity context
        // nothing is shown.
        if (context == mContext) {
            show();
            return;
        }
        DialogConstraintImp copy = buildReal(context);
        if (copy != null && context instanceof Activity) {
            DialogManager.getInstance().removeDialog(this);
            DialogManager.showDialog((Activity) context, copy);
        }
    }

    @Override
    public void cancelReal() {
        cancel();
    }

    @Override
    public void fightResult(int result) {
        // hide() fires no dismiss, so the dialog stays in the manager's list and can be shown
        // again; cancel() dismisses it, which runs realListener and lets the manager move on.
        // Result 2, or a dialog that is not showing, changes nothing.
        if (result == 1 && isShowing()) {
            hide();
        } else if (result == 3 && isShowing()) {
            cancel();
        }
    }
}
