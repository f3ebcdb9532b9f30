/*
 * Wraps the live-room server calls made through ApiManager's ApiService: each method builds a JSON
 * request body, runs the call on the RxJava io scheduler and handles the reply on the Android main
 * thread. Results leave by one of four routes: Message posts to a screen Handler held weakly,
 * EventBus posts and toasts, RequestCallBack callbacks, or Flowables handed back for the caller to
 * subscribe to. An instance made with an Activity and Handler serves that one screen, and clear()
 * cuts the Handler link so late replies are dropped. The shared instance() has neither, so its
 * Handler-guarded callbacks all return early.
 */
package com.valrotor.biz.liveroom.http;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.AnchorRankingBean;
import com.minoto.biz.base.bean.BannerListBean;
import com.minoto.biz.base.bean.BigUserHostCallBean;
import com.minoto.biz.base.bean.BlackRequestBean;
import com.minoto.biz.base.bean.ChatCoinUserInfoBean;
import com.minoto.biz.base.bean.ChatCountdownRewardBean;
import com.minoto.biz.base.bean.ChatGuideBean;
import com.minoto.biz.base.bean.CheckNobleExprieBean;
import com.minoto.biz.base.bean.CheckRedDotBean;
import com.minoto.biz.base.bean.CloseRoomBean;
import com.minoto.biz.base.bean.DanmuConfigBean;
import com.minoto.biz.base.bean.FansListBean;
import com.minoto.biz.base.bean.FollowEventObject;
import com.minoto.biz.base.bean.FollowRequestBean;
import com.minoto.biz.base.bean.GiftTreasureGettedBean;
import com.minoto.biz.base.bean.GuessNumberConfig;
import com.minoto.biz.base.bean.HopeStayBean;
import com.minoto.biz.base.bean.JubaoRequestBean;
import com.minoto.biz.base.bean.NobleExperienceCard;
import com.minoto.biz.base.bean.NobleExperienceCardBean;
import com.minoto.biz.base.bean.NobleListBean;
import com.minoto.biz.base.bean.NobleRequestListParams;
import com.minoto.biz.base.bean.PreciousInfoBean;
import com.minoto.biz.base.bean.PrivateChartRequestBean;
import com.minoto.biz.base.bean.PropagateConfigBean;
import com.minoto.biz.base.bean.PublicChartRequestBean;
import com.minoto.biz.base.bean.RoomAdminBean;
import com.minoto.biz.base.bean.RoomDataBean;
import com.minoto.biz.base.bean.RoomDataRequestBean;
import com.minoto.biz.base.bean.RoomGuestVo;
import com.minoto.biz.base.bean.RoomItemParams;
import com.minoto.biz.base.bean.RoomLianmaiBean;
import com.minoto.biz.base.bean.RoomUserBean;
import com.minoto.biz.base.bean.RoomUserIdBean;
import com.minoto.biz.base.bean.RoomUserInfoBean;
import com.minoto.biz.base.bean.SendDanmuOrGiftBackData;
import com.minoto.biz.base.bean.ShutUpParams;
import com.minoto.biz.base.bean.UpTokenBean;
import com.minoto.biz.base.bean.UploadTokenRequestBean;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.UserLevelConfigBean;
import com.minoto.biz.base.bean.WhisperingsBean;
import com.minoto.biz.base.bean.chat.ChatExtendInfo;
import com.minoto.biz.base.bean.chat.User;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.bean.gift.GiftListBean;
import com.minoto.biz.base.bean.quick.PublicChatMsg;
import com.minoto.biz.base.constants.HandlerWhats;
import com.minoto.biz.base.event.CantJoinRoomEvent;
import com.minoto.biz.base.event.ChatSuccessEvent;
import com.minoto.biz.base.event.FollowStateChangeEvent;
import com.minoto.biz.base.event.recharge.OpenRechargeEvent;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpObservableSubscriber;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.biz.base.utils.GsonUtils;
import com.minoto.biz.base.utils.HttpRequestUtils;
import com.minoto.biz.base.utils.OSUtils;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.minoto.lib.http.RequestParams;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.http.exception.ApiException;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.valrotor.biz.gift.manager.FileManger;
import com.valrotor.biz.gift.util.GiftUtils;
import com.valrotor.biz.im.msg.IMMsgUtils;
import com.valrotor.biz.liveroom.modulehelper.ModuleOfficialChannelUtils;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.liveroom.util.UserActionReportUtils;
import com.valrotor.biz.usercard.LiveEvent;
import com.valrotor.live.R;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public  class HttpRequestManager {
    /**
     * Log tag for the exit-room, super-admin and invite-to-mic callbacks; the other callbacks log
     * under their own literal tags.
     */
    private  String Tag = "HttpRequestManager";
    /**
     * Marked volatile so the double-checked locking in instance() never hands another thread a
     * half-built object.
     */
    private  static  volatile HttpRequestManager httpManager;
    /**
     * JSON media type with a UTF-8 charset; the methods below parse the same type inline each time
     * instead of reading this field.
     */
    private static MediaType MEDIA_JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * Lazily builds one shared object with double-checked locking. It is made with the no-arg
     * constructor, so it holds no Activity and no Handler. Through it, every callback that first
     * checks getActivityHandler() returns early. Only methods that report through toasts,
     * EventBus, callbacks or returned Flowables show a result.
     */
    public  static HttpRequestManager instance(){
       if (httpManager == null){
           synchronized (HttpRequestManager.class){
               if (httpManager == null){
                   httpManager = new HttpRequestManager();
               }
           }
       }
        return  httpManager;
    }
    /**
     * Held strongly and used for string resources in the public-chat error mapping, for the
     * existence check before the report toast, and for finish() when the create-room call returns
     * code 1001.
     */
    private Activity mActivity;
    /**
     * Screen results arrive as Messages on this Handler. It is held weakly so a request still in
     * flight does not keep the Handler, and whatever it references, alive.
     */
    private WeakReference<Handler> mRefHandler;

    /**
     * Leaves both the Activity and the Handler null, so every Handler-based result path is skipped
     * for this instance.
     */
    public  HttpRequestManager(){

    }
    /**
     * Binds this instance to one screen: the Activity is kept directly, and the Handler is wrapped
     * in a WeakReference that clear() can later empty.
     */
    public  HttpRequestManager(Activity activity,Handler mRefHandler) {
        mActivity =activity;
        this.mRefHandler = new WeakReference<>(mRefHandler);
    }

    /**
     * Returns null when no Handler was given, when it has been collected, or after clear().
     * Callbacks call this again at each use rather than keeping the first result, and most bail
     * out when it is null.
     */
    private Handler getActivityHandler() {
        return mRefHandler != null ? mRefHandler.get() : null;
    }

    /**
     * Asks the server to enter a room, sending "source" as 1 when this is a retry after a caught
     * error and 0 otherwise. On success the RoomGuestVo goes to the screen as MESSAGE_ENTER_ROOM,
     * and official-channel rooms also notify that module with their officialId. Error codes go
     * through onEnterRoomError first; `from` only reaches the screen for code 1001.
     */
    public void jointRoom(String roomId,int from,boolean isJointCatchError){

        RequestParams.RequestMapInfo params = new RequestParams.RequestMapInfo();
        params.put("source", isJointCatchError ? 1 : 0);
        RequestBody body = RequestParams.getCanSendRequestParams(params);

        // The position of subscribeOn in the chain does not matter in RxJava: the request still
        // runs on the io scheduler, and observeOn moves every callback to the main thread.
        ApiManager.getInstance().getService(ApiService.class)
                .enterRoom(roomId, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<RoomGuestVo>() {
                    @Override
                    public void onNext(RoomGuestVo obj) {

                        // Without a live Handler the whole reply is dropped, including the
                        // official-channel notification below.
                        if(getActivityHandler() == null){
                            return;
                        }

                        // Sent before the null check below, so a null body still reaches the
                        // screen as a MESSAGE_ENTER_ROOM whose obj is null.
                        sendEnterRoomMsg(obj);

                        if(obj != null) {
                            if (obj.isOfficialChannelRoom()) {
                                ModuleOfficialChannelUtils.notifyEnteredOfficialChannelRoom(obj.officialId);
                            }
                        }
                    }

                    @Override
                    protected void onApiError(int code, String message) {
                        // Codes 1000, 1001 and 1002 are consumed by the helper. Any other code
                        // falls through to a generic failure Message that carries only the code in
                        // arg2, with no room id and no `from`.
                        if (onEnterRoomError(roomId, code, message, from)) {
                            return;
                        }
                        if(getActivityHandler() == null) {
                            return;
                        }


                        Message msg = getActivityHandler().obtainMessage();
                        msg.arg2 = code;
                        msg.what = HandlerWhats.MESSAGE_ENTER_ROOM_FAILED;
                        getActivityHandler().sendMessage(msg);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Returns true when it has fully handled the code. With no Handler it returns false at once,
     * so even codes 1000 and 1002 post nothing; both callers then stop at their own Handler check.
     * Codes 1000 and 1002 post a CantJoinRoomEvent carrying the server message. For code 1001 with
     * from = 3, the screen gets what MESSAGE_ENTER_ROOM_FAILED, obj the room id, arg1 3 and arg2
     * 1001.
     */
    private boolean onEnterRoomError(String roomId, int code, String message, int from) {
        if (getActivityHandler() == null) {
            return false;
        }
        if (code == 1000 || code == 1002) {
            EventBusUtils.post(new CantJoinRoomEvent(message, code));
            return true;
        }
        else if (code == 1001) {
            Message msg = getActivityHandler().obtainMessage();
            msg.obj = roomId;
            msg.what = HandlerWhats.MESSAGE_ENTER_ROOM_FAILED;
            msg.arg1 = from;
            msg.arg2 = code;
            getActivityHandler().sendMessage(msg);
            return true;
        }
        return false;
    }

    /**
     * Precondition: the Handler must be alive, because getActivityHandler() is dereferenced
     * without a check. Both callers test it just before calling.
     */
    private void sendEnterRoomMsg(RoomGuestVo obj){
        Message message = getActivityHandler().obtainMessage();
        message.what = HandlerWhats.MESSAGE_ENTER_ROOM;
        message.obj = obj;
        this.getActivityHandler().sendMessage(message);
    }

    /**
     * 加入官方渠道房间
     * @param roomId 房间号
     */
    public void joinOfficialRoom(String roomId, int from) {
        // Uses the official-channel module's own Flowable and applies no schedulers here, so the
        // callback thread is whatever that Flowable uses. On success it posts the same
        // MESSAGE_ENTER_ROOM as jointRoom, without the official-channel notification. Errors are
        // checked only when they are ApiExceptions; other throwables go no further than the base
        // handler.
        ModuleOfficialChannelUtils.joinRoom(roomId).subscribe(new HttpSubscriber<RoomGuestVo>() {
            @Override
            public void onNext(RoomGuestVo obj) {
                if(getActivityHandler() == null){
                    return;
                }
                sendEnterRoomMsg(obj);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (t instanceof ApiException) {
                    if(getActivityHandler() == null){
                        return;
                    }
                    ApiException error = (ApiException)t;
                    int code = error.getCode();
                    String message = error.getMessage();

                    // Same code mapping as jointRoom, so the screen cannot tell which join path
                    // failed from the Message alone.
                    if (onEnterRoomError(roomId, code, message, from)) {
                        return;
                    }

                    Message msg = getActivityHandler().obtainMessage();
                    msg.arg2 = code;
                    msg.what = HandlerWhats.MESSAGE_ENTER_ROOM_FAILED;
                    getActivityHandler().sendMessage(msg);
                }
            }
        });
    }

    /**
     * Fire-and-forget leave request. onError only logs and does not call the base handler, so a
     * failed exit shows nothing to the user.
     */
    public  void exitRoom(String roomId){
         ApiManager.getInstance().getService(ApiService.class)
                 .exitRoom(roomId)
                 .compose(QuScheduler.composeThread())
                 .subscribe(new HttpSubscriber<ResponseBody>(){

                     @Override
                     public void onComplete() {
                         QuLogUtils.d(Tag,"onCompleted -->");
                     }

                     @Override
                     public void onError(Throwable t) {
                         QuLogUtils.d(Tag,t.getMessage());
                     }

                     @Override
                     public void onNext(ResponseBody obj) {
                         try {
                             // string() reads the whole body and closes it; the text itself is
                             // discarded.
                             obj.string();
                         } catch (IOException e) {
                             e.printStackTrace();
                         }
                     }
                 });
    }


    /**
     * 关注主播
     * @param roomId
     * @param anchorId
     * @param eventType 埋点事件，1为主播信息卡关注，2为弹框关注
     */
    public  void followHost(final String roomId,final long anchorId, final int eventType){
        // The room id and anchor id are serialized with Gson into the JSON body; the reply is
        // parsed by hand below instead of into a bean.
        FollowRequestBean bean =new FollowRequestBean(roomId,anchorId);
        String params =new Gson().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),params);
        ApiManager.getInstance().getService(ApiService.class)
                .followHost(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody obj) {

                        if(getActivityHandler() == null){
                            return;
                        }

                        // 埋点结果：1成功，2~5对应接口错误码，6网络异常，7解析失败，8其他
                        int result;
                        // Stays empty when the body is empty, so the toast for a non-zero code is
                        // never reached in that case.
                        String message = "";
                        try {
                            String json = obj.string();
                            // Set only once the body has been read, so an empty body or an
                            // unlisted code ends as 8. For example, code 1005 gives result 8 and
                            // still toasts the server message.
                            result = 8;
                            if(!TextUtils.isEmpty(json)){
                                JSONObject jsonObject =new JSONObject(json);
                                int code = jsonObject.getInt("code");
                                // "message" is read before the code is checked, so a reply with
                                // code 0 but no "message" key throws JSONException: result becomes
                                // 7 and none of the success steps run.
                                message = jsonObject.getString("message");
                                // Success path, in order: toast, a MSG_HOST_ATTENTION_RESULT with
                                // obj true and the anchor id under "USERID" in its Bundle, a
                                // follow-success report, then a FollowStateChangeEvent(true).
                                if (code == 0){
                                    //关注成功
                                    ToastUtils.showCenterToast(R.string.biz_live_follow_success_tip,Toast.LENGTH_LONG);
                                    Message msgobj = getActivityHandler().obtainMessage(HandlerWhats.MSG_HOST_ATTENTION_RESULT);
                                    msgobj.obj = true;
                                    Bundle bundle=new Bundle();
                                    bundle.putString("USERID", String.valueOf(anchorId));
                                    msgobj.setData(bundle);
                                    getActivityHandler().sendMessage(msgobj);

                                    UserActionReportUtils.reportFollowSuccess(roomId,String.valueOf(anchorId));

                                    EventBusUtils.post(new FollowStateChangeEvent(true));
                                    result = 1;
                                } else if(code == 1000){
                                    result = 2;
                                } else if(code == 1001){
                                    result = 3;
                                }else if(code == 1002){
                                    result = 4;
                                }else if(code == 1003){
                                    result = 5;
                                }
                                // Every non-zero code, 1000 to 1003 included, shows the server's
                                // message as a short toast.
                                if(code != 0){
                                    ToastUtils.showCenterToast(message,Toast.LENGTH_SHORT);
                                }
                            }

                        } catch (IOException e) {
                            // A failure to read the body counts as 6, the same value onError
                            // reports for transport failures; a malformed JSON reply counts as 7.
                            e.printStackTrace();
                            result = 6;
                        } catch (JSONException e) {
                            result = 7;
                        }
                        // Runs for every outcome that reached onNext. The posted FollowEventObject
                        // marks the anchor as followed for result 1 or 2, so server code 1000 is
                        // also treated as followed: code 1000 gives result 2, and followed is
                        // true.
                        eventFollow(eventType, roomId, result);
                        FollowEventObject eventObject = new FollowEventObject();
                        eventObject.setFollowed(result == 1 || result == 2);
                        eventObject.setUserId(anchorId);
                        eventObject.setEventType(eventType);
                        EventBusUtils.post(eventObject);

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A transport failure reports 6 but posts no FollowEventObject and sends
                        // no Handler message.
                        eventFollow(eventType, roomId, 6);
                    }
                });
    }

    /**
     * 关注用户
     * @param anchorId
     */
    public Flowable<Pair<Boolean,String>> followUser(long anchorId){
        // Cold Flowable: nothing is sent until the caller subscribes. The room id is empty, so
        // this follow is not tied to a room. IOException or JSONException thrown inside map
        // reaches the subscriber as onError. A reply of {"code":1003,"message":"x"} maps to
        // (false, "x"), and code 0 maps to (true, "").
        FollowRequestBean bean =new FollowRequestBean("",anchorId);
        String params =new Gson().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),params);

        return ApiManager.getInstance().getService(ApiService.class)
                .followHost(body)
                .compose(HttpRequestManager.composeThread())
                .map(responseBody ->  {
                    String json = responseBody.string();
                    JSONObject jsonObject =new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if(code == 0){
                        return new Pair<>(true, "");
                    }else{
                        return new Pair<>(false, message);
                    }
                });

    }

    /**
     * 取消关注
     * @param anchorId
     */
    public Flowable<Boolean> unFollowUser(long anchorId){
        // Emits true only for code 0; any other code emits false, and read or parse failures
        // arrive as onError.
        FollowRequestBean bean =new FollowRequestBean("",anchorId);
        String params =new Gson().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),params);
        return ApiManager.getInstance().getService(ApiService.class)
                .cancelfollowHost(body)
                .compose(HttpRequestManager.composeThread())
                .map(responseBody ->  {
                    String json = responseBody.string();
                    int code = new JSONObject(json).getInt("code");
                    return code == 0;
                });
    }

    /**
     * Type 1 reports to the anchor-card event and type 2 to the dialog event, each with the 1 to 8
     * result from followHost. An empty room id is logged instead of reported, and any other type
     * does nothing.
     */
    private void eventFollow(int eventType, String roomId, int code) {
        if(eventType == 1){
            if(TextUtils.isEmpty(roomId)){
                QuLogUtils.e("zzh","HttpRequestManager eventFollow anchor roomId 空");
            } else{
                LiveEvent.liveLiftAttention(roomId, code);
            }

        }else if(eventType == 2){
            if(TextUtils.isEmpty(roomId)){
                QuLogUtils.e("zzh","HttpRequestManager eventFollow dialog roomId 空");
            } else{
                LiveEvent.attentionCardClick(roomId, code);
            }
        }
    }


    /**
     * 取消关注
     * @param roomId
     * @param anchorId
     */
    public  void cancelfollowHost(final String roomId, final long anchorId){
        // Only code 0 has an effect: a toast plus MSG_HOST_CANCEL_ATTENTION_RESULT with obj true
        // and the anchor id under "USERID". Non-zero codes and malformed JSON pass silently.
        FollowRequestBean bean =new FollowRequestBean(roomId,anchorId);
        String params =new Gson().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),params);
        ApiManager.getInstance().getService(ApiService.class)
                .cancelfollowHost(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody obj) {
                        try {
                            // Checked inside the try before the body is read, so when the screen
                            // is gone the body is left unread.
                            if(getActivityHandler() == null){
                                return;
                            }

                            String json = obj.string();
                            int code = new JSONObject(json).getInt("code");
                            if (code == 0){
                                ToastUtils.showCenterToast(R.string.biz_live_cancel_follow_success_tip, Toast.LENGTH_LONG);
                                Message msgobj = getActivityHandler().obtainMessage(HandlerWhats.MSG_HOST_CANCEL_ATTENTION_RESULT);
                                msgobj.obj =true;
                                Bundle bundle=new Bundle();
                                bundle.putString("USERID", String.valueOf(anchorId));
                                msgobj.setData(bundle);
                                getActivityHandler().sendMessage(msgobj);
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
     * 公聊接口
     * @param roomId
     * @param chatMsg
     * @param callBack
     */
    public void sendChartMessage(final String roomId, final PublicChatMsg chatMsg, final MsgCallBack<Boolean> callBack){

        // A null message is logged and dropped, and the callback is never invoked.
        if(chatMsg == null){
            QuLogUtils.e("zzh","sendChartMessage error chatMsg is null");
            return;
        }

        // Each send gets a fresh random id, and the send time is stored in SharedPreferences under
        // that id as the key.
        final String msgid = UUID.randomUUID().toString();
        PublicChartRequestBean bean =new PublicChartRequestBean(roomId,chatMsg.content, chatMsg.type,msgid,0,  chatMsg.extendInfo);
        String params =new Gson().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),params);

        if (!TextUtils.isEmpty(msgid)){
            SPUtils.setSharedlongData(msgid, System.currentTimeMillis());
        }

        ApiManager.getInstance().getService(ApiService.class)
                .sendPublicChart(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<SendDanmuOrGiftBackData>() {
                    @Override
                    public void onNext(SendDanmuOrGiftBackData obj) {
                        // The task toast appears only when both the task name and the reward text
                        // are non-empty.
                        if(obj != null&&obj.qmt != null) {
                            if (!TextUtils.isEmpty(obj.qmt.taskName) && !TextUtils.isEmpty(obj.qmt.taskReward)) {
                                ToastUtils.showCenterToast("恭喜完成" + obj.qmt.taskName + "任务，获得" + obj.qmt.taskReward + "亲密值");
                            }
                        }
                        QuLogUtils.w("zzh","发言成功");
                        // The target user id is filled only when extendInfo parses as type 1 with
                        // non-null data. Any other type, blank extendInfo or a parse exception
                        // leaves it "". For example, extendInfo of type 2 reports an empty user
                        // id.
                        String userId = "";
                        String extendInfo = chatMsg.extendInfo;
                        if (!TextUtils.isEmpty(extendInfo)) {
                            try {
                                // The anonymous TypeToken subclass keeps the full generic type, so
                                // Gson builds a User for the data field instead of a generic map.
                                Type type = new TypeToken<ChatExtendInfo<User>>() {
                                }.getType();
                                ChatExtendInfo<User> chatExtendInfo = new Gson().fromJson(extendInfo, type);
                                if (chatExtendInfo.getType() == 1) {
                                    User user = chatExtendInfo.getData();
                                    if (user != null) {
                                        userId = user.getUserId();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        UserActionReportUtils.reportSendChatSuccess(roomId, userId);
                        EventBusUtils.post(new ChatSuccessEvent().setContent(chatMsg.content));

                        // Success report: "type" 1, "reason" 0, an empty "msg", and the message
                        // type as "group_type".
                        ReportUtils.createBuild().page("/page/live").event("send_results")
                                .appendExtendInfo("group_type", String.valueOf(chatMsg.type))
                                .appendExtendInfo("type", "1")
                                .appendExtendInfo("reason", "0")
                                .appendExtendInfo("msg", "")
                                .report();

                        // Invoked last, after the reports and the ChatSuccessEvent, so listeners
                        // see the event before the caller's callback runs.
                        if(callBack != null){
                            callBack.onCallback(true);
                        }
                    }

                    @Override
                    protected void onApiError(int code, String message) {
                        // Codes 1000 to 1004 each replace the server text with a fixed string
                        // resource read from mActivity. Code 1 keeps the server text. Every other
                        // code blanks it, so no toast appears and the report carries an empty
                        // "msg". For example, code 1003 toasts biz_live_shutup_room_onehour and
                        // reports reason "1003".
                        if (code == 1000) {
                            message = mActivity.getString(R.string.biz_live_shutup_super_oneday);
                        } else if (code == 1001) {
                            message = mActivity.getString(R.string.biz_live_shutup_super_forever);
                        } else if (code == 1002) {
                            message = mActivity.getString(R.string.biz_live_shutup_room_five_minute);
                        } else if (code == 1003) {
                            message = mActivity.getString(R.string.biz_live_shutup_room_onehour);
                        } else if (code == 1004) {
                            message = mActivity.getString(R.string.biz_live_shutup_room_oneday);
                        } else if(code != 1){
                            message = "";
                        }

                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showCenterToast(message);
                        }

                        // Failure report: "type" 2, "reason" the numeric code, and the message
                        // after the mapping above.
                        ReportUtils.createBuild().page("/page/live").event("send_results")
                                .appendExtendInfo("group_type", String.valueOf(chatMsg.type))
                                .appendExtendInfo("type", "2")
                                .appendExtendInfo("reason", code+"")
                                .appendExtendInfo("msg", message)
                                .report();
                        if(callBack != null){
                            callBack.onCallback(false);
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        // Transport failures tell the callback false but send no "send_results"
                        // report.
                        super.onError(t);
                        QuLogUtils.d("RxJava",t.getMessage());

                        if(callBack != null){
                            callBack.onCallback(false);
                        }
                    }
                });
    }

    /**
     * 私聊接口
     * @param roomId
     * @param content
     * @param msgType
     */
    public void sendDanMuMessage(final String roomId, final String content,final String msgType,final String extendInfo,final String toId){

        // Code 0 posts a ChatSuccessEvent and a chat report with an empty target. Any other code
        // toasts the server message, and 1001 first posts OpenRechargeEvent(true). The JSON is
        // parsed twice and "message" is read before the code, so a reply without "message" is
        // swallowed even on success, with no event and no toast.
        PrivateChartRequestBean bean =new PrivateChartRequestBean(roomId,content, msgType,extendInfo,toId);
        String params =new Gson().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),params);
        ApiManager.getInstance().getService(ApiService.class)
                .sendDanmuChart(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody obj) {
                        try {
                            String json = obj.string();
                            int code = new JSONObject(json).getInt("code");
                            String message =  new JSONObject(json).getString("message");
                            if(code == 0){
                                EventBusUtils.post(new ChatSuccessEvent().setContent(content));
                                UserActionReportUtils.reportSendChatSuccess(roomId, "");
                            }else{
                                if (code == 1001) {
                                    EventBusUtils.post(new OpenRechargeEvent(true));
                                }
                                ToastUtils.showCenterToast(message, Toast.LENGTH_LONG);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        QuLogUtils.d("RxJava",t.getMessage());
                    }
                });
    }


    /**
     *  禁言
     * @param mShutUpParams
     */
    public void sendShutUpMessage(ShutUpParams mShutUpParams){
        // The body comes straight from the ShutUpParams object through RequestParams.toBody
        // instead of a Gson call here.
        RequestBody body = RequestParams.toBody(mShutUpParams);
        ApiManager.getInstance().getService(ApiService.class)
                .sendShutUp(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody obj) {
                        try {
                            if(getActivityHandler() == null){
                                return;
                            }

                            String json = obj.string();
                            JSONObject jsonObject =new JSONObject(json);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            // sendToTarget works because a Message obtained from a Handler already
                            // targets it. obj true marks a mute; the cancel method posts the same
                            // what with false.
                            if (code == 0){
                                ToastUtils.showCenterToast(R.string.biz_live_room_shut_up_success_tip, Toast.LENGTH_LONG);
                                Message msgobj = getActivityHandler().obtainMessage(HandlerWhats.MSG_HOST_SHUTUP_RESULT);
                                msgobj.obj =true;
                                msgobj.sendToTarget();
                            } else{
                                ToastUtils.showCenterToast(message, Toast.LENGTH_LONG);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        QuLogUtils.d("RxJava",t.getMessage());
                    }
                });
    }

    /**
     *  房间号与用户id的请求参数
     * @param roomId
     * @param userId
     */
    public RequestBody getShutUpParams(String roomId,String userId){
        // Serializes room id and user id into JSON. The same body is reused by cancel-mute,
        // kick-out, and add or remove room admin.
        RoomUserIdBean bean =new RoomUserIdBean(roomId,userId);
        String params =new Gson().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),params);
        return body;
    }

    /**
     *  取消禁言
     * @param roomId
     * @param userId
     */
    public void sendCancelShutUpMessage(String roomId,String userId){
        // A successful unmute posts MSG_HOST_SHUTUP_RESULT with obj false; any other code is
        // silent, with no toast.
        RequestBody body =getShutUpParams(roomId, userId);
        ApiManager.getInstance().getService(ApiService.class)
                .sendCancelShutUp(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody obj) {
                        try {
                            if(getActivityHandler() == null){
                                return;
                            }

                            String json = obj.string();
                            int code = new JSONObject(json).getInt("code");
                            if (code == 0){
                                ToastUtils.showCenterToast(R.string.biz_live_room_remove_shut_up_success_tip, Toast.LENGTH_LONG);
                                Message msgobj = getActivityHandler().obtainMessage(HandlerWhats.MSG_HOST_SHUTUP_RESULT);
                                msgobj.obj =false;
                                msgobj.sendToTarget();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        QuLogUtils.d("RxJava",t.getMessage());
                    }
                });
    }

    /**
     *  主播、房管踢人
     * @param roomId
     * @param userId
     */
    public void sendKickOutMessage(String roomId,String userId){

        // Needs no Handler: the outcome is shown only as a toast, either the kicked-out resource
        // on code 0 or the server message otherwise, so it also works through the shared instance.
        RequestBody body =getShutUpParams(roomId, userId);
        ApiManager.getInstance().getService(ApiService.class)
                .sendKickOutRoom(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody obj) {
                        try {
                            String json = obj.string();
                            JSONObject jsonObject =new JSONObject(json);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            if (code == 0){
                                ToastUtils.showCenterToast(R.string.biz_live_has_kicked_out_tip, Toast.LENGTH_LONG);
                            } else{
                                ToastUtils.showCenterToast(message, Toast.LENGTH_LONG);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        QuLogUtils.d("RxJava",t.getMessage());
                    }
                });
    }

    /**
     *  用户回复连麦请求
     *
     * @param roomId
     * @param status
     */
    public void sendReplyLianmaiMessage(String roomId,String status){
        // The response is read and its code parsed, but nothing acts on it, and there is no
        // onError override.
        RoomLianmaiBean bean =new RoomLianmaiBean(roomId,status);
        String params =new Gson().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),params);
        ApiManager.getInstance().getService(ApiService.class)
                .replyLianmaiRequest(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody obj) {
                        try {
                            String json = obj.string();
                            new JSONObject(json).getInt("code");
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                        }
                    }
                });
    }

    /**
     *  用户信息卡数据
     * @param roomId
     * @param userId
     */
    public void requestRoomInfo(String roomId,String userId){
        // The whole RoomUserInfoBean is posted to the screen as MESSAGE_ROOM_USERINFO_MESSAGE; no
        // error path is overridden, so failures send nothing.
        RoomUserIdBean bean =new RoomUserIdBean(roomId,userId);
        String params =new Gson().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),params);
        ApiManager.getInstance().getService(ApiService.class)
                .requestRoomUserInfo(body)
                .compose(QuScheduler.<RoomUserInfoBean>composeThread())
                .subscribe(new HttpSubscriber<RoomUserInfoBean>() {
                    @Override
                    public void onNext(RoomUserInfoBean obj) {
                        if(getActivityHandler() == null){
                            return;
                        }

                        Message msgobj = getActivityHandler().obtainMessage(HandlerWhats.MESSAGE_ROOM_USERINFO_MESSAGE);
                        msgobj.obj =obj;
                        getActivityHandler().sendMessage(msgobj);
                    }
                });
    }

    /**
     *  举报
     * @param roomId
     * @param description
     * @param userId
     * @param type
     */
    public void  sendJubaoMessage(String roomId,String description,long userId,int type){
        // On code 0, and only while mActivity still exists, a toast formats the current user's
        // nickname into a string resource; the nickname is "" when no account info is loaded. The
        // duration 1 is Toast.LENGTH_LONG's value.
        JubaoRequestBean bean = new JubaoRequestBean(roomId,userId,description,type);
        String params =new Gson().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),params);
        ApiManager.getInstance().getService(ApiService.class)
                .sendJubaoRequest(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody obj) {
                        try {
                            String json = obj.string();
                            int code = new JSONObject(json).getInt("code");
                            if (code == 0 && ActivityUtils.checkActivityExist(mActivity)){

                                String nickName = "";
                                if(QuAccountManager.getInstance().getUserInfo() != null){
                                    nickName = QuAccountManager.getInstance().getUserInfo().getNickname();
                                }

                                ToastUtils.showCenterToast(mActivity.getString(R.string.biz_live_toast_send_tip_offs_success, nickName), 1);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {

                        }
                    }
                });
    }

    public  Flowable<Boolean> reportUser(long userId,String reportContent){
        // Room-less report of a user: empty room id and a fixed type of 2. Emits true only for
        // code 0.
        JubaoRequestBean bean = new JubaoRequestBean("",userId, reportContent,2);
        String params =new Gson().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),params);
        return ApiManager.getInstance().getService(ApiService.class)
                .sendJubaoRequest(body)
                .compose(composeThread())
                .map(responseBody ->  {
                    String json = responseBody.string();
                    int code = new JSONObject(json).getInt("code");
                     return code == 0;
                });
    }

    /**
     * Builds the blacklist body from user id and remark. It is shared by blockUser, unBlockUser,
     * requestBlackData and requestCancelBlackData; only requestBlackData passes a non-empty
     * remark.
     */
    public RequestBody getBlackRequestParams(long userId,String remark){
        BlackRequestBean bean =new BlackRequestBean(userId, remark);
        String params =new Gson().toJson(bean);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),params);
    }

    /**
     * Emits true only when the add-to-blacklist call returns code 0; read or parse failures
     * surface as onError.
     */
    public  Flowable<Boolean> blockUser(long userId){
        RequestBody body =getBlackRequestParams(userId, "");
                return ApiManager.getInstance().getService(ApiService.class)
                        .addBlackListRequest(body)
                         .compose(composeThread())
                        .map(responseBody ->  {
                            String json = responseBody.string();
                            int code = new JSONObject(json).getInt("code");
                            return code == 0;
                        });
    }


    /**
     * Mirror of blockUser for the remove endpoint, with the same code 0 rule.
     */
    public Flowable<Boolean> unBlockUser(long userId){
        RequestBody body =getBlackRequestParams(userId, "");
        return ApiManager.getInstance().getService(ApiService.class)
                .delBlackListRequest(body)
                .compose(composeThread())
                .map(responseBody ->  {
                    String json = responseBody.string();
                    int code = new JSONObject(json).getInt("code");
                    return code == 0;
                });
    }


    /**
     * Generic transformer used by the Flowable-returning methods here: work runs on the io
     * scheduler and downstream steps, including the map that parses the body, run on the main
     * thread.
     */
    public static <T> FlowableTransformer<T, T> composeThread() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     *  加入黑名单
     *
     * @param anchorId 要加入黑名单的id
     * @param remark   备注
     */
    public void requestBlackData(long anchorId,String remark){
        // On code 0 it posts MSG_ROOM_BLACK_RESULT_WHAT with obj true before the toast; any other
        // code and any parse failure stay silent.
        RequestBody body =getBlackRequestParams(anchorId, remark);
        ApiManager.getInstance().getService(ApiService.class)
                .addBlackListRequest(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody obj) {
                        try {
                            if(getActivityHandler() == null){
                                return;
                            }

                            String json = obj.string();
                            int code = new JSONObject(json).getInt("code");
                            if (code == 0){
                                Message msgobj = getActivityHandler().obtainMessage(HandlerWhats.MSG_ROOM_BLACK_RESULT_WHAT);
                                msgobj.obj =true;
                                getActivityHandler().sendMessage(msgobj);
                                ToastUtils.showCenterToast(R.string.biz_live_add_blacklist_success_tip, Toast.LENGTH_LONG);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                        }
                    }
                });
    }

    /**
     *  移出黑名单
     *
     * @param anchorId 要移出黑名单的id
     */
    public void requestCancelBlackData(long anchorId){
        // Uses the same what as requestBlackData with obj false, so the screen tells add from
        // remove by obj alone.
        RequestBody body =getBlackRequestParams(anchorId, "");
        ApiManager.getInstance().getService(ApiService.class)
                .delBlackListRequest(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody obj) {
                        try {
                            if(getActivityHandler() == null){
                                return;
                            }

                            String json = obj.string();
                            int code = new JSONObject(json).getInt("code");

                            if (code == 0){
                                Message msgobj = getActivityHandler().obtainMessage(HandlerWhats.MSG_ROOM_BLACK_RESULT_WHAT);
                                msgobj.obj = false;
                                getActivityHandler().sendMessage(msgobj);
                                ToastUtils.showCenterToast(R.string.biz_live_remove_blacklist_success_tip, Toast.LENGTH_LONG);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                        }
                    }
                });
    }

    /**
     * The message string goes into RoomUserIdBean's second constructor slot, the one other callers
     * fill with a user id. The reply code is parsed and dropped, and JSON errors are only logged.
     */
    public  void sendSuperAlarmMessage(String roomId, String message){
        RoomUserIdBean bean =new RoomUserIdBean(roomId,message);
        String params =new Gson().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),params);
        ApiManager.getInstance().getService(ApiService.class)
                .requestSuperAlarm(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody obj) {
                        try {
                            String json = obj.string();
                            new JSONObject(json).getInt("code");
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            QuLogUtils.d(Tag,e.getMessage());
                        }
                    }
                });
    }

    /**
     * Same request shape and reply handling as sendSuperAlarmMessage, sent to the abort endpoint;
     * neither screen nor caller hears the result.
     */
    public  void sendSuperAbortAlarmMessage(String roomId, String message){
        RoomUserIdBean bean =new RoomUserIdBean(roomId,message);
        String params =new Gson().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),params);
        ApiManager.getInstance().getService(ApiService.class)
                .requestSuperAbortAlarm(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody obj) {
                        try {
                            String json = obj.string();
                            new JSONObject(json).getInt("code");
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                           QuLogUtils.d(Tag,e.getMessage());
                        }
                    }
                });
    }

    /**
     * Close-room variant of the same pattern: room id plus message in a RoomUserIdBean, reply code
     * ignored.
     */
    public  void sendSuperCloseRoomMessage(String roomId, String message){
        RoomUserIdBean bean =new RoomUserIdBean(roomId,message);
        String params =new Gson().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),params);
        ApiManager.getInstance().getService(ApiService.class)
                .requestCloseRoomAlarm(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody obj) {
                        try {
                            String json = obj.string();
                            new JSONObject(json).getInt("code");
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            QuLogUtils.d(Tag,e.getMessage());
                        }
                    }
                });
    }

    /**
     * Forbid-open-room variant; a non-JSON reply is logged under Tag and nothing else happens.
     */
    public  void sendSuperForbiddenOpenRoomMessage(String roomId, String message){
        RoomUserIdBean bean =new RoomUserIdBean(roomId,message);
        String params =new Gson().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),params);
        ApiManager.getInstance().getService(ApiService.class)
                .requestSuperForbiddenOpenRoom(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody obj) {
                        try {
                            String json = obj.string();
                            new JSONObject(json).getInt("code");
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            QuLogUtils.d(Tag,e.getMessage());
                        }
                    }
                });
    }

    /**
     * Forbid-visit-room variant with the same body shape; transport errors go only to the base
     * handler.
     */
    public  void sendSuperForbiddenVisitRoomMessage(String roomId, String message){
        RoomUserIdBean bean =new RoomUserIdBean(roomId,message);
        String params =new Gson().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),params);
        ApiManager.getInstance().getService(ApiService.class)
                .requestSuperForbiddenVisitRoom(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody obj) {
                        try {
                            String json = obj.string();
                            new JSONObject(json).getInt("code");
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            QuLogUtils.d(Tag,e.getMessage());
                        }
                    }
                });
    }

    /**
     * Forbid-account variant, following the same body shape and silent reply handling as the other
     * super-admin calls.
     */
    public  void sendSuperForbiddenAccountMessage(String roomId, String message){
        RoomUserIdBean bean =new RoomUserIdBean(roomId,message);
        String params =new Gson().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),params);
        ApiManager.getInstance().getService(ApiService.class)
                .requestSuperForbiddenAccount(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody obj) {
                        try {
                            String json = obj.string();
                            new JSONObject(json).getInt("code");
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            QuLogUtils.d(Tag,e.getMessage());
                        }
                    }
                });
    }
    /**
     * Empties the weak Handler link so replies still in flight find null and skip their screen
     * updates. It does not cancel those requests or release mActivity, and it is a no-op when the
     * Handler is already gone.
     */
    public void clear(){
        if (getActivityHandler() == null){
          return;
        }
        mRefHandler.clear();
    }

    /**
     * 广告位
     * @param adsId
     * @param callBack
     */
    public void requestAdsBanner(final String adsId, String roomId, final RequestCallBack callBack) {
        // The room id goes in the JSON body and adsId as a separate argument. A null or empty
        // banner list is reported as error(), the same as a failed request.
        RoomItemParams roomItemParams = new RoomItemParams();
        roomItemParams.roomId = roomId;
        String params = GsonUtils.toJson(roomItemParams, false);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),params);

        ApiManager.getInstance().getService(ApiService.class)
                .requestAdsBanner(adsId, body)
                .compose(QuScheduler.<BannerListBean>composeThread())
                .subscribe(new HttpSubscriber<BannerListBean>() {
                    @Override
                    public void onNext(BannerListBean listBanner) {
                        if(null == callBack){
                            return;
                        }

                        if(listBanner.banners == null || listBanner.banners.size() == 0){
                            callBack.error();
                        } else{
                            callBack.success(listBanner.banners);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if(null == callBack){
                            return;
                        }
                        callBack.error();
                    }
                });
    }


    /**
     * 发送耳语
     */

    public void sendWhisperingMessage(WhisperingsBean entity,String roomId){

        // Sends content, the target from entity.userId as "toUserId", and the room id; the reply
        // is ignored.
        RequestParams.RequestMapInfo params = new RequestParams.RequestMapInfo();
        params.put("content",entity.content);
        params.put("toUserId",entity.userId);
        params.put("roomId",roomId);
        RequestBody body = RequestParams.getCanSendRequestParams(params);

        ApiManager.getInstance().getService(ApiService.class)
                .sendWhisperings(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObservableSubscriber<Object>() {

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    /**
     * 直播间的【希望主播永远留在这里】提示弹框
     */
    public void requestShowHopeStayDialog(int type, final RequestCallBack<HopeStayBean> requestCallBack) {
        // A logged-out user gets error() at once and no request is made.
        if (!QuAccountManager.getInstance().isLogin()){
            if (null != requestCallBack) {
                requestCallBack.error();
            }
            return;
        }

        RequestParams.RequestMapInfo params = new RequestParams.RequestMapInfo();
        params.put("type",type);
        RequestBody body = RequestParams.getCanSendRequestParams(params);
        ApiManager.getInstance().getService(ApiService.class)
                .requestHopeStay(body)
                .compose(QuScheduler.<HopeStayBean>composeThread())
                .subscribe(new HttpSubscriber<HopeStayBean>() {
                    @Override
                    public void onNext(HopeStayBean hopeStayBean) {
                        // A null bean is treated as an error rather than passed on as success.
                        if (null != requestCallBack) {
                            if (null != hopeStayBean) {
                                requestCallBack.success(hopeStayBean);
                            }else{
                                requestCallBack.error();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (null != requestCallBack) {
                            requestCallBack.error();
                        }
                    }
                });
    }

    /**
     * Holds the two merged results until both streams finish, so onComplete can combine them.
     */
    private static class ZipBean {
        public UserLevelConfigBean userLevelConfigBean;
        public GiftListBean giftListBean;
    }

    /**
     * 请求房间礼物
     */
    public void requestRoomGift() {
        // mergeDelayError emits each source's item as it arrives and holds back any error until
        // both finish; an error then replaces onComplete, so if either request fails nothing is
        // saved. onNext tells the two results apart by type.
        ZipBean zipBean = new ZipBean();
        Flowable.mergeDelayError(requestRoomGiftList(),
                requestUserLevelConfig()).
                subscribe(new HttpSubscriber<Object>() {
                    @Override
                    public void onNext(Object object) {
                        if (object instanceof GiftListBean) {
                            zipBean.giftListBean = (GiftListBean)object;
                        } else if (object instanceof UserLevelConfigBean) {
                            zipBean.userLevelConfigBean = (UserLevelConfigBean)object;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The gift list must be present and non-empty, but the level config may be
                        // missing; without it only the server's gifts are converted and saved.
                        if (zipBean != null && zipBean.giftListBean != null && !EmptyCheckUtils.isListEmpty(zipBean.giftListBean.gift)) {
                            UserLevelConfigBean userLevelConfigBean = zipBean.userLevelConfigBean;
                            GiftListBean giftListBean = zipBean.giftListBean;
                            // Copies into a new list so the animation entries added below do not
                            // change giftListBean.gift.
                            ArrayList<Gift> giftsList = new ArrayList<>();
                            giftsList.addAll(giftListBean.gift);
                            //把等级动画转为gift格式，首次进入时保存用户等级动画。用于动画初始化
                            if(null != userLevelConfigBean){
                                List<UserLevelConfigBean.LevelAnimationVoListBean> enterAnimationVoList = userLevelConfigBean.getLevelAnimationVoList();
                                if(null != enterAnimationVoList){
                                    for (UserLevelConfigBean.LevelAnimationVoListBean item : enterAnimationVoList) {
                                        if (null != item) {
                                            // Each level-entry animation becomes a Gift with
                                            // categoryId 9 and giftType 2, its value as zipUrl,
                                            // its sn as otherSn, and one fixed giftSn shared by
                                            // every level-entry item.
                                            Gift gift_item = new Gift();
                                            gift_item.categoryId = 9;
                                            gift_item.zipUrl = item.getValue();
                                            gift_item.giftType = 2;
                                            gift_item.giftSn = "user_level_gift_sn_enter";
                                            gift_item.orderBig = item.orderBig;
                                            gift_item.otherSn = item.sn;
                                            gift_item.isHighFrequency = item.isHighFrequency;
                                            giftsList.add(gift_item);
                                        }
                                    }
                                }
                                List<UserLevelConfigBean.LevelUpdateListBean> updateAnimationVoList = userLevelConfigBean.getLevelUpdateList();
                                if(null != updateAnimationVoList){
                                    for (UserLevelConfigBean.LevelUpdateListBean item : updateAnimationVoList) {
                                        if (null != item) {
                                            // Level-up animations follow the same mapping with
                                            // their own fixed giftSn.
                                            Gift gift_item = new Gift();
                                            gift_item.categoryId = 9;
                                            gift_item.zipUrl = item.getValue();
                                            gift_item.giftType = 2;
                                            gift_item.giftSn = "user_level_gift_sn_update";
                                            gift_item.orderBig =item.orderBig;
                                            gift_item.otherSn = item.sn;
                                            gift_item.isHighFrequency = item.isHighFrequency;
                                            giftsList.add(gift_item);
                                        }
                                    }
                                }

                                //把贵族动画转为gift格式，首次进入时保存贵族动画。用于动画初始化
                                List<UserLevelConfigBean.LevelAnimationVoListBean> nobleEnterAnimationVoList = userLevelConfigBean.inComAnimationVoList;
                                if(!EmptyCheckUtils.isListEmpty(nobleEnterAnimationVoList)){
                                    for (UserLevelConfigBean.LevelAnimationVoListBean noble_item : nobleEnterAnimationVoList) {
                                        if (null != noble_item) {
                                            // Noble-entry giftSn is the prefix plus the animation
                                            // value. The member-open list below uses the same
                                            // prefix, so equal values in either list produce equal
                                            // giftSn strings.
                                            Gift gift_item = new Gift();
                                            gift_item.categoryId = 9;
                                            gift_item.zipUrl = noble_item.getValue();
                                            gift_item.giftType = 2;
                                            gift_item.giftSn = "noble_open_animation" + noble_item.getValue();
                                            gift_item.orderBig = noble_item.orderBig;
                                            gift_item.otherSn = noble_item.sn;
                                            gift_item.isHighFrequency = noble_item.isHighFrequency;
                                            giftsList.add(gift_item);
                                        }
                                    }
                                }
                                List<UserLevelConfigBean.LevelAnimationVoListBean> nobleOpenAnimationVoList = userLevelConfigBean.userMemberAnimationVoList;
                                if(!EmptyCheckUtils.isListEmpty(nobleOpenAnimationVoList)){
                                    for (UserLevelConfigBean.LevelAnimationVoListBean noble_item : nobleOpenAnimationVoList) {
                                        if (null != noble_item) {
                                            Gift gift_item = new Gift();
                                            gift_item.categoryId = 9;
                                            gift_item.zipUrl = noble_item.getValue();
                                            gift_item.giftType = 2;
                                            gift_item.giftSn = "noble_open_animation" + noble_item.getValue();
                                            gift_item.orderBig = noble_item.orderBig;
                                            gift_item.otherSn = noble_item.sn;
                                            gift_item.isHighFrequency = noble_item.isHighFrequency;
                                            giftsList.add(gift_item);
                                        }
                                    }
                                }

                                List<UserLevelConfigBean.LevelAnimationVoListBean> mountAnimationVoList = userLevelConfigBean.userMemberMountAnimationVoList;
                                if(!EmptyCheckUtils.isListEmpty(mountAnimationVoList)){
                                    for (UserLevelConfigBean.LevelAnimationVoListBean mountItem : mountAnimationVoList) {
                                        if (null != mountItem) {
                                            // Mount animations use a different prefix, again
                                            // followed by the value.
                                            Gift gift_item = new Gift();
                                            gift_item.categoryId = 9;
                                            gift_item.zipUrl = mountItem.getValue();
                                            gift_item.giftType = 2;
                                            gift_item.giftSn = "noble_in_animation" + mountItem.getValue();
                                            gift_item.orderBig = mountItem.orderBig;
                                            gift_item.otherSn = mountItem.sn;
                                            gift_item.isHighFrequency = mountItem.isHighFrequency;
                                            giftsList.add(gift_item);
                                        }
                                    }
                                }

                                //把超级火箭动画转为gift格式
                                List<UserLevelConfigBean.LevelAnimationVoListBean> superRocketList = userLevelConfigBean.superRocketList;
                                if(!EmptyCheckUtils.isListEmpty(superRocketList)){
                                    for (UserLevelConfigBean.LevelAnimationVoListBean mountItem : superRocketList) {
                                        if (null != mountItem) {
                                            // Super-rocket entries build their giftSn from the
                                            // item's name, not its value.
                                            Gift gift_item = new Gift();
                                            gift_item.categoryId = 9;
                                            gift_item.zipUrl = mountItem.getValue();
                                            gift_item.giftType = 2;
                                            gift_item.giftSn = "lottery_super_rocket_animation" + mountItem.getName();
                                            gift_item.orderBig = mountItem.orderBig;
                                            gift_item.otherSn = mountItem.sn;
                                            gift_item.isHighFrequency = mountItem.isHighFrequency;
                                            giftsList.add(gift_item);
                                        }
                                    }
                                }

                            }


                            // The device level is read once and applied to every gift before
                            // saving, so the stored JSON and the auto-download list both hold the
                            // converted gifts.
                            int machineLevel = OSUtils.getMachineLevel();
                            for (Gift gift : giftsList) {
                                GiftUtils.convertGiftForDownload(gift, machineLevel);
                            }
                            GiftHelper.getInstance().saveGiftList(GsonUtils.toJson(giftsList, true));
                            FileManger.getInstance().initGiftAnimAutoDownload(giftsList);
                        }

                    }
                });
    }

    /**
     * 请求房间内礼物列表（接口请求）
     */
    public Flowable<GiftListBean> requestRoomGiftList() {
        // The body carries "roomId" only when the top activity is a LiveActivity; otherwise it is
        // the empty JSON object "{}".
        JSONObject jsonObject= new JSONObject();
        if(ApplicationUtils.getTaskTop() instanceof LiveActivity) {
            try {
                jsonObject.put("roomId", ((LiveActivity) ApplicationUtils.getTaskTop()).getCurrentRoomId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return ApiManager.getInstance().
                getService(ApiService.class)
                .getRoomGiftAll(requestBody)
                .compose(QuScheduler.composeThread());
    }

    /**
     * 房间内可见的礼物
     */
    public Flowable<List<Gift>> requestRoomVisibleGiftList() {
        // Flattens the gift list, keeps gifts whose visible flag is true, and emits them as one
        // List; an empty List if none are visible.
        return requestRoomGiftList().flatMapIterable(new Function<GiftListBean, Iterable<Gift>>() {
            @Override
            public Iterable<Gift> apply(GiftListBean giftListBean) throws Exception {
                return giftListBean.gift;
            }
        }).filter(new Predicate<Gift>() {
            @Override
            public boolean test(Gift gift) throws Exception {
                return gift.visible;
            }
        }).toList().toFlowable();
    }


    /**
     * 请求用户等级配置信息
     */
    private Flowable<UserLevelConfigBean> requestUserLevelConfig(){
       // The current time in milliseconds is passed as the argument, so each call's arguments
       // differ.
       return ApiManager.getInstance().getService(ApiService.class)
                .getUserLevelConfig(System.currentTimeMillis())
                .compose(QuScheduler.composeThread());
    }




    /**
     * 检测小红点
     * @param callBack
     */
    public void checkFeedbackStatus(final RequestCallBack<CheckRedDotBean> callBack) {
        // A logged-out user returns silently: no request and no callback.
        if(!QuAccountManager.getInstance().isLogin()){
            return;
        }

        ApiManager.getInstance().getService(ApiService.class)
                .checkRedPoint()
                .compose(QuScheduler.<CheckRedDotBean>composeThread())
                .subscribe(checkRedDotBean -> {
                    if(null != callBack){
                        callBack.success(checkRedDotBean);
                    }

                }, throwable -> {
                    if(null != callBack){
                        callBack.error();
                    }
                });
    }

    /**
     * 请求粉丝列表数据
     *
     * @param params
     */
    public Flowable<FansListBean> requestFansListRoomData(RequestBody params) {
        // Passes the caller's body through unchanged and applies only the thread transformer.
        return ApiManager.getInstance().getService(ApiService.class).
                requestFanseData(params).
                compose(QuScheduler.<FansListBean>composeThread());
    }

    /**
     * 获取弹幕配置
     * @param requestCallBack
     */
    public void getRequestDanmuConfig(final RequestCallBack<DanmuConfigBean> requestCallBack){
        // Subscribes with a success consumer only, so the callback hears nothing when the request
        // fails.
        ApiManager.getInstance().getService(ApiService.class)
                .requestDanmuCfg()
                .compose(QuScheduler.<DanmuConfigBean>composeThread())
                .subscribe(bean -> {
                     if(null != requestCallBack){
                         requestCallBack.success(bean);
                     }
                });
    }

    /**
     * 检测贵族过期弹框
     */
    public void checkNobleExpire(final RequestCallBack<CheckNobleExprieBean> requestCallBack){
        // Like the danmu config call, only success reaches the callback; no failure path is wired
        // here.
        ApiManager.getInstance().getService(ApiService.class)
                .checkNobleExpire()
                .compose(QuScheduler.<CheckNobleExprieBean>composeThread())
                .subscribe(bean -> {
                    if(null != requestCallBack){
                        requestCallBack.success(bean);
                    }
                });
    }


    /**
     * 检测引导去发言弹框
     */
    public void checkChatGuideDlgShow(RequestCallBack<ChatGuideBean> requestCallBack){
        // Forwards the guide-dialog check result to the callback on success; a failure never
        // reaches the callback.
        ApiManager.getInstance().getService(ApiService.class)
                .checkChatGuideDlgShow()
                .compose(QuScheduler.<ChatGuideBean>composeThread())
                .subscribe(bean -> {
                    if(null != requestCallBack){
                        requestCallBack.success(bean);
                    }
                });
    }

    /**
     * 获取上传token
     * @param key 文件名
     */
    public void requestUpToken(final String key,int idType){
        // The token request carries the file name, the id type, and a fixed list of six custom
        // parameter names. The returned UpTokenBean is posted as MSG_UPLOAD_TOKEN, and nothing is
        // posted on failure.
        UploadTokenRequestBean bean = new UploadTokenRequestBean();
        bean.setFileName(key);
        bean.setIdType(idType);

        List<String> params = new ArrayList<String>();
        params.add("userId");
        params.add("action");
        params.add("idCardType");
        params.add("dynamicSecretId");
        params.add("dynamicType");
        params.add("dynamicOrderNo");
        bean.setCustomParams(params);

        String json =new Gson().toJson(bean);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);

        ApiManager.getInstance().getService(ApiService.class)
                .uploadToken(body)
                .compose(QuScheduler.<UpTokenBean>composeThread())
                .subscribe(new HttpSubscriber<UpTokenBean>() {
                    @Override
                    public void onNext(UpTokenBean obj) {
                        if (getActivityHandler() == null ) return;

                        Message message = getActivityHandler().obtainMessage(HandlerWhats.MSG_UPLOAD_TOKEN);
                        message.obj = obj;
                        getActivityHandler().sendMessage(message);
                    }
                });
    }

    /**
     *   请求推流信息
     */
    public void requestPushInfoData(RequestBody body) {
        // Sends the caller's body; the reply code is read and dropped.
        ApiManager.getInstance().getService(ApiService.class)
                .requestStreamInfo(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody obj) {
                        try {
                            String json = obj.string();
                            new JSONObject(json).getInt("code");
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                        }
                    }
                });
    }

    /**
     *  主播停播
     */
    public void closeRoom(){
        // On success, with the Handler alive, it toasts closeMsg when non-empty, posts the
        // CloseRoomBean as MSG_ROOM_SHOW_CLOSE_WHAT, and then clears the stored room data. With no
        // Handler the room data is left as it was.
        ApiManager.getInstance().getService(ApiService.class)
                .closeRoom()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObservableSubscriber<CloseRoomBean>() {
                    @Override
                    public void onNext(CloseRoomBean obj) {
                        if (getActivityHandler() == null ) return;
                        if (!TextUtils.isEmpty(obj.closeMsg)) {
                            ToastUtils.showCenterToast(obj.closeMsg);
                        }
                        Message message = getActivityHandler().obtainMessage(HandlerWhats.MSG_ROOM_SHOW_CLOSE_WHAT);
                        message.obj = obj;
                        getActivityHandler().sendMessage(message);
                        QuAccountManager.getInstance().setRoomData(null);
                    }
                });
    }

    /**
     *  开播
     */
    public void createRoom(String roomTitle){
        // A request is made only when either the given title or the stored room name is non-empty.
        // The title is still sent as passed, so it can be empty when a stored name exists. Stream
        // type "2" and AR "1" are fixed values.
        if(TextUtils.isEmpty(roomTitle) && TextUtils.isEmpty(QuAccountManager.getInstance().getRoomName())){
            ToastUtils.showCenterToast("请填写开播标题");
            return;
        }
        final RoomDataRequestBean  bean = new RoomDataRequestBean();
        bean.setRoomName(roomTitle);
        bean.setStreamType("2");
        bean.setEnableAR("1");
        String json =new Gson().toJson(bean);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);

        ApiManager.getInstance().getService(ApiService.class)
                .createRoom(body)
                .compose(QuScheduler.<RoomDataBean>composeThread())
                .subscribe(new HttpSubscriber<RoomDataBean>() {
                    @Override
                    public void onNext(RoomDataBean obj) {
                        if (getActivityHandler() == null ) return;
                        // Success stores the room data, turns the fold-message switch on only when
                        // getAnchorFoldMessageV2() is 1, and saves the room name under
                        // "current_room_name" plus the user id; for user id 42 the key is
                        // "current_room_name42".
                        QuAccountManager.getInstance().setRoomData(obj);
                        IMMsgUtils.getInstance().setRoomFoldMessageSwitch(obj.getAnchorFoldMessageV2() == 1);
                        SPUtils.setSharedStringData("current_room_name" + QuAccountManager.getInstance().getUserId(), obj.getRoomName());

                        Message message = getActivityHandler().obtainMessage();
                        message.what = HandlerWhats.MESSAGE_CREATE_ROOM;
                        message.obj = obj;
                        getActivityHandler().sendMessage(message);

                        reportCreateRoom(true, "");
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Code 1000, 1001 and 1002 each show a fixed toast, and 1001 also finishes
                        // mActivity. Code 1003 only posts MESSAGE_CREATE_ROOM_ERROR with no toast,
                        // and any other code toasts the server message. Every ApiException is
                        // reported with its code, while other errors report an empty reason and
                        // show a generic failure toast.
                        if(t instanceof ApiException) {
                            int code = ((ApiException) t).getCode();
                            String message = t.getMessage();
                            if (code == 1000) {
                                ToastUtils.showCenterToast("没有开播权限", Toast.LENGTH_LONG);
                            } else if (code == 1001) {
                                ToastUtils.showCenterToast("你已经被禁止开播", Toast.LENGTH_LONG);
                                if (mActivity != null) {
                                    mActivity.finish();
                                }
                            } else if (code == 1002) {
                                ToastUtils.showCenterToast("房间标题太长，开播失败", Toast.LENGTH_LONG);
                            }else if(code == 1003){
                                Handler handler = getActivityHandler();
                                if (handler != null) {
                                    Message msgobj = handler.obtainMessage();
                                    msgobj.what = HandlerWhats.MESSAGE_CREATE_ROOM_ERROR;
                                    handler.sendMessage(msgobj);
                                }
                            }else {
                                ToastUtils.showCenterToast(message, Toast.LENGTH_LONG);
                            }
                            reportCreateRoom(false, code+"");
                        } else{
                            reportCreateRoom(false, "");
                            ToastUtils.showCenterToast("开播失败", Toast.LENGTH_LONG);
                        }
                    }
                });
    }

    /**
     * Sends a delayed report with "liveresults" 1 for success and 2 for failure, and the reason
     * under the "reson" key.
     */
    private void reportCreateRoom(boolean isSuccess, String reason){
        Map<String, String> map = new HashMap<>(2);
        map.put("liveresults", isSuccess ? "1" : "2");
        map.put("reson", reason);
        ReportUtils.reportEventDelay("/page/live/broadcast", "live_liveresult", "stay", map);
    }
    /**
     *  房管列表
     */
    public void sendRoomAdminListMessage(String roomId){
        // The body holds only the room id. The posted obj is the user list from the reply, which
        // may itself be null.
        RoomUserIdBean bean = new RoomUserIdBean();
        bean.setRoomId(roomId);
        String json =new Gson().toJson(bean);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);

        ApiManager.getInstance().getService(ApiService.class)
                .sendRoomAdminListRequest(body)
                .compose(QuScheduler.<RoomAdminBean>composeThread())
                .subscribe(new HttpSubscriber<RoomAdminBean>() {
                    @Override
                    public void onNext(RoomAdminBean obj) {
                        if (getActivityHandler() == null ) return;
                        List<UserInfoBase> userinfo =obj.getUserList();
                        Message message = getActivityHandler().obtainMessage(HandlerWhats.MESSAGE_ADMIN_LIST_MESSAGE);
                        message.obj = userinfo;
                        getActivityHandler().sendMessage(message);
                    }
                });
    }

    /**
     *  主播设置房管
     * @param roomId
     * @param userId
     */
    public void sendRoomAdminMessage(String roomId,String userId){
        // Code 0 shows a fixed toast and posts MSG_ROOM_ADMIN_UPDATA_MESSAGE with obj true; other
        // codes toast the server message.
        RequestBody body =getShutUpParams(roomId, userId);
        ApiManager.getInstance().getService(ApiService.class)
                .sendRoomAddAdminRequest(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody obj) {
                        try {
                            if (getActivityHandler() == null ) return;
                            String json = obj.string();
                            JSONObject jsonObject =new JSONObject(json);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            if (code == 0){
                                ToastUtils.showCenterToast("设置房管成功",Toast.LENGTH_SHORT);
                                Message msgobj = getActivityHandler().obtainMessage(HandlerWhats.MSG_ROOM_ADMIN_UPDATA_MESSAGE);
                                msgobj.obj =true;
                                msgobj.sendToTarget();
                            } else {
                                ToastUtils.showCenterToast(message,Toast.LENGTH_SHORT);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        QuLogUtils.d("RxJava",t.getMessage());
                    }
                });
    }


    /**
     *  主播取消房管
     * @param roomId
     * @param userId
     */
    public void sendRoomCancelAdminMessage(String roomId,String userId,final boolean isShowDailog){

        // On code 0, isShowDailog true posts MESSAGE_ADMIN_LIST_REQUEST_MESSAGE with no obj, and
        // false posts MSG_ROOM_ADMIN_UPDATA_MESSAGE with obj false. Non-zero codes give no toast.
        RequestBody body =getShutUpParams(roomId, userId);
        ApiManager.getInstance().getService(ApiService.class)
                .sendRoomCancelAdminRequest(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody obj) {
                        try {
                            if (getActivityHandler() == null ) return;

                            String json = obj.string();
                            int code = new JSONObject(json).getInt("code");
                            if (code == 0){
                                ToastUtils.showCenterToast("取消房管成功", Toast.LENGTH_LONG);
                                if(isShowDailog){
                                    getActivityHandler().obtainMessage(HandlerWhats.MESSAGE_ADMIN_LIST_REQUEST_MESSAGE).sendToTarget();
                                }else{
                                    Message msgobj = getActivityHandler().obtainMessage(HandlerWhats.MSG_ROOM_ADMIN_UPDATA_MESSAGE);
                                    msgobj.obj = false;
                                    msgobj.sendToTarget();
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
     *  邀请上麦
     *
     */
    public void sendInviteLianmaiMessage(String roomId,String userId){
        // Invites a user to the mic with the room and user id body; the reply code is not acted
        // on, and JSON errors are only logged.
        RoomUserIdBean bean =new RoomUserIdBean(roomId,userId);
        String params =new Gson().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),params);
        ApiManager.getInstance().getService(ApiService.class)
                .sendLianmaiRequest(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody obj) {
                        try {
                            String json = obj.string();
                            new JSONObject(json).getInt("code");
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            QuLogUtils.d(Tag,e.getMessage());
                        }
                    }
                });
    }

    /**
     *  请求贵族成员列表
     * @param toId  主播id
     * @param callBack
     */
    public void requestNobleList(String toId, final RequestCallBack<List<RoomUserBean>> callBack) {
        // Sends the anchor id with a fixed type "6" through HttpRequestUtils' encoded body. On
        // success the callback gets bean.vipList, which may be null; a null bean or a failed
        // request calls error().
        NobleRequestListParams params = new NobleRequestListParams();
        params.toId = toId;
        params.type = "6";
        RequestBody body = HttpRequestUtils.getEncodedFrameBody(params);

        ApiManager.getInstance().getService(ApiService.class)
                .getNobleList(body)
                .compose(QuScheduler.<NobleListBean>composeThread())
                .subscribe(new Consumer<NobleListBean>() {
                    @Override
                    public void accept(NobleListBean bean) throws Exception {
                        if(null != callBack){
                            if(null != bean){
                                callBack.success(bean.vipList);
                            }else{
                                callBack.error();
                            }

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(null != callBack){
                            callBack.error();
                        }
                    }
                });
    }

    /**
     * 请求推广（公共图文弹窗）接口
     */
    public void checkCommonImgDialog(final RequestCallBack<PropagateConfigBean> callBack){
        // Logged-out users return silently, and only success reaches the callback.
        if(!QuAccountManager.getInstance().isLogin()){
            return;
        }

        ApiManager.getInstance().getService(ApiService.class)
                .checkCommonImgDialog()
                .compose(QuScheduler.<PropagateConfigBean>composeThread())
                .subscribe(bean -> {
                    callBack.success(bean);
                });
    }

    /**
     * Sends the type as "rewardType"; only success reaches the callback.
     */
    public void chatCountdownReward(int type, final RequestCallBack<ChatCountdownRewardBean> callBack){
        RequestParams.RequestMapInfo params = new RequestParams.RequestMapInfo();
        params.put("rewardType",type);
        RequestBody body = RequestParams.getCanSendRequestParams(params);
        ApiManager.getInstance().getService(ApiService.class)
                .chatCountdownReward(body)
                .compose(QuScheduler.<ChatCountdownRewardBean>composeThread())
                .subscribe(bean -> {
                    if(callBack != null){
                        callBack.success(bean);
                    }
                });
    }

    /**
     * 获取聊天币数据
     */
    public void getChatCoinUserInfo(final RequestCallBack<ChatCoinUserInfoBean> requestCallBack){
        // Takes no parameters; success goes to the callback when one is given, and failures are
        // not forwarded.
        ApiManager.getInstance().getService(ApiService.class)
                .chatCoinUserInfo()
                .compose(QuScheduler.<ChatCoinUserInfoBean>composeThread())
                .subscribe(bean -> {
                    if(requestCallBack != null){
                        requestCallBack.success(bean);
                    }
                });
    }

    /**
     * 激活贵族体验卡
     * roomId 房间id
     * @param requestCallBack
     */
    public void activeNobleCard(String roomId,final RequestCallBack<NobleExperienceCardBean> requestCallBack){
        // The callback gets the bean's inner userMemberCardVisitRoomVo, not the whole reply; a
        // null reply calls nothing.
        RequestParams.RequestMapInfo params = new RequestParams.RequestMapInfo();
        params.put("roomId",roomId);
        RequestBody body = RequestParams.getCanSendRequestParams(params);
        ApiManager.getInstance().getService(ApiService.class)
                .activeNobleCard(body)
                .compose(QuScheduler.<NobleExperienceCard>composeThread())
                .subscribe(bean -> {
                    if(requestCallBack != null){
                        if(bean != null){
                            requestCallBack.success(bean.userMemberCardVisitRoomVo);
                        }
                    }
                });
    }

    /**
     * 试探主播一下
     * anchorCallTitle 更多提示
     * @param requestCallBack
     */
    public void tryHostCall(String anchorCallTitle,int type,final RequestCallBack<BigUserHostCallBean> requestCallBack){
        // Sends the title and type. A failure shows a fixed short toast and does not tell the
        // callback.
        RequestParams.RequestMapInfo params = new RequestParams.RequestMapInfo();
        params.put("anchorCallTitle",anchorCallTitle);
        params.put("type",type);
        RequestBody body = RequestParams.getCanSendRequestParams(params);
        ApiManager.getInstance().getService(ApiService.class)
                .tryHostCall(body)
                .compose(QuScheduler.<BigUserHostCallBean>composeThread())
                .subscribe(bean -> {
                    if(requestCallBack != null){
                        requestCallBack.success(bean);
                    }
                }, throwable -> ToastUtils.showShort("网络异常"));
    }

    /**
     * 获取珍藏信息
     * @param requestCallBack
     */
    public void getPreciousInfo(int type,final RequestCallBack<PreciousInfoBean> requestCallBack){
        // The type is sent as a string along with the current time; failures are swallowed, and
        // the callback is only ever told of success.
        ApiManager.getInstance().getService(ApiService.class)
                .getPreciousInfo(type+"",System.currentTimeMillis())
                .compose(QuScheduler.<PreciousInfoBean>composeThread())
                .subscribe(bean -> {
                    if(requestCallBack != null){
                        requestCallBack.success(bean);
                    }
                }, throwable -> {

                });
    }



    /**
     * 领取梦想券宝库礼物
     * @param requestCallBack
     */
    public void getGiftTreasureGifts(int type,final RequestCallBack<GiftTreasureGettedBean> requestCallBack){
        // Same request shape as getPreciousInfo, but here a failure does reach the callback as
        // error().
        ApiManager.getInstance().getService(ApiService.class)
                .getGiftTreasureGifts(type+"",System.currentTimeMillis())
                .compose(QuScheduler.<GiftTreasureGettedBean>composeThread())
                .subscribe(bean -> {
                    if(requestCallBack != null){
                        requestCallBack.success(bean);
                    }
                }, throwable -> {
                    if(requestCallBack != null){
                        requestCallBack.error();
                    }
                });
    }

    /**
     * 获取猜数字配置
     * @param requestCallBack
     */
    public void getGuessNumberConfig(final RequestCallBack<GuessNumberConfig> requestCallBack){
        // Takes no parameters, and its empty error consumer drops failures without telling the
        // callback.
        ApiManager.getInstance().getService(ApiService.class)
                .guessNumberConfig()
                .compose(QuScheduler.<GuessNumberConfig>composeThread())
                .subscribe(bean -> {
                    if(requestCallBack != null){
                        requestCallBack.success(bean);
                    }
                }, throwable -> {

                });
    }

    /**
     * 获取主播房间排行数据
     * @param callBack
     */
    public void getRankingData(String anchorId,final RequestCallBack callBack) {
        // Sends the anchor id as "anchorId". API errors run the base handling first and then call
        // error(); a null callback makes both paths no-ops.
        RequestParams.RequestMapInfo params = new RequestParams.RequestMapInfo();
        params.put("anchorId",anchorId);
        RequestBody body = RequestParams.getCanSendRequestParams(params);
        ApiManager.getInstance().getService(ApiService.class)
                .getRankingData(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObservableSubscriber<AnchorRankingBean>() {
                    @Override
                    public void onNext(AnchorRankingBean anchorRankingBean) {
                        if (callBack == null) {
                            return;
                        }
                        callBack.success(anchorRankingBean);
                    }

                    @Override
                    protected void onApiError(int code, String errMsg) {
                        super.onApiError(code, errMsg);
                        if (callBack == null) {
                            return;
                        }
                        callBack.error();
                    }
                });
    }

}
