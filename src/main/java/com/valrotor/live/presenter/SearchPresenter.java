/*
 * Serves the search screen. It runs keyword search, follows a user from a result row, and loads
 * the rich rank list, delivering each result to the inherited mView when one is attached. The
 * follow request runs on io with results observed on the main thread, and it reads the JSON "code"
 * from the raw body. Success is reported by list position, and codes 1000 to 1003 become toasts.
 */
package com.valrotor.live.presenter;

import android.text.TextUtils;

import com.minoto.biz.base.bean.RankListBean;
import com.minoto.biz.base.bean.SearchDataBean;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.http.RequestParams;
import com.valrotor.live.app.R;
import com.valrotor.live.contract.SearchContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.Body;

public class SearchPresenter extends SearchContract.Presenter {

    @Override
    public void getNearByRequest(@Body RequestBody params, boolean isPull) {

    }

    @Override
    public void getSearchRequest(@Body RequestBody params, boolean isPull) {
        // With no model or context, no request is made and the view isn't called.
        if (mModel == null || mContext == null) {
            return;
        }
        mModel.requestSearchData(params)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<SearchDataBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(SearchDataBean entity) {
                        // The result is forwarded unchanged, including null, whenever a view is
                        // attached.
                        if (mView != null) {
                            if (entity != null) {
                                mView.returnSearchData(entity);
                            } else {
                                mView.returnSearchData(null);
                            }
                        }
                    }
                });
    }

    @Override
    public void requestFollowUser(RequestBody params, int position) {
        // Only the context is checked here; mModel is dereferenced without a check.
        if (mContext == null) {
            return;
        }

        mModel.requestFollowUser(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Reading the body can throw IOException; an empty body skips all
                            // handling.
                            String str = responseBody.string();
                            if (!TextUtils.isEmpty(str)) {
                                JSONObject jsonObject = new JSONObject(str);
                                int code = jsonObject.getInt("code");
                                if (code == 0) {
                                    if (mView != null) {
                                        // Success is keyed by the adapter position, not by user
                                        // id, so the view can update that row directly.
                                        mView.returnFollowStatus(true, position);
                                    }
                                } else if (code == 1000) {
                                    //已经关注
                                    if (mContext != null) {
                                        ToastUtils.showCenterToast(R.string.has_followed_tip, 0);
                                    }
                                } else if (code == 1001) {
                                    //关注频繁
                                    if (mContext != null) {
                                        ToastUtils.showCenterToast(R.string.follow_frequently_tip, 0);
                                    }
                                } else if (code == 1002) {
                                    //关注自己
                                    if (mContext != null) {
                                        ToastUtils.showCenterToast(R.string.can_not_follow_self_tip, 0);
                                    }
                                } else if (code == 1003) {
                                    //被拉黑
                                    if (mContext != null) {
                                        ToastUtils.showCenterToast(R.string.can_not_follow_blacklist_tip, 0);
                                    }
                                }
                            }
                        } catch (IOException e) {
                            // A malformed body or a missing "code" stops here without any view
                            // update.
                            e.printStackTrace();
                        } catch (JSONException e) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void requestRicherRankData(int type, int pageNo, int pageSize) {
        // The body carries only paging, e.g. pageNo 1 and pageSize 20 give {pageNo: 1, pageSize:
        // 20}; type is passed to the model separately.
        RequestParams.RequestMapInfo mapInfo = new RequestParams.RequestMapInfo();
        mapInfo.put("pageNo", pageNo);
        mapInfo.put("pageSize", pageSize);
        final RequestBody requestBody = RequestParams.toBody(mapInfo);
        // The explicit observeOn(main) comes after composeThread, so onNext runs on the main
        // thread whatever composeThread sets.
        mModel.requestRicherRank(type, requestBody)
                .compose(QuScheduler.composeThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<RankListBean>() {
                    @Override
                    public void onNext(RankListBean entity) {
                        if (mView != null) {
                            // Rows are always reported under rank kind 2, whatever type was
                            // requested, and they come from the bean's fans list field.
                            mView.returnRankData(2, entity.getFansList());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void requestStarRankData(int type, int pageNo, int pageSize) {

    }
}
