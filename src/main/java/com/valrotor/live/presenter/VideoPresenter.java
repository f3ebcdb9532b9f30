/*
 * Runs the video page's network actions and reports their outcome to the view. Every method
 * subscribes to a Flowable from mModel, with mContext and mView inherited from
 * VideoContract.Presenter, so mModel and mView must be set before any call. The comment list and
 * video info come as BaseRespose beans through RxHelper.handleResult. The other calls send the
 * request on the io scheduler, then read and parse the raw ResponseBody as JSON in onNext on the
 * main thread, where success is code 0. In those handlers, any read or JSON failure is printed and
 * swallowed, so the view hears nothing.
 */
package com.valrotor.live.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.valrotor.common_define.beans.CommentListBean;
import com.valrotor.common_define.beans.VideoInfoBean;
import com.valrotor.live.R;
import com.valrotor.live.contract.VideoContract;
import com.valrotor.live.widget.ToastView;
import com.valrotor.networks.RxHelper;
import com.valrotor.networks.RxSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class VideoPresenter extends VideoContract.Presenter {
    @Override
    public void getCommentListData(RequestBody requestBody) {
        // The unwrapped comment list goes to the view whenever it is non-null, and errors fall
        // through to RxSubscriber's handling.
        mModel.getCommentListData(requestBody)
                .compose((RxHelper.<CommentListBean>handleResult()))
                .subscribe(new RxSubscriber<CommentListBean>(mContext) {

                    @Override
                    public void onNext(CommentListBean commentListBean) {
                        if(commentListBean != null) {
                            mView.returnCommentListData(commentListBean);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    @Override
    public void sendCommentData(RequestBody requestBody) {
        // subscribeOn affects the upstream wherever it sits in the chain, so the request still
        // runs on io even though it is written after observeOn, and onNext runs on the main
        // thread.
        mModel.sendCommentData(requestBody)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribeOn(Schedulers.io())
              .subscribe(new RxSubscriber<ResponseBody>(mContext) {
            @Override
            public void onNext(ResponseBody responseBody) {
               // Any exception in reading or parsing is caught below and only printed.
               try {
                   // ResponseBody.string() consumes the body, so it is read once and the text is
                   // reused. An empty reply does nothing.
                   String result = responseBody.string();
                   if(!TextUtils.isEmpty(result)) {
                       JSONObject object = new JSONObject(result);
                       // getInt throws if code is missing or not a number, which also lands in the
                       // catch.
                       int code = object.getInt("code");
                       // total is read before code is checked, so a reply without data.total
                       // throws into the catch even when code is 0. For example,
                       // {"code":0,"data":{"total":5}} shows the success toast and calls
                       // returnCommentData(5), while the same reply with code 3 does nothing.
                       int totalCount = object.getJSONObject("data").getInt("total");
                       if (code == 0) {
                           ToastView.showCenterToast(mContext, R.string.comment_success_tip);
                           mView.returnCommentData(totalCount);
                       }
                   }
               } catch (Exception e) {
                   e.printStackTrace();
               }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    @Override
    public void delCommentData(RequestBody requestBody) {
        // Deletion parses the reply exactly like sendCommentData and has the same data.total
        // requirement, but shows no toast. The view gets the new total through the same
        // returnCommentData callback.
        mModel.delCommentData(requestBody)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribeOn(Schedulers.io())
              .subscribe(new RxSubscriber<ResponseBody>(mContext) {
            @Override
            public void onNext(ResponseBody responseBody) {
               try {
                   String result = responseBody.string();
                   if(!TextUtils.isEmpty(result)) {
                       JSONObject object = new JSONObject(result);
                       int code = object.getInt("code");
                       int totalCount = object.getJSONObject("data").getInt("total");
                       if (code == 0) {
                           mView.returnCommentData(totalCount);
                       }
                   }
               } catch (Exception e) {
                   e.printStackTrace();
               }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    @Override
    public void sendJubaoData(RequestBody requestBody) {
        // There is no onError override, so failures get only RxSubscriber's default handling. The
        // view is told only on success and never receives false from here.
        mModel.sendJubao(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new RxSubscriber<ResponseBody>(mContext) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            if(!TextUtils.isEmpty(result)) {
                                JSONObject object = new JSONObject(result);
                                int code = object.getInt("code");
                                if (code == 0) {
                                    // Only code decides the outcome, so this reply needs no data
                                    // object.
                                    mView.returnJubaoData(true);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void requestVideoZan(RequestBody requestBody) {
        // Follows the same pattern: the raw body is handled on the main thread, and
        // returnZan(true) is called only for code 0. Other codes and parse errors leave the view
        // unchanged.
        mModel.requestVideoZan(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new RxSubscriber<ResponseBody>(mContext) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            if(!TextUtils.isEmpty(result)) {
                                JSONObject object = new JSONObject(result);
                                int code = object.getInt("code");
                                if (code == 0) {
                                    mView.returnZan(true);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void cancelVideoZan(RequestBody requestBody) {
        mModel.cancelVideoZan(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new RxSubscriber<ResponseBody>(mContext) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            if(!TextUtils.isEmpty(result)) {
                                JSONObject object = new JSONObject(result);
                                int code = object.getInt("code");
                                if (code == 0) {
                                    mView.returnZan(true);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void followVideo(RequestBody requestBody) {
        // Unlike the other raw-body calls, this one also handles some non-zero codes from the
        // reply.
        mModel.followVideo(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new RxSubscriber<ResponseBody>(mContext) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            if(!TextUtils.isEmpty(result)) {
                                JSONObject object = new JSONObject(result);
                                int code = object.getInt("code");
                                // Only code 0 reaches the view, through returnFollow(true). Codes
                                // 1000 to 1003 each show their own centered toast from a string
                                // resource, and any other non-zero code shows nothing.
                                if (code == 0) {
                                    mView.returnFollow(true);
                                } else if(code == 1000) {
                                    // Toast.LENGTH_SHORT is passed here, while the comment success
                                    // toast uses the overload without a duration.
                                    ToastView.showCenterToast(mContext, R.string.has_followed_tip, Toast.LENGTH_SHORT);
                                } else if(code == 1001) {
                                    ToastView.showCenterToast(mContext, R.string.follow_frequently_tip, Toast.LENGTH_SHORT);
                                } else if(code == 1002) {
                                    ToastView.showCenterToast(mContext, R.string.can_not_follow_self_tip, Toast.LENGTH_SHORT);
                                } else if(code == 1003) {
                                    ToastView.showCenterToast(mContext, R.string.can_not_follow_blacklist_tip, Toast.LENGTH_SHORT);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void requestVideoInfo(String videoId) {
        // videoId is handed back with the bean so the view knows which request the info belongs
        // to. It is captured from the method parameter, which is effectively final.
        mModel.requestVideoInfo(videoId)
              .compose(RxHelper.<VideoInfoBean>handleResult())
              .subscribe(new RxSubscriber<VideoInfoBean>(mContext) {
                @Override
                public void onNext(VideoInfoBean videoInfoBean) {
                    mView.returnVideoInfo(videoInfoBean, videoId);
                }
            });
    }

    @Override
    public void requestVideoCountInfo(String videoId) {
        mModel.requestVideoCountInfo(videoId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new RxSubscriber<ResponseBody>(mContext) {
                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String result = responseBody.string();
                        if(!TextUtils.isEmpty(result)) {
                            JSONObject object = new JSONObject(result);
                            object.getInt("code");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
    }
}
