/*
 * Shows one tab of the gift panel as a four-column grid and keeps each cell's selected flag in
 * step with a per-tab LiveData held by an activity-scoped GiftViewModel. A tap goes through the
 * adapter's click listener: the compose entry opens the compose panel, the red-packet entry opens
 * the send dialog, and any other gift is toggled through the view model. The observer then flips
 * selection flags on the shared list and refreshes only the rows that changed. On tab type 0 the
 * selected gift also decides whether the graffiti entry view shows. Tab changes arrive over
 * BusUtils, update the current tab type in GiftHelperKt, and re-run that check.
 */
package com.valrotor.biz.gift.fragment;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.BusUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minoto.api.redpacket.IRedPacketApi;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.dialog.DialogShowManager;
import com.minoto.biz.base.event.GiftSpeakerEvent;
import com.minoto.biz.base.event.HideGiftPanelEvent;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.ui.fragment.BaseFragment;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.valrotor.biz.gift.GiftHelperKt;
import com.valrotor.biz.gift.adapter.GiftItemAdapter;
import com.valrotor.biz.gift.graffiti.GraffitiEnterView;
import com.valrotor.biz.gift.util.GiftReportUtils;
import com.valrotor.biz.gift.vm.GiftViewModel;
import com.valrotor.live.R;
import com.valrotor.live.api.giftcompose.IGiftComposeApi;
import com.valrotor.live.api.giftcompose.listener.ComposePopupListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GiftFragment extends BaseFragment {

    private GiftItemAdapter mGiftAdapter;
    private RecyclerView recyclerView;
    /**
     * The same list instance is handed to the adapter, so the selection flags and counts changed
     * here are what the cells show after notifyItemChanged.
     */
    private List<Gift> gifts = new ArrayList<>();
    /**
     * Set only by newInstance and never saved in the arguments bundle; it picks which selection
     * LiveData this tab follows.
     */
    private int tabType;
    private GiftViewModel giftViewModel;
    private MutableLiveData<Gift> selectedGiftLiveData;
    /**
     * Last selection seen on tab 0, kept so a later tab change can show the graffiti entry again.
     */
    private Gift mGiftTabSelectGift = null;

    /**
     * The list is copied into this fragment's own list, so later changes to the caller's list are
     * not seen; an empty or null list leaves the grid with no adapter.
     */
    public static GiftFragment newInstance(List<Gift> gifts, int type) {
        GiftFragment giftFragment = new GiftFragment();
        giftFragment.tabType = type;
        if (!DataUtils.isEmpty(gifts)) {
            giftFragment.gifts.clear();
            giftFragment.gifts.addAll(gifts);
        }
        return giftFragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        View contentView = inflater.inflate(R.layout.biz_live_list_gift, container, false);
        recyclerView = contentView.findViewById(R.id.recyclerview_gift);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        return contentView;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // Registration is needed for tabChangeEvent to receive tab changes; onViewDestroyed undoes
        // it.
        BusUtils.register(this);

        // With no gifts no adapter is made, and the observer loop below then has no rows, so
        // mGiftAdapter is never touched while null.
        if (!DataUtils.isEmpty(gifts)) {
            if (null == mGiftAdapter) {
                mGiftAdapter = new GiftItemAdapter(gifts);
                mGiftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        EventBusUtils.post(new GiftSpeakerEvent().setPosition(-1));
                        Gift gift = gifts.get(position);
                        if (gift != null) {
                            if (getActivity() != null) {
                                if (gift.isComposeEntry()) {
                                    composeGift();
                                } else if (gift.isRedpacketGift()) {
                                    redpacketGift();
                                } else {
                                    GiftReportUtils.giftClick(gift.giftSn);
                                    if (giftViewModel != null) {
                                        // Tapping the gift that is already selected posts null and
                                        // clears the selection; any other gift becomes the
                                        // selection. The view model is fetched further down in
                                        // this same method, before any tap can arrive.
                                        giftViewModel.selectGift(tabType, gift.isSelected() ? null : gift);
                                    }
                                }
                            }
                        }
                    }
                });
            }

            if (recyclerView != null) {
                recyclerView.setAdapter(mGiftAdapter);
            }
        }

        if (getActivity() != null) {
            giftViewModel = ViewModelProviders.of(getActivity()).get(GiftViewModel.class);
            // Tab types 1 to 4 follow the back, black gold, noble and fans group selections; every
            // other value, 0 included, follows the main gift tab.
            switch (tabType) {
                case 1:
                    selectedGiftLiveData = giftViewModel.getBackTabSelectedGift();
                    break;
                case 2:
                    selectedGiftLiveData = giftViewModel.getBlackGoldTabSelectedGift();
                    break;
                case 3:
                    selectedGiftLiveData = giftViewModel.getNobleTabSelectedGift();
                    break;
                case 4:
                    selectedGiftLiveData = giftViewModel.getFansGroupTabSelectedGift();
                    break;
                default:
                    selectedGiftLiveData = giftViewModel.getGiftTabSelectedGift();
                    break;
            }
            // The observer is tied to this fragment's lifecycle and receives the current value as
            // soon as the fragment starts.
            selectedGiftLiveData.observe(this, new Observer<Gift>() {
                @Override
                public void onChanged(@Nullable Gift selectedGift) {
                    // A fragment that is no longer added drops its observers rather than touching
                    // an adapter that may be gone.
                    if (!isAdded()) {
                        selectedGiftLiveData.removeObservers(GiftFragment.this);
                        return;
                    }
                    // A null selection maps to an empty sn, so every selected gift whose sn is not
                    // empty is cleared. For example, if A is selected and B arrives, the loop
                    // unselects A in the second branch and selects B with its counts; if A arrives
                    // again, only the first branch runs and A's counts are refreshed.
                    String selectedGiftSn = selectedGift == null ? "" : selectedGift.giftSn;
                    for (int i = 0; i < gifts.size(); i++) {
                        Gift gift = gifts.get(i);
                        // Re-selecting the same gift still copies the backpack count and remaining
                        // time, so the cell shows the newest numbers from the view model.
                        if (gift.isSelected() && TextUtils.equals(gift.giftSn, selectedGiftSn)) {
                            if (selectedGift != null) {
                                gift.backpackNum = selectedGift.backpackNum;
                                gift.remainDay = selectedGift.remainDay;
                                gift.remainHour = selectedGift.remainHour;
                            }
                            mGiftAdapter.notifyItemChanged(i);
                        } else if (gift.isSelected() || TextUtils.equals(gift.giftSn, selectedGiftSn)) {
                            if (gift.isSelected() && !TextUtils.equals(gift.giftSn, selectedGiftSn)) {
                                gift.setSelected(false);
                                mGiftAdapter.notifyItemChanged(i);
                            } else if (!gift.isSelected() && TextUtils.equals(gift.giftSn, selectedGiftSn)) {
                                gift.setSelected(true);
                                if (selectedGift != null) {
                                    gift.backpackNum = selectedGift.backpackNum;
                                    gift.remainDay = selectedGift.remainDay;
                                    gift.remainHour = selectedGift.remainHour;
                                }
                                mGiftAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                    // Only the main gift tab drives the graffiti entry; the other tabs only hide
                    // it.
                    if (tabType == 0) {
                        mGiftTabSelectGift = selectedGift;
                        showGraffitiEnter(selectedGift);
                    }
                    // Observers of every tab run here, so the entry is hidden whenever the tab now
                    // in front is not tab 0.
                    if (GiftHelperKt.INSTANCE.getMCurrentSelectTabType() != 0) {
                        hideGraffitiEnter();
                    }
                }
            });
        }
    }

    /**
     * The entry shows only when tab 0 is in front, the fragment has an activity, and the gift is a
     * graffiti gift. A null gift returns early and leaves the entry as it was.
     */
    private void showGraffitiEnter(Gift gift) {
        if (gift == null) {
            return;
        }
        boolean isShow = GiftHelperKt.INSTANCE.getMCurrentSelectTabType() == 0
                && getActivity() != null
                && gift.isGraffiti();
        // Tells listeners that a touch outside should dismiss the panel only while the graffiti
        // entry is not shown.
        BusUtils.post("BUS_TAG_GIFT_SHOULD_DISMISS_TOUCH_OUT", !isShow);
        if (!isShow) {
            hideGraffitiEnter();
            return;
        }
        // The entry lives in the activity's layout behind a ViewStub, which is inflated the first
        // time it is needed.
        GraffitiEnterView graffitiEnterView = (GraffitiEnterView) ViewUtils.getViewStubView(getActivity(), R.id.bizGraffitiEnterViewStub, R.id.bizGraffitiEnterView);
        if (graffitiEnterView == null) {
            return;
        }
        graffitiEnterView.selectGiftByGiftTab(gift);
        graffitiEnterView.setVisibility(View.VISIBLE);
    }

    private void hideGraffitiEnter() {
        ViewUtils.setGone(getActivity().findViewById(R.id.bizGraffitiEnterView));
    }

    private void redpacketGift() {
        QuLogUtils.k("[redpacket]直播间发红包按钮点击");
        // The red packet module is looked up through the component manager on each tap, and the
        // click is reported after the dialog is asked to show.
        IRedPacketApi redPacketApi = (IRedPacketApi) UquCompManager.getModule(IRedPacketApi.class, IRootApi.class);
        redPacketApi.showSendRedPacketDialog(getActivity());
        ReportUtils.createBuild().event("giftpanel_redpacket_click").report();
    }

    private void composeGift() {
        // The gift panel is hidden before the compose panel opens. The popup listener mirrors that
        // panel's visibility into DialogShowManager.
        EventBusUtils.post(new HideGiftPanelEvent());
        IGiftComposeApi giftComposeApi = (IGiftComposeApi) UquCompManager.getModule(IGiftComposeApi.class, IRootApi.class);
        if (null != giftComposeApi) {
            giftComposeApi.showComposePanel(getActivity(), new ComposePopupListener() {
                @Override
                public void onShow() {
                    DialogShowManager.getInstance().setGiftComposePopupShow(true);
                }

                @Override
                public void onDismiss() {
                    DialogShowManager.getInstance().setGiftComposePopupShow(false);
                }
            });
        }
        // The click is reported even when the compose module cannot be found.
        ReportUtils.createBuild().event("exchange_enter_click").action("click").report();
    }

    @Override
    protected void onViewDestroyed() {
        BusUtils.unregister(this);
    }

    /**
     * Reports the red-packet exposure, then re-checks the graffiti entry against the value this
     * tab's LiveData holds now, if the view has been set up.
     */
    public void show() {
        checkReportShowRedpacket();
        if (selectedGiftLiveData != null) {
            showGraffitiEnter(selectedGiftLiveData.getValue());
        }
    }

    public void checkReportShowRedpacket() {                        // 列表中含红包入口时上报曝光
        if (gifts == null) {
            return;
        }
        for (Iterator<Gift> iterator = gifts.iterator(); iterator.hasNext(); ) {
            Gift curGift = iterator.next();
            // This sn marks the red-packet entry cell; the loop stops at the first match, so at
            // most one exposure is reported per call.
            if ("redpacket_local_giftsn".equals(curGift.giftSn)) {
                ReportUtils.createBuild().event("redpacket_enter_show").report();
                break;
            }
        }
    }

    /**
     * 返回对应位置的礼物view 请注意！！！，返回view有可能为null，切记判空
     *
     * @param index 对应礼物的 index
     */
    public View getGiftView(int index) {
        // The index is bounded by the gift list, but only attached rows have a view, so the
        // result can be null.
        if (index >= 0 && index < gifts.size() && recyclerView != null) {
            // Rows that are scrolled out or not yet laid out have no holder, which is why null can
            // come back.
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(index);
            return holder == null ? null : holder.itemView;
        } else {
            return null;
        }
    }

    /**
     * Stores the new tab position where showGraffitiEnter reads it, then re-checks using the tab-0
     * selection. Any position other than 0 hides the entry, and nothing changes if tab 0 has no
     * selection yet.
     */
    @BusUtils.Bus(tag = "BUS_TAG_GIFT_TAB_CHANGE")
    public void tabChangeEvent(int position) {
        GiftHelperKt.INSTANCE.setMCurrentSelectTabType(position);
        showGraffitiEnter(mGiftTabSelectGift);
    }
}
