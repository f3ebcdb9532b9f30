/*
 * Wraps the views of the biz_live_widget_message layout in typed fields: a fold text, a chat guide
 * layout, a message list and a message text. inflate adds the layout's content straight into the
 * given parent and then binds that parent, so the parent itself becomes the binding's root. bind
 * looks up the four children in a fixed order and throws on the first one that is absent, so a
 * binding only exists when all four were found.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import androidx.annotation.NonNull;

import com.minoto.biz.base.widget.staticlayout.FastTextViewImpl;
import com.valrotor.biz.chat.widget.ChatGuideLayout;
import com.valrotor.biz.im.view.UquMessageRecyclerView;
import com.valrotor.live.R;

public final class BizLiveWidgetMessageBinding implements ViewBinding {
  /**
   * The view bind was called with. After inflate, this is the caller's parent, not a view newly
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FastTextViewImpl foldMsg;

  @NonNull
  public final ChatGuideLayout messageChatGuideLayout;

  @NonNull
  public final UquMessageRecyclerView recyclerview;

  @NonNull
  public final FastTextViewImpl rtvMsg;

  private BizLiveWidgetMessageBinding(@NonNull View rootView, @NonNull FastTextViewImpl foldMsg,
      @NonNull ChatGuideLayout messageChatGuideLayout,
      @NonNull UquMessageRecyclerView recyclerview, @NonNull FastTextViewImpl rtvMsg) {
    this.rootView = rootView;
    this.foldMsg = foldMsg;
    this.messageChatGuideLayout = messageChatGuideLayout;
    this.recyclerview = recyclerview;
    this.rtvMsg = rtvMsg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveWidgetMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check stays despite the annotation because the layout is inflated directly into
    // parent and parent is then bound as the root. A null parent fails here with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload of inflate attaches the new content to parent, so no separate addView is
    // needed before binding.
    inflater.inflate(R.layout.biz_live_widget_message, parent);
    return bind(parent);
  }

  @NonNull
  public static BizLiveWidgetMessageBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // A failed lookup breaks out of this labeled block, which skips the return and reaches the
    // throw with missingId naming the absent view. For example, if foldMsg is found but the chat
    // guide layout is not, the message ends in "messageChatGuideLayout".
    missingId: {
      missingId = "foldMsg";
      FastTextViewImpl foldMsg = (FastTextViewImpl) rootView.findViewById(R.id.foldMsg);
      if (foldMsg == null) {
        break missingId;
      }

      missingId = "messageChatGuideLayout";
      ChatGuideLayout messageChatGuideLayout = (ChatGuideLayout) rootView.findViewById(R.id.messageChatGuideLayout);
      if (messageChatGuideLayout == null) {
        break missingId;
      }

      missingId = "recyclerview";
      UquMessageRecyclerView recyclerview = (UquMessageRecyclerView) rootView.findViewById(R.id.recyclerview);
      if (recyclerview == null) {
        break missingId;
      }

      // The name reported is the field name rtvMsg, not the resource ID rtv_msg used in the
      // lookup.
      missingId = "rtvMsg";
      FastTextViewImpl rtvMsg = (FastTextViewImpl) rootView.findViewById(R.id.rtv_msg);
      if (rtvMsg == null) {
        break missingId;
      }

      return new BizLiveWidgetMessageBinding(rootView, foldMsg, messageChatGuideLayout, recyclerview,
          rtvMsg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
