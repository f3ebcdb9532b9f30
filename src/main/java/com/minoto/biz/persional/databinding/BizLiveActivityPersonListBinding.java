/*
 * Gives typed access to the biz_live_activity_person_list layout, whose RelativeLayout root holds
 * an EmptyView, a RecyclerView, a SmartRefreshLayout and a Title bar. inflate loads the layout and
 * passes the root to bind, which looks up the four views in order. Any absent view aborts with a
 * NullPointerException naming it, so a binding never exposes a null field.
 */
package com.minoto.biz.persional.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.minoto.biz.base.widget.EmptyView;
import com.minoto.biz.persional.R;
import com.minoto.lib.ui.widget.Title;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class BizLiveActivityPersonListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyView listEmptyId;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Title title;

  private BizLiveActivityPersonListBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyView listEmptyId, @NonNull RecyclerView recyclerview,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull Title title) {
    this.rootView = rootView;
    this.listEmptyId = listEmptyId;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveActivityPersonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveActivityPersonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done separately, so the returned binding
    // always wraps the inflated root.
    View root = inflater.inflate(R.layout.biz_live_activity_person_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveActivityPersonListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    String missingId;
    missingId: {
      // The id is list_empty_id, but a failure is reported under the field name "listEmptyId".
      EmptyView listEmptyId = rootView.findViewById(R.id.list_empty_id);
      if (listEmptyId == null) {
        missingId = "listEmptyId";
        break missingId;
      }
      RecyclerView recyclerview = rootView.findViewById(R.id.recyclerview);
      if (recyclerview == null) {
        missingId = "recyclerview";
        break missingId;
      }
      // The id refreshLayout is camelCase in XML, so the field name and the reported name match
      // the id exactly.
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        missingId = "refreshLayout";
        break missingId;
      }
      Title title = rootView.findViewById(R.id.title);
      if (title == null) {
        missingId = "title";
        break missingId;
      }
      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new BizLiveActivityPersonListBinding((RelativeLayout) rootView, listEmptyId,
          recyclerview, refreshLayout, title);
    }
    // Only reached through a break; missingId names the first of the four lookups that returned
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
