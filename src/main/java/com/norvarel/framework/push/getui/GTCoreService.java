package com.norvarel.framework.push.getui;

import com.igexin.sdk.PushService;

/**
 * The app's own Getui core service, handed to PushManager.initialize in ChannelManager.
 */
public class GTCoreService extends PushService {
}
