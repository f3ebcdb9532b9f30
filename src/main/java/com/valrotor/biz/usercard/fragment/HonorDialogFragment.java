/*
 * Shows a bottom-anchored dialog that lists an anchor's noble-seat holders and offers buttons to
 * open or renew membership, a Q&A image toggle and a lottery entry. showDialog re-shows an
 * instance already added under its tag, or adds a new one carrying the caller's Bundle.
 * onCreateView inflates the layout and initView binds every view and listener. onActivityCreated
 * then requests the list by "key_anchor_id" and fills the horizontal list or shows the placeholder
 * image. onResume sets the open/renew labels from the logged-in user's member level. The Bundle
 * also carries the RoomItem that the open button forwards to the membership web page.
 */
package com.valrotor.biz.usercard.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.RoomUserBean;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.event.OpenNobleGuessDialogEvent;
import com.minoto.biz.base.event.UserCardClickEvent;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.TextFormatUtils;
import com.minoto.biz.base.utils.WebUtils;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.valrotor.biz.liveroom.http.HttpRequestManager;
import com.valrotor.live.R;

import java.util.List;

/**
 * Most fields are view references bound in initView; nobleListAdapter is created lazily on the
 * first non-empty list.
 */
public class HonorDialogFragment extends DialogFragment implements View.OnClickListener {
    private ImageView ivQa;
    private ImageView ivHonor;
    private TextView tvTotalNoble;//贵族坐席：100个
    private FrameLayout flOpenNoble;
    private TextView tvOpenDes;
    private TextView tvRenew;//续费/升级
    private TextView tvOpenTitle;//点击处显示“开通贵族”/“续费”
    private TextView btnOpenNoble;//开通贵族/续费/升级
    private ImageView ivQaContent;
    private RecyclerView nobleListView;
    private NobleListAdapter nobleListAdapter;

    /**
     * Returns without doing anything when the activity is gone or has no fragment manager.
     */
    public static void showDialog(FragmentActivity activity, Bundle bundle) {
        if (!ActivityUtils.checkActivityExist(activity)) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        final String tag = "HonorDialogFragment";
        HonorDialogFragment honorFragment = (HonorDialogFragment) fragmentManager.findFragmentByTag(tag);
        // A fragment already added under the same tag is only shown again, so repeated calls
        // through this method do not stack dialogs.
        if (honorFragment != null && honorFragment.isAdded()) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.show(honorFragment);
            // The commit runs at once and allows state loss, so the fragment is attached before
            // the method returns, even if the activity state is already saved.
            ft.commitNowAllowingStateLoss();
            return;
        }
        honorFragment = new HonorDialogFragment();
        if (!honorFragment.isAdded()) {
            honorFragment.setArguments(bundle);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(honorFragment, tag);
            transaction.commitNowAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.biz_live_fragment_honor, container, false);
        initView(inflate);
        return inflate;
    }

    @Override
    public int getTheme() {
        return R.style.BizLiveDialog;
    }

    /**
     * Window attributes are applied here, once the dialog exists: full width, height wrapping the
     * content, pinned to the bottom edge, with a transparent window background so only the
     * layout's own background shows.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attrAttrs = window.getAttributes();
        attrAttrs.gravity = Gravity.BOTTOM;
        attrAttrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        attrAttrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attrAttrs);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no arguments, anchorId stays "" and that empty id is still sent with the request.
        Bundle arguments = getArguments();
        String anchorId = "";
        if (arguments != null) {
            anchorId = arguments.getString("key_anchor_id", "");
        }
        HttpRequestManager.instance().requestNobleList(anchorId, new RequestCallBack<List<RoomUserBean>>() {
            @Override
            public void success(List<RoomUserBean> roomUserBeanList) {
                // An empty list and a failed request give the same result: the placeholder image
                // ivHonor is shown and the list is hidden.
                if (EmptyCheckUtils.isListEmpty(roomUserBeanList)) {
                    ViewUtils.setVisible(ivHonor);
                    ViewUtils.setGone(nobleListView);
                    return;
                }
                updateNobleList(roomUserBeanList);

            }

            @Override
            public void error() {
                ViewUtils.setVisible(ivHonor);
                ViewUtils.setGone(nobleListView);
            }
        });
        // The exposure event is reported each time onActivityCreated runs, independent of the
        // request's outcome.
        ReportUtils.createBuild().event("noble_seat_exposure").report();
    }

    /**
     * This runs on every resume, so the labels are set again after returning from the login flow
     * or the membership page.
     */
    @Override
    public void onResume() {
        super.onResume();
        UserInfoBean userInfoBean = QuAccountManager.getInstance().getUserInfo();
        if (userInfoBean != null) {
            // A level of 0 means not a member: the open title and description show, the renew text
            // is hidden and the button reads "开通贵族"; any non-zero level reverses all three and the
            // button reads "续费/升级".
            boolean isMemberOpen = userInfoBean != null && userInfoBean.userMemberLevel != 0;
            ViewUtils.setGone(tvOpenTitle,isMemberOpen);
            ViewUtils.setGone(tvRenew,!isMemberOpen);// 根据memberlevel 来区分是开通还是续费
            ViewUtils.setGone(tvOpenDes,isMemberOpen);
            ViewUtils.setText(btnOpenNoble, isMemberOpen ? "续费/升级" : "开通贵族");
        }
    }

    /**
     * Does nothing when the list is empty or the views are not bound yet.
     */
    private void updateNobleList(List<RoomUserBean> mList) {
        if(EmptyCheckUtils.isListEmpty(mList) || nobleListView == null){
            return;
        }
        // The adapter is built only once, from the list of the first call; later calls set that
        // same adapter again.
        if (nobleListAdapter == null) {
            nobleListAdapter = new NobleListAdapter(R.layout.biz_live_honor_item, mList);
        }
        nobleListView.setVisibility(View.VISIBLE);
        ViewUtils.setGone(ivHonor);
        ViewUtils.setVisible(nobleListView);
        nobleListView.setAdapter(nobleListAdapter);
        // A new horizontal LinearLayoutManager is set on each call, so members scroll sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        nobleListView.setLayoutManager(layoutManager);
        //添加点击事件
        nobleListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes the adapter's own data; the userId is turned into a String for
            // UserCardClickEvent.
            if(adapter != null && !EmptyCheckUtils.isListEmpty(adapter.getData())){
                RoomUserBean roomUserBean = (RoomUserBean) adapter.getData().get(position);
                UserCardClickEvent event = new UserCardClickEvent(roomUserBean.userId+"");
                EventBusUtils.post(event);
            }
        });
        //更新贵族人数
        ViewUtils.setText(tvTotalNoble, TextFormatUtils.getHighColorString("贵族坐席："+mList.size(),mList.size()+"",Color.WHITE));
    }

    @Override
    public void onClick(View v) {
        // Tapping ivQa toggles the Q&A image between visible and gone; tapping view_content always
        // hides it.
        if (v.getId() == R.id.ivQa) {
            if (ivQaContent != null && ivQaContent.getVisibility() == View.VISIBLE) {
                ivQaContent.setVisibility(View.GONE);
            } else {
                ivQaContent.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.view_content) {
            ivQaContent.setVisibility(View.GONE);
        } else if (v.getId() == R.id.tvShowChou) {
            EventBusUtils.post(new OpenNobleGuessDialogEvent());
            ReportUtils.reportEventDelay("/page/live", "noble_seat_lottery_click", "click");
            dismissAllowingStateLoss();
        }
    }

    private void initView(View rootView) {
        ivQaContent = rootView.findViewById(R.id.ivQaContent);
        nobleListView = rootView.findViewById(R.id.nobleListView);
        ivQa = rootView.findViewById(R.id.ivQa);
        ivHonor = rootView.findViewById(R.id.ivHonor);
        tvTotalNoble = rootView.findViewById(R.id.tvTotalNoble);
        flOpenNoble = rootView.findViewById(R.id.flOpenNoble);
        tvOpenDes = rootView.findViewById(R.id.tvOpenDes);
        tvRenew = rootView.findViewById(R.id.tvRenew);
        tvOpenTitle = rootView.findViewById(R.id.tvOpenTitle);
        btnOpenNoble = rootView.findViewById(R.id.btnOpenNoble);
        ivQa.setOnClickListener(this);
        View mTvShowChou = rootView.findViewById(R.id.tvShowChou);
        mTvShowChou.setOnClickListener(this);
        View viewContent = rootView.findViewById(R.id.view_content);
        viewContent.setOnClickListener(this);
        // LiveConfig.isLiving is passed as the condition to setGone for the lottery entry.
        ViewUtils.setGone(mTvShowChou,LiveConfig.isLiving);
        btnOpenNoble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in is sent to login and nothing is reported or opened.
                if (!QuAccountManager.getInstance().isLogin()) {
                    QuAccountManager.getInstance().login(getContext());
                    return;
                }
                Bundle bundle = getArguments();
                RoomItem roomItem = null;
                if (bundle != null) {
                    // The room is read under "KEY_ROOM_ITEM", a different key style from
                    // "key_anchor_id" in onActivityCreated; a missing bundle or entry leaves
                    // roomItem null.
                    roomItem = (RoomItem) bundle.getSerializable("KEY_ROOM_ITEM");
                }
                //上报
                String roomId = "";
                // roomId stays "" when either the room item or its roomData is missing.
                if (roomItem != null && roomItem.roomData != null) {
                    roomId = roomItem.roomData.roomId + "";
                }
                // entrance_position "2" tags this button as the entry point in the noble_entrance
                // report.
                ReportUtils.createBuild().event("noble_entrance").appendExtendInfo("entrance_position", "2")
                        .appendExtendInfo("room_id", roomId).report();
                // The membership page opens with the RoomItem passed along, which may be null.
                UqBrowserActivity.startActivity(getContext(), WebUtils.getWebUrl(WebUtils.WebType.USER_MEMBER), roomItem);
            }
        });
    }
}
