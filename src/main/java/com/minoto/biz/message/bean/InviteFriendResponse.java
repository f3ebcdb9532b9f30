package com.minoto.biz.message.bean;

/**
 * Response of v1/im/friend/apply; success is the arrival of the response itself.
 */
public class InviteFriendResponse {
}
