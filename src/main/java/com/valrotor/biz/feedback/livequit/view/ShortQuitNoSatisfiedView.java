/*
 * Second step of the quick-exit panel. It shows a horizontal row of dissatisfaction reasons
 * fetched from the server at construction, lets the user pick one, and submits it with the anchor
 * id. selectIndex holds the pick and is shared by the adapter's click handler and the submit
 * button; -1 means nothing is picked, and submit then does nothing. A successful submit shows a
 * thank-you toast, posts OnRoomStayShortQuitEvent(false) and reports the submit.
 */
package com.valrotor.biz.feedback.livequit.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.norvarel.qukan.ui.view.baseView.QkTextView;
import com.minoto.biz.base.adapter.BaseRecyclerViewAdapter;
import com.minoto.biz.base.bean.SatisfiedTypeList;
import com.minoto.biz.base.event.OnRoomStayShortQuitEvent;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.utils.ViewUtils;
import com.valrotor.biz.feedback.livequit.FeedbackApi;
import com.valrotor.biz.feedback.livequit.FeedbackReport;
import com.valrotor.live.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ShortQuitNoSatisfiedView extends ConstraintLayout {

    /**
     * Backing list of the adapter, filled in place by reqSatisfiedTypeList so the adapter keeps
     * the same reference.
     */
    private List<SatisfiedTypeList.ListBean> datas;
    private BaseRecyclerViewAdapter<SatisfiedTypeList.ListBean> adapter;
    /**
     * Index into datas of the picked reason, -1 until a reason is tapped.
     */
    private int selectIndex = -1;
    private String anchorId = "";

    public ShortQuitNoSatisfiedView(Context context) {
        super(context);
        initView(context);
    }

    public ShortQuitNoSatisfiedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShortQuitNoSatisfiedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.biz_live_short_quit_no_satisfied, this);
        setBackgroundResource(R.drawable.biz_live_room_stay_short_quit_bg);

        // Close only hides this view and posts no event.
        findViewById(R.id.vClose).setOnClickListener(v -> ViewUtils.setGone(this, true));
        findViewById(R.id.tvSubmit).setOnClickListener(v -> {
            // The bounds and null checks make submit a no-op when nothing is selected or the index
            // is past the current list. feedbackType is 0 here, and the reason text is sent as
            // content.
            if (selectIndex >= 0 && selectIndex < datas.size() && datas.get(selectIndex) != null) {
                FeedbackApi.saveFeedback(0, datas.get(selectIndex).getValue(), anchorId)
                        .compose(QuScheduler.composeThread())
                        .subscribe(new HttpSubscriber<Object>(){
                            @Override
                            public void onNext(Object o) {
                                // Only an emitted response leads to the toast, the close event and
                                // the report.
                                ToastUtils.showCustomToastCenter("感谢您的反馈", R.layout.biz_live_toast_thanks_feedback);
                                EventBus.getDefault().post(new OnRoomStayShortQuitEvent(false));
                                FeedbackReport.unsatisfiedSubmit();
                            }
                        });
            }
        });

        RecyclerView rvResons = findViewById(R.id.rvResons);
        rvResons.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvResons.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dip2px(12), 0));

        datas = new ArrayList<>();
        rvResons.setAdapter(adapter = new BaseRecyclerViewAdapter<SatisfiedTypeList.ListBean>(datas) {

            // The view currently drawn as selected, kept so that a new tap can repaint it as
            // unselected without a rebind.
            private QkTextView selectTextView;

            @Override
            protected int provideItemLayoutId(int viewType) {
                return R.layout.biz_live_short_quit_reason_item;
            }

            @Override
            protected void fillItemView(RecyclerViewHolder holder, int position) {
                if (position < 0 || position >= datas.size()) {
                    return;
                }

                final QkTextView qkTextView = (QkTextView) holder.itemView;
                qkTextView.setText(datas.get(position).getValue());
                // Rows are recycled: a view bound to the selected position becomes selectTextView,
                // and one rebound to another position is released. This keeps a later tap from
                // repainting a view that now shows a different reason.
                if (position == selectIndex) {
                    selectTextView = qkTextView;
                    qkTextView.getHelper().setBorderColor(0xFFFE5655);
                    qkTextView.setTextColor(0xFFFE5655);
                } else {
                    if (selectTextView == qkTextView) {
                        selectTextView = null;
                    }
                    qkTextView.getHelper().setBorderColor(0xFFD1D1D1);
                    qkTextView.setTextColor(0xFF202225);
                }
                // The listener captures the position of this bind; tapping the already selected
                // row returns early.
                qkTextView.setOnClickListener(v -> {
                    if (selectIndex == position) {
                        return;
                    }
                    if (selectTextView != null) {
                        selectTextView.getHelper().setBorderColor(0xFFD1D1D1);
                        selectTextView.setTextColor(0xFF202225);
                    }
                    selectTextView = qkTextView;
                    selectIndex = position;
                    selectTextView.getHelper().setBorderColor(0xFFFE5655);
                    selectTextView.setTextColor(0xFFFE5655);

                    // Each new pick gives the submit button a gradient background, replacing
                    // whatever it showed before.
                    QkTextView tvSubmit = findViewById(R.id.tvSubmit);
                    if (tvSubmit != null) {
                        tvSubmit.getHelper()
                                .setBackgroundColor(0xFFFF1270, 0xFFFD583F)
                                .setBackgroundOrientation(0);
                        tvSubmit.invalidate();
                    }

                    if (position < datas.size()) {
                        FeedbackReport.unsatisfiedItemClick(datas.get(position).getValue());
                    }
                });
            }
        });

        // 加载不满意的原因
        reqSatisfiedTypeList();
    }

    /**
     * Replaces the list contents only on a non-null, non-empty response, so an empty reply keeps
     * the rows already shown.
     */
    private void reqSatisfiedTypeList() {
        FeedbackApi.getSatisfiedTypeList()
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<SatisfiedTypeList>(){
                    @Override
                    public void onNext(SatisfiedTypeList o) {
                        List<SatisfiedTypeList.ListBean> list = o.getList();
                        if (list != null && !list.isEmpty()) {
                            datas.clear();
                            datas.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
