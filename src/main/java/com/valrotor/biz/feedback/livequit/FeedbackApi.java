/*
 * Static wrappers over the live-room ApiService: one fetches the list of dissatisfaction reasons,
 * the other posts a chosen feedback.
 */
package com.valrotor.biz.feedback.livequit;

import com.minoto.biz.base.bean.SatisfiedTypeList;
import com.minoto.lib.http.RequestParams;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.liveroom.http.ApiService;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class FeedbackApi {

    public static Flowable<SatisfiedTypeList> getSatisfiedTypeList() {
        return ApiManager.getInstance().getService(ApiService.class).getSatisfiedTypeList();
    }

    /**
     * The authorId argument is sent under the key anchorId, together with feedbackType and
     * content, as one request body.
     */
    public static Flowable<Object> saveFeedback(int type, String content, String authorId) {
        Map<String, Object> params = new HashMap<>();
        params.put("feedbackType", type);
        params.put("content", content);
        params.put("anchorId", authorId);
        return ApiManager.getInstance().getService(ApiService.class).saveFeedback(RequestParams.toBody(params));
    }
}
