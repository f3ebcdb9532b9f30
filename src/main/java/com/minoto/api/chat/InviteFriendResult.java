package com.minoto.api.chat;

/**
 * Result of IChatApi.inviteFriend (no caller reads its content yet).
 */
public class InviteFriendResult {
}
