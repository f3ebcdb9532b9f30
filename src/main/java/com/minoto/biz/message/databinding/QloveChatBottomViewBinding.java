/*
 * Finds the chat input row's six views once and keeps them in final fields. inflate adds the merge
 * layout's children straight into the given parent and binds against that parent, so getRoot
 * returns the parent, not a new view. bind searches the given view's tree in a fixed order and
 * throws on the first view it cannot find, naming that view.
 */
package com.minoto.biz.message.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.minoto.biz.message.R;

/**
 * Binds qlove_chat_bottom_view, a merge layout whose single child is the input row: the root is
 * the caller's parent view.
 */
public final class QloveChatBottomViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final FrameLayout flMagic;

  @NonNull
  public final ImageView ivEmoj;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final TextView tvSend;

  private QloveChatBottomViewBinding(@NonNull View rootView, @NonNull EditText editText,
      @NonNull FrameLayout flMagic, @NonNull ImageView ivEmoj, @NonNull ImageView ivMore,
      @NonNull ImageView ivVoice, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.editText = editText;
    this.flMagic = flMagic;
    this.ivEmoj = ivEmoj;
    this.ivMore = ivMore;
    this.ivVoice = ivVoice;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QloveChatBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout cannot be inflated without a parent, and @NonNull alone does not stop a null
    // at runtime, so it is checked here.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attachToRoot argument, the inflater attaches the layout's
    // children to the parent, as a merge layout requires.
    inflater.inflate(R.layout.qlove_chat_bottom_view, parent);
    // Binds against the parent the children were just added to.
    return bind(parent);
  }

  @NonNull
  public static QloveChatBottomViewBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first so a missing view can be reported by name.
    String missingId;
    // The labeled block lets each failed lookup skip the constructor and jump to the throw, with
    // missingId already holding the name of the view that was not found.
    missingId: {
      missingId = "editText";
      EditText editText = rootView.findViewById(R.id.editText);
      if (editText == null) {
        break missingId;
      }

      missingId = "flMagic";
      FrameLayout flMagic = rootView.findViewById(R.id.flMagic);
      if (flMagic == null) {
        break missingId;
      }

      missingId = "ivEmoj";
      ImageView ivEmoj = rootView.findViewById(R.id.ivEmoj);
      if (ivEmoj == null) {
        break missingId;
      }

      missingId = "ivMore";
      ImageView ivMore = rootView.findViewById(R.id.ivMore);
      if (ivMore == null) {
        break missingId;
      }

      missingId = "ivVoice";
      ImageView ivVoice = rootView.findViewById(R.id.ivVoice);
      if (ivVoice == null) {
        break missingId;
      }

      missingId = "tvSend";
      TextView tvSend = rootView.findViewById(R.id.tvSend);
      if (tvSend == null) {
        break missingId;
      }

      // Reached only when all six views were found.
      return new QloveChatBottomViewBinding(rootView, editText, flMagic, ivEmoj, ivMore, ivVoice,
          tvSend);
    }
    // For example, if ivMore is absent the message ends with "ivMore", and ivVoice and tvSend are
    // never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
