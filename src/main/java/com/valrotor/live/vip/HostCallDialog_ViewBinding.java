/*
 * Forwards every text change in the dialog's custom-input field to HostCallDialog.setInputText,
 * and removes that forwarding on unbind. Nothing is stored on the dialog; the binding keeps the
 * view and the watcher itself so it can detach exactly this listener.
 */
package com.valrotor.live.vip;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrotor.live.app.R;

public class HostCallDialog_ViewBinding implements Unbinder {
  private HostCallDialog target;

  private View etCoustomInputView;
  private TextWatcher etCoustomInputTextWatcher;

  public HostCallDialog_ViewBinding(final HostCallDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.etCoustomInput, "method 'setInputText'");
    etCoustomInputView = view;
    etCoustomInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Passes the full current text, not just the changed span, so setInputText sees the whole
        // input on each keystroke.
        target.setInputText(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etCoustomInputTextWatcher);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((TextView) etCoustomInputView).removeTextChangedListener(etCoustomInputTextWatcher);
    etCoustomInputTextWatcher = null;
    etCoustomInputView = null;
  }
}
