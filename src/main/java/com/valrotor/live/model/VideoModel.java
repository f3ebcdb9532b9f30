/*
 * Supplies the video screen's network calls: each method passes its argument unchanged to the API
 * object that ApiManager's singleton returns for getApi(1), and hands back that call's Flowable
 * without subscribing or choosing schedulers. VideoPresenter subscribes to these streams. The two
 * calls that return BaseRespose-wrapped beans go through RxHelper.handleResult there, while the
 * ResponseBody ones are read and parsed by hand as JSON.
 */
package com.valrotor.live.model;

import com.valrotor.common_define.beans.CommentListBean;
import com.valrotor.common_define.beans.VideoInfoBean;
import com.valrotor.live.contract.VideoContract;
import com.valrotor.networks.ApiManager;
import com.valrotor.networks.base.BaseRespose;

import io.reactivex.Flowable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class VideoModel implements VideoContract.Model {

    /**
     * The comment list arrives wrapped in BaseRespose; unwrapping it is left to the caller.
     */
    @Override
    public Flowable<BaseRespose<CommentListBean>> getCommentListData(RequestBody requestBody) {
        return ApiManager.getInstence().getApi(1).requestVideoCommentListRequest(requestBody);
    }

    /**
     * This call and the five body-taking calls below return the raw ResponseBody, so the caller
     * must read and parse the JSON reply itself.
     */
    @Override
    public Flowable<ResponseBody> sendCommentData(RequestBody requestBody) {
        return ApiManager.getInstence().getApi(1).requestVideoAddCommentRequest(requestBody);
    }

    @Override
    public Flowable<ResponseBody> delCommentData(RequestBody requestBody) {
        return ApiManager.getInstence().getApi(1).requestVideoDelCommentRequest(requestBody);
    }

    @Override
    public Flowable<ResponseBody> requestVideoZan(RequestBody requestBody) {
        return ApiManager.getInstence().getApi(1).requestVideoZanRequest(requestBody);
    }

    @Override
    public Flowable<ResponseBody> cancelVideoZan(RequestBody requestBody) {
        return ApiManager.getInstence().getApi(1).requestVideoCancelZanRequest(requestBody);
    }

    @Override
    public Flowable<ResponseBody> followVideo(RequestBody requestBody) {
        return ApiManager.getInstence().getApi(1).followHost(requestBody);
    }

    @Override
    public Flowable<ResponseBody> sendJubao(RequestBody requestBody) {
        return ApiManager.getInstence().getApi(1).sendJubaoRequest(requestBody);
    }

    /**
     * Takes the video id as a plain string instead of a request body and passes it straight to the
     * API call.
     */
    @Override
    public Flowable<BaseRespose<VideoInfoBean>> requestVideoInfo(String videoId) {
        return ApiManager.getInstence().getApi(1).requestVideoInfoRequest(videoId);
    }

    @Override
    public Flowable<ResponseBody> requestVideoCountInfo(String videoId) {
        return ApiManager.getInstence().getApi(1).requestVideoCountRequest(videoId);
    }
}
