/*
 * Declares the MVP contract for a video detail screen: loading video info and counts, paging
 * comments, and sending zan, cancel, comment, delete, follow and jubao requests. The Presenter
 * mirrors each Model call one to one and reports results through View callbacks, most of them
 * booleans.
 */
package com.valrotor.live.contract;

import com.valrotor.common_define.beans.CommentListBean;
import com.valrotor.common_define.beans.VideoInfoBean;
import com.valrotor.live.base.BaseModel;
import com.valrotor.live.base.BasePresenter;
import com.valrotor.live.base.BaseView;
import com.valrotor.networks.base.BaseRespose;

import io.reactivex.Flowable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface VideoContract {
    interface Model extends BaseModel {
        /**
         * Only requestVideoInfo and getCommentListData return a parsed BaseRespose; the other
         * seven Model calls return a raw ResponseBody, so the Presenter must read that body before
         * calling the View.
         */
        Flowable<ResponseBody> requestVideoCountInfo(String videoId);

        Flowable<BaseRespose<VideoInfoBean>> requestVideoInfo(String videoId);

        Flowable<BaseRespose<CommentListBean>> getCommentListData(RequestBody requestBody);

        Flowable<ResponseBody> requestVideoZan(RequestBody requestBody);

        Flowable<ResponseBody> cancelVideoZan(RequestBody body);

        Flowable<ResponseBody> sendCommentData(RequestBody body);

        Flowable<ResponseBody> delCommentData(RequestBody body);

        Flowable<ResponseBody> followVideo(RequestBody body);

        Flowable<ResponseBody> sendJubao(RequestBody body);


    }

    interface View extends BaseView {
        /**
         * Besides the bean, this callback carries a String msg, and it is the only View method
         * that does.
         */
        void returnVideoInfo(VideoInfoBean data,String msg);

        void returnCommentListData(CommentListBean data);

        /**
         * Takes a bare int count rather than a bean.
         */
        void returnCommentData(int count);

        void returnZan(boolean data);

        void returnFollow(boolean data);

        void returnDeleteCommentData(boolean data);

        void returnJubaoData(boolean success);
    }

    public abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void requestVideoInfo(String videoId);

        public abstract void requestVideoCountInfo(String videoId);

        public abstract void getCommentListData(RequestBody requestBody);

        public abstract void requestVideoZan(RequestBody requestBody);

        public abstract void cancelVideoZan(RequestBody requestBody);

        public abstract void sendCommentData(RequestBody requestBody);

        public abstract void delCommentData(RequestBody requestBody);

        public abstract void followVideo(RequestBody requestBody);

        public abstract void sendJubaoData(RequestBody requestBody);
    }
}
