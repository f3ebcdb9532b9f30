/*
 * Binds test_browes_layout, a RelativeLayout root that contains a Title widget, an EditText and a
 * TextView. inflate builds the tree and hands it to bind, which looks up go_id, title and
 * url_tv_id in that order. The binding is constructed only when all three are present. It reads no
 * text and adds no listeners; it only exposes the views.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minoto.lib.ui.widget.Title;
import com.valrotor.live.app.R;

public final class TestBrowesLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView goId;

  @NonNull
  public final Title title;

  @NonNull
  public final EditText urlTvId;

  private TestBrowesLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView goId,
      @NonNull Title title, @NonNull EditText urlTvId) {
    this.rootView = rootView;
    this.goId = goId;
    this.title = title;
    this.urlTvId = urlTvId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestBrowesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestBrowesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout's own root; attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.test_browes_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestBrowesLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.go_id;
      missingId = "goId";
      TextView goId = rootView.findViewById(id);
      if (goId == null) {
        break missingId;
      }

      id = R.id.title;
      missingId = "title";
      // R.id.title is also used by SettingActivityLayoutBinding. Ids only need to be unique within
      // one tree, so each binding finds its own Title under its own root.
      Title title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.url_tv_id;
      missingId = "urlTvId";
      EditText urlTvId = rootView.findViewById(id);
      if (urlTvId == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException after the three
      // lookups succeed.
      return new TestBrowesLayoutBinding((RelativeLayout) rootView, goId, title, urlTvId);
    }
    // The message names the first missing view in the order goId, title, urlTvId.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
