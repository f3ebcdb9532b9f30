/*
 * Shows the level-up dialog for a user-level update message and keeps the latest dialog and
 * message in static fields. showUserUpdateDialog stores the message, dismisses a dialog that is
 * already showing, and creates a new one. initView reads the stored message to set the level text
 * and choose which sections to show. It also asks the presenter for equity items, or for the gift
 * pack when the user taps. The presenter answers through setEquityList or setGiftPackstage, which
 * fill RecyclerViews through one adapter that picks each row layout from the item's runtime class.
 */
package com.valrotor.biz.userlevel;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.minoto.biz.base.bean.UpdateGetRewardBean;
import com.minoto.biz.base.bean.UpdateUserLevelEquityBean;
import com.minoto.biz.base.bean.userlevel.UserLevelUpdateMessage;
import com.minoto.biz.base.widget.GradeView;
import com.minoto.lib.imageloader.ImageLoader;
import com.minoto.lib.ui.dialog.BaseDialog;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.valrotor.biz.liveroom.dialog.CommonImageDialogBottomClose;
import com.valrotor.biz.userlevel.interfaces.UserLevelDialogContract;
import com.valrotor.biz.userlevel.presenter.UserUpdatePresenter;
import com.valrotor.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 用户升级弹窗
 */
public class UserUpdateDialog extends BaseDialog implements UserLevelDialogContract.View {

    /**
     * Points to the dialog most recently created by showUserUpdateDialog and returned by
     * getCurrentDialog; dismiss sets it back to null.
     */
    private static UserUpdateDialog sUserUpdateDialog;
    /**
     * Static so that initView of a new instance can read it; it is replaced on every show call and
     * is not cleared when the dialog closes.
     */
    private static UserLevelUpdateMessage sUserLevelUpdateMessage;

    private TextView mTvClose;
    private GradeView mGradeView;
    private TextView mUpdateLevel;
    private RecyclerView.Adapter mGiftAdapter;
    private RecyclerView.Adapter mEquityAdapter;
    private UserLevelDialogContract.Presenter mPresenter;

    public UserUpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static BaseDialog getCurrentDialog() {
        return sUserUpdateDialog;
    }

    /**
     * Returns without showing anything if the activity check fails or if the bottom-close image
     * dialog is showing with type -1. Otherwise it stores the message before it builds the dialog,
     * because initView reads the static field.
     */
    public static void showUserUpdateDialog(final Activity mOwnerActivity,
                                            UserLevelUpdateMessage message) {
        if (!ActivityUtils.checkActivityExist(mOwnerActivity)) {
            return;
        }
        CommonImageDialogBottomClose commImageDialog =
                com.valrotor.biz.liveroom.dialog.CommonImageDialogBottomClose
                        .getCommonImageDialogBottomClose();
        if (commImageDialog != null && commImageDialog.isShowing()
                && commImageDialog.getDialogType() == -1) {
            return;
        }

        // The try covers only storing the message and replacing the old dialog. An exception here
        // is printed, and a new dialog is still created below.
        try {
            sUserLevelUpdateMessage = message;
            if (sUserUpdateDialog != null && sUserUpdateDialog.isShowing()) {
                // The old dialog is dismissed only while its owner activity still exists, but its
                // reference is dropped in either case.
                if (ActivityUtils.checkActivityExist(sUserUpdateDialog.getOwnerActivity())) {
                    sUserUpdateDialog.dismiss();
                }
                sUserUpdateDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The new dialog uses the caller's activity and a fixed theme, and the static field now
        // points to it.
        sUserUpdateDialog = new UserUpdateDialog(mOwnerActivity, R.style.biz_live_AlphaDialog);
        sUserUpdateDialog.show();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.biz_live_update_dialog;
    }

    @Override
    public boolean finishView() {
        return false;
    }

    @Override
    public void bindUiEvent() {
        if (mTvClose != null) {
            mTvClose.setOnClickListener(v -> dismiss());
        }
    }

    /**
     * Also clears the static reference, so getCurrentDialog returns null once a dialog has closed
     * through this method, for example from the close text.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (sUserUpdateDialog != null) {
            sUserUpdateDialog = null;
        }
    }

    @Override
    public boolean cancelableTouchOutside() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        mTvClose = getContentView().findViewById(R.id.tv_close);

        mGradeView = getContentView().findViewById(R.id.gv_user_level);

        mUpdateLevel = getContentView().findViewById(R.id.tv_update_level);

        // Created before the message branches because both the equity request and the gift tap
        // handler use it.
        mPresenter = new UserUpdatePresenter(this);

        if (sUserLevelUpdateMessage != null) {
            TextView tvOpenGift = getContentView().findViewById(R.id.tv_open_gift);

            String desc;
            // Example: before 3 and after 6 gives a gap of 3, so the text names both levels and
            // uses the multi-level background. Before 5 and after 6 gives a gap of 1, so the text
            // names only 6 and uses the single-level background. A gap of 0 or less also takes the
            // single-level branch.
            if (sUserLevelUpdateMessage.afterUserLevel -
                    sUserLevelUpdateMessage.beforeUserLevel > 1) {
                desc = "从" + sUserLevelUpdateMessage.beforeUserLevel +
                        "级升至" + sUserLevelUpdateMessage.afterUserLevel+"级";
                tvOpenGift.setBackgroundResource(R.drawable.biz_live_update_open_gift_bg_multi_level);
            } else {
                desc = "升级至" + sUserLevelUpdateMessage.afterUserLevel +"级";
                tvOpenGift.setBackgroundResource(R.drawable.biz_live_update_open_gift_bg_single_level);
            }
            mUpdateLevel.setText(desc);


            // A flag of 1 starts an asynchronous request. The equity section becomes visible only
            // later, when setEquityList is called.
            if (sUserLevelUpdateMessage.useRequity == 1) {// 展示特权列表
                mPresenter.requestEquityList(sUserLevelUpdateMessage.beforeUserLevel,
                        sUserLevelUpdateMessage.afterUserLevel);
            }

            // A flag of 1 shows the open-gift section and wires the tap to the claim request. The
            // lambda reads rewardLogId from the static message at tap time, not when it is bound.
            if (sUserLevelUpdateMessage.updateGiftPacksgeFlag == 1) {// 展示礼包接口
                tvOpenGift.setOnClickListener(v -> {
                    if (mPresenter != null) {
                        mPresenter.requestReceiveGiftPackstage(
                                sUserLevelUpdateMessage.rewardLogId);
                    }
                });

                showOpenGift(true);
            }

            // The two flags are added. For example, flags 1 and 1 give 2, so the level section
            // keeps its layout default. Flags 1 and 0 give 1, so the section is shown when
            // fromUser is present.
            if (sUserLevelUpdateMessage.useRequity + sUserLevelUpdateMessage.updateGiftPacksgeFlag <= 1) {
                if (sUserLevelUpdateMessage.fromUser != null) {
                    // The grade badge is set from the sender's consumer level.
                    mGradeView.setGradeLevelWithoutSetting(sUserLevelUpdateMessage.fromUser.getIntConsumerLevel());
                    showUserLevel(true);
                }
            }
        }

    }

    private void showGroup(boolean isShowUserLevel, boolean isShowEquity, boolean isShowOpenGift, boolean isShowGiftReceived) {
        showUserLevel(isShowUserLevel);
        showEquity(isShowEquity);
        showOpenGift(isShowOpenGift);
        showGiftReceived(isShowGiftReceived);
    }

    /**
     * Each show method looks up its container by id on every call. GONE removes a hidden section
     * from the layout so it takes no space.
     */
    private void showUserLevel(boolean isShow) {
        getContentView().findViewById(R.id.ll_user_level).setVisibility(
                isShow ? View.VISIBLE : View.GONE);
    }

    private void showEquity(boolean isShow) {
        getContentView().findViewById(R.id.ll_equity).setVisibility(
                isShow ? View.VISIBLE : View.GONE);
    }

    private void showOpenGift(boolean isShow) {
        getContentView().findViewById(R.id.ll_open_gift).setVisibility(
                isShow ? View.VISIBLE : View.GONE);
    }

    private void showGiftReceived(boolean isShow) {
        getContentView().findViewById(R.id.ll_gift_received).setVisibility(
                isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    private RecyclerView mEquityContent;
    /**
     * The equity adapter holds this same list instance, so adding items and then calling
     * notifyDataSetChanged makes them appear. Items are only ever added, so a second call would
     * list new items after the earlier ones.
     */
    private final List mEquityDatas = new ArrayList();

    /**
     * Called by the presenter with a non-empty list. It sets a vertical layout, attaches a new
     * adapter over mEquityDatas, appends the items, and reveals the equity section.
     */
    @Override
    public void setEquityList(List<UpdateUserLevelEquityBean> equityList) {
        mEquityContent =
                ((RecyclerView) getContentView().findViewById(R.id.rv_equity_list));

        if (mEquityContent != null) {
            mEquityContent.setLayoutManager(
                    new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        }

        ContentAdapter equityAdapter = new ContentAdapter(mEquityDatas);
        mEquityAdapter = equityAdapter;
        mEquityContent.setAdapter(mEquityAdapter);
        mEquityDatas.addAll(equityList);
        mEquityAdapter.notifyDataSetChanged();
        showEquity(true);
    }

    private RecyclerView mGiftContent;
    /**
     * Backing list for the gift adapter. It is kept by reference and only ever added to, in the
     * same way as mEquityDatas.
     */
    private final List mGiftDatas = new ArrayList();

    /**
     * Runs when the claim request returns. It fills the received-gift list, shows that section,
     * and hides the open-gift section so the tap target is replaced.
     */
    @Override
    public void setGiftPackstage(List<UpdateGetRewardBean.RewardLogItemListBean> giftList) {
        mGiftContent =
                ((RecyclerView) getContentView().findViewById(R.id.rv_gift_list));

        if (mGiftContent != null) {
            mGiftContent.setLayoutManager(
                    new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        }

        ContentAdapter giftAdapter = new ContentAdapter(mGiftDatas);
        mGiftAdapter = giftAdapter;
        mGiftContent.setAdapter(mGiftAdapter);
        mGiftDatas.addAll(giftList);
        mGiftAdapter.notifyDataSetChanged();
        showGiftReceived(true);
        showOpenGift(false);
    }

    /**
     * A single adapter class serves both lists. Each row's type comes from the class of its item,
     * not from which list the adapter wraps.
     */
    class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.Holder> {

        private List datas;

        final int ITEM_TYPE_EQUITY = 1;
        final int ITEM_TYPE_GIFT = 2;

        ContentAdapter(List datas) {
            this.datas = datas;
        }

        @Override
        public int getItemViewType(int position) {
            // Items of any other class fall back to the default view type from
            // RecyclerView.Adapter.
            if (datas.get(position) instanceof UpdateUserLevelEquityBean) {
                return ITEM_TYPE_EQUITY;
            } else if (datas.get(position) instanceof UpdateGetRewardBean.RewardLogItemListBean) {
                return ITEM_TYPE_GIFT;
            }
            return super.getItemViewType(position);
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            // Inflates with the parent and attachToRoot false, so the row gets the parent's layout
            // params without being attached twice.
            switch (viewType) {
                case ITEM_TYPE_EQUITY:
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.biz_live_update_dialog_equity, parent, false);
                    break;

                case ITEM_TYPE_GIFT:
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.biz_live_update_dialog_gift, parent, false);
                    break;
            }
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // Binding checks the item's class again instead of reading the holder's view type.
            if (datas.get(position) instanceof UpdateUserLevelEquityBean) {
                UpdateUserLevelEquityBean data = (UpdateUserLevelEquityBean) datas.get(position);
                ImageView ivIcon =
                        ((ImageView) holder.itemView.findViewById(R.id.iv_icon));

                // 加载特权图标
                ImageLoader.with(getContext())
                        .load(data.getIconUrl())
                        .placeholder(R.drawable.biz_live_img_default)
                        .into(ivIcon);

                TextView tvTitle =
                        ((TextView) holder.itemView.findViewById(R.id.tv_title));
                tvTitle.setText(data.getTitle());

                TextView tvDesc =
                        ((TextView) holder.itemView.findViewById(R.id.tv_desc));
                tvDesc.setText(data.getRemark());

            } else if (datas.get(position) instanceof UpdateGetRewardBean.RewardLogItemListBean) {
                UpdateGetRewardBean.RewardLogItemListBean data =
                        (UpdateGetRewardBean.RewardLogItemListBean) datas.get(position);

                ImageView ivIcon =
                        ((ImageView) holder.itemView.findViewById(R.id.iv_icon));

                // A row whose gift info is null is left as inflated, with no icon, name or count.
                if (data.getGiftInfo() != null) {
                    // 加载礼物图标
                    ImageLoader.with(getContext())
                            .load(data.getGiftInfo().getGiftImgUrl())
                            .placeholder(R.drawable.biz_live_img_default)
                            .into(ivIcon);

                    TextView tvTitle =
                            ((TextView) holder.itemView.findViewById(R.id.tv_title));
                    tvTitle.setText(data.getGiftInfo().getGiftName());

                    TextView tvCount =
                            ((TextView) holder.itemView.findViewById(R.id.tv_count));
                    // For example, num 3 is shown as "x 3".
                    tvCount.setText("x " + data.getNum());
                }
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return datas == null ? 0 : datas.size();
        }

        class Holder extends RecyclerView.ViewHolder {

            public Holder(View itemView) {
                super(itemView);
            }
        }

    }

}
