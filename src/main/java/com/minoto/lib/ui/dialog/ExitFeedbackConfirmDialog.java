/*
 * Confirm dialog asking whether to abandon feedback; confirming finishes the host activity, while
 * cancelling only closes the dialog.
 */
package com.minoto.lib.ui.dialog;

import android.app.Activity;

public class ExitFeedbackConfirmDialog extends BaseConfirmCancelDialog {

  private Activity mActivity;


  /**
   * Holds the dialog last shown through showDialog, and with it its activity, until onStop clears
   * it.
   */
  private static ExitFeedbackConfirmDialog exitFeedbackConfirmDialog;

  public static boolean showDialog(Activity activity) {
    if (activity == null) {
      return false;
    }
    // A dialog still held here is dismissed first, so repeated calls replace the dialog rather
    // than stacking copies.
    if (exitFeedbackConfirmDialog != null) {
      exitFeedbackConfirmDialog.dismiss();
      exitFeedbackConfirmDialog = null;
    }
    exitFeedbackConfirmDialog = new ExitFeedbackConfirmDialog(activity);
    exitFeedbackConfirmDialog.show();
    return true;
  }

  public ExitFeedbackConfirmDialog(Activity activity) {
    super(activity);
    this.mActivity = activity;
  }

  @Override
  protected void onConfirmBtnClicked() {
    dismiss();
    if (mActivity != null) {
      mActivity.finish();
    }
  }

  @Override
  protected void onCancelBtnClicked() {
    dismiss();
  }

  @Override
  protected String getConfirmText() {
    return "确定";
  }

  @Override
  protected String getCancelText() {
    return "取消";
  }

  @Override
  protected String getTitle() {
    return "确定要放弃反馈吗？";
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Clearing here drops the static reference to the dialog and its activity once the dialog
    // stops.
    exitFeedbackConfirmDialog = null;
  }
}
