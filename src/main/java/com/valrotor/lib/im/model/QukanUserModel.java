package com.valrotor.lib.im.model;

/**
 * The host account's member id and token, as saved in preferences.
 */
public class QukanUserModel {
    public String memberId;
    public String token;
}
