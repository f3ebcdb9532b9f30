/*
 * Defines the user id value that marks a guest account.
 */
package com.minoto.lib.base.account;

public class AccountId {
    public static final long GUEST_ID = 10000;
}
