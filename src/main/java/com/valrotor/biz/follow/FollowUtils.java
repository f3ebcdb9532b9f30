/*
 * Holds the follow helpers for live rooms. followHost posts a JSON follow request, turns the
 * server's reply code into a FollowListener type with toasts, then calls the listener and
 * broadcasts a FollowEventObject. The report helpers send live-page events, and the four-argument
 * form maps a FollowListener type to report "type"/"describe" values.
 * getShowExitWithFollowDialogTime gives the exit-with-follow delay in milliseconds from app start
 * config, with a fallback of 3 minutes.
 */
package com.valrotor.biz.follow;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.IQuApp;
import com.minoto.biz.base.bean.FollowEventObject;
import com.minoto.biz.base.bean.FollowRequestBean;
import com.minoto.biz.base.manager.IQuBaseManager;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.LongUtils;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.biz.liveroom.util.UserActionReportUtils;
import com.valrotor.live.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

//关注工具类
public class FollowUtils {
    //3分钟
    private static final long SHOW_EXIT_WITH_FOLLOW_DIALOG_TIME = 3 * 60 * 1000;
    //成功
    private static final int TYPE_SUCCESS = 1;
    //失败
    private static final int TYPE_FAILURE = 2;

    /**
     * 关注
     */
    public static void followHost(Context context, String roomId, String authorId, FollowListener followServer) {
        // An author id that LongUtils turns into 0 is dropped with no request and no listener
        // call.
        long userId = LongUtils.getLong(authorId);
        if (userId != 0L) {
            followHost(context, roomId, userId, followServer);
        }
    }

    /**
     * 关注
     */
    public static void followUser(Context context, long userId, FollowListener followServer) {
        // Follows a user outside any room by sending an empty room id.
        followHost(context, "", userId, followServer);
    }

    /**
     * 关注
     */
    public static void followHost(Context context, String roomId, long authorUserId, FollowListener listener) {
        // The body is the Gson JSON form of FollowRequestBean, sent as UTF-8 application/json.
        FollowRequestBean followHostBean = new FollowRequestBean(roomId, authorUserId);
        String json = new Gson().toJson(followHostBean);
        RequestBody bodyHost = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The request runs on the io scheduler, and the callbacks run on the main thread, where
        // toasts and listener code are safe.
        ApiManager.getInstance().getService(ApiService.class)
                .followHost(bodyHost)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody o) {
                        // Starts from TYPE_OTHER and not followed. An empty body or an unlisted
                        // code keeps these values.
                        int type = FollowListener.TYPE_OTHER;
                        boolean isFollow = false;
                        try {
                            String jsonBody = o.string();
                            if (!TextUtils.isEmpty(jsonBody)) {
                                JSONObject jsonObject = new JSONObject(jsonBody);
                                int code = jsonObject.getInt("code");
                                // The reply codes map as follows: 0 is a new follow (success),
                                // 1000 means already followed and also counts as followed, and
                                // 1001, 1002 and 1003 are the too-frequent, self-follow and
                                // blacklisted failures.
                                if (code == 0) {
                                    isFollow = true;
                                    type = FollowListener.TYPE_SUCCESS;
                                    ToastUtils.showCenterToast(R.string.biz_live_follow_success_tip, 1);
                                    //关注统计成功
                                    UserActionReportUtils.reportFollowSuccess(roomId, authorUserId + "");
                                } else if (code == 1000) {
                                    isFollow = true;
                                    type = FollowListener.TYPE_FOLLOWED;
                                    ToastUtils.showCenterToast(R.string.biz_live_has_followed_tip, 0);
                                } else if (code == 1001) {
                                    type = FollowListener.TYPE_TO_MORE;
                                    ToastUtils.showCenterToast(R.string.biz_live_follow_frequently_tip, 0);
                                } else if (code == 1002) {
                                    type = FollowListener.TYPE_NOT_FOLLOW_SELF;
                                    ToastUtils.showCenterToast(R.string.biz_live_can_not_follow_self_tip, 0);
                                } else if (code == 1003) {
                                    type = FollowListener.TYPE_BLACK;
                                    ToastUtils.showCenterToast(R.string.biz_live_can_not_follow_blacklist_tip, 0);
                                }
                            }
                        } catch (IOException e) {
                            // A read failure comes before any type is set, so the type stays
                            // TYPE_OTHER.
                            isFollow = false;
                            e.printStackTrace();
                        } catch (JSONException e) {
                            // Malformed JSON or a missing "code" field gives TYPE_EXCEPTION.
                            isFollow = false;
                            type = FollowListener.TYPE_EXCEPTION;
                        }
                        // Every response that reaches onNext, failed ones included, calls the
                        // listener and posts a FollowEventObject with the final isFollow value.
                        QuLogUtils.w("FollowUtils", "follow " + isFollow + " type:" + type);
                        if (listener != null) {
                            listener.onFollow(isFollow, type);
                        }
                        FollowEventObject followEventObject = new FollowEventObject();
                        followEventObject.setFollowed(isFollow);
                        followEventObject.setUserId(authorUserId);
                        EventBusUtils.post(followEventObject);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On a transport error, only the listener hears of it, with TYPE_NETWORK.
                        // No FollowEventObject is posted.
                        super.onError(throwable);
                        QuLogUtils.w("FollowUtils", "follow onError");
                        if (listener != null) {
                            listener.onFollow(false, FollowListener.TYPE_NETWORK);
                        }
                    }
                });
    }

    /**
     * The configured time is in seconds and returned in milliseconds, so 120 becomes 120000. A
     * missing app, a missing start manager, or a value of 0 or less falls back to 180000.
     */
    public static long getShowExitWithFollowDialogTime() {
        IQuApp app = ApplicationUtils.getApp();
        if (app == null) {
            return SHOW_EXIT_WITH_FOLLOW_DIALOG_TIME;
        }
        IQuBaseManager manager = app.getManager(ManagerType.kStartManager);
        if (!(manager instanceof IAppStartManager)) {
            return SHOW_EXIT_WITH_FOLLOW_DIALOG_TIME;
        }
        int time = ((IAppStartManager) manager).getExitWithFollowTime();
        if (time <= 0) {
            return SHOW_EXIT_WITH_FOLLOW_DIALOG_TIME;
        } else {
            return time * 1000;
        }
    }

    /**
     * 关注统计
     */
    public static void eventShowFollow(String authorId) {
        // Sends a show event that is not delayed, with attention_type fixed at 1.
        HashMap<String, Object> map = new HashMap<>();
        map.put("authorid", authorId);
        map.put("attention_type", 1);
        ReportUtils.createBuild().isDelay(false).event("attention_show")
                .page("/page/live").extendInfo(map)
                .report();
    }

    /**
     * Sends a click event with only the author id, and it is not delayed.
     */
    public static void eventClickFollow(String event, String authorId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("authorid", authorId);
        ReportUtils.createBuild().event(event)
                .page("/page/live").extendInfo(map)
                 .isDelay(false)
                .report();
    }

    /**
     * The constants in this class are report values (1 for success, 2 for failure), not
     * FollowListener types, even though they share the names.
     */
    public static void eventClickFollow(String event, String authorId, int type, boolean isDelay) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("authorid", authorId);
        // Maps a listener type to a report type and describe pair. For example, TYPE_FOLLOWED
        // gives type 1 and describe 2, TYPE_NO_LOGIN gives type 2 and describe 1, and TYPE_OTHER
        // falls to the default and gives type 2 and describe 7.
        switch (type) {
            case FollowListener.TYPE_SUCCESS:
                map.put("type", TYPE_SUCCESS);
                map.put("describe", TYPE_SUCCESS);
                break;
            case FollowListener.TYPE_NO_LOGIN:
                map.put("type", TYPE_FAILURE);
                map.put("describe", TYPE_SUCCESS);
                break;
            case FollowListener.TYPE_FOLLOWED:
                map.put("type", TYPE_SUCCESS);
                map.put("describe", TYPE_FAILURE);
                break;
            case FollowListener.TYPE_TO_MORE:
                map.put("type", TYPE_FAILURE);
                map.put("describe", TYPE_FAILURE);
                break;
            case FollowListener.TYPE_NOT_FOLLOW_SELF:
                map.put("type", TYPE_FAILURE);
                map.put("describe", 3);
                break;
            case FollowListener.TYPE_BLACK:
                map.put("type", TYPE_FAILURE);
                map.put("describe", 4);
                break;
            case FollowListener.TYPE_NETWORK:
                map.put("type", TYPE_FAILURE);
                map.put("describe", 5);
                break;
            case FollowListener.TYPE_EXCEPTION:
                map.put("type", TYPE_FAILURE);
                map.put("describe", 6);
                break;
            default:
                map.put("type", TYPE_FAILURE);
              map.put("describe", 7);
            break;
        }
        ReportUtils.createBuild().event(event)
                .page("/page/live").extendInfo(map)
                .isDelay(isDelay)
                .report();
    }
}
