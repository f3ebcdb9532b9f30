/*
 * Declares the callback for follow results and the type codes that FollowUtils passes to it.
 */
package com.valrotor.biz.follow;

/**
 * 关注回调
 */
public interface FollowListener {
    //关注
    int TYPE_NO_LOGIN = 0;
    int TYPE_SUCCESS = 1;
    int TYPE_FOLLOWED = 2;
    int TYPE_TO_MORE = 3;
    int TYPE_NOT_FOLLOW_SELF = 4;
    int TYPE_BLACK = 5;
    int TYPE_NETWORK = 6;
    int TYPE_EXCEPTION = 7;
    int TYPE_OTHER = 8;

    void onFollow(boolean isFollow, int type);
}
