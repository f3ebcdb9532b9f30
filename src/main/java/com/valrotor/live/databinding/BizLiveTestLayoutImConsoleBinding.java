/*
 * Binds the console layout, with three buttons, a recycler list and a count text, to the container
 * it is inflated into. inflate adds the layout's contents to parent and then passes parent to
 * bind, so the root is the container and the five children are found beneath it; bind can also be
 * used on any view that already holds them.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.TextView;

import com.valrotor.live.R;

/** Concrete Binding for biz_live_test_layout_im_console.xml */
public final class BizLiveTestLayoutImConsoleBinding implements ViewBinding {
  private final View rootView;

  public final Button btnClear;

  public final Button btnClose;

  public final Button btnSwitch;

  public final RecyclerView recyclerView;

  public final TextView tvCount;

  private BizLiveTestLayoutImConsoleBinding(View rootView, Button btnClear, Button btnClose,
      Button btnSwitch, RecyclerView recyclerView, TextView tvCount) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnClose = btnClose;
    this.btnSwitch = btnSwitch;
    this.recyclerView = recyclerView;
    this.tvCount = tvCount;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveTestLayoutImConsoleBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, which is why parent and not the inflated result
    // is handed to bind.
    inflater.inflate(R.layout.biz_live_test_layout_im_console, parent);
    return bind(parent);
  }

  @NonNull
  public static BizLiveTestLayoutImConsoleBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookups stop at the first null and the throw names that field; with btnClear and btnClose
    // present but btnSwitch absent, the message ends in btnSwitch. Searching from parent also
    // finds a matching ID anywhere else under it.
    missingId: {
      missingId = "btnClear";
      Button btnClear = rootView.findViewById(R.id.btnClear);
      if (btnClear == null) {
        break missingId;
      }

      missingId = "btnClose";
      Button btnClose = rootView.findViewById(R.id.btnClose);
      if (btnClose == null) {
        break missingId;
      }

      missingId = "btnSwitch";
      Button btnSwitch = rootView.findViewById(R.id.btnSwitch);
      if (btnSwitch == null) {
        break missingId;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "tvCount";
      TextView tvCount = rootView.findViewById(R.id.tvCount);
      if (tvCount == null) {
        break missingId;
      }

      // No cast is applied, so any View type can serve as root.
      return new BizLiveTestLayoutImConsoleBinding(rootView, btnClear, btnClose, btnSwitch,
          recyclerView, tvCount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
