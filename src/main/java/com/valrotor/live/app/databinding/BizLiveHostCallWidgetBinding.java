/*
 * Holds a typed reference to the single number text view of the host call widget. inflate places
 * the layout's content directly into a required parent and binds against that parent, which then
 * serves as the root.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.valrotor.live.app.R;

/**
 * 主播呼叫组件
 */

public final class BizLiveHostCallWidgetBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView tvNumber;

    private BizLiveHostCallWidgetBinding(@NonNull View rootView, @NonNull TextView tvNumber) {
        this.rootView = rootView;
        this.tvNumber = tvNumber;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BizLiveHostCallWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent throws NullPointerException with message "parent" before any inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the inflated content to the parent, so bind must search the parent.
        inflater.inflate(R.layout.biz_live_host_call_widget, parent);
        return bind(parent);
    }

    @NonNull
    public static BizLiveHostCallWidgetBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id = R.id.tvNumber;
        TextView tvNumber = rootView.findViewById(id);
        if (tvNumber == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tvNumber"));
        }
        // The root is stored uncast, so getRoot returns the parent passed to inflate.
        return new BizLiveHostCallWidgetBinding(rootView, tvNumber);
    }
}
