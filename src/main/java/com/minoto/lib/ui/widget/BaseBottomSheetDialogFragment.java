package com.minoto.lib.ui.widget;

import android.support.design.widget.BottomSheetDialogFragment;

/** Base of the bottom-sheet dialog fragments. */
public class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {

}
