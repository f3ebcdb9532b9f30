package com.valrotor.biz.utils.wechatshare;

/**
 * Result callbacks of a WeChat share.
 */
public class ShareListener {

    public interface ShareSuccessListener {
        void onSuccess();
    }

    public interface ShareFailedListener {
        void onFailed();
    }
}
