/*
 * Shows a dialog anchored to the bottom of the screen with a list of text rows and a cancel
 * button, and tells one listener how it was closed. A Builder collects the rows and the listener,
 * and build hands that Builder itself to a new popup, which reads it when its view is created.
 * Clicking a row or cancel only records an index and dismisses. The listener is called from
 * onDismiss, so a back press or outside tap also reaches it, with the index still at -2.
 */
package com.minoto.biz.base.popup;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ClickUtils;
import com.norvarel.framework.core.utils.ScreenUtil;
import com.noober.background.drawable.DrawableCreator;
import com.minoto.biz.base.R;
import com.minoto.biz.base.adapter.QuBaseAdapter;
import com.minoto.biz.base.adapter.QuViewHolder;
import com.minoto.lib.ui.dialog.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class QuBottomSheetPopup extends BaseDialogFragment {

    private Builder build;
    // -2: dismissed without a choice, -1: cancel button, otherwise the clicked item position
    private int index = -2;

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Applied in onStart, after super has run and the dialog window exists, so the sheet
            // spans the full width and sits at the bottom edge.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qlove_base_bottom_sheet_popup, container, false);
        initViews(view);
        return view;
    }

    public void initViews(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(v -> {
            // Set before dismiss because onDismiss reads index to tell the listener which control
            // closed the popup.
            index = -1;
            dismiss();
        });
        ClickUtils.applyPressedViewAlpha(tvCancel);

        // With no Builder the list gets no adapter and only the cancel button is wired.
        if (build == null) {
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        QuBaseAdapter<Item, QuViewHolder> adapter = new QuBaseAdapter<Item, QuViewHolder>(R.layout.qlove_base_bottom_sheet_item, build.itemList) {
            @Override
            protected void convert(QuViewHolder helper, Item item) {
                // Only the row at adapter position 0, the first added item, gets a white
                // background with two corners rounded by 10dp converted to pixels.
                if (helper.getAdapterPosition() == 0) {
                    int radius = ScreenUtil.dip2px(QuBottomSheetPopup.this.getContext(), 10);
                    Drawable drawable = new DrawableCreator.Builder().setCornersRadius(0, 0, radius, radius).setSolidColor(ContextCompat.getColor(QuBottomSheetPopup.this.getContext(), R.color.qlove_base_white)).build();
                    helper.itemView.setBackground(drawable);
                }
                // A nonzero resource id wins over plain text; text-only items carry id 0, so their
                // desc is shown.
                if (item.descId != 0) {
                    helper.setText(R.id.tvDesc, item.descId);
                } else {
                    helper.setText(R.id.tvDesc, item.desc);
                }
                // Warning rows take the warning color resource, all others the normal one.
                helper.setTextColor(R.id.tvDesc, ContextCompat.getColor(QuBottomSheetPopup.this.getContext(), item.isWarning ? R.color.qlove_base_bottom_sheet_warning_color : R.color.qlove_base_bottom_sheet_normal_color));
                ClickUtils.applyPressedViewAlpha(helper.itemView);
            }
        };

        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            // position follows addItem order, so 0 is the first item added.
            index = position;
            dismiss();
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // onDismiss runs for every close, whatever caused it, so the listener gets one call per
        // dismissal with -2, -1 or a row position.
        if (build != null && build.onItemClickListener != null) {
            build.onItemClickListener.onItemClick(this, index);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(QuBottomSheetPopup popup, int index);
    }


    /**
     * One row: a text or a string resource id, as set by addItem, plus whether it is drawn in the
     * warning color.
     */
    private static class Item {
        private String desc;
        private int descId;
        private boolean isWarning;

        private Item(String desc, int descId, boolean isWarning) {
            this.desc = desc;
            this.descId = descId;
            this.isWarning = isWarning;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * build ignores its context and gives the popup a reference to this Builder, not a copy, so
     * rows added before the popup's view is created still appear.
     */
    public static class Builder extends QuPopupBuilder {
        private List<Item> itemList = new ArrayList<>();
        private OnItemClickListener onItemClickListener;

        /**
         * Private, so instances come only from newBuilder.
         */
        private Builder() {

        }

        @Override
        public BaseDialogFragment build(Context context) {
            QuBottomSheetPopup popup = new QuBottomSheetPopup();
            popup.build = this;
            return popup;
        }

        public Builder addItem(String desc) {
            return addItem(desc, false);
        }

        public Builder addItem(String desc, boolean isWarning) {
            itemList.add(new Item(desc, 0, isWarning));
            return this;
        }

        public Builder addItem(@StringRes int descId) {
            return addItem(descId, false);
        }


        public Builder addItem(@StringRes int descId, boolean isWarning) {
            itemList.add(new Item(null, descId, isWarning));
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

    }
}
