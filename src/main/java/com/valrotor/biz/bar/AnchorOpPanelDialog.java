/*
 * Shows the host's operation panel as a dialog whose entries sit in a five-column grid built once
 * by getList when the view is converted. Which entries appear depends on the lottery switch, the
 * start config, the equity bean's call count, the card count and a stored preference flag. A grid
 * click is turned into a new View carrying the id that matches the entry's title and passed to the
 * same click listener the panel view uses, so one listener serves both. Card, equity and host room
 * must be set before the dialog is built, because getList and checkAngelStatus read them only
 * then. initData reports the entrance exposure and fetches the angel event, which can switch on
 * the angel entry's red dot.
 */
package com.valrotor.biz.bar;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.BigUserEquityBean;
import com.minoto.biz.base.bean.RoomDataBean;
import com.minoto.biz.base.dialog.BaseSoulCustomDialog;
import com.minoto.biz.base.dialog.DialogViewHolder;
import com.minoto.biz.base.manager.start.bean.StartConfigV2;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.angel.AngelApi;
import com.valrotor.biz.angel.AngelEvent;
import com.valrotor.biz.angel.AngelKt;
import com.valrotor.biz.angel.SimpleRoom;
import com.valrotor.biz.bar.anchor.AnchorAdapter;
import com.valrotor.biz.bar.anchor.AnchorItem;
import com.valrotor.biz.bar.anchor.AnchorOpPanelView;
import com.valrotor.biz.lottery.LotteryConfigManager;
import com.valrotor.stream.R;

import java.util.ArrayList;
import java.util.List;

public class AnchorOpPanelDialog extends BaseSoulCustomDialog {

    /**
     * Titles double as keys: the click handler compares item.text with these constants to pick the
     * view id, so changing a title also changes which id is sent.
     */
    private static final String TITLE_ANCHOR_CALL = "全服召唤";

    private static final String TITLE__HOT_CALL = "上热门";
    private static final String TITLE_FANS_GROUP = "粉丝团";
    private static final String TITLE_CARD = "流量卡";
    private static final String TITLE_TURNTABLE = "转盘";

    private AnchorOpPanelView opPanelView;
    private RecyclerView recyclerView;

    private BigUserEquityBean bigUserEquityBean;
    /**
     * Read only inside getList, so a value set after convertView has run does not change the grid;
     * zero or negative hides the card entry.
     */
    public int card;
    private AnchorAdapter anchorAdapter;
    private List<AnchorItem> mAnchorItems;
    private View.OnClickListener listener;
    private View cancelView;
    /**
     * Cached so that convertView can apply a value that setFlashOn stored before the panel view
     * existed.
     */
    private boolean isFlashOn;

    @Override
    public int setUpLayoutId() {
        return com.valrotor.live.app.R.layout.dialog_anchor_op_panel;
    }

    @Override
    public void convertView(DialogViewHolder holder, BaseSoulCustomDialog dialog) {
        // The layout's root view must be an AnchorOpPanelView, or this cast throws
        // ClassCastException.
        opPanelView = (AnchorOpPanelView) holder.getConvertView();
        recyclerView = opPanelView.findViewById(R.id.recycler_view);
        cancelView = opPanelView.findViewById(com.valrotor.live.app.R.id.cancelView);

        // If the listener is set after this point, setOpClickListener forwards it to the panel
        // view itself.
        if (listener != null) {
            opPanelView.setOpClickListener(listener);
        }
        opPanelView.setFlashOn(isFlashOn);
        cancelView.setOnClickListener(view -> dismiss());

        // The list is built once from the current field values; later calls to setCard or
        // setBigUserEquityBean do not rebuild it.
        mAnchorItems = getList();
        anchorAdapter = new AnchorAdapter(mAnchorItems);


        // Five columns: with all five possible entries present they fill exactly one row, and a
        // sixth would wrap to a second row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(5, 0, false, true));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(anchorAdapter);

        // Items are dispatched to the op listener as a dummy view carrying the matching id
        anchorAdapter.setOnItemClickListener((adapter, view, position) -> {
            AnchorItem item = anchorAdapter.getItem(position);
            if (listener != null && item != null) {
                // The new unattached View only carries an id, so the listener must branch on
                // getId; text that matches no title still dispatches a view with no id.
                View view1 = new View(getContext());
                if (TextUtils.equals(TITLE_TURNTABLE, item.text)) {
                    view1.setId(com.valrotor.live.app.R.id.view_live_anchor_op_panel_turntable);
                } else if (TextUtils.equals(TITLE_CARD, item.text)) {
                    view1.setId(com.valrotor.live.app.R.id.view_live_anchor_op_panel_card);
                } else if (TextUtils.equals(TITLE_ANCHOR_CALL, item.text)) {
                    view1.setId(com.valrotor.live.app.R.id.view_live_anchor_op_panel_call);
                } else if (TextUtils.equals(TITLE__HOT_CALL, item.text)) {
                    view1.setId(com.valrotor.live.app.R.id.view_live_anchor_op_panel_host_call);
                } else if (TextUtils.equals(TITLE_FANS_GROUP, item.text)) {
                    view1.setId(com.valrotor.live.app.R.id.view_live_anchor_op_panel_fans_group);
                } else if (TextUtils.equals("召唤天使", item.text)) {
                    view1.setId(com.valrotor.live.app.R.id.view_live_anchor_op_panel_angel);
                    // Clears the dot locally and, once an event has been fetched, records the
                    // click against its id and status; the red-dot check in checkAngelStatus is
                    // given the same pair.
                    mAngelItem.showRedDot = false;
                    anchorAdapter.notifyDataSetChanged();
                    if (mAngelEvent != null) {
                        AngelKt.markHostAngelEntryClick(mAngelEvent.getCallAngelId(), mAngelEvent.getStatus());
                    }
                    // The argument 2 matches the reportShow(2) call made when getList adds the
                    // angel entry.
                    AngelKt.reportClick(2);
                }
                listener.onClick(view1);
            }
        });
    }

    /**
     * Builds entries in a fixed order: turntable, angel, anchor call, card, then hot. Each is
     * conditional except hot, so the list always has at least one entry.
     */
    public ArrayList<AnchorItem> getList() {
        ArrayList<AnchorItem> list = new ArrayList<>();
        AnchorItem item = new AnchorItem();
        //转盘
        if (LotteryConfigManager.getInstance().isLotteryAnchorSwitch()) {
            item = new AnchorItem();
            item.text = TITLE_TURNTABLE;
            item.icon = com.valrotor.live.app.R.drawable.btn_live_anchor_turntable;
            list.add(item);
        }

        // 召唤天使
        StartConfigV2 startConfig = ApplicationUtils.getStartManager().getAppStartConfigV2();
        // A null start config hides the angel entry; mAngelItem is kept so the fetch callback and
        // the click handler can update its dot.
        if (startConfig != null && startConfig.isCallAngelVisible()) {
            mAngelItem = new AnchorItem();
            mAngelItem.text = "召唤天使";
            mAngelItem.icon = com.valrotor.live.app.R.drawable.btn_live_angel;
            list.add(mAngelItem);
            AngelKt.reportShow(2);
        }

        //主播召唤
        if (bigUserEquityBean != null && bigUserEquityBean.getAnchorCallNum() > 0) {
            item = new AnchorItem();
            item.text = TITLE_ANCHOR_CALL;
            item.icon = com.valrotor.live.app.R.drawable.btn_live_anchor_call;
            item.tipCount = bigUserEquityBean.getAnchorCallNum();
            list.add(item);
        }
        //流量卡
        if (card > 0) {
            item = new AnchorItem();
            item.text = TITLE_CARD;
            item.icon = com.valrotor.live.app.R.drawable.btn_live_anchor_flow_card;
            item.tipCount = card;
            list.add(item);
        }

        //上热门
        item = new AnchorItem();
        item.text = TITLE__HOT_CALL;
        item.icon = com.valrotor.live.app.R.drawable.ic_do_call_hot;
        // Shows a badge of 1 until the stored flag reads true, then 0.
        item.tipCount = isShowedAnchorRedDot() ? 0 : 1;
        list.add(item);


        return list;
    }


    /**
     * Shared between the fetch callback and the click handler; mAngelEvent stays null until a
     * fetch succeeds.
     */
    private AngelEvent mAngelEvent;
    private RoomDataBean mHostRoom;
    private AnchorItem mAngelItem;

    /**
     * Sends the request only when a host room is set and getList has already created the angel
     * entry; otherwise it does nothing.
     */
    private void checkAngelStatus() {
        if (mHostRoom != null && mAngelItem != null) {
            SimpleRoom room = new SimpleRoom(mHostRoom.getRoomId());
            ApiManager.getInstance().getService(AngelApi.class)
                    .getAngelEvent(room)
                    .compose(QuScheduler.composeThread())
                    .subscribe(new HttpSubscriber<AngelEvent>() {
                        @Override
                        public void onNext(AngelEvent angelEvent) {
                            // Kept for every status, so a later click can mark the entry against
                            // whatever event was returned.
                            mAngelEvent = angelEvent;
                            // Only statuses 1 and 2 can turn the dot on; nothing here turns it
                            // off, which happens only on click.
                            if (angelEvent.getStatus() == 1 || angelEvent.getStatus() == 2) {
                                boolean isRedDotVisible = AngelKt.isHostAngelRedDotVisible(angelEvent.getCallAngelId(), angelEvent.getStatus());
                                if (isRedDotVisible) {
                                    mAngelItem.showRedDot = true;
                                    anchorAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures go to the HttpSubscriber default handling and leave the
                            // entry's dot unchanged.
                            super.onError(e);
                        }
                    });
        }
    }


    private boolean isShowedAnchorRedDot() {
        return SPUtils.getSharedBooleanData("SP_HOST_CALL_REDDOT_SHOWED_ANCHOR");
    }

    @Override
    public void initData() {
        ReportUtils.createBuild().event("call_anchorentrance_show").report();
        // This request depends on mAngelItem, which only exists if getList ran before initData.
        checkAngelStatus();
    }

    /**
     * Stores the flag and pushes it to the panel only if the panel is already inflated.
     */
    public void setFlashOn(boolean flashOn) {
        isFlashOn = flashOn;
        if (opPanelView != null) {
            opPanelView.setFlashOn(isFlashOn);
        }
    }

    public void setOpClickListener(View.OnClickListener listener) {
        this.listener = listener;
        if (opPanelView != null) {
            opPanelView.setOpClickListener(listener);
        }
    }

    public void setBigUserEquityBean(BigUserEquityBean bigUserEquityBean) {
        this.bigUserEquityBean = bigUserEquityBean;
    }

    public void setCard(int card) {
        this.card = card;
    }

    public void setHostRoom(RoomDataBean hostRoom) {
        mHostRoom = hostRoom;
    }
}
