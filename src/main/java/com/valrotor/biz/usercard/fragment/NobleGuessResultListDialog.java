/*
 * Shows the results of a multi-draw noble guess as a list in a dialog over the current top
 * activity. The static showDialog either re-shows an instance already added under the tag, or
 * creates one and stores the lottery list as a Serializable argument. onCreate reads that argument
 * back, and onViewCreated binds the list to NobleGuessGiftListAdapter. The try-again button closes
 * the dialog and posts StartNobleGuessEvent with the list's guessType, which NobleGuessPresenter
 * sets to the number of draws.
 */
package com.valrotor.biz.usercard.fragment;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.dialog.BaseDialogFragment;
import com.minoto.biz.base.event.StartNobleGuessEvent;
import com.minoto.biz.base.utils.EventBusUtils;
import com.valrotor.biz.noble.bean.NobleGuessLotteryList;
import com.valrotor.live.R;

public class NobleGuessResultListDialog extends BaseDialogFragment {

    private static final String KEY = "NobleGuessResultListDialog";

    private NobleGuessGiftListAdapter nobleGuessGiftListAdapter;
    private RecyclerView rlGiftList;
    private ImageView ivTryAgain;
    private NobleGuessLotteryList lotteryList;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // requestFeature has to run before super.onActivityCreated, because DialogFragment sets
        // the dialog's content view there, and requesting a window feature after content is set
        // throws.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
    }

    public static void showDialog(NobleGuessLotteryList data) {
        Activity top = ApplicationUtils.getTaskTop();
        // Only a FragmentActivity provides the support FragmentManager; for any other top
        // activity, or none, nothing is shown.
        if(!(top instanceof FragmentActivity)) {
            return;
        }

        FragmentManager fragmentManager = ((FragmentActivity)top).getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        // The literal tag equals KEY's value and is the tag used by add below, so a previously
        // added instance is found here.
        NobleGuessResultListDialog dialog = (NobleGuessResultListDialog) fragmentManager.findFragmentByTag("NobleGuessResultListDialog");
        // An instance that is already added is only shown again and keeps the list it was created
        // with; the data passed to this call is not applied to it.
        if (dialog != null && dialog.isAdded()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.show(dialog);
            // Committing now, rather than scheduling, means a second showDialog right after this
            // finds the fragment by tag; allowing state loss avoids an exception when state is
            // already saved.
            transaction.commitNowAllowingStateLoss();
            return;
        }

        dialog = new NobleGuessResultListDialog();
        if (dialog.isAdded()) {
            return;
        }

        // A newly constructed fragment has no arguments, so a fresh Bundle is created here.
        Bundle bundle = dialog.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putSerializable(KEY,data);
        dialog.setArguments(bundle);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(dialog, "NobleGuessResultListDialog");
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window background is made transparent in onStart, when the dialog's window exists,
        // so only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            // lotteryList stays null when no arguments were set.
            lotteryList = (NobleGuessLotteryList) bundle.getSerializable(KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.biz_live_noble_guess_result_dialog_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rlGiftList = view.findViewById(R.id.rlGiftList);
        ivTryAgain = view.findViewById(R.id.ivTryAgain);

        view.findViewById(R.id.ivClose).setOnClickListener(v -> dismissAllowingStateLoss());

        ivTryAgain.setOnClickListener(v -> {
            // The dialog is dismissed before the event is posted, so a new guess starts with this
            // dialog already closing.
            dismissAllowingStateLoss();
            if (lotteryList != null) {
                EventBusUtils.post(new StartNobleGuessEvent(lotteryList.guessType));
            }
        });

        // Without data, close and try-again still work, but the list gets no adapter and stays
        // empty.
        if (lotteryList == null) {
            return;
        }

        nobleGuessGiftListAdapter = new NobleGuessGiftListAdapter(R.layout.biz_live_noble_guess_result_dialog_list_item, lotteryList.list);
        rlGiftList.setLayoutManager(new LinearLayoutManager(getContext()));
        rlGiftList.setAdapter(nobleGuessGiftListAdapter);
    }
}
