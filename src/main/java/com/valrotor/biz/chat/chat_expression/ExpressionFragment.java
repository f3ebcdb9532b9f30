/*
 * One page of the expression picker: a four-column grid of expressions for a single room.
 * newInstance copies the supplied list and room id into fields, and onCreateView inflates the grid
 * and attaches an ExpressionAdapter over that same list. A tap sends the expression's emoji text
 * to the room through the activity's QuickChatViewModel. A long press shows a preview popup that
 * is dismissed when the finger lifts.
 */
package com.valrotor.biz.chat.chat_expression;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.chat.ExpressionBean;
import com.minoto.biz.base.bean.quick.PublicChatMsg;
import com.minoto.biz.base.utils.DataUtils;
import com.valrotor.biz.chat.chat_guide.ChatGuideReportUtils;
import com.valrotor.biz.chat.chat_guide.QuickChatViewModel;
import com.valrotor.biz.chat.widget.ExpressionPopwindow;
import com.valrotor.live.R;

import java.util.ArrayList;
import java.util.List;

public class ExpressionFragment extends Fragment {
    private RecyclerView recyclerviewExpression;
    /**
     * The adapter is given this same list instance, so positions from its click callbacks index
     * straight into it.
     */
    private List<ExpressionBean> expressionBeans = new ArrayList<>();
    private String roomId = "";

    /**
     * The entries are copied, so later changes to the caller's list do not reach the grid; null
     * data leaves the grid empty.
     */
    public static ExpressionFragment newInstance(List<ExpressionBean> data, String roomId) {
        ExpressionFragment fragment = new ExpressionFragment();
        if (data != null) {
            fragment.expressionBeans.addAll(data);
        }
        fragment.roomId = roomId;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.biz_live_list_expression, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        recyclerviewExpression = view.findViewById(R.id.recyclerviewExpression);
        recyclerviewExpression.setLayoutManager(new GridLayoutManager(getContext(), 4));
        ExpressionAdapter adapter = new ExpressionAdapter(R.layout.biz_live_item_expression, expressionBeans);
        recyclerviewExpression.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (DataUtils.isEmpty(expressionBeans)) {
                    return;
                }

                // The numeric id is turned into a string for the report, and the zero-based
                // position is passed on; toSend makes it one-based.
                toSend(expressionBeans.get(position).emojiText, roomId, expressionBeans.get(position).id + "", position);
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter baseAdapter, final View parentView, int position) {
                View view = parentView;

                // The preview is built from the entry's static image and tied to the pressed cell
                // view.
                expressionPopwindow = new ExpressionPopwindow(parentView.getContext(), view, expressionBeans.get(position).staticImgUrl, false, 0);
                expressionPopwindow.show();
                // The listener is installed on the pressed cell, so the ACTION_UP that ends the
                // long press dismisses the popup; returning false leaves the cell's normal touch
                // handling in place.
                parentView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (expressionPopwindow != null && expressionPopwindow.isShowing()) {
                                expressionPopwindow.dismiss();
                            }
                        }

                        return false;
                    }
                });
                return false;
            }
        });
    }

    /**
     * Holds the most recent popup, so the touch listener dismisses whichever popup is currently
     * showing.
     */
    ExpressionPopwindow expressionPopwindow;

    private void toSend(String text, String roomId, String expressionId, int position) {
        // A user who is not logged in gets the login flow, and the tapped expression is dropped
        // rather than sent afterwards.
        if (!QuAccountManager.getInstance().isLogin()) {
            QuAccountManager.getInstance().login(getContext());
            return;
        }

        // Empty emoji text or an empty room id sends nothing and reports nothing.
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(roomId)) {
            PublicChatMsg sendTemp = new PublicChatMsg(text, 6);
            // Scoped to the activity, so every caller in the same activity gets the same view
            // model instance.
            QuickChatViewModel viewModel = ViewModelProviders.of(getActivity()).get(QuickChatViewModel.class);
            if (viewModel != null) {
                viewModel.sendQuick(getContext(), roomId, sendTemp);
                // Reported only after the hand-off to the view model, with a one-based position;
                // the third cell reports 3.
                ChatGuideReportUtils.reportExpressionSend(expressionId, position + 1);
            }
        }
    }
}
