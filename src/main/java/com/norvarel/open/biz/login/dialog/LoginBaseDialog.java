/*
 * Base for login dialogs that a DialogManager queues and arbitrates. The platform dismiss listener
 * is always mRealDismissListener, which passes each dismissal to one outside listener and then to
 * the manager's listeners; setOnDismissListener only swaps the outside one. showReal either shows
 * in place or, for another context, asks the subclass's buildReal for a copy, which buildNews
 * wires to the same listeners before the manager shows it. fightResult lets a competing dialog
 * hide or cancel this one.
 */
package com.norvarel.open.biz.login.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;

import com.norvarel.framework.core.log.Logger;
import com.norvarel.qukan.pop.DialogConstraintImp;
import com.norvarel.qukan.pop.DialogManager;

import java.util.ArrayList;
import java.util.List;

public abstract class LoginBaseDialog extends Dialog implements DialogConstraintImp {
    public Context mContext;

    /**
     * Listeners added by the dialog manager. The list is created on the first add, holds no
     * duplicates, and is shared by reference with copies made in buildNews.
     */
    private List<DialogConstraintImp.OnDismissListener> mManagerDismissListeners;
    protected DialogInterface.OnDismissListener mOutDismissListener;
    /**
     * Runs the outside listener first, then each manager listener. Manager listeners receive
     * mContext cast to Activity, so a dialog that has any of them needs an Activity context. They
     * are skipped when the dismissed dialog is not a DialogConstraintImp.
     */
    protected DialogInterface.OnDismissListener mRealDismissListener = dialog -> {
        if (mOutDismissListener != null) {
            mOutDismissListener.onDismiss(dialog);
        }
        if (mManagerDismissListeners != null && !mManagerDismissListeners.isEmpty()) {
            if (dialog instanceof DialogConstraintImp) {
                for (int i = 0; i < mManagerDismissListeners.size(); i++) {
                    mManagerDismissListeners.get(i).onDismiss((Activity) mContext, (DialogConstraintImp) dialog);
                }
            }
        }
    };

    /**
     * Starts true before any show. show sets it false and hide sets it true again, while dismiss
     * and cancel leave it unchanged.
     */
    private boolean isHide = true;
    public LoginBaseDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public LoginBaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public LoginBaseDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }


    @Override public void addOnDismissListener(@Nullable DialogConstraintImp.OnDismissListener listener) {
        if (mManagerDismissListeners == null) {
            mManagerDismissListeners = new ArrayList<>();
        }
        if (!mManagerDismissListeners.contains(listener)) {
            mManagerDismissListeners.add(listener);
        }
        // Passing the current outside listener back in keeps that listener and makes sure
        // mRealDismissListener is installed on the platform dialog, so the new manager listener is
        // reached.
        setOnDismissListener(mOutDismissListener);
    }

    @Override public void removeCusDismissListener(@Nullable DialogConstraintImp.OnDismissListener listener) {
        if (mManagerDismissListeners != null) {
            mManagerDismissListeners.remove(listener);
        }
    }

    @Override public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(mRealDismissListener);
        mOutDismissListener = listener;
    }

    @Override public void hide() {
        super.hide();
        isHide = true;
    }

    public boolean isHide() {
        return isHide;
    }

    /**
     * With the same context the dialog shows in place. Otherwise the subclass builds a
     * replacement; if buildReal returns null, nothing is shown and this dialog stays with the
     * manager.
     */
    @Override public void showReal(Context context) {
        if (context == mContext){
            show();
        }else {
            DialogConstraintImp newsOne = buildReal(context);
            if (newsOne==null) {
                Logger.w("************build news one failed************");
                return;
            }
            DialogManager.getInstance().removeDialog(this);
            DialogManager.showDialog((Activity) context, newsOne);
        }
    }

    @Override public void cancelReal() {
        cancel();
    }

    /**
     * The list object itself is shared, so a later add or remove on either dialog affects both.
     */
    protected void buildNews(LoginBaseDialog baseDialog) {
        baseDialog.mManagerDismissListeners = mManagerDismissListeners;
        if (mOutDismissListener != null) {
            baseDialog.setOnDismissListener(mOutDismissListener);
        }
    }

    @Override @Deprecated public void show() {
        isHide = false;
        // isHide is set before the platform show, and any exception is printed and swallowed, so
        // isHide reads false even when showing failed.
        try{
            super.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override public void dismiss() {
        try {
            super.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Takes result codes from another dialog's fightOther. Code 1 hides and code 3 cancels, each
     * only while the dialog is showing; any other code, 2 included, leaves it as it is.
     */
    @Override public void fightResult(int result) {
        switch (result) {
            case 1:
                if (isShowing()) {
                    hide();
                }
                break;
            case 3:
                if (isShowing()) {
                    cancel();
                }
                break;
        }
    }

    public BaseDialogCallBack baseDialogCallBack;

    public void setBaseDialogCallBack(BaseDialogCallBack baseDialogCallBack) {
        this.baseDialogCallBack = baseDialogCallBack;
    }

    public interface BaseDialogCallBack{
        void confirm();
        void cancel();
    }
}
