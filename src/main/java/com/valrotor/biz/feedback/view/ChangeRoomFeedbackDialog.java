/*
 * Shows a small prompt over the top activity that asks the user whether to give feedback, and
 * keeps at most one copy alive through a static reference. show() dismisses any earlier copy,
 * shows a new one, records the display through SPDataHelper and the feedback manager, and reports
 * an exposure event. The "no" button reports an exit event, and the "yes" button opens the
 * feedback index; both then dismiss. onDestroy clears the static reference, so a later show() has
 * nothing left to dismiss.
 */
package com.valrotor.biz.feedback.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.dialog.BaseDialogFragment;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.valrotor.biz.feedback.interfaces.IFeedbackManager;
import com.valrotor.live.R;
import com.valrotor.sp.SPDataHelper;

public class ChangeRoomFeedbackDialog extends BaseDialogFragment {

  /**
   * When the top activity is not a FragmentActivity there is no support fragment manager to show
   * on. show() then returns with nothing shown, recorded or reported.
   */
  public static void show() {
    Activity activity = ApplicationUtils.getTaskTop();
    if (!(activity instanceof FragmentActivity)) {
      return;
    }
    // Dismissing the previous copy before creating a new one keeps only one of these prompts on
    // screen.
    if (changeRoomFeedbackDialog != null) {
      changeRoomFeedbackDialog.dismissAllowingStateLoss();
      changeRoomFeedbackDialog = null;
    }
    changeRoomFeedbackDialog = new ChangeRoomFeedbackDialog();
    changeRoomFeedbackDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "ChangeRoomFeedbackDialog");
    SPDataHelper.changeRoomFeedbackDialogShow();
    IFeedbackManager feedbackManager = (IFeedbackManager) ApplicationUtils.getManagerByType(ManagerType.kFeedbackManager);
    if (feedbackManager != null) {
      feedbackManager.updateIfShowRoomChangeDialog();
    }
    ReportUtils.createBuild()
        .event("feedback_switch_exposure")
        .report();

  }

  /**
   * Handle to the copy most recently shown. show() sets it, and onDestroy resets it to null.
   */
  private static ChangeRoomFeedbackDialog changeRoomFeedbackDialog;

  public ChangeRoomFeedbackDialog() { }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.biz_live_feedback_changeroom_layout, container, false);
    initView(view);
    return view;
  }

  private void initView(View view) {
    view.findViewById(R.id.tvBtnNo).setOnClickListener(v -> {
      ReportUtils.createBuild()
          .event("feedback_switch_exit")
          .report();
      dismissAllowingStateLoss();
    });
    view.findViewById(R.id.llBtnYes).setOnClickListener(v -> {
      IFeedbackManager feedbackManager = (IFeedbackManager) ApplicationUtils.getManagerByType(ManagerType.kFeedbackManager);
      if (feedbackManager != null) {
        // Passes an empty image path and the value 4 to the feedback index. The dialog closes even
        // when no feedback manager is found.
        feedbackManager.goFeedbackIndex("", 4);
      }
      dismissAllowingStateLoss();
    });

    // With no feedback manager registered, the diamond badge keeps the visibility set in the
    // layout.
    IFeedbackManager feedbackManager = (IFeedbackManager) ApplicationUtils.getManagerByType(ManagerType.kFeedbackManager);
    if (feedbackManager != null) {
      boolean showDiamond = feedbackManager.enableShowDiamond();
      view.findViewById(R.id.tvFeedbackDiamondSwitch).setVisibility(showDiamond ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    changeRoomFeedbackDialog = null;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Fixes the window at 297 by 184 dp, converted to pixels. The transparent background lets the
    // layout's own shape show instead of the theme's window frame. This is done in onStart, after
    // the dialog and its window exist, and both null checks guard the case where either is absent.
    if (getDialog() != null && getDialog().getWindow() != null) {
      WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
      params.width = ScreenUtils.dip2px(297);
      params.height = ScreenUtils.dip2px(184);
      getDialog().getWindow().setAttributes(params);
      getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
  }

  @Override
  public int getTheme() {
    return R.style.BizLiveDialog;
  }
}
