/*
 * Wraps the energy lottery result row layout and exposes its three TextViews as typed final
 * fields, so callers reach them without repeated lookups. Both inflate overloads end in bind, and
 * bind is the only caller of the private constructor. Because bind checks every child before
 * constructing, each field is non-null once an instance exists.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveItemEnergyLotteryResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView energyLotteryDialogName;

  @NonNull
  public final TextView energyLotteryDialogNum;

  @NonNull
  public final TextView energyLotteryDialogResult;

  /**
   * Private so that instances come only from bind, after all three views have been found.
   */
  private BizLiveItemEnergyLotteryResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView energyLotteryDialogName, @NonNull TextView energyLotteryDialogNum,
      @NonNull TextView energyLotteryDialogResult) {
    this.rootView = rootView;
    this.energyLotteryDialogName = energyLotteryDialogName;
    this.energyLotteryDialogNum = energyLotteryDialogNum;
    this.energyLotteryDialogResult = energyLotteryDialogResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveItemEnergyLotteryResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params derived from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveItemEnergyLotteryResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root's layout params from the parent
    // and leaves attaching to the step below; attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.biz_live_item_energy_lottery_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveItemEnergyLotteryResultBinding bind(@NonNull View rootView) {
    // Holds the field name of the view currently being looked up, reported if it is missing.
    String missingId;
    // The labeled block turns each failed lookup into a jump to the throw below; only a pass
    // through all three lookups reaches the return.
    missingId: {
      missingId = "energyLotteryDialogName";
      TextView energyLotteryDialogName = rootView.findViewById(R.id.energy_lottery_dialog_name);
      if (energyLotteryDialogName == null) {
        break missingId;
      }

      missingId = "energyLotteryDialogNum";
      TextView energyLotteryDialogNum = rootView.findViewById(R.id.energy_lottery_dialog_num);
      if (energyLotteryDialogNum == null) {
        break missingId;
      }

      missingId = "energyLotteryDialogResult";
      TextView energyLotteryDialogResult = rootView.findViewById(R.id.energy_lottery_dialog_result);
      if (energyLotteryDialogResult == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new BizLiveItemEnergyLotteryResultBinding((LinearLayout) rootView,
          energyLotteryDialogName, energyLotteryDialogNum, energyLotteryDialogResult);
    }
    // Reached only by a break; for example, if the result view is absent the message ends with
    // "energyLotteryDialogResult", which is the field name, not the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
