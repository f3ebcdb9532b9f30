/*
 * Shows a bottom-sheet dialog listing the users online in a room, loaded page by page from the
 * server. Callers set the room id and register a handler before the dialog is first shown, because
 * onCreate reads both when it builds the list, the adapter and its listeners, and requests page 1.
 * Each reply returns through UpdateData to setDataOnlineUser, which advances the page counter,
 * decides from the page size whether more pages remain, and updates the adapter. Scrolling to the
 * end requests the next page until the finish flag is set. Tapping a user posts that user's id to
 * the handler and closes the dialog.
 */
package com.valrotor.biz.usercard;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.minoto.biz.base.bean.usercard.OnlineUserListBean;
import com.minoto.biz.base.bean.usercard.OnlineUserListRequestBean;
import com.minoto.biz.base.constants.HandlerWhats;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.live.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 在线用户列表弹窗
 */
public class OnlineUserListPopupWindow extends BottomSheetDialog {
    /**
     * This size is sent with every request, and a reply of any other length is taken as the last
     * page.
     */
    private static final int PAGE_SIZE = 20;
    private RecyclerView mListView;
    private WeakReference<Handler> mRefHandler;
    private OnlineUserListAdapter mListAdapter;
    /**
     * Holds the next page number to request. initData sets it to 1, and it is incremented after
     * each reply that carries a list, so a failed request leaves it unchanged.
     */
    private int page;

    private String roomId;
    private TextView countView;
    private boolean isFinish;

    public OnlineUserListPopupWindow(Context context) {
        super(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            if (window != null) {
                // The translucent status flag exists only from API 19 on, hence the version check.
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }

        View view = View.inflate(context, R.layout.biz_live_dialog_online_user_list, null);
        setContentView(view);
        // setContentView places the view inside the bottom sheet's container. Clearing that
        // container's background leaves only the inflated layout's own background visible.
        View parent = (View) view.getParent();
        parent.setBackgroundColor(Color.TRANSPARENT);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }


    public void registerHandler(Handler refHandler) {
        mRefHandler=new WeakReference<>(refHandler);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mListView = findViewById(R.id.dialog_list_id);
        countView = findViewById(R.id.dialog_online_user_count);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mListView.setNestedScrollingEnabled(true);
        mListView.setLayoutManager(linearLayoutManager);
        // Both onLoadMore and nextPage check isFinish, so once the last page has arrived, further
        // scroll callbacks send no request.
        mListView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                QuLogUtils.w("zzh", "onLoadMore");

                if (isFinish) {
                    QuLogUtils.w("zzh", "onLoadMore:" + isFinish);
                    return;
                }
                nextPage(getContext());

            }
        });
        // The adapter receives whatever handler reference exists at this moment, so a
        // registerHandler call made after onCreate does not reach it.
        mListAdapter = new OnlineUserListAdapter(mRefHandler);
        mListView.setAdapter(mListAdapter);

        findViewById(R.id.dialog_online_user_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnlineUserListPopupWindow.this.dismiss();
            }
        });
        mListAdapter.setOnlineUserListListener(new OnlineUserListAdapter.OnOnlineUserListListener() {
            @Override
            public void onOnlineUser(OnlineUserListBean.OnlineUser onlineUser) {
                // The handler is weakly held. If it has been collected, the tap is ignored and the
                // dialog stays open.
                if (null == mRefHandler.get()) {
                    return;
                }
                Message msg = mRefHandler.get().obtainMessage(HandlerWhats.MSG_HOST_DIALIG);
                // The user id travels as a String in msg.obj under MSG_HOST_DIALIG, so the
                // receiver must expect that type.
                msg.obj = String.valueOf(onlineUser.userId);
                mRefHandler.get().sendMessage(msg);
                dismiss();
            }
        });
        initData(getContext());


    }


    private void initData(Context context) {
        page = 1;
        OnlineUserListRequestBean requestBean = new OnlineUserListRequestBean();
        requestBean.page = page;
        requestBean.pageSize = PAGE_SIZE;
        requestBean.roomId = roomId;
        getOnlineUserInfo(context, requestBean);
    }

    /**
     * The current page value is sent unchanged. It is advanced only when a reply arrives in
     * setDataOnlineUser, not here.
     */
    private void nextPage(Context context) {
        if (isFinish) {
            return;
        }

        OnlineUserListRequestBean requestBean = new OnlineUserListRequestBean();
        requestBean.page = page;
        requestBean.pageSize = PAGE_SIZE;
        requestBean.roomId = roomId;
        getOnlineUserInfo(context, requestBean);

    }

    private void getOnlineUserInfo(Context context, OnlineUserListRequestBean requestBean) {
        // The request bean, including page, pageSize and roomId, is sent as a JSON request body.
        String json = new Gson().toJson(requestBean);
        QuLogUtils.w("zzh", "online:" + json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        QuLogUtils.w("zzh", "---------------------");

        ApiManager.getInstance().getService(ApiService.class)
                .getOnlineUserList(requestBody).compose(QuScheduler.composeThread())
                .subscribe(new UpdateData(context, this, requestBean));
    }


    /**
     * Holds the dialog weakly, so a reply that arrives after the dialog has been collected is
     * dropped. It also keeps the request bean, so the reply is judged against the page and size it
     * asked for.
     */
    static class UpdateData extends HttpSubscriber<OnlineUserListBean> {
        private WeakReference<OnlineUserListPopupWindow> holder;
        private OnlineUserListRequestBean bean;

        public UpdateData(Context context, OnlineUserListPopupWindow onlineUserListPopupWindow, OnlineUserListRequestBean requestBean) {
            holder = new WeakReference<>(onlineUserListPopupWindow);
            this.bean = requestBean;
        }

        @Override
        public void onNext(OnlineUserListBean param) {
            QuLogUtils.w("zzh", "---------------------1111");
            OnlineUserListPopupWindow onlineUserListPopupWindow = holder.get();
            if (onlineUserListPopupWindow != null) {
                onlineUserListPopupWindow.setDataOnlineUser(param, bean);
            }
        }

        @Override
        public void onError(Throwable e) {
            QuLogUtils.w("zzh", "---------------------1111");
            OnlineUserListPopupWindow onlineUserListPopupWindow = holder.get();
            if (onlineUserListPopupWindow != null) {
                // An error takes the same path as a missing reply: passing null makes
                // setDataOnlineUser report a failure.
                onlineUserListPopupWindow.setDataOnlineUser(null, bean);
            }
        }
    }

    /**
     * Shows a network error toast, sets the count to 0, and appends an empty list with finish set.
     * This swaps the loading row for the footer and stops further loading, while rows already
     * shown stay.
     */
    private void setFailure() {
        ToastUtils.showCenterToast("网络错误", 0);
        countView.setText(String.valueOf(0));
        setData(new ArrayList<OnlineUserListBean.OnlineUser>(), true, 0);
    }

    private void setDataOnlineUser(OnlineUserListBean bean, OnlineUserListRequestBean requestBean) {
        if (bean == null) {
            setFailure();
            return;
        }
        OnlineUserListBean.Page pageList = bean.pageList;
        if (null == pageList) {
            setFailure();
            return;
        }
        List<OnlineUserListBean.OnlineUser> list = pageList.list;
        if (list == null) {
            setFailure();
            return;
        }
        page++;
        int onlineCount = bean.onlineCount;
        countView.setText(String.valueOf(onlineCount));
        // For example, with a page size of 20, a reply of 20 users keeps loading enabled, while 7
        // users mark the end. A last page of exactly 20 leads to one more request, and that
        // reply's shorter list then ends loading.
        if (list.size() != requestBean.pageSize) {
            isFinish = true;
        } else {
            isFinish = false;
        }

        int visitorCount = bean.visitorCount;
        // A reply to a page 0 request replaces the adapter contents, and any other page is
        // appended.
        if (requestBean.page == 0) {
            setFirstPageData(list, isFinish, visitorCount);
        } else {
            setData(list, isFinish, visitorCount);
        }

    }


    private void setFirstPageData(List<OnlineUserListBean.OnlineUser> listM, boolean isFinish, int visitorCount) {
        mListAdapter.clear();
        mListAdapter.addData(listM);
        mListAdapter.setGuestNumAndFinish(isFinish, visitorCount);

        mListAdapter.notifyDataSetChanged();
    }

    private void setData(List<OnlineUserListBean.OnlineUser> listM, boolean isFinish, int visitorCount) {
        mListAdapter.addData(listM);
        mListAdapter.setGuestNumAndFinish(isFinish, visitorCount);

        mListAdapter.notifyDataSetChanged();
    }
}
