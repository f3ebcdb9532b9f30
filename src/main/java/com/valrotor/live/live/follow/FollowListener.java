package com.valrotor.live.live.follow;

/**
 * 关注回调
 */
public interface FollowListener {

    /**
     * 没有登录
     */
    int TYPE_NO_LOGIN = 0;
    /**
     * 关注成功
     */
    int TYPE_SUCCESS = 1;
    /**
     * 已经关注
     */
    int TYPE_FOLLOWED = 2;
    /**
     * 关注太频繁
     */
    int TYPE_TO_MORE = 3;
    /**
     * 不能关注自己
     */
    int TYPE_NOT_FOLLOW_SELF = 4;
    /**
     * 该主播在你的黑名单
     */
    int TYPE_BLACK = 5;
    /**
     * 网络问题
     */
    int TYPE_NETWORK = 6;

    /**
     * 异常
     */
    int TYPE_EXCEPTION = 7;
    /**
     * 其他
     */
    int TYPE_OTHER = 8;

    /**
     * 回调
     *
     * @param isSuccess 是否关注成功
     * @param type      回调类型
     */
    void onFollow(boolean isSuccess, int type);

}
