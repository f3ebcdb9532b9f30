/*
 * Sends follow requests for a live host, turns the server's reply code into a FollowListener type
 * with a toast, and reports live-page analytics events. followHost runs the request on the IO
 * scheduler and delivers the parsed result on the main thread. The three-argument eventClickFollow
 * maps those FollowListener types onto the numeric type and describe fields of the report.
 * getShowExitWithFollowDialogTime supplies a delay in milliseconds, preferring a value from the
 * app's start manager over a three-minute default.
 */
package com.valrotor.live.live.follow;

import android.content.Context;
import android.text.TextUtils;

import com.valrotor.biz_basemodule.utils.ReportUtils;
import com.valrotor.biz_basemodule.utils.RequestParams;
import com.valrotor.common_define.enums.ManagerType;
import com.valrotor.common_define.interfaces.IAppStartManager;
import com.valrotor.common_define.interfaces.IYPBaseManager;
import com.valrotor.common_define.interfaces.IYQApp;
import com.valrotor.common_define.utility.AppUtils;
import com.valrotor.live.R;
import com.valrotor.live.widget.ToastView;
import com.valrotor.networks.ApiManager;
import com.valrotor.networks.RxSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注工具类
 */
public class FollowUtils {

    /**
     * 失败
     */
    private static final int TYPE_FAILURE = 2;

    /**
     * 成功
     */
    private static final int TYPE_SUCCESS = 1;
    //毫秒数
    private static final long SHOW_EXIT_WITH_FOLLOW_DIALOG_TIME = 3 * 60 * 1000;

    /**
     * The listener may be null; when given, it is called from onNext with the parsed result or
     * from onError with TYPE_NETWORK.
     */
    public static void followHost(final Context context, final String roomId, long code, final FollowListener listener) {
        RequestBody body = RequestParams.getFollowRequestParams(roomId, code);
        // Network work runs on the IO scheduler while onNext and onError run on the main thread,
        // where the toasts are shown.
        ApiManager.getInstence()
                .getApi(1)
                .followHost(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new RxSubscriber<ResponseBody>(context) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // These defaults stand for a reply with no known code: an empty body or an
                        // unlisted code leaves isSuccess false and TYPE_OTHER, with no toast.
                        boolean isSuccess = false;
                        int type = FollowListener.TYPE_OTHER;
                        try {
                            String responseStr = responseBody.string();
                            if (!TextUtils.isEmpty(responseStr)) {
                                // A reply without an integer code field throws JSONException and
                                // ends as TYPE_EXCEPTION. Example: a reply with code 1001 gives
                                // the frequent-follow toast, isSuccess false and TYPE_TO_MORE.
                                int value = new JSONObject(responseStr).getInt("code");

                                if (value == 0) {
                                    ToastView.showCenterToast(context, R.string.follow_success_tip, 1);
                                    isSuccess = true;
                                    type = FollowListener.TYPE_SUCCESS;
                                } else if (value == 1000) {
                                    ToastView.showCenterToast(context, R.string.has_followed_tip, 0);
                                    isSuccess = true;
                                    type = FollowListener.TYPE_FOLLOWED;
                                } else if (value == 1001) {
                                    ToastView.showCenterToast(context, R.string.follow_frequently_tip, 0);
                                    type = FollowListener.TYPE_TO_MORE;
                                } else if (value == 1002) {
                                    ToastView.showCenterToast(context, R.string.can_not_follow_self_tip, 0);
                                    type = FollowListener.TYPE_NOT_FOLLOW_SELF;
                                } else if (value == 1003) {
                                    ToastView.showCenterToast(context, R.string.can_not_follow_blacklist_tip, 0);
                                    type = FollowListener.TYPE_BLACK;
                                }
                            }
                        } catch (IOException e) {
                            // A failure reading the body keeps the defaults, so the listener still
                            // receives false with TYPE_OTHER.
                            e.printStackTrace();
                        } catch (JSONException e) {
                            type = FollowListener.TYPE_EXCEPTION;
                        }

                        if (listener != null) {
                            listener.onFollow(isSuccess, type);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base subscriber's own error handling, the failure reaches the
                        // listener as a network problem.
                        super.onError(e);

                        if (listener != null) {
                            listener.onFollow(false, FollowListener.TYPE_NETWORK);
                        }
                    }
                });
    }

    /**
     * The start manager's value is in seconds and is multiplied by 1000; for example, 120 returns
     * 120000 ms.
     */
    public static long getShowExitWithFollowDialogTime() {

        // Without the app, the start manager, or a positive configured value, the default of 3 *
        // 60 * 1000 = 180000 ms is returned.
        IYQApp app = AppUtils.getApp();
        if (app == null) {
            return SHOW_EXIT_WITH_FOLLOW_DIALOG_TIME;
        }

        IYPBaseManager iypBaseManager = app.getManager(ManagerType.kStartManager);
        if (!(iypBaseManager instanceof IAppStartManager)) {
            return SHOW_EXIT_WITH_FOLLOW_DIALOG_TIME;
        }

        int exitTime = ((IAppStartManager) iypBaseManager).getExitWithFollowTime();

        if (exitTime <= 0) {
            return SHOW_EXIT_WITH_FOLLOW_DIALOG_TIME;
        }

        return exitTime * 1000;
    }

    public static void eventShowFollow(String authorId) {
        HashMap params = new HashMap<>(1);
        params.put("authorid", authorId);
        ReportUtils.reportEventImmediate("/page/live", "attention_show", params);
    }

    /**
     * Reports only the host id under the given event name; it carries no outcome.
     */
    public static void eventClickFollow(String type, String authorId) {
        HashMap params = new HashMap<>(1);
        params.put("authorid", authorId);

        ReportUtils.reportEventImmediate("/page/live", type, params);
    }

    /**
     * Success and already-followed report type 1; every other outcome reports type 2, with
     * describe naming the case. Example: TYPE_BLACK (5) gives type 2 and describe 4, while
     * TYPE_OTHER (8) falls to the default, type 2 and describe 7.
     */
    public static void eventClickFollow(String type, String authorId, int typeClick) {
        HashMap params = new HashMap<>(3);
        params.put("authorid", authorId);

        switch (typeClick) {
            case FollowListener.TYPE_SUCCESS:
                params.put("type", 1);
                params.put("describe", 1);
                break;
            case FollowListener.TYPE_NO_LOGIN:
                params.put("type", 2);
                params.put("describe", 1);
                break;
            case FollowListener.TYPE_FOLLOWED:
                params.put("type", 1);
                params.put("describe", 2);
                break;
            case FollowListener.TYPE_TO_MORE:
                params.put("type", 2);
                params.put("describe", 2);
                break;
            case FollowListener.TYPE_NOT_FOLLOW_SELF:
                params.put("type", 2);
                params.put("describe", 3);
                break;
            case FollowListener.TYPE_BLACK:
                params.put("type", 2);
                params.put("describe", 4);
                break;
            case FollowListener.TYPE_NETWORK:
                params.put("type", 2);
                params.put("describe", 5);
                break;
            case FollowListener.TYPE_EXCEPTION:
                params.put("type", 2);
                params.put("describe", 6);
                break;
            default:
                //异常情况都算做其他类型
                params.put("type", 2);
                params.put("describe", 7);
                break;

        }

        ReportUtils.reportEventImmediate("/page/live", type, params);
    }

}
