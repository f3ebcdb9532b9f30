package com.valrotor.biz.im.filter;

import com.valrotor.biz.im.UqImMessage;

/**
 * An implementation may insert the message itself and still return true.
 */
public interface IMsgFilter {

    // return true if uqImMessage is intercepted
    boolean filter(IMMsgDataList msgList, UqImMessage uqImMessage);
}
