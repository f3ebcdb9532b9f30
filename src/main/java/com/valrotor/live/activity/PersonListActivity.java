/*
 * Shows a paged list of users for one of three list types chosen by an Intent extra: fans (0),
 * followed users (1) or the blacklist (2). onViewCreated reads the type and user id, builds the
 * row adapter, sets the title and asks the presenter for page 1. The presenter answers through
 * returnPersonListData, showErrorTip, returnFollowStatus and returnBlackStatus. Pull-to-refresh
 * and load-more share mStartPage, isLastPage and the adapter page bean's refresh flag, which
 * decides whether a returned page replaces the rows or is appended to them. Follow and blacklist
 * changes made elsewhere arrive as EventBus events that update the matching row in place.
 */
package com.valrotor.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.valrotor.biz_basemodule.manager.UserManager;
import com.valrotor.biz_basemodule.utils.RequestParams;
import com.valrotor.biz_basemodule.utils.YYConstants;
import com.valrotor.common_define.beans.AnchorData;
import com.valrotor.common_define.beans.BlackEventObject;
import com.valrotor.common_define.beans.FollowEventObject;
import com.valrotor.common_define.beans.PersonBean;
import com.valrotor.common_define.beans.RoomData;
import com.valrotor.common_define.beans.RoomItem;
import com.valrotor.common_ui.utils.ActivityUtils;
import com.valrotor.lib.imageloader.ImageLoader;
import com.valrotor.live.R;
import com.valrotor.live.base.MvpActivity;
import com.valrotor.live.contract.PersonListContract;
import com.valrotor.live.model.PersonListModel;
import com.valrotor.live.presenter.PersonListPresenter;
import com.valrotor.live.util.GenderUtils;
import com.valrotor.live.widget.EmptyView;
import com.valrotor.live.widget.Title;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class PersonListActivity extends MvpActivity<PersonListPresenter, PersonListModel> implements PersonListContract.View,
        OnRefreshListener, OnLoadMoreListener {

    /**
     * List type taken from the Intent; the code compares it both with the literals 0, 1 and 2 and
     * with FansType, FollowType and BlackType, which hold the same values.
     */
    int mListType = 0;
    public static int FansType = 0;
    public static int FollowType = 1;
    public static int BlackType = 2;
    /**
     * Page number for the next request: reset to 1 on refresh and advanced only after a non-empty
     * page that the server did not mark as last.
     */
    int mStartPage = 1;
    /**
     * Page size sent with every request.
     */
    int perPage = 20;
    /**
     * Set only from a non-empty response; once true, onLoadMore sends nothing until a later
     * non-empty page reports otherwise.
     */
    boolean isLastPage = false;
    /**
     * User whose fans or follows are listed; 0 when the extra is absent. The blacklist request
     * does not use it.
     */
    private long mUserId;
    public int mCurrentIndex;
    @BindView(R.id.title)
    Title mTitle;
    @BindView(R.id.mRcv)
    IRecyclerView mRcv;
    CommonRecycleViewAdapter<PersonBean> adapter;

    @BindView(R.id.list_empty_id)
    EmptyView mDefaultView;

    /**
     * Pass FansType, FollowType or BlackType as type, and the id of the user whose list is shown.
     */
    public static void startActivity(Context activity, int type, long id) {
        Intent intent = new Intent(activity, PersonListActivity.class);
        intent.putExtra(YYConstants.BUNDLE_KEY_TYPE, type);
        intent.putExtra(YYConstants.BUNDLE_KEY_USERID, id);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.person_list_activity_layout;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Registered before the first request so that follow and blacklist events posted while
        // loading reach onEventMainThread; onDestroy unregisters.
        EventBus.getDefault().register(this);
        if (intent != null) {
            mListType = intent.getIntExtra(YYConstants.BUNDLE_KEY_TYPE, 0);
            mUserId = intent.getLongExtra(YYConstants.BUNDLE_KEY_USERID, 0);
        }
        // A one-column vertical staggered grid, so rows stack like a plain vertical list.
        mRcv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new CommonRecycleViewAdapter<PersonBean>(this, R.layout.follow_fans_list_item) {

            @Override
            public void convert(ViewHolderHelper helper, final PersonBean personBean, final int position) {

                helper.setText(R.id.person_user_name, personBean.getNickname());
                ImageView headerCover = helper.getView(R.id.person_header_img);
                ImageLoader.loadCircle(personBean.getAvatar(), R.drawable.ic_default_avatar, headerCover);
                if (TextUtils.isEmpty(personBean.getSignature())) {
                    helper.setText(R.id.person_signature_id, getString(R.string.signature_empty));
                } else {
                    helper.setText(R.id.person_signature_id, personBean.getSignature());
                }
                ImageView ivSex = helper.getView(R.id.person_sex_img);
                GenderUtils.setGender(personBean.getGender(), ivSex);
                // Fans and follow lists: tapping the row opens the live room when the person is
                // live and otherwise their profile, and the follow button is active only when they
                // are not yet followed.
                if (mListType == 0 || mListType == 1) {
                    helper.setVisible(R.id.person_sex_img, true);
                    helper.setOnClickListener(R.id.root_id, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A live person is wrapped in a one-item RoomItem list built from the
                            // row's play URL, room id, room number and identity, then opened at
                            // index 0.
                            if (personBean.getIsLive()==1) {
                                List<RoomItem> roomItem = new ArrayList<>();
                                RoomItem item = new RoomItem();
                                AnchorData anchorData = new AnchorData();
                                RoomData roomData = new RoomData();
                                roomData.playUrl = personBean.getPlayUrl();
                                roomData.roomId = personBean.getRoomId();
                                roomData.roomNum = personBean.roomNum;
                                item.anchorData = anchorData;
                                item.roomData = roomData;
                                anchorData.avatar = personBean.getAvatar();
                                anchorData.nickname = personBean.getNickname();
                                // Narrowing cast: an id above Integer.MAX_VALUE would wrap in the
                                // anchor data.
                                anchorData.userId = (int) personBean.getUserId();
                                roomItem.add(item);
                                LiveActivity.startGuestLiveActivity(mContext, roomItem, 0, null);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putLong(YYConstants.BUNDLE_KEY_USERID, personBean.getUserId());
                                UserInfoActivity.startActivity(mContext, bundle);
                            }
                        }
                    });
                    TextView followView = helper.getView(R.id.person_follow_id);
                    // Not followed: styled as an add button that sends a follow request, with the
                    // result coming back through returnFollowStatus.
                    if (personBean.getIsFollow() == 0) {
                        followView.setBackgroundResource(R.drawable.follow_bg);
                        followView.setText(R.string.add_follow);
                        followView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);// 设置图片
                        followView.setTextColor(getResources().getColor(R.color.follow_text_color));
                        helper.setOnClickListener(R.id.person_follow_id, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                RequestBody body = RequestParams.getFollowRequestParams("", personBean.getUserId());
                                mPresenter.requestFollowUser(body, personBean.getUserId());
                            }
                        });
                        // Rows are recycled, so clickability has to be restored here after a
                        // followed row switched it off.
                        helper.getView(R.id.person_follow_id).setClickable(true);
                    } else {
                        // Already followed: plain text with a check icon and no click action.
                        followView.setBackground(null);
                        followView.setText(R.string.has_followed);
                        followView.setTextColor(getResources().getColor(R.color.nine_color));
                        followView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lx_list_item_hook, 0, 0, 0);// 设置图片
                        helper.getView(R.id.person_follow_id).setClickable(false);
                    }
                    if (mListType == 1 || mListType == 0) {
                        // The live badge is shown only while the person is live; it must be hidden
                        // explicitly because recycled rows keep the old visibility.
                        if (personBean.getIsLive() == 1) {
                            helper.setVisible(R.id.person_live_img, true);
                        } else {
                            helper.setVisible(R.id.person_live_img, false);
                        }
                    }
                    helper.setVisible(R.id.person_follow_id, true);
                } else if (mListType == 2) {
                    helper.setVisible(R.id.person_sex_img, false);
                    mCurrentIndex = position;
                    if (personBean.isBlack()) {
                        helper.setText(R.id.person_follow_id, getString(R.string.remove_from_blacklist));
                    } else {
                        helper.setText(R.id.person_follow_id, getString(R.string.add_blacklist));
                    }
                    helper.setVisible(R.id.person_follow_id, true);
                    helper.setOnClickListener(R.id.root_id, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putLong(YYConstants.BUNDLE_KEY_USERID, personBean.getUserId());
                            UserInfoActivity.startActivity(mContext, bundle);
                        }
                    });
                    helper.setOnClickListener(R.id.person_follow_id, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Both branches build the same request body and differ only in the
                            // presenter call; the result comes back through returnBlackStatus.
                            if (personBean.isBlack()) {
                                RequestBody body = RequestParams.getBlackRequestParams(personBean.getUserId(), "");
                                mPresenter.removeBlackList(body, personBean.getUserId());
                            } else {
                                RequestBody body = RequestParams.getBlackRequestParams(personBean.getUserId(), "");
                                mPresenter.addBlackList(body, personBean.getUserId());
                            }
                        }
                    });
                }
            }
        };
        mRcv.setAdapter(adapter);
        mRcv.setOnLoadMoreListener(this);
        mRcv.setOnRefreshListener(this);
        // Own-list wording is chosen by comparing the logged-in user id string with mUserId as
        // text, e.g. "42" equals "" + 42L.
        if (mListType == 0) {
            if (UserManager.getInstance().getUserId().equals("" + mUserId)) {
                mTitle.setTitleCenterTv(getString(R.string.my_fans));
            } else {
                mTitle.setTitleCenterTv(getString(R.string.ta_fans));
            }
            mPresenter.requestFansListRoomData(RequestParams.getFansListParams(mUserId, mStartPage, perPage), true);
        } else if (mListType == 1) {
            if (UserManager.getInstance().getUserId().equals("" + mUserId)) {
                mTitle.setTitleCenterTv(getString(R.string.my_follow));
            } else {
                mTitle.setTitleCenterTv(getString(R.string.ta_follow));
            }
            mPresenter.requestFollowListRoomData(RequestParams.getFansListParams(mUserId, mStartPage, perPage), true);
        } else if (mListType == 2) {
            mTitle.setTitleCenterTv(getString(R.string.blacklist_title));
            // The blacklist request carries only paging, with no user id.
            mPresenter.requestBlackList(RequestParams.getBlackListParams(mStartPage, perPage), true);
        }

    }

    @Override
    public void initPresenter() {
        // Connects the presenter to this view and the model, so its results come back through the
        // callbacks below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void showErrorTip(String msg) {
        // Results may arrive after the activity is gone, so each presenter callback returns early
        // in that case.
        if (!ActivityUtils.checkActivityExist(this)) {
            return;
        }
        // The refresh spinner is stopped only when the failed request was a refresh; the load-more
        // footer shows an error either way.
        if (adapter.getPageBean().isRefresh()) {
            mRcv.setRefreshing(false);
        }
        mRcv.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
        // With no rows on screen, the empty view shows a network tip and a retry button that
        // restarts from page 1 in refresh mode.
        if (adapter.getSize() == 0) {
            mDefaultView.showNetWorkTip();
            mDefaultView.setReFreshBtnOnClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adapter.getPageBean().setRefresh(true);
                    mStartPage = 1;
                    if (mListType == 0) {
                        mPresenter.requestFansListRoomData(RequestParams.getFansListParams(mUserId, mStartPage, perPage), true);
                    } else if (mListType == 1) {
                        mPresenter.requestFollowListRoomData(RequestParams.getFansListParams(mUserId, mStartPage, perPage), true);
                    } else if (mListType == 2) {
                        mPresenter.requestBlackList(RequestParams.getBlackListParams(mStartPage, perPage), true);
                    }
                }
            });
        }
    }

    @Override
    public void returnPersonListData(List<PersonBean> personBeanList, boolean isLast) {
        if (!ActivityUtils.checkActivityExist(this)) {
            return;
        }
        if (personBeanList != null && personBeanList.size() > 0) {
            mDefaultView.setVisibility(View.GONE);
            isLastPage = isLast;
            if (!isLastPage) {
                // Example: page 1 arriving with isLast false moves mStartPage to 2, so the next
                // load-more asks for page 2; a last page leaves it unchanged.
                mStartPage ++;
            }
            if (adapter.getPageBean().isRefresh()) {
                mRcv.setRefreshing(false);
                adapter.replaceAll(personBeanList);
            } else {
                if (personBeanList.size() > 0) {
                    mRcv.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    adapter.addAll(personBeanList);
                } else {
                    mRcv.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        } else {
            // Nothing on screen yet: show the empty message for this list type, worded for one's
            // own list or for another user's.
            if (adapter.getSize() == 0) {
                    mDefaultView.setVisibility(View.VISIBLE);
                if (mListType == BlackType) {
                    mDefaultView.showEmpty(R.string.black_empty_tip, R.drawable.lx_empty_icon);
                } else if (mListType == FansType) {
                    if (UserManager.getInstance().getUserId().equals("" + mUserId)) {
                        mDefaultView.showEmpty(R.string.fans_empty_tip, R.drawable.lx_empty_icon);
                    } else {
                        mDefaultView.showEmpty(R.string.fans_empty_ta_tip, R.drawable.lx_empty_icon);
                    }
                } else if (mListType == FollowType) {
                    if (UserManager.getInstance().getUserId().equals("" + mUserId)) {
                        mDefaultView.showEmpty(R.string.follow_empty_tip, R.drawable.lx_empty_icon);
                    } else {
                        mDefaultView.showEmpty(R.string.follow_empty_ta_tip, R.drawable.lx_empty_icon);
                    }
                }
            } else {
                // A refresh that came back empty wipes the old rows; a load-more that came back
                // empty only ends the footer.
                if (adapter.getPageBean().isRefresh()) {
                    adapter.clear();
                } else {
                    mRcv.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                }
                // mStartPage is still 1 after any refresh, so a refresh that emptied the list also
                // shows the empty message.
                if (mStartPage == 1) {
                        mDefaultView.setVisibility(View.VISIBLE);
                    if (mListType == BlackType) {
                        mDefaultView.showEmpty(R.string.black_empty_tip, R.drawable.lx_empty_icon);
                    } else if (mListType == FansType) {
                        if (UserManager.getInstance().getUserId().equals("" + mUserId)) {
                            mDefaultView.showEmpty(R.string.fans_empty_tip, R.drawable.lx_empty_icon);
                        } else {
                            mDefaultView.showEmpty(R.string.fans_empty_ta_tip, R.drawable.lx_empty_icon);
                        }
                    } else if (mListType == FollowType) {
                        if (UserManager.getInstance().getUserId().equals("" + mUserId)) {
                            mDefaultView.showEmpty(R.string.follow_empty_tip, R.drawable.lx_empty_icon);
                        } else {
                            mDefaultView.showEmpty(R.string.follow_empty_ta_tip, R.drawable.lx_empty_icon);
                        }
                    }
                }
            }
        }
        // Stops the refresh spinner after every result, including load-more pages.
        mRcv.setRefreshing(false);
    }

    @Override
    public void returnFollowStatus(boolean isFollow, long userId) {
        if (!ActivityUtils.checkActivityExist(this)) {
            return;
        }
        List<PersonBean> personBeans = adapter.getAll();
        for (PersonBean personBean : personBeans) {
            if (personBean.getUserId() == userId) {
                personBean.setIsFollow(1);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void onRefresh() {
        adapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        mRcv.setRefreshing(true);
        if (mListType == 0) {
            mPresenter.requestFansListRoomData(RequestParams.getFansListParams(mUserId, mStartPage, perPage), false);
        } else if (mListType == 1) {
            mPresenter.requestFollowListRoomData(RequestParams.getFansListParams(mUserId, mStartPage, perPage), false);
        } else if (mListType == 2) {
            mPresenter.requestBlackList(RequestParams.getBlackListParams(mStartPage, perPage), false);
        }
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // Requests the page in mStartPage in append mode, but only while the last page has not
        // been reached.
        if (!isLastPage) {
            adapter.getPageBean().setRefresh(false);
            mRcv.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            if (mListType == 0) {
                mPresenter.requestFansListRoomData(RequestParams.getFansListParams(mUserId, mStartPage, perPage), false);
            } else if (mListType == 1) {
                mPresenter.requestFollowListRoomData(RequestParams.getFansListParams(mUserId, mStartPage, perPage), false);
            }
            if (mListType == 2) {
                mPresenter.requestBlackList(RequestParams.getBlackListParams(mStartPage, perPage), false);
            }
        }
    }

    @Override
    public void returnBlackStatus(boolean isBlack, long userId) {
        if (!ActivityUtils.checkActivityExist(this)) {
            return;
        }
        List<PersonBean> personBeans = adapter.getAll();
        for (PersonBean personBean : personBeans) {
            if (personBean.getUserId() == userId) {
                personBean.setIsBlack(isBlack);
                adapter.notifyDataSetChanged();
                break;
            }
        }

    }

    /**
     * EventBus delivers this on the main thread; it keeps the follow state in step when it changes
     * on another screen. Only the first row with that user id is updated.
     */
    public void onEventMainThread(FollowEventObject object) {
        if (null == object) {
            return;
        }
        List<PersonBean> personBeans = adapter.getAll();
            for (PersonBean personBean : personBeans) {
                if (personBean.getUserId() == object.getUserId()) {
                    personBean.setIsFollow(object.isFollowed() ? 1 : 0);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
    }

    /**
     * The same as the follow handler, but for blacklist changes.
     */
    public void onEventMainThread(BlackEventObject object) {
        if (null == object) {
            return;
        }
        List<PersonBean> personBeans = adapter.getAll();
            for (PersonBean personBean : personBeans) {
                if (personBean.getUserId() == object.getUserId()) {
                    personBean.setIsBlack(object.isBlacked());
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity and lets the bus drop its
        // reference to it.
        EventBus.getDefault().unregister(this);
    }

    @NonNull
    @Override
    public String getPage() {
        // Page path for this list type; any type other than 0 or 1 maps to the blacklist path.
        if (mListType == 0) {
            return "/page/fans/list";
        } else if (mListType == 1) {
            return "/page/attention/list";
        } else {
            return "/page/black/user/list";
        }
    }
}
