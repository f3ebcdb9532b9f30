/*
 * Base for a fixed-width confirm/cancel dialog. The layout comes from getContentLayoutId, initView
 * fills the title and both buttons with the subclass's texts, and bindUiEvent routes the two
 * button clicks to the abstract handlers.
 */
package com.minoto.lib.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.lib.ui.R;

public abstract class BaseConfirmCancelDialog extends BaseDialog {

  private TextView mTvConfirm;
  private TextView mTvCancel;
  private TextView mTvTitle;

  public BaseConfirmCancelDialog(Context context) {
    super(context);
  }

  public BaseConfirmCancelDialog(Context context, int themeResId) {
    super(context, themeResId);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getWindow() != null) {
      WindowManager.LayoutParams lp = getWindow().getAttributes();
      // Width is fixed at 288 dp, converted to pixels by ScreenUtil.dip2px, whatever the screen
      // size.
      lp.width = ScreenUtil.dip2px(288);
      getWindow().setAttributes(lp);
      getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.biz_live_base_confirm_cancel_dialog_layout;
  }

  protected abstract void onConfirmBtnClicked();

  protected abstract void onCancelBtnClicked();

  protected abstract String getConfirmText();

  protected abstract String getCancelText();

  protected abstract String getTitle();

  @Override
  public void initView() {
    super.initView();
    // Texts are read once here; afterwards only the title can change, through updateTitle.
    mTvConfirm = findViewById(R.id.tvConfirm);
    mTvConfirm.setText(getConfirmText());
    mTvCancel = findViewById(R.id.tvCancel);
    mTvCancel.setText(getCancelText());
    mTvTitle = findViewById(R.id.tvTitle);
    mTvTitle.setText(getTitle());
  }

  @Override
  public void bindUiEvent() {
    // Relies on initView having already assigned the button fields; run before it, both fields are
    // still null.
    mTvCancel.setOnClickListener(view -> {
      onCancelBtnClicked();
    });
    mTvConfirm.setOnClickListener(view -> {
      onConfirmBtnClicked();
    });
  }

  /**
   * Only valid after initView has set mTvTitle.
   */
  protected void updateTitle(String title){
    mTvTitle.setText(title);
  }
}
