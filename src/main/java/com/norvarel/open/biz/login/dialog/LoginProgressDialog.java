/*
 * Login progress dialog that wraps a platform ProgressDialog. show, hide, dismiss, cancel,
 * isShowing and the setters all act on the inner dialog, while the outer LoginBaseDialog carries
 * the DialogManager contract and the listener routing. The static show overloads fill in defaults,
 * configure a new instance and hand it to the manager. Dismissals of the inner dialog go through
 * the base class's routing with the wrapper reported as the dialog. fightOther uses the other
 * dialog's priority level to decide whether that dialog is cancelled or hidden.
 */
package com.norvarel.open.biz.login.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;

import com.norvarel.qukan.pop.DialogConstraintImp;
import com.norvarel.qukan.pop.DialogManager;
import com.norvarel.qukan.pop.QKPageConfig;

public class LoginProgressDialog extends LoginBaseDialog {


    private ProgressDialog progressDialog;

    public static LoginProgressDialog show(Context context, CharSequence title,
                                      CharSequence message) {
        return show(context, title, message, false);
    }

    public static LoginProgressDialog show(Context context, CharSequence title,
                                      CharSequence message, boolean indeterminate) {
        return show(context, title, message, indeterminate, false, null);
    }

    public static LoginProgressDialog show(Context context, CharSequence title,
                                      CharSequence message, boolean indeterminate,
                                      boolean cancelable) {
        return show(context, title, message, indeterminate, cancelable, null);
    }


    public static LoginProgressDialog show(Context context, CharSequence title,
                                      CharSequence message, boolean indeterminate,
                                      boolean cancelable, OnCancelListener cancelListener) {
        // The shorter overloads default to indeterminate false, cancelable false and no cancel
        // listener. The context is cast to Activity for the manager, so it must be an Activity.
        LoginProgressDialog dialog = new LoginProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(cancelable);
        // The cancel listener goes straight onto the inner dialog, which is the one the user can
        // cancel.
        dialog.progressDialog.setOnCancelListener(cancelListener);
        DialogManager.showDialog((Activity) context, dialog);
        return dialog;
    }

    /**
     * Passes the wrapper rather than the inner ProgressDialog, so the base routing sees a
     * DialogConstraintImp and calls the manager listeners.
     */
    private DialogInterface.OnDismissListener mCusDismissListener = dialog -> mRealDismissListener.onDismiss(LoginProgressDialog.this);

    public LoginProgressDialog(@NonNull Context context) {
        this(context, 0);
    }

    public LoginProgressDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        progressDialog = new ProgressDialog(context, themeResId);
    }

    public void setIndeterminate(boolean indeterminate) {
        progressDialog.setIndeterminate(indeterminate);
    }

    @Override
    public void setOnKeyListener(OnKeyListener onKeyListener) {
        progressDialog.setOnKeyListener(onKeyListener);
    }

    @Override
    public void setTitle(CharSequence title) {
        progressDialog.setTitle(title);
    }


    public void setMessage(CharSequence message) {
        progressDialog.setMessage(message);
    }

    @Override
    public void show() {
        // Only the inner dialog is shown; super.show is not called.
        progressDialog.show();
    }

    @Override
    public void cancel() {
        progressDialog.cancel();
    }

    @Override
    public void dismiss() {
        progressDialog.dismiss();
    }

    @Override
    public void hide() {
        // super.hide sets isHide in the base class, and the inner hide is what removes the visible
        // window.
        super.hide();
        progressDialog.hide();
    }

    @Override
    public boolean isShowing() {
        // Reports the inner dialog's state, so the isShowing checks in the base fightResult act on
        // the visible window.
        return progressDialog.isShowing();
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        // Installs the listener on the inner dialog, the one that actually dismisses. The base
        // addOnDismissListener also reaches this override.
        progressDialog.setOnDismissListener(mCusDismissListener);
        mOutDismissListener = listener;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        progressDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    @Override
    public void setCancelable(boolean canceledOnTouchOutside) {
        progressDialog.setCancelable(canceledOnTouchOutside);
    }

    @Override
    public void cancelReal() {
        cancel();
    }

    @Override public DialogConstraintImp buildReal(Context mContext) {
        return null;
    }

    @Override
    public boolean checkCanShow(QKPageConfig.TargetView targetView) {
        return true;
    }

    @Override
    public int getPriority() {
        return 1048577;
    }

    @Override public int getPriorityLevel() {
        return 5;
    }

    @Override public int fightOther(DialogConstraintImp currentDialog) {
        // When the current dialog is another LoginProgressDialog, it is sent 3, which in the base
        // class cancels it if it is showing, and 2 is returned.
        if (currentDialog.getClass().equals(getClass())) {
            currentDialog.fightResult(3);
            return 2;
        }

        // The action depends on the current dialog's level. Levels 3 to 5 get 1, which hides a
        // LoginBaseDialog, and levels 1 and 2 get 3, which cancels one. Integer.MAX_VALUE gets 2
        // and makes this method return 1, and any other level is left alone. For example, a
        // showing LoginNoticeDialog at level 1 is cancelled and 2 is returned.
        switch (currentDialog.getPriorityLevel()){
            case 5:
            case 4:
            case 3:
                currentDialog.fightResult(1);
                break;
            case 2:
            case 1:
                currentDialog.fightResult(3);
                break;
            case Integer.MAX_VALUE:
                currentDialog.fightResult(2);
                return 1;
            default:
                break;
        }
        return 2;
    }
}
