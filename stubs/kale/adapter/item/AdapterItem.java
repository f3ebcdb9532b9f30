// Stand-in for kale CommonAdapter: one item view: its layout, view lookup, one-time setup and per-position data binding.
package kale.adapter.item;

import android.view.View;

public interface AdapterItem<T> {
    int getLayoutResId();

    void bindViews(View root);

    void setViews();

    void handleData(T model, int position);
}
