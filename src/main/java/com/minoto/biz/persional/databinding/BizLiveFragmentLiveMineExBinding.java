/*
 * Binds the biz_live_fragment_live_mine_ex layout, whose root is a SmartRefreshLayout, to one
 * field for a refresh container and one for a menu RecyclerView. inflate builds the view tree and
 * hands its root to bind. bind resolves both children by id and throws a NullPointerException that
 * names the first one it cannot find.
 */
package com.minoto.biz.persional.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.minoto.biz.persional.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class BizLiveFragmentLiveMineExBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout personRefreshLayout;

  @NonNull
  public final RecyclerView recyclerViewMenu;

  private BizLiveFragmentLiveMineExBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout personRefreshLayout, @NonNull RecyclerView recyclerViewMenu) {
    this.rootView = rootView;
    this.personRefreshLayout = personRefreshLayout;
    this.recyclerViewMenu = recyclerViewMenu;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveFragmentLiveMineExBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveFragmentLiveMineExBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false keeps the inflater from attaching the view, and the optional addView below
    // does the attaching. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.biz_live_fragment_live_mine_ex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveFragmentLiveMineExBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.person_refresh_layout;
      missingName = "personRefreshLayout";
      // findViewById also checks the view it is called on. So if the root itself carries
      // R.id.person_refresh_layout, this field holds the same object as rootView.
      SmartRefreshLayout personRefreshLayout = rootView.findViewById(id);
      if (personRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewMenu;
      missingName = "recyclerViewMenu";
      RecyclerView recyclerViewMenu = rootView.findViewById(id);
      if (recyclerViewMenu == null) {
        break missingId;
      }

      return new BizLiveFragmentLiveMineExBinding((SmartRefreshLayout) rootView, personRefreshLayout,
          recyclerViewMenu);
    }
    // This line is reached only through a break. When both ids are absent, only the first check
    // runs, so the message ends in personRefreshLayout. A root that is not a SmartRefreshLayout
    // fails earlier, at the cast in the return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
