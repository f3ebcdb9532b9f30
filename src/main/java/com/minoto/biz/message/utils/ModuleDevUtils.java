package com.minoto.biz.message.utils;

import com.minoto.api.chat.IChatApi;
import com.minoto.api.dev.IDevApi;
import com.minoto.compmanager.BaseComp;
import com.minoto.compmanager.UquCompManager;

/**
 * The message module's access to the developer tools (problem collection while chatting).
 */
public class ModuleDevUtils {

    public static void beginCollect() {
        BaseComp comp = UquCompManager.getModule(IDevApi.class, IChatApi.class);
        if (comp instanceof IDevApi) {
            ((IDevApi) comp).beginCollect();
        }
    }

    /**
     * IDevApi has no end call: collection ends when the dev tools commit it, so nothing is sent
     * here.
     */
    public static void endCollect() {
    }
}
