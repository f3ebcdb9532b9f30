/*
 * Shows a captured screenshot full screen over a blurred copy of itself and offers feedback, save
 * and share actions. show() checks the activity and path, dismisses any earlier copy, passes the
 * path in the arguments Bundle and reports an exposure event. onCreateView sizes the window, reads
 * the path back from the arguments and hands the view to initView, which binds the widgets and
 * their listeners. A static reference keeps one copy at a time and is cleared in onDestroy.
 */
package com.valrotor.biz.feedback.view;

import android.os.Bundle;
import android.support.constraint.Group;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.dialog.BaseDialogFragment;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.SpiUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.feedback.interfaces.IFeedbackManager;
import com.valrotor.live.R;

public class ScreenshotFeedbackDialog extends BaseDialogFragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Before inflating, the window is set to have no title, zero decor padding and match-parent
    // size, so the layout can cover the whole screen edge to edge.
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    Window window = getDialog().getWindow();
    window.getDecorView().setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
    window.setAttributes(lp);
    View view = inflater.inflate(R.layout.biz_live_feedback_screenshot_layout, container, false);
    // The field is overwritten only when the arguments hold a non-empty path. Reading from
    // arguments matters because they survive when the fragment is recreated, while a field set
    // directly does not.
    if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("imagePath"))) {
      mImagePath = getArguments().getString("imagePath");
    }
    initView(view);
    return view;
  }

  /**
   * Looked up once in initView and shared by the listeners. It may be null, so every use checks it
   * first.
   */
  private IFeedbackManager iFeedbackManager;

  /**
   * The screenshot file path, used for display, for the feedback index and for sharing.
   */
  private String mImagePath;

  @Override
  protected int dialogWidth() {
    return ViewGroup.LayoutParams.MATCH_PARENT;
  }

  @Override
  protected int dialogHeight() {
    return ViewGroup.LayoutParams.MATCH_PARENT;
  }

  private void initView(View view) {
    iFeedbackManager = (IFeedbackManager) ApplicationUtils.getManagerByType(ManagerType.kFeedbackManager);
    ivBlurScreenshot = (NetworkImageView) view.findViewById(R.id.ivBlurScreenshot);
    ivScreenshot = (NetworkImageView) view.findViewById(R.id.ivScreenshot);
    ivFeedback = (ImageView) view.findViewById(R.id.ivFeedback);
    ivFeedbackShare = (ImageView) view.findViewById(R.id.ivFeedbackShare);
    biz_liveGroup = (Group) view.findViewById(R.id.biz_liveGroup);
    tvSaveScreenshot = (TextView) view.findViewById(R.id.tvSaveScreenshot);

    // With no path, both image views keep their layout defaults.
    if (!TextUtils.isEmpty(mImagePath)) {
      ivBlurScreenshot.asBlur().setImageFilePath(mImagePath);
      ivScreenshot.setImageFilePath(mImagePath);
    }
    // Tapping the blurred backdrop outside the screenshot closes the dialog.
    ivBlurScreenshot.setOnClickListener(v -> {
      dismissAllowingStateLoss();
    });
    if (iFeedbackManager != null) {
      boolean showDiamond = iFeedbackManager.enableShowDiamond();
      view.findViewById(R.id.ivFeedbackDiamondSwitch).setVisibility(showDiamond ? View.VISIBLE : View.GONE);
    }
    ivFeedback.setOnClickListener(v -> {
      if (iFeedbackManager != null) {
        // Passes the screenshot path and the value 3 to the feedback index, then closes.
        iFeedbackManager.goFeedbackIndex(mImagePath, 3);
      }
      dismissAllowingStateLoss();
    });
    // The save button only dismisses and reports a click event; no file is written in this
    // listener.
    tvSaveScreenshot.setOnClickListener(v -> {
      dismissAllowingStateLoss();
      ReportUtils.createBuild()
          .event("screenshot_save_click")
          .report();
    });
    // The group is hidden when LiveConfig reports that the code is not running in the app, and
    // shown otherwise.
    biz_liveGroup.setVisibility(!LiveConfig.get().isInApp() ? View.GONE : View.VISIBLE);
    ivFeedbackShare.setOnClickListener(v -> {
      ReportUtils.createBuild()
          .event("screenshot_share_click")
          .report();
      // With no app bridge available, sharing is skipped silently and the dialog stays open.
      if (SpiUtils.getIAppBridgeInterface() != null) {
        SpiUtils.getIAppBridgeInterface().shareImage(getActivity(), mImagePath);
      }
    });
  }

  public static void show(FragmentActivity mActivity, String path) {
    // A null activity or an empty path shows nothing and reports nothing.
    if(mActivity == null || TextUtils.isEmpty(path)){
      return;
    }
    if (screenshotFeedbackDialog != null) {
      screenshotFeedbackDialog.dismissAllowingStateLoss();
      screenshotFeedbackDialog = null;
    }
    FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
    // Committing show() after the manager has saved its state throws IllegalStateException, so the
    // method returns instead. By this point any earlier copy has already been dismissed.
    if (fragmentManager.isStateSaved()) {
      return;
    } else {
      screenshotFeedbackDialog = new ScreenshotFeedbackDialog();
      Bundle bundle = new Bundle();
      bundle.putString("imagePath", path);
      screenshotFeedbackDialog.setArguments(bundle);
      screenshotFeedbackDialog.show(fragmentManager, "ScreenshotFeedbackDialog");
      screenshotFeedbackDialog.mImagePath = path;
      ReportUtils.createBuild()
          .event("feedback_screenshot_exposure")
          .report();
    }
  }

  NetworkImageView ivBlurScreenshot;
  NetworkImageView ivScreenshot;
  ImageView ivFeedback;
  ImageView ivFeedbackShare;
  TextView tvSaveScreenshot;
  private Group biz_liveGroup;
  /**
   * Handle to the copy currently shown. show() sets it, and onDestroy resets it to null.
   */
  private static ScreenshotFeedbackDialog screenshotFeedbackDialog;

  public ScreenshotFeedbackDialog() { }

  @Override
  public int getTheme() {
    return R.style.biz_live_DialogFullScreen;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    screenshotFeedbackDialog = null;
  }
}
