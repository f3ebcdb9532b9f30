/*
 * Bottom sheet that loads the room's online users page by page into OnlineUserListAdapter.
 * setRoomId should run before the dialog is first shown, because onCreate sends the first request
 * with roomId. registerHandler must run before a user row is tapped. Each request is a
 * Gson-serialized OnlineUserListRequestBean passed through CodecUtils and posted as a JSON body.
 * UpdateData hands the reply, or null on error, to setDataOnlineUser, which advances page, sets
 * isFinish from the reply size, and updates the count text and the list. The scroll listener asks
 * for the next page until isFinish is set.
 */
package com.valrotor.live.live;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.valrotor.biz_basemodule.utils.CodecUtils;
import com.valrotor.biz_basemodule.utils.HandlerWhats;
import com.valrotor.common_define.beans.OnlineUserListBean;
import com.valrotor.common_define.beans.OnlineUserListRequestBean;
import com.valrotor.common_ui.utils.ToastUtils;
import com.valrotor.live.R;
import com.valrotor.networks.ApiManager;
import com.valrotor.networks.RxHelper;
import com.valrotor.networks.RxSubscriber;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OnlineUserListPopupWindow extends BottomSheetDialog {

    private OnlineUserListAdapter mListAdapter;
    private WeakReference<Handler> mRefHandler;
    private RecyclerView mListView;
    private TextView countView;
    /**
     * Sent in every request; null until setRoomId is called.
     */
    private String roomId;
    //分页码
    private int page;
    //分页大小
    private static final int PAGE_SIZE = 20;
    //记录是否最后一页
    private boolean isFinish;

    public OnlineUserListPopupWindow(Context context) {
        super(context);
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            Window window = getWindow();
            if (window != null)
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        View view = View.inflate(context, R.layout.dialog_online_user_list, null);
        setContentView(view);
        ((View) view.getParent()).setBackgroundColor(Color.TRANSPARENT);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }


    public void registerHandler(Handler handler) {
        mRefHandler = new WeakReference<>(handler);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mListView = findViewById(R.id.dialog_list_id);
        countView = findViewById(R.id.dialog_online_user_count);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setNestedScrollingEnabled(true);
        mListView.setLayoutManager(manager);
        // Fires when the list comes to rest at its last item after scrolling toward the end;
        // nextPage checks isFinish again after this check.
        mListView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                Log.w("zzh","onLoadMore");
                if (isFinish){
                    Log.w("zzh","onLoadMore:"+isFinish);
                    return;
                };
                nextPage(getContext());
            }
        });
        // The adapter gets the reference held at this moment; taps go through the listener below
        // instead, which reads mRefHandler at tap time.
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
            public void onOnlineUser(@NonNull OnlineUserListBean.OnlineUser info) {
                // mRefHandler itself is dereferenced without a check, so registerHandler must have
                // run; only a collected handler is tolerated.
                if (mRefHandler.get() == null) {
                    return;
                }
                // 272: 通知宿主选中了该用户
                Message msg = mRefHandler.get().obtainMessage(HandlerWhats.MSG_HOST_DIALIG);
                // The user id is sent as a String, and the sheet closes right after the host is
                // notified.
                msg.obj = String.valueOf(info.userId);
                mRefHandler.get().sendMessage(msg);
                OnlineUserListPopupWindow.this.dismiss();
            }
        });

        initData(getContext());
    }

    private void initData(Context context) {

        // Pagination restarts at 1 each time onCreate runs.
        page = 1;

        OnlineUserListRequestBean bean = new OnlineUserListRequestBean();
        bean.page = page;
        bean.pageSize = PAGE_SIZE;
        bean.roomId = roomId;


        getOnlineUserInfo(context, bean);
    }

    /**
     * 加载更多
     */
    private void nextPage(Context context) {
        if (isFinish) {
            return;
        }

        OnlineUserListRequestBean bean = new OnlineUserListRequestBean();
        // page already points past the last page received, since setDataOnlineUser increments it
        // after each usable reply.
        bean.page = page;
        bean.pageSize = PAGE_SIZE;
        bean.roomId = roomId;


        getOnlineUserInfo(context, bean);
    }


    private void getOnlineUserInfo(Context context, OnlineUserListRequestBean bean) {

        // A new Gson is built per call; the bean's page, pageSize and roomId are the fields
        // serialized into the request.
        String jsonstr = new Gson().toJson(bean);
        Log.w("zzh","online:"+jsonstr);
        // 加密数据
        String data = CodecUtils.getEncodeData(jsonstr);

        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        // The body is the string returned by CodecUtils, labelled as UTF-8 JSON.
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, data);
        Log.w("zzh","---------------------");
        ApiManager.getInstence().getApi(1).getOnlineUserList(requestBody)
                .compose(RxHelper.<OnlineUserListBean>handleResult())
                .subscribe(new UpdateData(context, this, bean));
    }


    /**
     * Shows zero online users, marks the adapter finished with zero visitors so the footer
     * replaces the loading row, and appends nothing; page and the window's own isFinish stay
     * unchanged, so a later load-more can ask for the same page again.
     */
    private void setFailure() {
        ToastUtils.showCenterToast(getContext(), "网络错误", Toast.LENGTH_SHORT);
        countView.setText(String.valueOf(0));
        setData(new ArrayList<>(),true,0);
    }

    private void setDataOnlineUser(OnlineUserListBean bean, OnlineUserListRequestBean requestBean) {

        // onError passes a null bean; a missing bean, page or list at any level goes to
        // setFailure.
        if (bean == null) {
            setFailure();
            return;
        }
        //结果返回成功，处理数据
        OnlineUserListBean.Page pageList = bean.pageList;

        if (pageList == null) {
            setFailure();
            return;
        }
        List<OnlineUserListBean.OnlineUser> list = pageList.list;

        if (list == null) {
            setFailure();
            return;
        }
        // Incremented only after a usable reply, so a failure never skips a page.
        page++;
        int onlineCount = bean.onlineCount;
        countView.setText(String.valueOf(onlineCount));

        //用于显示是否有加载更多,通过看限制显示和返回数据量
        if (list.size() != requestBean.pageSize) {
            isFinish = true;
        } else {
            isFinish = false;
        }
        int visitorCount=bean.visitorCount;

        //首页数据
        if (requestBean.page == 0) {
            setFirstPageData(list,isFinish,visitorCount);
        } else {
            //加载更多数据
            setData(list,isFinish,visitorCount);
        }

    }


    /**
     * Replaces the adapter's contents, then refreshes all rows.
     */
    private void setFirstPageData(@NonNull List<OnlineUserListBean.OnlineUser> list,boolean isFinish,int guestNum) {
        mListAdapter.clear();
        mListAdapter.addData(list);
        mListAdapter.setGuestNumAndFinish(isFinish,guestNum);
        mListAdapter.notifyDataSetChanged();
    }

    private void setData(@NonNull List<OnlineUserListBean.OnlineUser> list,boolean isFinish,int guestNum) {
        mListAdapter.addData(list);
        mListAdapter.setGuestNumAndFinish(isFinish,guestNum);
        mListAdapter.notifyDataSetChanged();
    }

    static class UpdateData extends RxSubscriber<OnlineUserListBean> {
        /**
         * Held weakly so a pending request does not keep a closed dialog alive; once the window is
         * collected, the reply does nothing.
         */
        private WeakReference<OnlineUserListPopupWindow> holder;
        private OnlineUserListRequestBean bean;

        public UpdateData(Context context, OnlineUserListPopupWindow window, OnlineUserListRequestBean bean) {
            super(context);
            this.holder = new WeakReference<>(window);
            this.bean = bean;
        }

        @Override
        public void onNext(OnlineUserListBean onlineUserListBean) {
            Log.w("zzh","---------------------1111");
            OnlineUserListPopupWindow window = holder.get();
            if (window != null) {
                window.setDataOnlineUser(onlineUserListBean, bean);
            }

        }

        @Override
        public void onError(Throwable e) {
            Log.w("zzh","---------------------1111");
            OnlineUserListPopupWindow window = holder.get();
            if (window != null) {
                // Errors take the null-bean path, which ends in setFailure.
                window.setDataOnlineUser(null, bean);
            }
        }
    }
}
