/*
 * Sends quick-chat and public-chat messages to the live-room chat endpoint, and fetches the
 * quick-chat configuration and the expression list, handing the fetched data to singleton
 * managers. sendQuick builds a request bean with a fresh UUID, posts it as JSON on the io
 * scheduler and handles the result on the main thread. On success it posts ChatSuccessEvent,
 * reports analytics and calls the optional callback; for type 3 it also posts WelcomeChatEvent and
 * updates welcomeGold. On API errors it turns known codes into resource strings, shows a toast,
 * calls callback.error and reports the failure.
 */
package com.valrotor.biz.chat.chat_guide;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minoto.biz.base.arch.BaseViewModel;
import com.minoto.biz.base.bean.PublicChartRequestBean;
import com.minoto.biz.base.bean.SendDanmuOrGiftBackData;
import com.minoto.biz.base.bean.chat.ChatExtendInfo;
import com.minoto.biz.base.bean.chat.ExpressionListBean;
import com.minoto.biz.base.bean.chat.User;
import com.minoto.biz.base.bean.quick.PublicChatMsg;
import com.minoto.biz.base.bean.quick.QuickChatConfig;
import com.minoto.biz.base.event.ChatSuccessEvent;
import com.minoto.biz.base.event.WelcomeChatEvent;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpObservableSubscriber;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.chat.chat_expression.ExpressionConfigManager;
import com.valrotor.biz.chat.chat_quick.QuickChatConfigManager;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.biz.liveroom.util.UserActionReportUtils;
import com.valrotor.live.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class QuickChatViewModel extends BaseViewModel {
    /**
     * Created on first access; after each successful type-3 send it receives that message's gold
     * amount.
     */
    private MutableLiveData<Integer> welcomeGold;

    /**
     * Observers and the success path share this one instance because it is created lazily and kept
     * afterwards.
     */
    public MutableLiveData<Integer> getWelcomeGold() {
        if (welcomeGold == null) {
            welcomeGold = new MutableLiveData<>();
        }
        return welcomeGold;
    }

    /**
     * Same as the four-argument overload, but with no caller to notify.
     */
    public void sendQuick(Context context, String liveRoomId, PublicChatMsg publicChatMsg) {
        sendQuick(context, liveRoomId, publicChatMsg, null);
    }

    public void sendQuick(Context context, String liveRoomId, PublicChatMsg publicChatMsg, RequestCallBack<SendDanmuOrGiftBackData> callBack) {
        // Each call gets a new random UUID, so two sends with identical content still carry
        // different ids.
        String uuid = UUID.randomUUID().toString();
        PublicChartRequestBean bean = new PublicChartRequestBean(liveRoomId, publicChatMsg.content, publicChatMsg.type, uuid, 0, publicChatMsg.extendInfo);
        // Only type 3 carries the gold flag, gold count, recipient and token; other types send the
        // bean without these fields.
        if (publicChatMsg.type == 3) {//欢迎信息
            bean.quickChatSendGold = true;
            bean.quickChatSendGoldNum = publicChatMsg.quickChatSendGoldNum;
            bean.toId = publicChatMsg.toId;
            bean.tokenId = publicChatMsg.tokenId;
        }
        // The bean is serialized with Gson, and the whole JSON string becomes the request body.
        String gson = new Gson().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson);
        // subscribeOn(io) moves the network call off the main thread wherever it appears in the
        // chain, while observeOn(mainThread) runs the subscriber's callbacks on the main thread,
        // where the toasts run.
        ApiManager.getInstance().getService(ApiService.class).sendPublicChart(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<SendDanmuOrGiftBackData>() {
                    @Override
                    public void onNext(SendDanmuOrGiftBackData data) {

                        // The task toast needs a non-null qmt whose task name and reward are both
                        // non-empty; any one missing skips the toast and nothing else.
                        if (data != null && data.qmt != null && !TextUtils.isEmpty(data.qmt.taskName) && !TextUtils.isEmpty(data.qmt.taskReward))
                            ToastUtils.showCenterToast("恭喜完成" + data.qmt.taskName + "任务，获得" + data.qmt.taskReward + "亲密值");
                        QuLogUtils.w("zzh", "QuickController 发言成功");
                        // Listeners receive the sent text through the event's content.
                        EventBus.getDefault().post(new ChatSuccessEvent().setContent(publicChatMsg == null ? "" : publicChatMsg.content));
                        if (publicChatMsg.type == 3) {
                            EventBus.getDefault().post(new WelcomeChatEvent(publicChatMsg.content, liveRoomId));
                            getWelcomeGold().postValue(publicChatMsg.quickChatSendGoldNum);
                        }
                        // userId stays empty unless extendInfo parses as ChatExtendInfo<User>
                        // whose type is 1 and whose data is non-null.
                        String userId = "";
                        // Any parse failure is caught and printed, so the success report below
                        // still goes out, with an empty userId.
                        try {
                            if (!TextUtils.isEmpty(publicChatMsg.extendInfo)) {
                                Type type = new TypeToken<ChatExtendInfo<User>>() {
                                }.getType();
                                ChatExtendInfo<User> userChatExtendInfo = new Gson().fromJson(publicChatMsg.extendInfo, type);
                                if (userChatExtendInfo.getType() == 1) {
                                    User user = userChatExtendInfo.getData();
                                    if (user != null) {
                                        userId = user.getUserId();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        UserActionReportUtils.reportSendChatSuccess(liveRoomId, publicChatMsg.type, publicChatMsg.content, userId);

                        // The callback runs after the events and the user-action report, and only
                        // on the success path.
                        if (callBack != null) {
                            callBack.success(data);
                        }
                        // Success analytics: type "1", reason "0" and an empty msg.
                        ReportUtils.createBuild().page("/page/live")
                                .event("send_results")
                                .appendExtendInfo("group_type", String.valueOf(publicChatMsg.type))
                                .appendExtendInfo("type", "1")
                                .appendExtendInfo("reason", "0")
                                .appendExtendInfo("msg", "")
                                .report();
                    }

                    @Override
                    protected void onApiError(int code, String msg) {
                        // Codes 1000 to 1004 replace the server text with resource strings, code 1
                        // keeps the server text, and any other code clears it. Example: code 500
                        // leaves msg "", so no toast is shown and the report carries reason "500"
                        // with an empty msg.
                        if (code == 1000) {
                            msg = context.getString(R.string.biz_live_shutup_super_oneday);
                        } else if (code == 1001) {
                            msg = context.getString(R.string.biz_live_shutup_super_forever);
                        } else if (code == 1002) {
                            msg = context.getString(R.string.biz_live_shutup_room_five_minute);
                        } else if (code == 1003) {
                            msg = context.getString(R.string.biz_live_shutup_room_onehour);
                        } else if (code == 1004) {
                            msg = context.getString(R.string.biz_live_shutup_room_oneday);
                        } else if (code != 1) {
                            // code 1 keeps the message returned by the server
                            msg = "";
                        }
                        // Shows a toast only when a message survives the mapping above.
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.showCenterToast(msg);
                        }
                        if (callBack != null) {
                            callBack.error();
                        }
                        // Failure analytics: type "2", the raw code as reason, and the message
                        // after mapping.
                        ReportUtils.createBuild().page("/page/live")
                                .event("send_results")
                                .appendExtendInfo("group_type", String.valueOf(publicChatMsg.type))
                                .appendExtendInfo("type", "2")
                                .appendExtendInfo("reason", code + "")
                                .appendExtendInfo("msg", msg)
                                .report();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Lets the base subscriber handle the throwable, then logs its message at
                        // debug level; the callback is not invoked on this path.
                        super.onError(e);
                        QuLogUtils.d("RxJava", e.getMessage());
                    }
                });
    }

    /**
     * Fetches the quick-chat config; a null result is ignored, so the manager keeps its previous
     * config and its request flag.
     */
    public void requestQuickChatConfig() {
        ApiManager.getInstance().getService(ApiService.class).requestQuickChatConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<QuickChatConfig>() {
                    @Override
                    public void onNext(QuickChatConfig quickChatConfig) {
                        if (quickChatConfig != null) {
                            QuickChatConfigManager.getInstance().setConfig(quickChatConfig);
                        }
                    }
                });
    }

    /**
     * 请求表情列表
     */
    public void requestExpressionList() {
        // doOnSubscribe passes this request's Disposable to add; the other two requests in this
        // class do not. The fetched list is handed to ExpressionConfigManager.
        ApiManager.getInstance().getService(ApiService.class)
                .requestExpressionList()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(QuickChatViewModel.this::add)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObservableSubscriber<ExpressionListBean>() {
                    @Override
                    public void onNext(ExpressionListBean bean) {
                        ExpressionConfigManager.getInstance().saveExpressionData(bean);
                    }
                });
    }

}
