/*
 * Binds the biz_live_grade_exp_view layout by inflating it straight into a required parent, which
 * then becomes the binding's root. bind looks up an ExpView, a GradeView and a TextView under that
 * root in that order. It throws a NullPointerException naming the first one not found, so the
 * binding is built only when all three exist.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.minoto.biz.base.widget.GradeView;
import com.valrotor.biz.grade.ExpView;
import com.valrotor.live.R;

/**
 * getRoot returns the parent passed to inflate, or whatever view was passed to bind, rather than a
 * view created by this layout.
 */
public final class BizLiveGradeExpViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Declared with the ExpView class, so the view under this ID must be of that class or the cast
   * in bind throws ClassCastException.
   */
  @NonNull
  public final ExpView bizLiveGradeExpViewExp;

  @NonNull
  public final GradeView bizLiveGradeExpViewGrade;

  @NonNull
  public final TextView bizLiveGradeExpViewInfo;

  private BizLiveGradeExpViewBinding(@NonNull View rootView, @NonNull ExpView bizLiveGradeExpViewExp,
      @NonNull GradeView bizLiveGradeExpViewGrade, @NonNull TextView bizLiveGradeExpViewInfo) {
    this.rootView = rootView;
    this.bizLiveGradeExpViewExp = bizLiveGradeExpViewExp;
    this.bizLiveGradeExpViewGrade = bizLiveGradeExpViewGrade;
    this.bizLiveGradeExpViewInfo = bizLiveGradeExpViewInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the detached factories, this inflate always attaches. The layout's views are added to
   * parent, and parent is what gets bound.
   */
  @NonNull
  public static BizLiveGradeExpViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards a null parent at runtime despite @NonNull, failing with the message "parent" before
    // any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching inflate with a non-null root adds the inflated views under parent and returns
    // parent, which is why the result is not kept.
    inflater.inflate(R.layout.biz_live_grade_exp_view, parent);
    // Because the whole parent is searched, a view with one of these IDs that was already in
    // parent can be bound instead of the new one.
    return bind(parent);
  }

  @NonNull
  public static BizLiveGradeExpViewBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a missing view can be reported by name.
    String missingId;
    // Lookups go exp, then grade, then info. For example, if only biz_live_grade_exp_view_info is
    // missing, the first two succeed and the message names bizLiveGradeExpViewInfo.
    missingId: {
      missingId = "bizLiveGradeExpViewExp";
      ExpView bizLiveGradeExpViewExp = (ExpView) rootView.findViewById(R.id.biz_live_grade_exp_view_exp);
      if (bizLiveGradeExpViewExp == null) {
        break missingId;
      }

      missingId = "bizLiveGradeExpViewGrade";
      GradeView bizLiveGradeExpViewGrade = (GradeView) rootView.findViewById(R.id.biz_live_grade_exp_view_grade);
      if (bizLiveGradeExpViewGrade == null) {
        break missingId;
      }

      missingId = "bizLiveGradeExpViewInfo";
      TextView bizLiveGradeExpViewInfo = (TextView) rootView.findViewById(R.id.biz_live_grade_exp_view_info);
      if (bizLiveGradeExpViewInfo == null) {
        break missingId;
      }

      // The root is stored without a cast, so any View holding the three children can be bound.
      return new BizLiveGradeExpViewBinding(rootView, bizLiveGradeExpViewExp,
          bizLiveGradeExpViewGrade, bizLiveGradeExpViewInfo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
