/*
 * Bottom sheet fragment whose onCreateDialog returns a ViewPagerBottomSheetDialog built with the
 * fragment's context and theme, instead of the default bottom sheet dialog.
 */
package com.galvilin.widget.vpbs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialogFragment;
import com.valrotor.biz.battle.widget.vpbs.ViewPagerBottomSheetDialog;

public class ViewPagerBottomSheetDialogFragment extends BottomSheetDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ViewPagerBottomSheetDialog dialog = new ViewPagerBottomSheetDialog(getContext(), getTheme());
        return dialog;
    }
}
