/*
 * Wraps the live-room HTTP API for one page. Each public method builds a request body and calls
 * service 1 through ApiManager. Many bodies are bean objects serialized by Gson, passed through
 * CodecUtils.getEncodeData and sent as a UTF-8 JSON RequestBody. The reply is turned into toasts,
 * EventBus posts, report events, callback calls or Messages on the page's Handler. That Handler is
 * held only weakly, and each callback that sends a Message first fetches it and drops the result
 * when it is gone; clear() uses this to cut off every later delivery. Replies come in three forms:
 * typed beans after RxHelper.handleResult, BaseRespose wrappers whose code is sorted here, or raw
 * ResponseBody text parsed with org.json for its code, message and data fields.
 */
package com.valrotor.live.api;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.valrotor.biz_basemodule.account.UqAccountManager;
import com.valrotor.biz_basemodule.im.LiveKitHelp;
import com.valrotor.biz_basemodule.manager.SettingManager;
import com.valrotor.biz_basemodule.manager.UserManager;
import com.valrotor.biz_basemodule.utils.CodecUtils;
import com.valrotor.biz_basemodule.utils.HandlerWhats;
import com.valrotor.biz_basemodule.utils.LogUtil;
import com.valrotor.biz_basemodule.utils.ReportUtils;
import com.valrotor.biz_basemodule.utils.RequestParams;
import com.valrotor.biz_basemodule.utils.SPUtils;
import com.valrotor.biz_basemodule.utils.TUtil;
import com.valrotor.common_define.beans.BannerListBean;
import com.valrotor.common_define.beans.CloseRoomBean;
import com.valrotor.common_define.beans.GiftOutReuestBean;
import com.valrotor.common_define.beans.GiftVo;
import com.valrotor.common_define.beans.JubaoRequestBean;
import com.valrotor.common_define.beans.NewTaskOpenBean;
import com.valrotor.common_define.beans.NewTaskOpenRequestBean;
import com.valrotor.common_define.beans.PrivateChartRequestBean;
import com.valrotor.common_define.beans.RankListBean;
import com.valrotor.common_define.beans.RoomAdminBean;
import com.valrotor.common_define.beans.RoomCloseLianmaiBean;
import com.valrotor.common_define.beans.RoomDataBean;
import com.valrotor.common_define.beans.RoomGuestVo;
import com.valrotor.common_define.beans.RoomIdParams;
import com.valrotor.common_define.beans.RoomLianmaiBean;
import com.valrotor.common_define.beans.RoomRankBean;
import com.valrotor.common_define.beans.RoomUserIdBean;
import com.valrotor.common_define.beans.RoomUserInfoBean;
import com.valrotor.common_define.beans.SendDanmuOrGiftBackData;
import com.valrotor.common_define.beans.SerializableObject;
import com.valrotor.common_define.beans.ShutUpParams;
import com.valrotor.common_define.beans.UpTokenBean;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.event.ExitRoomEvent;
import com.valrotor.common_define.event.UpdatePkLayoutEvent;
import com.valrotor.live.R;
import com.valrotor.live.bean.event.CantJoinRoomEvent;
import com.valrotor.live.bean.event.LookTimeRefreshEvent;
import com.valrotor.live.live.LiveEvent;
import com.valrotor.live.widget.ToastView;
import com.valrotor.networks.ApiException;
import com.valrotor.networks.ApiManager;
import com.valrotor.networks.RxHelper;
import com.valrotor.networks.RxHttp;
import com.valrotor.networks.RxSubscriber;
import com.valrotor.networks.base.BaseRespose;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.eventbus.EventBus;
import io.rong.imlib.model.UserInfo;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestManager {
    /**
     * Weak, so that requests still in flight do not keep the page's Handler alive. Every Message
     * sent to the page is obtained through getActivityHandler(), and the callbacks check it for
     * null before sending.
     */
    private WeakReference<Handler> mRefHandler;
    /**
     * Strong reference used as the context for toasts and string resources, and handed to the
     * RxSubscriber instances.
     */
    private Activity mActivity;
    /**
     * Log tag for the LogUtil.D calls in this class.
     */
    private String Tag = HttpRequestManager.class.getSimpleName();
    /**
     * Delay in milliseconds before the next MSG_ROOM_HEART_PING is delivered after a heartbeat
     * reply or failure: 30000 ms is 30 s.
     */
    private long pingTime = 30000;

    /**
     * The Activity is kept as is and the Handler is wrapped weakly. If the Handler passed in is
     * null, the weak reference yields null, so every handler-bound result of this instance is
     * dropped.
     */
    public HttpRequestManager(Activity activity, Handler handler) {
        mActivity = activity;
        mRefHandler = new WeakReference<Handler>(handler);
    }

    /**
     * Yields the page Handler, or null once the Handler has been collected or clear() has run.
     * Callers must re-check the result instead of caching it across callbacks.
     */
    private Handler getActivityHandler() {
        if (mRefHandler != null) {
            return mRefHandler.get();
        }
        return null;
    }

    /**
     * 开播
     */
    public void creatRoom(String roomTitle) {
        // Proceeds when either the typed title or the room name held by UserManager is non-empty.
        // For example, title "" with a stored name "abc" still sends a request, built from the
        // empty title. Only when both are empty is the fill-in-title toast shown.
        if (!TextUtils.isEmpty(roomTitle) || !TextUtils.isEmpty(UserManager.getInstance().getRoomName())) {
            RequestBody params = RequestParams.getCreatRoomParams(roomTitle);
            ApiManager.getInstence().getApi(1)
                    .createRoom(params)
                    .compose(RxHelper.handleResult())
                    .subscribe(new RxSubscriber<RoomDataBean>(mActivity, true) {
                        // After handleResult the subscriber receives the RoomDataBean itself, not
                        // a BaseRespose wrapper.
                        @Override
                        public void onNext(RoomDataBean roomDataBean) {
                            if (getActivityHandler() == null) return;
                            // The room data is stored and its name persisted under
                            // current_room_name before the page is told, so the handler can
                            // already read UserManager when MESSAGE_CREATE_ROOM arrives.
                            UserManager.getInstance().setRoomData(roomDataBean);
                            SPUtils.setSharedStringData("current_room_name", roomDataBean.getRoomName());

                            Message msg = getActivityHandler().obtainMessage();
                            msg.what = HandlerWhats.MESSAGE_CREATE_ROOM;
                            msg.obj = roomDataBean;
                            getActivityHandler().sendMessage(msg);
                            // Reported after the message is queued; a success carries an empty
                            // reason.
                            reportCreateRoom(true, "");
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            // Server rejections arrive as ApiException with a code. Codes 1000 to
                            // 1002 only toast, and 1003 tells the page through
                            // MESSAGE_CREATE_ROOM_ERROR when its handler still exists. Any code,
                            // listed or not, becomes the report reason; for example, 1002 is
                            // reported as reason "1002".
                            if (t instanceof ApiException) {
                                int errnum = ((ApiException) t).getCode();
                                String message = t.getMessage();
                                if (errnum == 1000) { //没开播权限
                                    ToastView.showCenterToast(mActivity, R.string.no_publish_permission_tip, Toast.LENGTH_LONG);
                                } else if (errnum == 1001) { //该房间被禁止开播
                                    ToastView.showCenterToast(mActivity, R.string.room_prohibit_live_tip, Toast.LENGTH_LONG);
                                } else if (errnum == 1002) { //房间标题过长
                                    ToastView.showCenterToast(mActivity, R.string.publish_fail_with_too_long_title_tip, Toast.LENGTH_LONG);
                                } else if (errnum == 1003 && getActivityHandler() != null) { //加入黑名单
                                    Message msg = getActivityHandler().obtainMessage();
                                    msg.what = HandlerWhats.MESSAGE_CREATE_ROOM_ERROR;
                                    getActivityHandler().sendMessage(msg);
                                }
                                reportCreateRoom(false, errnum + "");
                            } else {
                                reportCreateRoom(false, "");
                                ToastView.showCenterToast(mActivity, "开播失败", Toast.LENGTH_LONG);
                            }
                        }
                    });
        } else {
            // Both the argument and the stored room name are empty, so no request is sent at all.
            ToastUtils.showShort("请填写开播标题");
        }
    }

    /**
     * Sends an immediate report event for the broadcast page. liveresults is "1" for success and
     * "2" for failure, and the reason goes under the key reson exactly as written.
     */
    private void reportCreateRoom(boolean isSuccess, String reason) {
        HashMap<String, String> customParams = new HashMap<>(2);
        customParams.put("liveresults", isSuccess ? "1" : "2");
        customParams.put("reson", reason);
        ReportUtils.reportEventImmediate("/page/live/broadcast", "live_liveresult", "stay", customParams);
    }

    /**
     * 加入房间
     */
    public void jointRoom(String roomId) {
        // No handleResult step is used here: the BaseRespose wrapper reaches onNext and its code
        // is sorted below. The call runs on the io scheduler and its callbacks on the main thread.
        ApiManager.getInstence().getApi(1).enterRoom(roomId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new RxSubscriber<BaseRespose<RoomGuestVo>>(mActivity) {
            @Override
            public void onNext(BaseRespose<RoomGuestVo> body) {
                // Once the page handler is gone nothing is done, so not even CantJoinRoomEvent is
                // posted.
                if (getActivityHandler() == null) return;
                int errnum = body.getCode();
                // Codes 1000 and 1002 skip this block and post CantJoinRoomEvent with the server
                // message. Code 1001 is sent as an enter failure, and every other code, 0
                // included, counts as a successful entry. For example, code 1002 posts
                // CantJoinRoomEvent(message, 1002), while code 1001 sends
                // MESSAGE_ENTER_ROOM_FAILED with obj 1001.
                if (errnum != 1000 && errnum != 1002) {
                    if (errnum == 1001) {
                        Message msg = getActivityHandler().obtainMessage();
                        msg.what = HandlerWhats.MESSAGE_ENTER_ROOM_FAILED;
                        msg.obj = errnum;
                        getActivityHandler().sendMessage(msg);
                        return;
                    }
                    // Guest data is stored in UserManager before MESSAGE_ENTER_ROOM is sent, and
                    // is also passed in msg.obj.
                    UserManager.getInstance().setRoomGuestData(body.getData());
                    Message msg = getActivityHandler().obtainMessage();
                    msg.what = HandlerWhats.MESSAGE_ENTER_ROOM;
                    msg.obj = body.getData();
                    getActivityHandler().sendMessage(msg);
                    return;
                }
                EventBus.getDefault().post(new CantJoinRoomEvent(body.getMessage(), errnum));
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Only ApiException carries a code. Other failures go only to the base onError and
                // send nothing to the page.
                if (t instanceof ApiException) {
                    if (getActivityHandler() == null) return;
                    int errnum = ((ApiException) t).getCode();
                    Message msg = getActivityHandler().obtainMessage();
                    msg.what = HandlerWhats.MESSAGE_ENTER_ROOM_FAILED;
                    msg.obj = errnum;
                    getActivityHandler().sendMessage(msg);
                }
            }
        });
    }

    public void checkPk(String targetUserId) {
        // Requests PK information for the target user and posts the unwrapped result as
        // UpdatePkLayoutEvent. A failure is only logged and posts no event.
        ApiManager.getApiService(1)
                .checkPk(targetUserId)
                .compose(RxHelper.handleResult())
                .subscribe(info -> {
                    LogUtil.W("checkPk success");
                    EventBus.getDefault().post(new UpdatePkLayoutEvent(info));
                }, e -> {
                    LogUtil.W("checkPk failed");
                    LogUtil.E(e.getMessage());
                });
    }

    /**
     * 退出房间
     */
    public void exitRoom(String roomId) {
        // Posted before the request, so listeners react to leaving at once, whether or not the
        // server call then succeeds.
        EventBus.getDefault().post(new ExitRoomEvent());
        ApiManager.getInstence().getApi(1).exitRoom(roomId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new RxSubscriber<ResponseBody>(mActivity) {
            @Override
            public void onComplete() {
                LogUtil.D(Tag, "onCompleted -->");
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.D(Tag, e.getMessage());
            }

            @Override
            public void onNext(ResponseBody requestBodyBody) {
                try {
                    // The body is read only to consume it; its content is not used.
                    requestBodyBody.string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 关闭房间
     */
    public void closeRoom() {
        RxHttp.with(mActivity).setObservable(ApiManager.getApiService(1).closeRoom(), false)
                .subscriber(new RxSubscriber<ResponseBody>(mActivity) {
            @Override
            public void onNext(ResponseBody requestBodyBody) {
                try {
                    if (getActivityHandler() == null) return;
                    String body = requestBodyBody.string();
                    // Expects a data object with integer fields profit, visitedNums and
                    // onlineTime. For example,
                    // {"data":{"profit":120,"visitedNums":45,"onlineTime":3600}} becomes
                    // CloseRoomBean(120, 45, 3600). A missing or non-numeric field throws
                    // JSONException, which is caught, and then no close summary reaches the page.
                    JSONObject jsonObject = new JSONObject(body);
                    JSONObject jsonData = jsonObject.getJSONObject("data");
                    int income = jsonData.getInt("profit");
                    int watchTimes = jsonData.getInt("visitedNums");
                    int watchTime = jsonData.getInt("onlineTime");
                    CloseRoomBean roomRespBody = new CloseRoomBean(income, watchTimes, watchTime);
                    // obtainMessage(what) sets the what directly; the summary bean travels in obj.
                    Message msg = getActivityHandler().obtainMessage(HandlerWhats.MSG_ROOM_SHOW_CLOSE_WHAT);
                    msg.obj = roomRespBody;
                    getActivityHandler().sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取房间礼物
     */
    public void getRoomGift(final int hours) {
        // hours is the request argument and also the key under which SettingManager stores the
        // list. It is echoed back in arg1 so the page can tell which list a reply belongs to when
        // several are requested.
        ApiManager.getInstence().getApi(1).getRoomGiftBody(hours).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new RxSubscriber<ResponseBody>(mActivity) {
            @Override
            public void onNext(ResponseBody requestBodyBody) {
                try {
                    if (getActivityHandler() == null) return;
                    String body = requestBodyBody.string();
                    JSONObject jsonObject = new JSONObject(body);
                    JSONObject jsonData = jsonObject.getJSONObject("data");
                    // The gift array is kept as JSON text, so the same string feeds both the
                    // settings cache and the typed parse. A reply whose data or gift field is
                    // missing throws JSONException and leaves both unchanged.
                    String giftList = jsonData.getJSONArray("gift").toString();
                    SettingManager.getInstance().saveGiftList(giftList, hours);
                    ArrayList<GiftVo.Gift> gifts = TUtil.fromJsonList(giftList, GiftVo.Gift.class);
                    // The parsed list is wrapped in SerializableObject and carried in msg.obj.
                    SerializableObject obj = new SerializableObject();
                    obj.setListData(gifts);
                    Message msg = getActivityHandler().obtainMessage();
                    msg.what = HandlerWhats.MESSAGE_GIFT_LIST_ROOM_RESULT;
                    msg.arg1 = hours;
                    msg.obj = obj;
                    getActivityHandler().sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }

    public void handleFollowData(boolean isCareTo) {
        // Sends the same what as a successful follow, with the given state in obj but no Bundle. A
        // receiver reading USERID gets nothing from this path.
        if (getActivityHandler() == null) return;
        Message msg = getActivityHandler().obtainMessage(HandlerWhats.MSG_HOST_ATTENTION_RESULT);
        msg.obj = isCareTo;
        getActivityHandler().sendMessage(msg);
    }

    public void followHost(final String roomID, final long userId, int eventType) {
        // eventType only selects which analytics call eventFollow makes; the follow request itself
        // is the same for every value.
        final RequestBody json = RequestParams.getFollowRequestParams(roomID, userId);
        ApiManager.getInstence().getApi(1).followHost(json).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new RxSubscriber<ResponseBody>(mActivity) {
            @Override
            public void onNext(ResponseBody requestBodyBody) {
                // With the page handler gone the method returns before eventFollow, so no follow
                // outcome is reported either.
                if (getActivityHandler() == null) return;
                // Outcome code for the report. It stays 8 when the body is empty or its code is
                // not one of those below. 1 means success, 2 to 5 stand for server codes 1000 to
                // 1003 in order, 6 for a body read failure, and 7 for unparseable JSON. For
                // example, code 1001 yields res 3 together with the follow-too-often toast.
                int res = 8;
                try {
                    String body = requestBodyBody.string();
                    if (!TextUtils.isEmpty(body)) {
                        JSONObject jsonObject = new JSONObject(body);
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            res = 1;
                            ToastView.showCenterToast(mActivity, R.string.follow_success_tip, Toast.LENGTH_LONG);
                            Message msg = getActivityHandler().obtainMessage(HandlerWhats.MSG_HOST_ATTENTION_RESULT);
                            msg.obj = true;
                            Bundle bundle = new Bundle();
                            // USERID is carried as text in the Bundle so the page can tell whose
                            // follow succeeded.
                            bundle.putString("USERID", userId + "");
                            msg.setData(bundle);
                            getActivityHandler().sendMessage(msg);
                        } else if (code == 1000) {
                            res = 2;
                            ToastView.showCenterToast(mActivity, R.string.has_followed_tip, Toast.LENGTH_SHORT);
                        } else if (code == 1001) {
                            res = 3;
                            ToastView.showCenterToast(mActivity, R.string.follow_frequently_tip, Toast.LENGTH_SHORT);
                        } else if (code == 1002) {
                            res = 4;
                            ToastView.showCenterToast(mActivity, R.string.can_not_follow_self_tip, Toast.LENGTH_SHORT);
                        } else if (code == 1003) {
                            res = 5;
                            ToastView.showCenterToast(mActivity, R.string.can_not_follow_blacklist_tip, Toast.LENGTH_SHORT);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    res = 6;
                } catch (JSONException e) {
                    res = 7;
                }
                // Runs after every parse outcome, so each reply that passed the handler check is
                // reported exactly once.
                eventFollow(eventType, roomID, res);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // A failed request is reported as 6, the same code as a body read failure.
                eventFollow(eventType, roomID, 6);
            }
        });
    }

    // 用户关注的时  1 主播界面的关注按钮  2弹出资料卡的关注按钮
    private void eventFollow(int eventType, String roomId, int res) {
        // eventType 1 and 2 each pick one LiveEvent call, and any other value reports nothing. An
        // empty roomId logs an error and skips the report, so the outcome is lost in that case.
        if (eventType == 1) {
            if (TextUtils.isEmpty(roomId)) {
                Log.e("zzh", "HttpRequestManager eventFollow anchor roomId 空");
                return;
            }
            LiveEvent.liveLiftAttention(roomId, res);
        } else if (eventType == 2) {
            if (TextUtils.isEmpty(roomId)) {
                Log.e("zzh", "HttpRequestManager eventFollow dialog roomId 空");
                return;
            }
            LiveEvent.attentionCardClick(roomId, res);
        }
    }

    public void cancelfollowHost(final String roomID, final long userId) {
        // Mirrors followHost without the analytics report. Only code 0 is acted on, with a toast
        // and MSG_HOST_CANCEL_ATTENTION_RESULT carrying true and USERID. Other codes and parse
        // failures show nothing.
        final RequestBody params = RequestParams.getUnFollowRequestParams(roomID, userId);
        ApiManager.getInstence().getApi(1).cancelfollowHost(params).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new RxSubscriber<ResponseBody>(mActivity) {
            @Override
            public void onNext(ResponseBody requestBodyBody) {
                try {
                    if (getActivityHandler() == null) return;
                    String body = requestBodyBody.string();
                    JSONObject jsonObject = new JSONObject(body);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        ToastView.showCenterToast(mActivity, R.string.cancel_follow_success_tip, Toast.LENGTH_LONG);
                        Message msg = getActivityHandler().obtainMessage(HandlerWhats.MSG_HOST_CANCEL_ATTENTION_RESULT);
                        msg.obj = true;
                        Bundle bundle = new Bundle();
                        bundle.putString("USERID", userId + "");
                        msg.setData(bundle);
                        getActivityHandler().sendMessage(msg);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }

    /**
     * 获取总贡献榜
     */
    public void getTotalList(int roomId) {
        // The total, week and day rankings differ only in endpoint and in the what they send:
        // MSG_TOTAL_RANKER, MSG_WEEK_RANKER or MSG_DAY_RANKER. Only onNext is overridden, so
        // failures are handled by RxSubscriber alone.
        ApiManager.getInstence().getApi(1)
            .getTotalList(roomId).compose(RxHelper.handleResult())
            .subscribe(new RxSubscriber<RoomRankBean>(mActivity) {
                @Override
                public void onNext(RoomRankBean roomRankBean) {
                    if (getActivityHandler() == null) return;
                    Message msg = getActivityHandler().obtainMessage();
                    msg.what = HandlerWhats.MSG_TOTAL_RANKER;
                    msg.obj = roomRankBean;
                    getActivityHandler().sendMessage(msg);
                }
            });
    }

    /**
     * 周排行榜
     */
    public void getWeekList(int roomId) {
        // Same as getTotalList but sends MSG_WEEK_RANKER.
        ApiManager.getInstence().getApi(1)
            .getWeekList(roomId)
            .compose(RxHelper.handleResult())
            .subscribe(new RxSubscriber<RoomRankBean>(mActivity) {
                @Override
                public void onNext(RoomRankBean roomRankBean) {
                    if (getActivityHandler() == null) return;
                    Message msg = getActivityHandler().obtainMessage();
                    msg.what = HandlerWhats.MSG_WEEK_RANKER;
                    msg.obj = roomRankBean;
                    getActivityHandler().sendMessage(msg);
                }
            });
    }

    /**
     * 日排行榜
     */
    public void getDaysList(int roomId) {
        // Same as getTotalList but sends MSG_DAY_RANKER.
        ApiManager.getInstence().getApi(1)
            .getDaysList(roomId)
            .compose(RxHelper.handleResult())
            .subscribe(new RxSubscriber<RoomRankBean>(mActivity) {
                @Override
                public void onNext(RoomRankBean roomRankBean) {
                    if (getActivityHandler() == null) return;
                    Message msg = getActivityHandler().obtainMessage();
                    msg.what = HandlerWhats.MSG_DAY_RANKER;
                    msg.obj = roomRankBean;
                    getActivityHandler().sendMessage(msg);
                }
            });
    }

    //赠送礼物
    public void sendGift(final GiftOutReuestBean bean) {
        // The bean is serialized with Gson and passed through CodecUtils.getEncodeData, and the
        // result becomes the JSON request body. Most bean-based calls below build their body the
        // same way.
        String json = new Gson().toJson(bean);
        String encodeData = CodecUtils.getEncodeData(json);
        RequestBody params = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeData);
        ApiManager.getInstence().getApi(1).sendGift(params).observeOn(AndroidSchedulers
            .mainThread()).subscribeOn(Schedulers.io()).subscribe(new RxSubscriber<BaseRespose<SendDanmuOrGiftBackData>>(mActivity) {
            @Override
            public void onNext(BaseRespose<SendDanmuOrGiftBackData> body) {
                if (getActivityHandler() == null) return;
                // The task part of the reply is handled before the code check. Its toast, and the
                // LookTimeRefreshEvent for isSleep equal to 1, therefore happen even when the gift
                // itself came back with a non-zero code.
                if (body.data != null && body.data.qmt != null) {
                    if (!TextUtils.isEmpty(body.data.qmt.taskName) && !TextUtils.isEmpty(body.data.qmt.taskReward)) {
                        // Built only when both taskName and taskReward are non-empty; a reward
                        // with no name shows nothing.
                        String sb = "恭喜完成" + body.data.qmt.taskName + "任务，获得" + body.data.qmt.taskReward + "亲密值";
                        ToastView.showCenterToast(mActivity, sb);
                    }
                    if (body.data.qmt.isSleep == 1) {
                        EventBus.getDefault().post(new LookTimeRefreshEvent());
                    }
                }
                // Code 0 sends MESSAGE_SUCCESS_GIFT with no payload; any other code shows the
                // server's message.
                if (body.code == 0) {
                    Message msg = getActivityHandler().obtainMessage(HandlerWhats.MESSAGE_SUCCESS_GIFT);
                    getActivityHandler().sendMessage(msg);
                } else {
                    ToastView.showCenterToast(mActivity, body.message, Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }

    //发送聊天信息
    public void sendChartMessage(final String roomID, String content) {
        // Defaults chartshow to 0.
        sendChartMessage(roomID, content, 0);
    }

    public void sendChartMessage(String roomID, String content, int chartshow) {
        // Unlike sendGift, the body is built by RequestParams from the room, content and
        // chartshow.
        final RequestBody params = RequestParams.getRoomChartParams(roomID, content, chartshow);
        ApiManager.getInstence().getApi(1).sendPublicChart(params).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new RxSubscriber<BaseRespose<SendDanmuOrGiftBackData>>(mActivity) {
            @Override
            public void onNext(BaseRespose<SendDanmuOrGiftBackData> body) {
                int code = 1;
                // Same task toast as in sendGift. All four conditions must hold, so a null data or
                // a null qmt skips it without failing.
                if (body.data != null && body.data.qmt != null && !TextUtils.isEmpty(body.data.qmt.taskName) && !TextUtils.isEmpty(body.data.qmt.taskReward)) {
                    String sb = "恭喜完成" + body.data.qmt.taskName + "任务，获得" + body.data.qmt.taskReward + "亲密值";
                    ToastView.showCenterToast(mActivity, sb);
                }
                // Codes 1000 to 1004 map to the five mute strings, and code 1 shows the server's
                // message. Code 0 only logs, and any other code shows nothing. For example, 1003
                // shows R.string.shutup_room_onehour.
                if (body.code == 0) {
                    Log.w("zzh", "发言成功");
                } else if (body.code == 1000) {
                    ToastView.showCenterToast(mActivity, mActivity.getString(R.string.shutup_super_oneday));
                } else if (body.code == 1001) {
                    ToastView.showCenterToast(mActivity, mActivity.getString(R.string.shutup_super_forever));
                } else if (body.code == 1002) {
                    ToastView.showCenterToast(mActivity, mActivity.getString(R.string.shutup_room_five_minute));
                } else if (body.code == 1003) {
                    ToastView.showCenterToast(mActivity, mActivity.getString(R.string.shutup_room_onehour));
                } else if (body.code == 1004) {
                    ToastView.showCenterToast(mActivity, mActivity.getString(R.string.shutup_room_oneday));
                } else if (body.code == code) {
                    ToastView.showCenterToast(mActivity, body.message);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtil.D("RxJava", t.getMessage());
            }
        });
    }

    //发送私聊信息
    public void sendChartPrivateMessage(String roomID, String toUserId, String content, String extra) {
        // Builds a PrivateChartRequestBean body the same way as sendGift. Nothing from the reply
        // is shown or sent to the page.
        PrivateChartRequestBean bean = new PrivateChartRequestBean(roomID, toUserId, content, extra);
        String json = new Gson().toJson(bean);
        String encodeData = CodecUtils.getEncodeData(json);
        RequestBody params = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeData);
        ApiManager.getInstence().getApi(1).sendPrivateChart(params).observeOn
            (AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new RxSubscriber<ResponseBody>(mActivity) {
            @Override
            public void onNext(ResponseBody body) {
                try {
                    String data = body.string();
                    JSONObject jsonObject = new JSONObject(data);
                    int resCode = jsonObject.getInt("code");
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                }
            }
        });
    }

    //发送弹幕
    public void sendDanMuMessage(String userId, String roomId, String token, String content) {
        // A non-zero code shows the server's message. If the reply lacks code or message, the
        // JSONException is caught and nothing is shown, even for a failure.
        RequestBody params = RequestParams.getRoomDanMuParams(userId, roomId, token, content);
        ApiManager.getInstence().getApi(1).sendDanmuChart(params).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new RxSubscriber<ResponseBody>(mActivity) {
            @Override
            public void onNext(ResponseBody body) {
                try {
                    String data = body.string();
                    JSONObject jsonObject = new JSONObject(data);
                    int resCode = jsonObject.getInt("code");
                    String msg = new JSONObject(data).getString("message");
                    if (resCode != 0) {
                        ToastView.showCenterToast(mActivity, msg, Toast.LENGTH_LONG);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtil.D("RxJava", t.getMessage());
            }
        });
    }

    //发送喇叭弹幕
    public void sendDanMuLabaMessage(String userId, String roomId, String token, String content) {
        // Same handling as sendDanMuMessage, with the laba parameters and endpoint.
        RequestBody params = RequestParams.getRoomLaBaMessageParams(userId, roomId, token, content);
        ApiManager.getInstence().getApi(1).sendDanmuLabaChart(params).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new RxSubscriber<ResponseBody>(mActivity) {
            @Override
            public void onNext(ResponseBody body) {
                try {
                    String data = body.string();
                    JSONObject jsonObject = new JSONObject(data);
                    int resCode = jsonObject.getInt("code");
                    String msg = new JSONObject(data).getString("message");
                    if (resCode != 0) {
                        ToastView.showCenterToast(mActivity, msg, Toast.LENGTH_LONG);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtil.D("RxJava", t.getMessage());
            }
        });
    }

    /***
     * 禁言
     * @param params
     */
    public void sendShutUpMessage(ShutUpParams params) {
        // Shutting up and its cancel share MSG_HOST_SHUTUP_RESULT: obj is true here and false
        // after a cancel. sendToTarget delivers to the handler the message was obtained from.
        RequestBody body = RequestParams.getShutUpParams(params);
        ApiManager.getInstence().getApi(1).sendShutUp(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new RxSubscriber<ResponseBody>(mActivity) {
            @Override
            public void onNext(ResponseBody requestBodyBody) {
                try {
                    if (getActivityHandler() == null) return;
                    String body = requestBodyBody.string();
                    JSONObject jsonObject = new JSONObject(body);
                    int resCode = jsonObject.getInt("code");
                    // Read before the code check, so a reply without message throws and shows
                    // nothing even when its code is 0.
                    String message = jsonObject.getString("message");
                    if (resCode == 0) {
                        ToastView.showCenterToast(mActivity, R.string.room_shut_up_success_tip, Toast.LENGTH_LONG);
                        Message msg = getActivityHandler().obtainMessage(HandlerWhats.MSG_HOST_SHUTUP_RESULT);
                        msg.obj = true;
                        msg.sendToTarget();
                    } else {
                        ToastView.showCenterToast(mActivity, message, Toast.LENGTH_LONG);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtil.D("RxJava", t.getMessage());
            }
        });
    }

    /**
     * 取消禁言
     */
    public void sendCancelShutUpMessage(String roomId, String toUserId) {
        // Uses the same roomId/toUserId body builder as the kick-out and admin calls.
        final RequestBody params = RequestParams.getShutUpParams(roomId, toUserId);
        ApiManager.getInstence().getApi(1).sendCancelShutUp(params).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new RxSubscriber<ResponseBody>(mActivity) {
            @Override
            public void onNext(ResponseBody requestBodyBody) {
                try {
                    if (getActivityHandler() == null) return;
                    String body = requestBodyBody.string();
                    JSONObject jsonObject = new JSONObject(body);
                    int resCode = jsonObject.getInt("code");
                    // Only code 0 is acted on; other codes and parse failures show nothing.
                    if (resCode == 0) {
                        ToastView.showCenterToast(mActivity, R.string.room_remove_shut_up_success_tip, Toast.LENGTH_LONG);
                        Message msg = getActivityHandler().obtainMessage(HandlerWhats.MSG_HOST_SHUTUP_RESULT);
                        msg.obj = false;
                        msg.sendToTarget();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtil.D("RxJava", t.getMessage());
            }
        });
    }

    /***
     * 踢出房间
     * @param roomId
     * @param toUserId
     */
    public void sendKickOutMessage(String roomId, String toUserId) {
        // A kick sends no message to the page. The result is only a toast, with the server's
        // message on failure.
        final RequestBody params = RequestParams.getShutUpParams(roomId, toUserId);
        ApiManager.getInstence().getApi(1).sendKickOutRoom(params).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new RxSubscriber<ResponseBody>(mActivity) {
            @Override
            public void onNext(ResponseBody requestBodyBody) {
                try {
                    String body = requestBodyBody.string();
                    JSONObject jsonObject = new JSONObject(body);
                    int resCode = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (resCode == 0) {
                        ToastView.showCenterToast(mActivity, R.string.has_kicked_out_tip, Toast.LENGTH_LONG);
                    } else {
                        ToastView.showCenterToast(mActivity, message, Toast.LENGTH_LONG);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtil.D("RxJava", t.getMessage());
            }
        });
    }

    /**
     * 设置房间管理员
     */
    public void sendRoomAdminMessage(String roomId, String toUserId) {
        // obj true on MSG_ROOM_ADMIN_UPDATA_MESSAGE marks an added admin; a removal without the
        // dialog sends false on the same what.
        final RequestBody params = RequestParams.getShutUpParams(roomId, toUserId);
        ApiManager.getInstence().getApi(1).sendRoomAddAdminRequest(params).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new RxSubscriber<ResponseBody>(mActivity) {
            @Override
            public void onNext(ResponseBody requestBodyBody) {
                try {
                    if (getActivityHandler() == null) return;
                    String body = requestBodyBody.string();
                    JSONObject jsonObject = new JSONObject(body);
                    int resCode = jsonObject.getInt("code");
                    // As in the shut-up call, a reply lacking message throws before the code is
                    // checked, so nothing is shown then.
                    String message = jsonObject.getString("message");
                    if (resCode == 0) {
                        ToastView.showCenterToast(mActivity, R.string.set_room_administrator_success_tip, Toast.LENGTH_SHORT);
                        Message msg = getActivityHandler().obtainMessage(HandlerWhats.MSG_ROOM_ADMIN_UPDATA_MESSAGE);
                        msg.obj = true;
                        msg.sendToTarget();
                    } else {
                        ToastView.showCenterToast(mActivity, message, Toast.LENGTH_SHORT);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtil.D("RxJava", t.getMessage());
            }
        });
    }

    /***
     * 取消管理员
     * @param roomId
     * @param toUserId
     */
    public void sendRoomCancelAdminMessage(String roomId, String toUserId, final boolean isShowDialog) {
        // isShowDialog picks the page reply after a successful removal. true asks the page to
        // reload the admin list through MESSAGE_ADMIN_LIST_REQUEST_MESSAGE, and false sends the
        // update message with obj false.
        final RequestBody params = RequestParams.getShutUpParams(roomId, toUserId);
        ApiManager.getInstence().getApi(1).sendRoomCancelAdminRequest(params).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new RxSubscriber<ResponseBody>(mActivity) {
            @Override
            public void onNext(ResponseBody requestBodyBody) {
                try {
                    if (getActivityHandler() == null) return;
                    String body = requestBodyBody.string();
                    JSONObject jsonObject = new JSONObject(body);
                    int resCode = jsonObject.getInt("code");
                    if (resCode == 0) {
                        ToastView.showCenterToast(mActivity, R.string.remove_room_administrator_success_tip, Toast.LENGTH_LONG);
                        if (isShowDialog) {
                            Message msg = getActivityHandler().obtainMessage(HandlerWhats.MESSAGE_ADMIN_LIST_REQUEST_MESSAGE);
                            msg.sendToTarget();
                        } else {
                            Message msg = getActivityHandler().obtainMessage(HandlerWhats.MSG_ROOM_ADMIN_UPDATA_MESSAGE);
                            msg.obj = false;
                            msg.sendToTarget();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                }
            }
        });
    }

    /**
     * 管理员列表
     */
    public void sendRoomAdminListMessage(String roomId) {
        // The body is a RoomUserIdBean with only roomId set. The page receives the admin user list
        // taken from RoomAdminBean in msg.obj.
        RoomUserIdBean roomUserIdBean = new RoomUserIdBean();
        roomUserIdBean.setRoomId(roomId);
        String json = new Gson().toJson(roomUserIdBean);
        String encodeData = CodecUtils.getEncodeData(json);
        RequestBody params = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeData);
        ApiManager.getInstence().getApi(1).sendRoomAdminListRequest(params).compose(RxHelper
            .handleResult()).subscribe(new RxSubscriber<RoomAdminBean>(mActivity) {
            @Override
            public void onNext(RoomAdminBean roomAdminBean) {
                if (getActivityHandler() == null) return;
                List<UserInfoBase> list = roomAdminBean.getUserList();
                Message msg = getActivityHandler().obtainMessage(HandlerWhats.MESSAGE_ADMIN_LIST_MESSAGE);
                msg.obj = list;
                getActivityHandler().sendMessage(msg);
            }
        });
    }

    /**
     * 发起连麦
     */
    public void sendInviteLianmaiMessage(String roomId, String userId) {
        // The invite body pairs roomId and userId in a RoomUserIdBean. The page hears nothing from
        // this reply; only a JSON parse failure is logged.
        RoomUserIdBean roomUserIdBean = new RoomUserIdBean(roomId, userId);
        String json = new Gson().toJson(roomUserIdBean);
        String encodeData = CodecUtils.getEncodeData(json);
        RequestBody params = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeData);
        ApiManager.getInstence().getApi(1).sendLianmaiRequest(params).observeOn
            (AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new RxSubscriber<ResponseBody>(mActivity) {
            @Override
            public void onNext(ResponseBody body) {
                try {
                    String data = body.string();
                    JSONObject jsonObject = new JSONObject(data);
                    int resCode = jsonObject.getInt("code");
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    LogUtil.D(Tag, e.getMessage());
                }
            }
        });
    }

    /**
     * 主播回复或拒绝连麦
     */
    public void sendReplyLianmaiMessage(String roomId, String userId) {
        // Same encoded-body pattern with a RoomLianmaiBean; the reply leads to no toast or page
        // message.
        RoomLianmaiBean roomLianmaiBean = new RoomLianmaiBean(roomId, userId);
        String json = new Gson().toJson(roomLianmaiBean);
        String encodeData = CodecUtils.getEncodeData(json);
        RequestBody params = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeData);
        ApiManager.getInstence().getApi(1).replyLianmaiRequest(params).observeOn
            (AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new RxSubscriber<ResponseBody>(mActivity) {
            @Override
            public void onNext(ResponseBody body) {
                try {
                    String data = body.string();
                    JSONObject jsonObject = new JSONObject(data);
                    int resCode = jsonObject.getInt("code");
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                }
            }
        });
    }

    /**
     * 主播关闭连麦状态
     */
    public void sendCloseLianmaiMessage(String roomId, int roleInLianmai) {
        // roleInLianmai is passed into the body as given; the reply leads to no toast or page
        // message.
        RoomCloseLianmaiBean roomCloseLianmaiBean = new RoomCloseLianmaiBean(roomId, roleInLianmai);
        String json = new Gson().toJson(roomCloseLianmaiBean);
        String encodeData = CodecUtils.getEncodeData(json);
        RequestBody params = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeData);
        ApiManager.getInstence().getApi(1).closeLianmaiRequest(params).observeOn
            (AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new RxSubscriber<ResponseBody>(mActivity) {
            @Override
            public void onNext(ResponseBody body) {
                try {
                    String data = body.string();
                    JSONObject jsonObject = new JSONObject(data);
                    int resCode = jsonObject.getInt("code");
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取用户信息
     */
    public void requestRoomInfo(String roomId, String userId) {
        Log.w("zzh", "请求用户信息-----------");
        // Requests one user's room profile with the same encoded RoomUserIdBean body as the admin
        // calls.
        RoomUserIdBean roomUserIdBean = new RoomUserIdBean(roomId, userId);
        String json = new Gson().toJson(roomUserIdBean);
        String encodeData = CodecUtils.getEncodeData(json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeData);
        ApiManager.getInstence().getApi(1)
            .requestRoomUserInfo(requestBody)
            .compose(RxHelper.handleResult())
            .subscribe(new RxSubscriber<RoomUserInfoBean>(mActivity) {
                @Override
                public void onNext(RoomUserInfoBean roomUserInfoBean) {
                    Log.w("zzh", "请求用户信息----------- 完成");
                    // A null bean or an empty userId stops here, before the IM cache is touched or
                    // the page is told.
                    if (getActivityHandler() == null || roomUserInfoBean == null) return;
                    if (TextUtils.isEmpty(roomUserInfoBean.getUserId())) {
                        return;
                    }
                    // The avatar Uri is null when the avatar text is empty, so Uri.parse is only
                    // called on non-empty text.
                    UserInfo userInfo = new UserInfo(roomUserInfoBean.getUserId(),
                        roomUserInfoBean.getNickname(), TextUtils.isEmpty(roomUserInfoBean.getAvatar()) ? null : Uri.parse(roomUserInfoBean.getAvatar()));
                    // The IM user cache is filled before MESSAGE_ROOM_USERINFO_MESSAGE is sent
                    // with the full bean in obj.
                    LiveKitHelp.setUserInfoCache(userInfo);
                    Log.w("zzh", "请求用户信息----------- 更新");
                    Message msg = getActivityHandler().obtainMessage(HandlerWhats.MESSAGE_ROOM_USERINFO_MESSAGE);
                    msg.obj = roomUserInfoBean;
                    getActivityHandler().sendMessage(msg);
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    Log.w("zzh", "请求用户信息----------- 失败");
                }
            });
    }

    /**
     * 发起举报
     */
    public void sendJubaoMessage(String roomId, String jubaoReason, long toUid, int jubaoValue) {
        // toUid, reason and jubaoValue go into JubaoRequestBean along with the room. On code 0 the
        // success toast is formatted with the signed-in user's nickname. When UqAccountManager has
        // no user info, nothing is shown.
        JubaoRequestBean jubaoRequestBean = new JubaoRequestBean(roomId, toUid, jubaoReason, jubaoValue);
        String json = new Gson().toJson(jubaoRequestBean);
        String encodeData = CodecUtils.getEncodeData(json);
        RequestBody params = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeData);
        ApiManager.getInstence().getApi(1).sendJubaoRequest(params).observeOn
            (AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new RxSubscriber<ResponseBody>(mActivity) {
            @Override
            public void onNext(ResponseBody body) {
                try {
                    String data = body.string();
                    JSONObject jsonObject = new JSONObject(data);
                    int resCode = jsonObject.getInt("code");
                    if (resCode == 0 && UqAccountManager.getInstance().getUserInfo() != null) {
                        String nickname = UqAccountManager.getInstance().getUserInfo().getNickname();
                        ToastView.showCenterToast(mActivity, mActivity.getString(R.string.toast_send_tip_offs_success, nickname), Toast.LENGTH_LONG);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                }
            }
        });
    }

    public void requestHeartPingPage(String rroomID) {
        // The room id is sent in a RoomIdParams body encoded like the others.
        final RoomIdParams params = new RoomIdParams(rroomID);
        String json = new Gson().toJson(params);
        String encodeData = CodecUtils.getEncodeData(json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeData);
        ApiManager.getInstence().getApi(1).requestHeartPing(requestBody).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new RxSubscriber<ResponseBody>(mActivity) {

            @Override
            public void onNext(ResponseBody body) {
                if (getActivityHandler() == null) return;
                // Pending pings are removed first, so after a success exactly one
                // MSG_ROOM_HEART_PING is queued, due pingTime (30 s) later.
                getActivityHandler().removeMessages(HandlerWhats.MSG_ROOM_HEART_PING);
                Message msg = getActivityHandler().obtainMessage(HandlerWhats.MSG_ROOM_HEART_PING);
                getActivityHandler().sendMessageDelayed(msg, pingTime);
            }

            @Override
            public void onError(Throwable t) {
                if (getActivityHandler() == null) return;
                // A failed ping still queues the delayed MSG_ROOM_HEART_PING after 30 s. This path
                // removes no pending message.
                Message msg = getActivityHandler().obtainMessage(HandlerWhats.MSG_ROOM_HEART_PING);
                getActivityHandler().sendMessageDelayed(msg, pingTime);
            }
        });
    }

    public void requestUpToken(String userId, int type) {
        // userId and type go into the token request, and the unwrapped UpTokenBean reaches the
        // page as MSG_UPLOAD_TOKEN.
        RequestBody params = RequestParams.getUpTokenParams(userId, type);
        ApiManager.getInstence().getApi(1).uploadToken(params).compose(RxHelper.handleResult()).subscribe(new RxSubscriber<UpTokenBean>(mActivity, false) {
            @Override
            public void onNext(UpTokenBean body) {
                if (getActivityHandler() == null) return;
                Message msg = getActivityHandler().obtainMessage(HandlerWhats.MSG_UPLOAD_TOKEN);
                msg.obj = body;
                getActivityHandler().sendMessage(msg);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }

    public void requestSignIn() {
        // Only code 0 with a non-empty data.ci string reaches the page, as MSG_SIGN_IN_WHAT with
        // that string in obj. An empty body or any other code sends nothing.
        RequestBody params = RequestParams.getSignInParams();
        ApiManager.getInstence().getApi(1).requestSignInData(params).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new RxSubscriber<ResponseBody>(mActivity, false) {

            @Override
            public void onNext(ResponseBody body) {
                try {
                    if (getActivityHandler() == null) return;
                    String data = body.string();
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            JSONObject jsonData = jsonObject.optJSONObject("data");
                            String chartId = jsonData.optString("ci");
                            if (!TextUtils.isEmpty(chartId)) {
                                Message msg = getActivityHandler().obtainMessage(HandlerWhats.MSG_SIGN_IN_WHAT);
                                msg.obj = chartId;
                                getActivityHandler().sendMessage(msg);
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {

                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtil.D(Tag, "version:" + t.getMessage());
            }
        });
    }

    public void requestDynamicRequest(String videourl, String coverUrl, String roomId) {
        // Submits the video url, cover url and room. Success only shows a toast, and only while
        // the page handler still exists.
        RequestBody params = RequestParams.getDynamicParams(videourl, coverUrl, roomId);
        ApiManager.getInstence();
        ApiManager.getApiService(1).commitDynamicData(params).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new RxSubscriber<ResponseBody>(mActivity, true) {

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String data = body.string();
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            if (getActivityHandler() == null) return;
                            ToastView.showCenterToast(mActivity, R.string.video_upload_success_tip, Toast.LENGTH_LONG);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {

                }

            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }

    /**
     * 所有 收到礼物的榜单
     */
    public void requestStarRankData(int roomId, int page, int pageSize) {
        // page and pageSize go in the body, while roomId is passed to the service separately. The
        // unwrapped RankListBean is sent as MSG_STAR_RANK_WHAT.
        RequestBody parms = RequestParams.getRankRequestParams(page, pageSize);
        ApiManager.getInstence().getApi(1).requestRankStarRequest(roomId, parms).compose(RxHelper.handleResult()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new RxSubscriber<RankListBean>(mActivity) {
            @Override
            public void onNext(RankListBean rankListBean) {
                if (getActivityHandler() == null) return;
                Message msg = getActivityHandler().obtainMessage(HandlerWhats.MSG_STAR_RANK_WHAT);
                msg.obj = rankListBean;
                getActivityHandler().sendMessage(msg);
            }
        });
    }

    /**
     * 所有 送礼物的榜单
     */
    public void requestRicherRankData(int roomId, int page, int pageSize) {
        // Same as requestStarRankData except for the endpoint and the MSG_RICHER_RANK_WHAT it
        // sends.
        RequestBody parms = RequestParams.getRankRequestParams(page, pageSize);
        ApiManager.getInstence().getApi(1).requestRankRicherRequest(roomId, parms).compose(RxHelper.handleResult()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new RxSubscriber<RankListBean>(mActivity) {
            @Override
            public void onNext(RankListBean rankListBean) {
                if (getActivityHandler() == null) return;
                Message msg = getActivityHandler().obtainMessage(HandlerWhats.MSG_RICHER_RANK_WHAT);
                msg.obj = rankListBean;
                getActivityHandler().sendMessage(msg);
            }
        });
    }

    /**
     * 将用户加入黑名单
     */
    public void requestBlackData(long userId, String reason) {
        // obj true on MSG_ROOM_BLACK_RESULT_WHAT marks an added user, and the removal call sends
        // false on the same what. The message is queued before the toast is shown.
        RequestBody params = RequestParams.getBlackRequestParams(userId, reason);
        ApiManager.getInstence().getApi(1).addBlackListRequest(params).observeOn(AndroidSchedulers
            .mainThread()).subscribeOn(Schedulers.io()).subscribe(new RxSubscriber<ResponseBody>(mActivity) {
            @Override
            public void onNext(ResponseBody body) {
                try {
                    if (getActivityHandler() == null) return;
                    String bodyData = body.string();
                    JSONObject jsonObject = new JSONObject(bodyData);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        Message msg = getActivityHandler().obtainMessage(HandlerWhats.MSG_ROOM_BLACK_RESULT_WHAT);
                        msg.obj = true;
                        getActivityHandler().sendMessage(msg);
                        ToastView.showCenterToast(mActivity, R.string.add_blacklist_success_tip, Toast.LENGTH_LONG);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                }
            }
        });
    }

    /**
     * 将用户从黑名单中删除
     */
    public void requestCancelBlackData(long userId) {
        // Removal reuses the add body with an empty reason.
        RequestBody params = RequestParams.getBlackRequestParams(userId, "");
        ApiManager.getInstence().getApi(1).delBlackListRequest(params).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new RxSubscriber<ResponseBody>(mActivity) {
            @Override
            public void onNext(ResponseBody body) {
                try {
                    if (getActivityHandler() == null) return;
                    String bodyData = body.string();
                    JSONObject jsonObject = new JSONObject(bodyData);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        Message msg = getActivityHandler().obtainMessage(HandlerWhats.MSG_ROOM_BLACK_RESULT_WHAT);
                        msg.obj = false;
                        getActivityHandler().sendMessage(msg);
                        ToastView.showCenterToast(mActivity, R.string.remove_blacklist_success_tip, Toast.LENGTH_LONG);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                }
            }
        });
    }

    /***
     * 上传当前主播的时长和等级
     * @param roomId
     */
    public void requestHostTempLevelData(String roomId) {
        // roomId is passed straight to the service; the reply leads to no toast or page message.
        ApiManager.getInstence().getApi(1).requestHostTempLevelRoom(roomId).observeOn
            (AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new RxSubscriber<ResponseBody>(mActivity) {
            @Override
            public void onNext(ResponseBody body) {
                try {
                    String data = body.string();
                    JSONObject jsonObject = new JSONObject(data);
                    int resCode = jsonObject.getInt("code");
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                }
            }
        });
    }

    /**
     * 请求PushUrl
     *
     * @param requestBody
     */
    public void requestPushInfoData(RequestBody requestBody) {
        // The caller supplies the finished RequestBody; no result is passed on.
        ApiManager.getInstence().getApi(1).requestStreamInfo(requestBody).observeOn
            (AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new RxSubscriber<ResponseBody>(mActivity) {
            @Override
            public void onNext(ResponseBody body) {
                try {
                    String data = body.string();
                    JSONObject jsonObject = new JSONObject(data);
                    int resCode = jsonObject.getInt("code");
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                }
            }
        });
    }

    //    超管 警告主播
    public void sendSuperAlarmMessage(String roomId, String userId) {
        // The super-admin calls here share one shape: a RoomUserIdBean(roomId, userId) encoded
        // like the other bean bodies, a different endpoint for each, and only a JSON parse failure
        // logged.
        RoomUserIdBean roomAdminAddCancelBean = new RoomUserIdBean(roomId, userId);
        String json = new Gson().toJson(roomAdminAddCancelBean);
        String data = CodecUtils.getEncodeData(json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        ApiManager.getInstence().getApi(1).requestSuperAlarm(requestBody).observeOn
            (AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new RxSubscriber<ResponseBody>(mActivity) {
            @Override
            public void onNext(ResponseBody body) {
                try {
                    String bodyData = body.string();
                    JSONObject jsonObject = new JSONObject(bodyData);
                    int res = jsonObject.getInt("code");
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    LogUtil.D(Tag, e.getMessage());
                }
            }
        });
    }

    //    超管  全服护航
    public void sendSuperAbortAlarmMessage(String roomId, String userId) {
        // Same shape as sendSuperAlarmMessage, sent to requestSuperAbortAlarm.
        RoomUserIdBean roomAdminAddCancelBean = new RoomUserIdBean(roomId, userId);
        String json = new Gson().toJson(roomAdminAddCancelBean);
        String data = CodecUtils.getEncodeData(json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        ApiManager.getInstence().getApi(1).requestSuperAbortAlarm(requestBody).observeOn
            (AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new RxSubscriber<ResponseBody>(mActivity) {
            @Override
            public void onNext(ResponseBody body) {
                try {
                    String bodyData = body.string();
                    JSONObject jsonObject = new JSONObject(bodyData);
                    int res = jsonObject.getInt("code");
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    LogUtil.D(Tag, e.getMessage());
                }
            }
        });
    }

    //    超管 封禁主播
    public void sendSuperCloseRoomMessage(String roomId, String userId) {
        // Same shape, sent to requestCloseRoomAlarm.
        RoomUserIdBean roomAdminAddCancelBean = new RoomUserIdBean(roomId, userId);
        String json = new Gson().toJson(roomAdminAddCancelBean);
        String data = CodecUtils.getEncodeData(json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        ApiManager.getInstence().getApi(1).requestCloseRoomAlarm(requestBody).observeOn
            (AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new RxSubscriber<ResponseBody>(mActivity) {
            @Override
            public void onNext(ResponseBody body) {
                try {
                    String bodyData = body.string();
                    JSONObject jsonObject = new JSONObject(bodyData);
                    int res = jsonObject.getInt("code");
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    LogUtil.D(Tag, e.getMessage());
                }
            }
        });
    }

    //    超管 禁止开播
    public void sendSuperForbiddenOpenRoomMessage(String roomId, String userId) {
        // Same shape, sent to requestSuperForbiddenOpenRoom.
        RoomUserIdBean roomAdminAddCancelBean = new RoomUserIdBean(roomId, userId);
        String json = new Gson().toJson(roomAdminAddCancelBean);
        String data = CodecUtils.getEncodeData(json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        ApiManager.getInstence().getApi(1).requestSuperForbiddenOpenRoom(requestBody).observeOn
            (AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new RxSubscriber<ResponseBody>(mActivity) {
            @Override
            public void onNext(ResponseBody body) {
                try {
                    String bodyData = body.string();
                    JSONObject jsonObject = new JSONObject(bodyData);
                    int res = jsonObject.getInt("code");
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    LogUtil.D(Tag, e.getMessage());
                }
            }
        });
    }

    //    超管 禁止访问房间
    public void sendSuperForbiddenVisitRoomMessage(String roomId, String userId) {
        // Same shape, sent to requestSuperForbiddenVisitRoom.
        RoomUserIdBean roomAdminAddCancelBean = new RoomUserIdBean(roomId, userId);
        String json = new Gson().toJson(roomAdminAddCancelBean);
        String data = CodecUtils.getEncodeData(json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        ApiManager.getInstence().getApi(1).requestSuperForbiddenVisitRoom(requestBody).observeOn
            (AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new RxSubscriber<ResponseBody>(mActivity) {
            @Override
            public void onNext(ResponseBody body) {
                try {
                    String bodyData = body.string();
                    JSONObject jsonObject = new JSONObject(bodyData);
                    int res = jsonObject.getInt("code");
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    LogUtil.D(Tag, e.getMessage());
                }
            }
        });
    }

    //    超管 封禁账号
    public void sendSuperForbiddenAccountMessage(String roomId, String userId) {
        // Same shape, sent to requestSuperForbiddenAccount.
        RoomUserIdBean roomAdminAddCancelBean = new RoomUserIdBean(roomId, userId);
        String json = new Gson().toJson(roomAdminAddCancelBean);
        String data = CodecUtils.getEncodeData(json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        ApiManager.getInstence().getApi(1).requestSuperForbiddenAccount(requestBody).observeOn
            (AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new RxSubscriber<ResponseBody>(mActivity) {
            @Override
            public void onNext(ResponseBody body) {
                try {
                    String bodyData = body.string();
                    JSONObject jsonObject = new JSONObject(bodyData);
                    int res = jsonObject.getInt("code");
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    LogUtil.D(Tag, e.getMessage());
                }
            }
        });
    }

    /**
     * 检查是否可以开播，结果码通过 arg1 交给页面
     */
    public void checkOpen() {
        // No handleResult step is used here, so the raw BaseRespose reaches onNext and its code,
        // whatever it is, is the one placed in arg1.
        ApiManager.getInstence()
            .getApi(1)
            .checkOpen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new RxSubscriber<BaseRespose<Object>>(mActivity, true) {
                @Override
                public void onNext(BaseRespose<Object> objectBaseRespose) {
                    if (getActivityHandler() == null) return;
                    Message msg = getActivityHandler().obtainMessage(HandlerWhats.MESSAGE_HOST_CREATE_ROOM);
                    msg.arg1 = objectBaseRespose.code;
                    getActivityHandler().sendMessage(msg);
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                }
            });
    }

    /**
     * 检查新手任务是否开启
     */
    public void checkUserOpenTask(@Nullable final String roomId) {
        Log.w("zzh", "task checkUserOpenTask() 刷新新手任务");
        // taskType is fixed to NEWBIE_TASK, and the bean is encoded like the other JSON bodies.
        NewTaskOpenRequestBean bean = new NewTaskOpenRequestBean();
        bean.taskType = "NEWBIE_TASK";
        String encodeData = CodecUtils.getEncodeData(new Gson().toJson(bean));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeData);
        ApiManager.getInstence().getApi(1)
            .checkUserOpenTask(body)
            .compose(RxHelper.handleResult())
            .subscribe(new RxSubscriber<NewTaskOpenBean>(mActivity) {
                @Override
                public void onNext(NewTaskOpenBean bean) {
                    if (getActivityHandler() == null) return;
                    if (bean == null) return;
                    // The nullable roomId is stamped onto the reply bean, so the page gets the
                    // room and the task flags in one object.
                    bean.roomId = roomId;
                    Log.w("zzh", "task checkUserOpenTask() 刷新新手任务 显示：" + bean.flag + " 小红点:" + bean.pointFlag);
                    Message msg = getActivityHandler().obtainMessage();
                    msg.what = HandlerWhats.MESSAGE_NEW_TASK_ISOPEN;
                    msg.obj = bean;
                    getActivityHandler().sendMessage(msg);
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    Log.w("zzh", "task checkUserOpenTask() 刷新新手任务 error");
                }
            }.setNeedShowToast(false));
    }

    public void requestAdsBanner(String position, RequestCallBack callback) {
        // Results go to the caller's RequestCallBack rather than the page handler, so no handler
        // check is made here.
        ApiManager.getInstence()
            .getApi(1)
            .requestAdsBanner(position)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxHelper.handleResult())
            .subscribeOn(Schedulers.io())
            .subscribe(new RxSubscriber<BannerListBean>(mActivity) {
                @Override
                public void onNext(BannerListBean bannerListBean) {
                    // A null or empty banner list is reported through error(), just like a request
                    // failure; success() only ever receives a non-empty list.
                    if (bannerListBean.banners == null || bannerListBean.banners.size() == 0) {
                        callback.error();
                        return;
                    }
                    callback.success(bannerListBean.banners);
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    callback.error();
                }
            });
    }

    public void clear() {
        // With the handler already gone there is nothing to clear.
        if (getActivityHandler() == null) {
            return;
        }
        // Clearing the weak reference makes getActivityHandler() yield null, so replies still in
        // flight drop their results. Requests started later deliver nothing to the page either.
        mRefHandler.clear();
    }

    public void battleRead() { }
}
