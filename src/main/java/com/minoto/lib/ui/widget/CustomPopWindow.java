/*
 * Inflates its layout once, sets a transparent background, makes the window focusable and wires
 * the cancel row to dismiss. setData fills the list with one text row per string and reuses
 * recycled rows through their binding.
 */
package com.minoto.lib.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;

import com.minoto.lib.ui.databinding.BizLiveItemPopwindowLayoutBinding;
import com.minoto.lib.ui.databinding.BizLivePopwindowLayoutBinding;

/** Bottom action list: one row per setData entry and a cancel row that closes it. */
public class CustomPopWindow extends PopupWindow {

    private final BizLivePopwindowLayoutBinding binding;

    public CustomPopWindow(Context context) {
        super(context);
        binding = BizLivePopwindowLayoutBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        binding.popCancelId.setOnClickListener(v -> dismiss());
    }

    public void setData(String[] items) {
        // Resource id 0 is never used, because getView is overridden.
        binding.popListId.setAdapter(new ArrayAdapter<String>(getContentView().getContext(), 0, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is bound rather than inflated again.
                BizLiveItemPopwindowLayoutBinding item = convertView == null
                        ? BizLiveItemPopwindowLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                        : BizLiveItemPopwindowLayoutBinding.bind(convertView);
                item.popItemId.setText(getItem(position));
                return item.getRoot();
            }
        });
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        // The position passed to the listener is the index into the array given to setData.
        binding.popListId.setOnItemClickListener(listener);
    }
}
