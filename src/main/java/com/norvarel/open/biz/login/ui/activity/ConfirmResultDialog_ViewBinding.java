/*
 * Binds a ConfirmResultDialog's views, either from the dialog's own window decor view or from a
 * given source view. Three clickable views, the close image and the two buttons, forward to the
 * dialog's onClick(View), which receives the clicked view. unbind() nulls all eight dialog fields
 * and detaches the three listeners, and it throws if called a second time.
 */
package com.norvarel.open.biz.login.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvarel.open.biz.login.ui.R;

public class ConfirmResultDialog_ViewBinding implements Unbinder {
  private ConfirmResultDialog target;

  private View dcrImgCloseView;
  private View duBtnConfirmView;
  private View duBtnCancelView;

  /**
   * The dialog's content must already be set, because every lookup in the other constructor
   * searches this decor view and throws when an ID is absent.
   */
  public ConfirmResultDialog_ViewBinding(ConfirmResultDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmResultDialog_ViewBinding(final ConfirmResultDialog target, View source) {
    this.target = target;

    target.mDcrImgTitle = Utils.findRequiredViewAsType(source, R.id.dcr_img_title, "field 'mDcrImgTitle'", ImageView.class);
    View view;
    // The close image is both a field and a click target, so the same lookup fills the field and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.dcr_img_close, "field 'mDcrImgClose' and method 'onClick'");
    target.mDcrImgClose = Utils.castView(view, R.id.dcr_img_close, "field 'mDcrImgClose'", ImageView.class);
    dcrImgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDcrTextTitle = Utils.findRequiredViewAsType(source, R.id.dcr_text_title, "field 'mDcrTextTitle'", TextView.class);
    target.mDcrTextDesc = Utils.findRequiredViewAsType(source, R.id.dcr_text_desc, "field 'mDcrTextDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.du_btn_confirm, "field 'mDuBtnConfirm' and method 'onClick'");
    target.mDuBtnConfirm = Utils.castView(view, R.id.du_btn_confirm, "field 'mDuBtnConfirm'", Button.class);
    duBtnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.du_btn_cancel, "field 'mDuBtnCancel' and method 'onClick'");
    target.mDuBtnCancel = Utils.castView(view, R.id.du_btn_cancel, "field 'mDuBtnCancel'", Button.class);
    duBtnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the next are bound as plain View with no type check, and they get no listener.
    target.mDuViewBtnDiving = Utils.findRequiredView(source, R.id.du_view_btn_diving, "field 'mDuViewBtnDiving'");
    target.mDuViewBtnTopDiving = Utils.findRequiredView(source, R.id.dcr_view_btn_top_diving, "field 'mDuViewBtnTopDiving'");
  }

  @Override
  public void unbind() {
    ConfirmResultDialog target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDcrImgTitle = null;
    target.mDcrImgClose = null;
    target.mDcrTextTitle = null;
    target.mDcrTextDesc = null;
    target.mDuBtnConfirm = null;
    target.mDuBtnCancel = null;
    target.mDuViewBtnDiving = null;
    target.mDuViewBtnTopDiving = null;

    // Only the three views that got a listener in the constructor need it removed.
    dcrImgCloseView.setOnClickListener(null);
    dcrImgCloseView = null;
    duBtnConfirmView.setOnClickListener(null);
    duBtnConfirmView = null;
    duBtnCancelView.setOnClickListener(null);
    duBtnCancelView = null;
  }
}
