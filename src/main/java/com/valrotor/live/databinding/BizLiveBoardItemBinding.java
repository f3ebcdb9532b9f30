/*
 * Holds the views of the biz_live_board_item layout. Either inflate overload builds the tree from
 * that layout and passes its root to bind. bind finds four required children by ID and gives them,
 * with the root, to the private constructor.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveBoardItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final NetworkImageView ivBoard;

  public final LinearLayout llContainer;

  public final TextView tvBoarderDesc;

  public final TextView tvBoarderTitle;

  private BizLiveBoardItemBinding(LinearLayout rootView, NetworkImageView ivBoard,
      LinearLayout llContainer, TextView tvBoarderDesc,
      TextView tvBoarderTitle) {
    this.rootView = rootView;
    this.ivBoard = ivBoard;
    this.llContainer = llContainer;
    this.tvBoarderDesc = tvBoarderDesc;
    this.tvBoarderTitle = tvBoarderTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BizLiveBoardItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveBoardItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, while parent is still
    // used for the root's layout params. The root is then added by hand, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.biz_live_board_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveBoardItemBinding bind(View rootView) {
    int id;
    String missingId;
    // Each step sets id and missingId before its lookup, so a break leaves the name of the first
    // absent child. For example, with no ll_container, ivBoard is found and the message ends in
    // llContainer.
    missingId: {
      id = R.id.iv_board;
      missingId = "ivBoard";
      NetworkImageView ivBoard = rootView.findViewById(id);
      if (ivBoard == null) {
        break missingId;
      }

      id = R.id.ll_container;
      missingId = "llContainer";
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_boarder_desc;
      missingId = "tvBoarderDesc";
      TextView tvBoarderDesc = rootView.findViewById(id);
      if (tvBoarderDesc == null) {
        break missingId;
      }

      id = R.id.tv_boarder_title;
      missingId = "tvBoarderTitle";
      TextView tvBoarderTitle = rootView.findViewById(id);
      if (tvBoarderTitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new BizLiveBoardItemBinding((LinearLayout) rootView, ivBoard, llContainer,
          tvBoarderDesc, tvBoarderTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
