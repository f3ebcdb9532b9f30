/*
 * A horizontal header for a live room showing the audience count and a scrolling row of
 * online-user avatars with honor scores. setOnlineNum formats the count and also passes the raw
 * number to IMMsgUtils. setOnlineList compares the new list with the held one and notifies only
 * the changed range with a payload, so the adapter can rebind in part. Avatar taps go to the
 * listener set through setHeadClickListener, and resetView returns the view to an empty, zero
 * state.
 */
package com.valrotor.biz.usercard;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norvarel.qukan.ui.view.baseView.QkLinearLayout;
import com.norvarel.qukan.ui.view.baseView.QkTextView;
import com.minoto.biz.base.bean.RoomUserBean;
import com.minoto.biz.base.utils.NumberUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.valrotor.biz.im.msg.IMMsgUtils;
import com.valrotor.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户在线列表，头像
 */
public class OnlineUserHeadListView extends LinearLayout {

    private DinAlternateBoldTextView onlineNumView;
    private QkLinearLayout onlineNumberLayout;
    private LayoutInflater inflater;
    private OnUserHeadClickListener headClickListener;
    private RecyclerView rvHeads;
    private HeadIconAdapter rvAdapter;

    /**
     * The count last shown; -1 means none yet, so the first count other than -1 always redraws.
     */
    private int lastNum = -1;

    /**
     * The adapter holds this same list object, so clear and refill it instead of reassigning it,
     * and follow each change with a notify call.
     */
    private List<RoomUserBean> userBeans = new ArrayList<>();


    public OnlineUserHeadListView(Context context) {
        super(context);
        init(context, null);
    }

    public OnlineUserHeadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OnlineUserHeadListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    public OnlineUserHeadListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * All four constructors end here. Inflating with this as root attaches the layout's children
     * directly to this view, so the findViewById calls below can find them.
     */
    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.biz_live_view_online_user_head_list, this);

        onlineNumberLayout = findViewById(R.id.onlineNumberLayout);
        onlineNumView = findViewById(R.id.view_online_user_head_list_num);
        rvHeads = findViewById(R.id.view_online_user_heads);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHeads.setLayoutManager(layoutManager);
        rvAdapter = new HeadIconAdapter(userBeans);
        rvHeads.setAdapter(rvAdapter);
    }

    /**
     * IMMsgUtils receives the number on every call, even when it has not changed; only the text
     * waits for a change. Counts over 9999 use NumberUtils' shortened form, 1 to 9999 show as they
     * are, and zero or negatives show "0"; for example, 523 shows "523" and -3 shows "0".
     */
    public void setOnlineNum(int num) {
        QuLogUtils.d("mobo >>> 设置直播间人数为" + num);
        IMMsgUtils.getInstance().setRoomAudienceNumber(num);
        if (num != lastNum) {
            String newValue = "";
            if (num > 9999) {
                newValue = NumberUtils.formatNumberForCut(num, "w", "ww");
            } else if (num > 0) {
                newValue = String.valueOf(num);
            } else {
                newValue = "0";
            }

            ViewUtils.setText(onlineNumView, newValue);

            lastNum = num;
        }
    }

    /**
     * With lastNum back at -1, the next setOnlineNum call with any other value redraws the text.
     */
    public void resetView() {
        ViewUtils.setText(onlineNumView, "0");

        lastNum = -1;
        userBeans.clear();
        rvAdapter.notifyDataSetChanged();

        IMMsgUtils.getInstance().setRoomAudienceNumber(-1);
        IMMsgUtils.getInstance().setHasUpdateRealAudienceNumber(false);
    }

    /**
     * Does nothing while the context is null or is an Activity that ActivityUtils reports as gone.
     * A null list empties the row.
     */
    public void setOnlineList(List<RoomUserBean> roomUsers) {
        Context context = getContext();
        if (context == null || context instanceof Activity && !ActivityUtils.checkActivityExist((Activity) context)) {
            return;
        }
        if (roomUsers == null) {
            userBeans.clear();
            rvAdapter.notifyDataSetChanged();
            return;
        }
        // For lists of equal length, it finds the first differing entry and replaces that entry
        // and every one after it, then notifies that range with payload 1 for a partial rebind.
        // Example: with 5 items and index 2 different, items 2 to 4 are replaced and range (2, 3)
        // is notified. Identical lists notify nothing, and a change in length replaces the whole
        // list.
        if (roomUsers.size() == userBeans.size()) {
            // 找到第一个发生变化的位置，只刷新其后的部分
            int changedPosition = userBeans.size();
            for (int i = 0; i < userBeans.size(); i++) {
                if (!roomUserBeanEqual(userBeans.get(i), roomUsers.get(i))) {
                    changedPosition = i;
                    break;
                }
            }
            if (changedPosition != userBeans.size()) {
                for (int i = changedPosition; i < userBeans.size(); i++) {
                    userBeans.set(i, roomUsers.get(i));
                }
                rvAdapter.notifyItemRangeChanged(changedPosition, userBeans.size() - changedPosition, 1);
            }
        } else {
            userBeans.clear();
            userBeans.addAll(roomUsers);

            rvAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only userId, avatar, score, goldCard and userMemberLevel are compared, and a null bean on
     * either side counts as changed.
     */
    private boolean roomUserBeanEqual(RoomUserBean oldBean, RoomUserBean newBean) {
        if (oldBean == null || newBean == null) {
            return false;
        }
        if (!TextUtils.equals(oldBean.userId, newBean.userId)) {
            return false;
        }
        if (!TextUtils.equals(oldBean.avatar, newBean.avatar)) {
            return false;
        }
        if (oldBean.score != newBean.score) {
            return false;
        }
        if (oldBean.goldCard != newBean.goldCard) {
            return false;
        }
        if (oldBean.userMemberLevel != newBean.userMemberLevel) {
            return false;
        }
        return true;
    }

    public void setHeadClickListener(OnUserHeadClickListener headClickListener) {
        this.headClickListener = headClickListener;
    }

    public void setOnlineNumClickListener(OnClickListener listener) {
        onlineNumberLayout.setOnClickListener(listener);
    }

    private View.OnClickListener allUserHeadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RoomUserBean userBean = (RoomUserBean) v.getTag(R.id.biz_live_key_holder_data);
            if (userBean != null && headClickListener != null) {
                headClickListener.onUserHeadClick(userBean);
            }
        }
    };

    class HeadIconAdapter extends RecyclerView.Adapter<ViewHolder> {
        /*荣誉状态*/
        private static final int TYPE_HONOR = 1;
        /*正常*/
        private static final int TYPE_NONE = 0;

        private List<RoomUserBean> list;

        HeadIconAdapter(List<RoomUserBean> list) {
            this.list = list;
        }

        /**
         * The honor type applies when goldCard is 1 or the member level is non-zero;
         * onCreateViewHolder inflates one layout for either type.
         */
        @Override
        public int getItemViewType(int position) {
            return (list != null && (position < list.size()) && (list.get(position).goldCard == 1 || list.get(position).userMemberLevel != 0)) ? TYPE_HONOR : TYPE_NONE;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.biz_live_item_online_user_head_honor, parent, false);
            ViewHolder holder = new ViewHolder(itemView);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {


                NetworkImageView view = holder.iv_avatar;
                RoomUserBean oldBean = null;
                if (view != null) {
                    oldBean = (RoomUserBean) view.getTag(R.id.biz_live_key_holder_data);
                }
                if (oldBean == null) {
                    onBindViewHolder(holder, position);
                } else {

                    if (list != null && (position < list.size()) && list.get(position) != null) {
                        // 只刷新发生变化的部分
                        RoomUserBean newBean = list.get(position);
                        innerBindViewHolder(holder, newBean,
                                !TextUtils.equals(oldBean.avatar, newBean.avatar),
                                oldBean.goldCard != newBean.goldCard || oldBean.score != newBean.score,
                                oldBean.goldCard != newBean.goldCard || oldBean.userMemberLevel != newBean.userMemberLevel);
                    }
                }

                super.onBindViewHolder(holder, position, payloads);
            }
        }

        /**
         * Storing the bean as the avatar's tag gives the payload path its old bean for the next
         * comparison. A tap sends this bean to whatever headClickListener is set at tap time. The
         * honor background colour and the avatar border are applied on every call, whatever the
         * flags say.
         */
        private void innerBindViewHolder(ViewHolder holder, final RoomUserBean bean, boolean needUpdateAvatar, boolean needUpdateHonor, boolean needUpdateBorder) {
            holder.iv_avatar.setOnClickListener((v) -> {
                if (headClickListener != null) {
                    headClickListener.onUserHeadClick(bean);
                }
            });
            holder.iv_avatar.setTag(R.id.biz_live_key_holder_data, bean);
            if (needUpdateAvatar) {
                holder.iv_avatar.setPlaceHolderAndError(R.drawable.biz_live_ic_default_avatar)
                        .setBorder(2, 0x66ffffff)
                        .setImage(bean.avatar);
            }

            if (needUpdateHonor) {
                // A score of zero or less hides the honor text.
                if (bean.score > 0) {
                    holder.tv_honor_text.setText(NumberUtils.formatNumberForOnlineUserScore((long) bean.score));
                    holder.tv_honor_text.setVisibility(VISIBLE);
                } else {
                    holder.tv_honor_text.setVisibility(GONE);
                }
            }
            // 按会员等级设置荣誉值背景色
            int color = 0xff77778c;
            // Member levels 5 to 1 and -1 each get their own colour, and any other level keeps the
            // default above.
            if (bean.userMemberLevel == 5) {
                color = 0Xfff05c58;
            } else if (bean.userMemberLevel == 4) {
                color = 0Xfff38065;
            } else if (bean.userMemberLevel == 3) {
                color = 0Xffab90e8;
            } else if (bean.userMemberLevel == 2) {
                color = 0Xff689beb;
            } else if (bean.userMemberLevel == 1) {
                color = 0Xff9899d4;
            } else if (bean.userMemberLevel == -1) {
                color = 0Xffbd9a7c;
            }

            holder.tv_honor_text.getHelper().setBackgroundColor(color).invalidate();

            holder.iv_avatar.setBorder(ScreenUtils.dip2px(1), 0x66ffffff);
        }

        /**
         * Full bind. A holder without an avatar view, an out-of-range position or a null bean
         * returns early and keeps the old content.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (holder.iv_avatar == null) {
                return;
            }
            if (list == null || (position >= list.size())) {
                return;
            }
            RoomUserBean bean = list.get(position);
            if (bean == null) {
                return;
            }

            innerBindViewHolder(holder, bean, true, true, true);

        }

        /**
         * list is the view's own initialized userBeans, so it is not null here.
         */
        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        NetworkImageView iv_avatar;
        QkTextView tv_honor_text;

        public ViewHolder(View view) {
            super(view);
            iv_avatar = view.findViewById(R.id.iv_avatar);
            tv_honor_text = view.findViewById(R.id.tv_honor_text);
        }
    }

    /**
     * Receives the bean of the avatar that was tapped.
     */
    public interface OnUserHeadClickListener {
        void onUserHeadClick(RoomUserBean userBean);
    }
}
