/*
 * Dialog fragment listing a host's income records. create stores the host id, onCreate builds the
 * presenter with it, and onViewCreated sets up the list and requests records. Another request is
 * made each time scrolling comes to rest with the last item visible. The presenter answers through
 * display, which appends to the list shared with the adapter and passes on the load-all flag.
 * onStart sizes the window to 260dp wide and half the screen tall on a transparent background.
 */
package com.valrotor.live.widget.dialog;

import android.arch.lifecycle.Lifecycle;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.minoto.biz.base.bean.IncomeRecord;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.ui.dialog.BaseDialogFragment;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.valrotor.live.adapter.IncomeDetailsAdapter;
import com.valrotor.live.app.R;
import com.valrotor.live.mvp.presenter.IncomeDetailsPresenter;
import com.valrotor.live.mvp.view.IncomeDetailsView;

import java.util.ArrayList;
import java.util.List;

public class IncomeDetailsDialog extends BaseDialogFragment implements IncomeDetailsView {

    private String hostUserId;

    private IncomeDetailsPresenter presenter;

    private List<IncomeRecord> recordList;
    private IncomeDetailsAdapter adapter;

    public static IncomeDetailsDialog create(String hostUserId) {
        IncomeDetailsDialog dialog = new IncomeDetailsDialog();
        // The id must be in place before onCreate, which hands it to the presenter.
        dialog.hostUserId = hostUserId;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new IncomeDetailsPresenter(this, hostUserId);
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.dip2px(260);
        // A 1920-pixel-tall screen gives a 960-pixel-tall dialog.
        params.height = ScreenUtils.getScreenHeight(getContext()) / 2;
        window.setAttributes(params);
        // The transparent background lets the inflated layout's own shape show instead of the
        // default window frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_income_details, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recordList = new ArrayList<>();
        // The adapter receives this same list instance, so items added in display appear after
        // notifyDataSetChanged.
        adapter = new IncomeDetailsAdapter(recordList);

        RecyclerView rvList = view.findViewById(R.id.rvList);
        rvList.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(adapter);
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a finished scroll counts, so a fling triggers one check when it stops
                // rather than one per frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastItem = ((LinearLayoutManager) recyclerView.getLayoutManager())
                            .findLastVisibleItemPosition();
                    // Example: with 20 items, a last visible position of 19 equals 20 - 1 and
                    // triggers a load. A last visible position of 18 does not.
                    if (lastItem == recyclerView.getLayoutManager().getItemCount() - 1) {
                        loadIncomeRecords();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The first request is made once the list and adapter exist, because display writes into
        // both.
        loadIncomeRecords();
    }

    private void loadIncomeRecords() {
        presenter.getIncomeRecords();
    }

    @Override
    public void display(List<IncomeRecord> incomeRecords, boolean hasLoadAll) {
        // Results are appended and never cleared, so each response extends the list.
        recordList.addAll(incomeRecords);
        // The flag is passed straight to the adapter. The scroll trigger above does not check it.
        adapter.setHasLoadAll(hasLoadAll);
        adapter.notifyDataSetChanged();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(Lifecycle.Event event) {
        return null;
    }

    @Override
    public void emitLifecycleEvent(Lifecycle.Event event) {

    }
}
