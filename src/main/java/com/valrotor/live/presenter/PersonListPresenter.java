/*
 * Loads fans, following and blacklist pages and performs follow, block and unblock actions for a
 * person list screen, using the inherited mModel, mView and mContext. Each list request is
 * threaded with QuScheduler.composeThread and hands the rows plus an isLastPage flag to the same
 * view method, returnPersonListData. Action requests run on the io scheduler with results observed
 * on the main thread. They read the raw JSON body's integer "code" and report results keyed by the
 * userId passed in, so the view can update that user's row.
 */
package com.valrotor.live.presenter;

import android.text.TextUtils;

import com.minoto.biz.base.bean.BlackListBean;
import com.minoto.biz.base.bean.FansListBean;
import com.minoto.biz.base.bean.FollowingListBean;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.valrotor.live.app.R;
import com.valrotor.live.contract.PersonListContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonListPresenter extends PersonListContract.Presenter {

    @Override
    public void requestFansListRoomData(RequestBody params, boolean isPullToRefresh) {
        // The view gets the rows plus isLastPage, which lets it decide whether more pages can be
        // requested.
        mModel.requestFansListRoomData(params)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<FansListBean>() {
                    @Override
                    public void onError(Throwable e) {
                        // Errors go only to HttpSubscriber's base handling; the view is not told.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(FansListBean entity) {
                        if (mView != null) {
                            mView.returnPersonListData(entity.getFansList(), entity.isLastPage());
                        }
                    }
                });
    }

    @Override
    public void requestFollowUser(RequestBody params, final long userId) {
        // subscribeOn(io) runs the request off the main thread, and observeOn(main) lets onNext
        // touch the view and show toasts.
        mModel.requestFollowUser(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body and can throw IOException, which the
                            // catch below handles.
                            String str = responseBody.string();
                            if (!TextUtils.isEmpty(str)) {
                                // If the view or the context is gone, nothing happens, not even a
                                // toast.
                                if (mView != null && mContext != null) {
                                    JSONObject jsonObject = new JSONObject(str);
                                    int code = jsonObject.getInt("code");
                                    // Code 0 reports success; codes 1000 to 1003 each show a
                                    // specific toast; any other code is silent.
                                    if (code == 0) {
                                        mView.returnFollowStatus(true, userId);
                                    } else if (code == 1000) {
                                        //已经关注
                                        ToastUtils.showCenterToast(R.string.has_followed_tip, 0);
                                    } else if (code == 1001) {
                                        //关注频繁
                                        ToastUtils.showCenterToast(R.string.follow_frequently_tip, 0);
                                    } else if (code == 1002) {
                                        //关注自己
                                        ToastUtils.showCenterToast(R.string.can_not_follow_self_tip, 0);
                                    } else if (code == 1003) {
                                        //被拉黑
                                        ToastUtils.showCenterToast(R.string.can_not_follow_blacklist_tip, 0);
                                    }
                                }
                            }
                        } catch (IOException e) {
                            // A body that isn't JSON, or that lacks an integer "code", ends in
                            // these catches with no view update.
                            e.printStackTrace();
                        } catch (JSONException e) {
                        }
                    }
                });
    }

    @Override
    public void requestBlackList(RequestBody params, boolean isPullToRefresh) {
        mModel.requestBlackList(params)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<BlackListBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BlackListBean entity) {
                        if (mView != null) {
                            mView.returnPersonListData(entity.getBlackList(), entity.isLastPage());
                        }
                    }
                });
    }

    @Override
    public void removeBlackList(RequestBody params, final long userId) {
        mModel.removeBlackList(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            // The body is parsed without an empty check. Only code 0 reaches the
                            // view, with false meaning the user is no longer blocked.
                            JSONObject jsonObject = new JSONObject(value.string());
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                if (mView != null) {
                                    mView.returnBlackStatus(false, userId);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                        }
                    }
                });
    }

    @Override
    public void addBlackList(RequestBody params, final long userId) {
        mModel.addBlackList(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            // Same flow as removeBlackList, but true marks the user as now
                            // blocked.
                            JSONObject jsonObject = new JSONObject(value.string());
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                if (mView != null) {
                                    mView.returnBlackStatus(true, userId);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                        }
                    }
                });
    }

    @Override
    public void requestFollowListRoomData(RequestBody params, boolean isPullToRefresh) {
        // Same pattern as the fans request, reading the following list instead.
        mModel.requestFollowListRoomData(params)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<FollowingListBean>() {
                    @Override
                    public void onError(Throwable e) {
                        // Base error handling only; the view is not updated.
                        super.onError(e);
                        if (mView != null) {
                        }
                    }

                    @Override
                    public void onNext(FollowingListBean entity) {
                        if (mView != null) {
                            // Feeds the same view method as fans and blacklist, so the view can't
                            // tell which list the rows came from.
                            mView.returnPersonListData(entity.getFollowingList(), entity.isLastPage());
                        }
                    }
                });
    }
}
