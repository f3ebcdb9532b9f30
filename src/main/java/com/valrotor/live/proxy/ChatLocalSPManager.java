/*
 * Keeps chat tip settings from shared preferences in memory, with one entry per slot: 0 default, 1
 * app, 2 SDK home. initConfig loads the list, the getters read it, and updateConfig writes that
 * same list back. A separate boolean preference records the version mark.
 */
package com.valrotor.live.proxy;

import com.minoto.biz.base.bean.ChatTipsConfig;
import com.minoto.biz.base.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatLocalSPManager {
    private List<ChatTipsConfig> mChatTipsConfig = new ArrayList<>();

    //初始化数据
    public void initConfig() {
        mChatTipsConfig = SPUtils.getListObjectData("SP_CHAT_TIPS", ChatTipsConfig.class);
    }

    public ChatTipsConfig getChatTipsConfig(){
        return getChatTipsConfig(0);
    }

    public ChatTipsConfig getChatTipsConfigApp(){
        return getChatTipsConfig(1);
    }

    public ChatTipsConfig getChatTipsSDKHome(){
        return getChatTipsConfig(2);
    }

    /**
     * When nothing was loaded, three empty configs are added so indexes 0 to 2 work. A loaded list
     * that is too short still throws, e.g. two stored entries and type 2. The returned object
     * belongs to the list, so edits to it persist on updateConfig.
     */
    public ChatTipsConfig getChatTipsConfig(int type){
        if (mChatTipsConfig == null || mChatTipsConfig.size() == 0) {
            mChatTipsConfig = new ArrayList<>();
            mChatTipsConfig.add(new ChatTipsConfig());
            mChatTipsConfig.add(new ChatTipsConfig());
            mChatTipsConfig.add(new ChatTipsConfig());
        }
        return mChatTipsConfig.get(type);
    }

    public boolean hasMarkNewVersion() {
        return SPUtils.getSharedBooleanData("SP_CHAT_VERSION_MARK");
    }


    public void markNewVersion() {
        SPUtils.setSharedBooleanData("SP_CHAT_VERSION_MARK", true);
    }

    //更新小提示
    public void updateConfig() {
        SPUtils.putListObjectData("SP_CHAT_TIPS", ChatTipsConfig.class, mChatTipsConfig);
    }
}
