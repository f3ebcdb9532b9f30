/*
 * Shows one paged list of people, chosen by mListType: 0 loads the fans, 1 the followings and 2
 * the blacklist of user mUserId, each through its own PersonalApiService call. Pull-to-refresh and
 * load-more both go through requestData, which picks the request. Every response lands in
 * returnPersonListData or showErrorTip, which share mStartPage and mDataList to decide how to
 * finish the gesture and whether to show the empty or network view. Tapping a row opens the
 * person's live room when they are broadcasting, and otherwise their profile. Tapping the follow
 * button sends a follow request; on success a FollowEventObject is posted, and this activity
 * receives it too and marks the row followed. The event-bus registration made in onViewCreated is
 * dropped in onDestroy.
 */
package com.minoto.biz.persional.activity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.AnchorData;
import com.minoto.biz.base.bean.BlackEventObject;
import com.minoto.biz.base.bean.BlackListBean;
import com.minoto.biz.base.bean.FansListBean;
import com.minoto.biz.base.bean.FollowEventObject;
import com.minoto.biz.base.bean.FollowRequestBean;
import com.minoto.biz.base.bean.FollowingListBean;
import com.minoto.biz.base.bean.PersonListParamsBean;
import com.minoto.biz.base.bean.RoomData;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.user.PersonBean;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.ui.activity.BaseActivity;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.GsonUtils;
import com.minoto.biz.base.utils.LiveUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.biz.base.widget.EmptyView;
import com.minoto.biz.persional.R;
import com.minoto.biz.persional.adapter.PersonListAdapter;
import com.minoto.biz.persional.http.PersonalApiService;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.minoto.lib.ui.widget.Title;
import com.minoto.live.api.component.IComponentApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@Route(path = "/uqulive_personal/page/personlist_activity")
public class PersonListActivity extends BaseActivity {
    /**
     * Selects the list: 0 is fans, 1 is followings and 2 is the blacklist. Any other value sets no
     * title and makes requestData send no request.
     */
    @Autowired(name = "list_type")
    int mListType = 0;
    /**
     * The user whose list is shown. It is compared as text with the logged-in account's id to
     * choose between "my" and "Ta" wording in titles and empty texts.
     */
    @Autowired(name = "user_id")
    long mUserId;

    private EmptyView mDefaultView;
    private RecyclerView mRcv;
    private Title mTitle;

    private PersonListAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Rows behind the adapter. A non-empty first-page response clears them, and each non-empty
     * page appends to them.
     */
    private List<PersonBean> mDataList = new ArrayList<>();
    /**
     * 起始page
     */
    private int mStartPage = 1;
    /**
     * 每页条目数
     */
    private int mPerPage = 20;
    private boolean isLastPage = false;

    /**
     * Puts the type and user id under the keys list_type and user_id, the same keys that are read
     * back into mListType and mUserId.
     */
    public static void startActivity(Context context, int type, long userId) {
        Intent intent = new Intent(context, PersonListActivity.class);
        intent.putExtra("list_type", type);//粉丝、关注、黑名单
        intent.putExtra("user_id", userId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.biz_live_activity_person_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so it is in effect for views created from
        // then on.
        setTheme(R.style.BizLiveAppThemeNoTranslucent);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // Registering here lets follow events reach onEventMainThread; onDestroy unregisters.
        EventBusUtils.register(this);
        initView();
    }

    @Override
    protected void onViewDestroyed() {

    }

    private void initView() {
        mTitle = findViewById(R.id.title);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setRefreshHeader(LiveUtils.getCommonRefreshHeader(getContext()));

        mRcv = findViewById(R.id.recyclerview);
        mDefaultView = findViewById(R.id.list_empty_id);

        // The title depends on the list type. For fans and followings the wording also depends on
        // whether mUserId is the logged-in user: user 42 viewing user 42 gets 我的粉丝, while anyone
        // else viewing 42 gets Ta的粉丝.
        if (mListType == 0) {
            if (QuAccountManager.getInstance().getUserId().equals(mUserId + "")) {
                mTitle.setTitleCenterTv("我的粉丝");
            } else {
                mTitle.setTitleCenterTv("Ta的粉丝");
            }
        } else if (mListType == 1) {
            if (QuAccountManager.getInstance().getUserId().equals(mUserId + "")) {
                mTitle.setTitleCenterTv("我的关注");
            } else {
                mTitle.setTitleCenterTv("Ta的关注");
            }
        } else if (mListType == 2) {
            mTitle.setTitleCenterTv("黑名单");
        }

        // A staggered grid with one vertical span lays the rows out as a single column.
        mRcv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // The adapter receives mListType and mDataList. returnPersonListData edits mDataList and
        // then calls notifyDataSetChanged.
        mAdapter = new PersonListAdapter(mListType, mDataList);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            PersonBean infoItem = mAdapter.getItem(position);
            // A null item ends the click with no action.
            if (infoItem == null) {
                return;
            }
            if (view.getId() == R.id.root_id) {
                // Blacklist rows never open a live room. Other rows open the room when getIsLive()
                // is 1, and otherwise the profile.
                if (mListType != 2 && infoItem.getIsLive() == 1) {
                    //直播间播放
                    List<RoomItem> list = new ArrayList<>();
                    // Builds a one-room list from the row's play URL, room id and room number,
                    // plus the anchor's avatar, nickname and id. The list is then passed as JSON,
                    // so the player gets only this person's room.
                    RoomItem roomItem = new RoomItem();
                    AnchorData data = new AnchorData();
                    RoomData roomData = new RoomData();
                    roomData.playUrl = infoItem.getPlayUrl();
                    roomData.roomId = infoItem.getRoomId();
                    roomData.roomNum = infoItem.roomNum;
                    roomItem.anchorData = data;
                    data.avatar = infoItem.getAvatar();
                    data.nickname = infoItem.getNickname();
                    data.userId = (int) infoItem.getUserId();
                    roomItem.roomData = roomData;
                    list.add(roomItem);//只播放他自己
                    // If the component API is absent, the tap does nothing.
                    IComponentApi api = (IComponentApi) UquCompManager.getModule(IComponentApi.class, IRootApi.class);
                    if (api != null) {
                        api.startLiveActivity(getContext(), GsonUtils.toJson(list));
                    }
                } else {
                    //未开播直接跳转详情页
                    IComponentApi api = (IComponentApi) UquCompManager.getModule(IComponentApi.class, IRootApi.class);
                    if (api != null) {
                        api.startUserInfoActivity(getContext(), infoItem.getUserId());
                    }
                }
            } else if (view.getId() == R.id.person_follow_id) {
                // Only a row not yet followed (isFollow 0) sends a request; tapping an
                // already-followed row does nothing.
                if (infoItem.getIsFollow() == 0) {//关注
                    FollowRequestBean followRequestBean = new FollowRequestBean("", infoItem.getUserId());
                    Gson gson = new Gson();
                    String jsonData = gson.toJson(followRequestBean);
                    // The follow bean is sent as a JSON body, built the same way as the list
                    // request bodies.
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonData);
                    requestFollowUser(body, infoItem.getUserId());
                }
            }
        });
        mRcv.setAdapter(mAdapter);
        // A refresh restarts from page 1. Load-more asks for whatever page mStartPage holds at
        // that moment.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> requestData(true));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> requestData(false));
        // autoRefresh starts the first load through the refresh listener, that is,
        // requestData(true).
        mRefreshLayout.autoRefresh();
    }

    /**
     * Only a refresh resets mStartPage. Load-more relies on returnPersonListData having advanced
     * it after the previous non-last page.
     */
    private void requestData(boolean isRefresh) {
        if (isRefresh) {
            mStartPage = 1;
        }
        if (mListType == 0) {
            requestFansListRoomData();
        } else if (mListType == 1) {
            requestFollowData();
        } else if (mListType == 2) {
            requestBlackList();
        }
    }

    /**
     * 粉丝列表
     */
    private void requestFansListRoomData() {
        // The body carries mUserId, the page number and the page size of 20 as JSON.
        PersonListParamsBean listParamsBean = new PersonListParamsBean(mUserId, mStartPage, mPerPage);
        Gson gson = new Gson();
        String jsonData = gson.toJson(listParamsBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonData);
        ApiManager.getInstance().getService(PersonalApiService.class).requestFanseData(body)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<FansListBean>() {
                    @Override
                    public void onNext(FansListBean liveListBean) {
                        returnPersonListData(liveListBean.getFansList(), liveListBean.isLastPage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failure is handled the same way for all three list types.
                        showErrorTip(e.getMessage());
                    }
                });
    }

    /**
     * 关注列表
     */
    private void requestFollowData() {
        PersonListParamsBean listParamsBean = new PersonListParamsBean(mUserId, mStartPage, mPerPage);
        Gson gson = new Gson();
        String jsonData = gson.toJson(listParamsBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonData);
        ApiManager.getInstance().getService(PersonalApiService.class).requestFollowData(body)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<FollowingListBean>() {
                    @Override
                    public void onNext(FollowingListBean followingListBean) {
                        returnPersonListData(followingListBean.getFollowingList(), followingListBean.isLastPage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showErrorTip(e.getMessage());
                    }
                });
    }

    /**
     * 黑名单列表
     */
    private void requestBlackList() {
        PersonListParamsBean listParamsBean = new PersonListParamsBean(mUserId, mStartPage, mPerPage);
        Gson gson = new Gson();
        String jsonData = gson.toJson(listParamsBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonData);
        ApiManager.getInstance().getService(PersonalApiService.class).requestBlackListData(body)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<BlackListBean>() {
                    @Override
                    public void onNext(BlackListBean blackListBean) {
                        returnPersonListData(blackListBean.getBlackList(), blackListBean.isLastPage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showErrorTip(e.getMessage());
                    }
                });
    }

    /**
     * Handles every successful page response. For a non-empty page, page 1 replaces all rows and
     * later pages append. For example, a refresh returning 20 rows with isLastPage false clears
     * the list, adds 20 rows and moves mStartPage to 2. A following load-more returning 15 rows
     * with isLastPage true ends with no more data, leaves mStartPage at 2 and shows 35 rows.
     */
    public void returnPersonListData(List<PersonBean> list, boolean isLastPage) {
        // Returns before touching any view when the activity check fails.
        if (!ActivityUtils.checkActivityExist(this)) {
            return;
        }
        // Load-more stays enabled only while the response reports more pages; this line runs for
        // empty pages too.
        mRefreshLayout.setEnableLoadMore(!isLastPage);
        if (list != null && list.size() > 0) {
            mDefaultView.setVisibility(View.GONE);
            // Here mStartPage still names the page just returned, because it is only advanced
            // further down. A value of 1 means this response answered a refresh.
            if (mStartPage == 1) {
                mRefreshLayout.finishRefresh(true);
                mDataList.clear();
            } else {
                if (!isLastPage) {
                    mRefreshLayout.finishLoadMore(true);
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
            this.isLastPage = isLastPage;
            //下一页
            if (!isLastPage) {
                // Advancing only when more pages remain makes the next load-more ask for the
                // following page.
                mStartPage++;
            }
            mDataList.addAll(list);
        } else {
            // With no rows at all, this finishes whichever gesture ran and shows an empty message
            // for the list type, again using my/Ta wording for fans and followings.
            if (mDataList.size() == 0) {
                if (mStartPage == 1) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }

                mDefaultView.setVisibility(View.VISIBLE);
                if (mListType == 0) {
                    if (QuAccountManager.getInstance().getUserId().equals(mUserId + "")) {
                        mDefaultView.showEmpty("您还没有粉丝哦！", R.drawable.biz_live_ic_lx_empty);
                    } else {
                        mDefaultView.showEmpty("Ta还没有粉丝哦！", R.drawable.biz_live_ic_lx_empty);
                    }
                } else if (mListType == 1) {
                    if (QuAccountManager.getInstance().getUserId().equals(mUserId + "")) {
                        mDefaultView.showEmpty("您还没有关注任何人哦！", R.drawable.biz_live_ic_lx_empty);
                    } else {
                        mDefaultView.showEmpty("Ta还没有关注哦！", R.drawable.biz_live_ic_lx_empty);
                    }
                } else if (mListType == 2) {
                    mDefaultView.showEmpty("您还没有黑名单用户哦！", R.drawable.biz_live_ic_lx_empty);
                }
            } else {
                // An empty page arriving after rows are already shown ends the refresh or
                // load-more as failed and keeps the rows.
                if (mStartPage == 1) {
                    mRefreshLayout.finishRefresh(false);
                } else {
                    mRefreshLayout.finishLoadMore(false);
                }
            }
        }
        // Runs after every branch that got past the activity check, including after an empty page.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Finishes the gesture as failed and keeps any rows already shown. mStartPage is left
     * unchanged, so a retry by load-more asks for the same page again.
     */
    public void showErrorTip(String tip) {
        if (!ActivityUtils.checkActivityExist(this)) {
            return;
        }
        if (mStartPage == 1) {
            mRefreshLayout.finishRefresh(false);
        } else {
            mRefreshLayout.finishLoadMore(false);
        }
        // The network tip and its retry button appear only when nothing is listed. Retry calls
        // autoRefresh, which reloads from page 1.
        if (mDataList.size() == 0) {
            mDefaultView.showNetWorkTip();
            mDefaultView.setReFreshBtnOnClick(view -> {
                mRefreshLayout.autoRefresh();
            });
        }
    }

    /**
     * Marks the first row whose user id matches the event as followed (1) or not followed (0),
     * then redraws. It stops after the first match, and an unknown id changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEventObject event) {
        if (event == null) {
            return;
        }
        List<PersonBean> data = mAdapter.getData();
        for (PersonBean item : data) {
            if (item.getUserId() == event.getUserId()) {
                item.setIsFollow(event.isFollowed() ? 1 : 0);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BlackEventObject event) {

    }

    /**
     * 关注主播请求
     */
    public void requestFollowUser(RequestBody body, long userId) {
        // The request runs on the io scheduler and onNext is delivered on the Android main thread,
        // so the toasts and the event post happen there.
        ApiManager.getInstance().getService(PersonalApiService.class).followHost(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // body.string() reads the whole response. An empty text or a null
                            // context ends the call here without any feedback.
                            String responseStr = body.string();
                            if (TextUtils.isEmpty(responseStr) || PersonListActivity.this.getContext() == null) {
                                return;
                            }
                            JSONObject object = new JSONObject(responseStr);
                            // getInt throws if code is missing or not a number, and the catch
                            // below then only prints the stack trace.
                            int code = object.getInt("code");
                            // Code 0 posts a FollowEventObject for userId, which onEventMainThread
                            // here uses to mark the row followed. Codes 1000 to 1003 each show a
                            // toast, and any other code does nothing.
                            if (code == 0) {
                                //关注成功
                                FollowEventObject followEventObject = new FollowEventObject();
                                followEventObject.setFollowed(true);
                                followEventObject.setUserId(userId);
                                EventBusUtils.post(followEventObject);
                            } else if (code == 1000) {
                                ToastUtils.showCenterToast("已经关注该用户");
                            } else if (code == 1001) {
                                ToastUtils.showCenterToast("关注太频繁，请稍后再试");
                            } else if (code == 1002) {
                                ToastUtils.showCenterToast("不能关注自己");
                            } else if (code == 1003) {
                                ToastUtils.showCenterToast("黑名单用户不能添加关注");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, matching the registration in onViewCreated.
        EventBusUtils.unRegister(this);
    }
}
