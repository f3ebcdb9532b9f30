/*
 * Subclasses LoginWXEntryActivity unchanged, so this package's entry activity runs only inherited
 * behaviour.
 */
package com.valrotor.live.wxapi;

import com.norvarel.open.biz.login.activity.LoginWXEntryActivity;

public class WXEntryActivity extends LoginWXEntryActivity {
}
