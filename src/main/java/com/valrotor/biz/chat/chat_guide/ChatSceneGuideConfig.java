/*
 * Holds the state and server settings for scene-based quick-chat guidance: which scene is active,
 * whether its prompt may be shown, and which quick phrases and tip text go with it. Callers set
 * the scene with setChatSceneType and gate the prompt with isChatSceneOutOpen. They then read
 * phrases through getChatSceneList, getTopList or getMoreList, and the tip through
 * getChatSceneTips. Settings are read lazily from the app-start manager's chat-scene bean, with
 * fixed fallbacks when a field is missing or not positive. Phrases are reordered by per-user send
 * counts from ChatSceneSortHelper, so often-sent ones come first.
 */
package com.valrotor.biz.chat.chat_guide;

import android.text.TextUtils;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.AppStartConfigBean;
import com.minoto.biz.base.bean.QuickChatData;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatSceneGuideConfig {
    private static ChatSceneGuideConfig instance;
    /**
     * Scene codes held in chatSceneType and lastChatSceneType; 0, which has no constant, means no
     * scene is known.
     */
    public static final int CHAT_SCENE_TYPE_BIGGIFT = 1;
    public static final int CHAT_SCENE_TYPE_PK = 2;
    public static final int CHAT_SCENE_TYPE_PKFAIL = 3;
    public static final int CHAT_SCENE_TYPE_PKWIN = 4;
    public static final int CHAT_SCENE_TYPE_SPEAK = 5;
    public static final int CHAT_SCENE_TYPE_STAY = 6;

    private ChatSceneGuideConfig() {
    }

    /**
     * Creates the single instance lazily; the second null check inside the lock stops two threads
     * that both passed the first check from each creating one.
     */
    public static ChatSceneGuideConfig getInstance() {
        if (instance == null) {
            synchronized (ChatSceneGuideConfig.class) {
                if (instance == null) {
                    instance = new ChatSceneGuideConfig();
                }
            }
        }
        return instance;
    }

    private AppStartConfigBean.ChatSceneConfigBean chatSceneConfigBean;

    /**
     * Caches the start manager's chat-scene bean on the first call that finds it non-null. While
     * the manager still returns null, each call asks again and every settings getter falls back to
     * its default.
     */
    private AppStartConfigBean.ChatSceneConfigBean getChatScene() {
        if (chatSceneConfigBean == null) {
            IAppStartManager appStartManager = ApplicationUtils.getStartManager();
            if (appStartManager.getChatSceneConfigBean() != null) {
                chatSceneConfigBean = appStartManager.getChatSceneConfigBean();
            }
        }
        return chatSceneConfigBean;
    }

    private int chatSceneType = 0;// 0未知 1大礼物场景 2pk视线场景 3pk失败场景 4pk胜利场景 5发言话题场景 6停留时长场景
    /**
     * Scene that getChatSceneList actually uses; it starts at the stay scene so a list is
     * available before any scene was set.
     */
    private int lastChatSceneType = 6;

    public int getChatSceneType() {
        return chatSceneType;
    }

    /**
     * Records the current scene and keeps lastChatSceneType in step: any nonzero type is
     * remembered, while clearing to 0 falls back to the stay scene unless the remembered one is
     * PK. Example: set(3) then set(0) leaves last at 6, but set(2) then set(0) leaves it at 2.
     */
    public void setChatSceneType(int chatSceneType) {
        this.chatSceneType = chatSceneType;
        if (chatSceneType != 0) {
            lastChatSceneType = chatSceneType;
        } else {
            if (lastChatSceneType != CHAT_SCENE_TYPE_PK) {
                lastChatSceneType = CHAT_SCENE_TYPE_STAY;
            }
        }
    }

    /**
     * Puts both the current and the remembered scene on the stay scene, so the next list and tip
     * built are the stay ones.
     */
    public void resetChatSceneTypeForExit() {
        chatSceneType = CHAT_SCENE_TYPE_STAY;
        lastChatSceneType = CHAT_SCENE_TYPE_STAY;
    }

    /**
     * Allows the outward prompt at most once per calendar day for each scene: it compares a
     * per-scene stored date with today and, when they differ, stores today at once. The date is
     * written before the global switch is checked, so a call while the switch is off still uses up
     * that day's showing. Type 0 matches no case and gives false. Example: two calls on the same
     * day with type 5 return true, then false.
     */
    public boolean isChatSceneOutOpen() {
        boolean show = false;
        switch (chatSceneType) {
            case CHAT_SCENE_TYPE_BIGGIFT:
                show = !TextUtils.equals(SPUtils.getSharedStringData("sp_chat_scene_biggift_date"), DateUtil.getTodayDate());
                if (show) {
                    SPUtils.setSharedStringData("sp_chat_scene_biggift_date", DateUtil.getTodayDate());
                }
                break;
            case CHAT_SCENE_TYPE_PK:
                show = !TextUtils.equals(SPUtils.getSharedStringData("sp_chat_scene_pk_date"), DateUtil.getTodayDate());
                if (show) {
                    SPUtils.setSharedStringData("sp_chat_scene_pk_date", DateUtil.getTodayDate());
                }
                break;
            case CHAT_SCENE_TYPE_PKFAIL:
                show = !TextUtils.equals(SPUtils.getSharedStringData("sp_chat_scene_pkfail_date"), DateUtil.getTodayDate());
                if (show) {
                    SPUtils.setSharedStringData("sp_chat_scene_pkfail_date", DateUtil.getTodayDate());
                }
                break;
            case CHAT_SCENE_TYPE_PKWIN:
                show = !TextUtils.equals(SPUtils.getSharedStringData("sp_chat_scene_pkwin_date"), DateUtil.getTodayDate());
                if (show) {
                    SPUtils.setSharedStringData("sp_chat_scene_pkwin_date", DateUtil.getTodayDate());
                }
                break;
            case CHAT_SCENE_TYPE_SPEAK:
                show = !TextUtils.equals(SPUtils.getSharedStringData("sp_chat_scene_speak_date"), DateUtil.getTodayDate());
                if (show) {
                    SPUtils.setSharedStringData("sp_chat_scene_speak_date", DateUtil.getTodayDate());
                }
                break;
            case CHAT_SCENE_TYPE_STAY:
                show = !TextUtils.equals(SPUtils.getSharedStringData("sp_chat_scene_stay_date"), DateUtil.getTodayDate());
                if (show) {
                    SPUtils.setSharedStringData("sp_chat_scene_stay_date", DateUtil.getTodayDate());
                }
                break;
        }
        return getChatSceneSwitch() == 1 && show;
    }

    /**
     * Has no daily limit and no side effect, unlike isChatSceneOutOpen; it follows the global
     * switch only.
     */
    public boolean isChatSceneInOpen() {
        return getChatSceneSwitch() == 1;
    }

    public boolean isDisplayEmojiChat() {
        if (getChatScene() == null) return false;
        return getChatScene().displayEmojiChat;
    }

    /**
     * 聊天场景总开关
     */
    public int getChatSceneSwitch() {
        // Reports off (0) when no config has arrived or LiveConfig reports isInApp; otherwise the
        // server value, where only 1 counts as on in the checks above.
        if (getChatScene() == null || LiveConfig.get().isInApp()) return 0;
        return getChatScene().chatSceneSwitch;
    }

    public float getChatBigGiftScenePrice() {
        AppStartConfigBean.ChatSceneConfigBean bean = getChatScene();
        // Defaults in this and the following getters apply when the bean is missing or the field
        // is zero or negative: price 10000, speak count 10, PK view time 20, stay time 30.
        if (bean == null || bean.chatBigGiftScenePrice <= 0) return 10000;
        return bean.chatBigGiftScenePrice;
    }

    public String getChatInputDefaultTips() {
        AppStartConfigBean.ChatSceneConfigBean bean = getChatScene();
        // Blank or missing server text falls back to the built-in placeholder string.
        if (bean == null || TextUtils.isEmpty(bean.chatInputDefaultTips)) return "说点什么…";
        return bean.chatInputDefaultTips;
    }

    public int getChatSpeakSceneNum() {
        AppStartConfigBean.ChatSceneConfigBean bean = getChatScene();
        if (bean == null || bean.chatSpeakSceneNum <= 0) return 10;
        return bean.chatSpeakSceneNum;
    }

    public int getChatPkViewSceneTime() {
        AppStartConfigBean.ChatSceneConfigBean bean = getChatScene();
        if (bean == null || bean.chatPkViewSceneTime <= 0) return 20;
        return bean.chatPkViewSceneTime;
    }

    public int getChatStaySceneTime() {
        AppStartConfigBean.ChatSceneConfigBean bean = getChatScene();
        if (bean == null || bean.chatStaySceneTime <= 0) return 30;
        return bean.chatStaySceneTime;
    }

    /**
     * Builds the phrase list for the remembered scene. It first copies lastChatSceneType into
     * chatSceneType, so getChatSceneTips called afterwards returns the tip for the same scene. A
     * missing or empty config list leaves the list empty.
     */
    public List<QuickChatData> getChatSceneList() {
        chatSceneType = lastChatSceneType;
        QuLogUtils.d("showChatScene", "当前chatSceneType " + chatSceneType);
        List<QuickChatData> list = new ArrayList<>();
        if (chatSceneType == CHAT_SCENE_TYPE_BIGGIFT) {
            List<QuickChatData> result = getChatBigGiftSceneList();
            if (!DataUtils.isEmpty(result)) list.addAll(result);
        } else if (chatSceneType == CHAT_SCENE_TYPE_PK) {
            List<QuickChatData> result = getChatPkViewSceneList();
            if (!DataUtils.isEmpty(result)) list.addAll(result);
        } else if (chatSceneType == CHAT_SCENE_TYPE_PKWIN) {
            List<QuickChatData> result = getChatPkSceneWinList();
            if (!DataUtils.isEmpty(result)) list.addAll(result);
        } else if (chatSceneType == CHAT_SCENE_TYPE_PKFAIL) {
            List<QuickChatData> result = getChatPkSceneFailList();
            if (!DataUtils.isEmpty(result)) list.addAll(result);
        } else if (chatSceneType == CHAT_SCENE_TYPE_SPEAK) {
            List<QuickChatData> result = getChatSpeakSceneList();
            if (!DataUtils.isEmpty(result)) list.addAll(result);
        } else if (chatSceneType == CHAT_SCENE_TYPE_STAY) {
            List<QuickChatData> result = getChatStaySceneList();
            if (!DataUtils.isEmpty(result)) list.addAll(result);
        }
        // Reorders by send frequency: each id from the helper, most-sent first, pulls the first
        // phrase with that id to the front, and phrases never sent keep their config order after
        // them. Example: config [A(1), B(2), C(3)] with ids [3, 1] gives [C, A, B]. When no user
        // is logged in the helper returns null and config order is kept.
        List<Integer> ids = ChatSceneSortHelper.getInstance().getSortedIdList(chatSceneType);
        List<QuickChatData> result = new ArrayList<>();
        if (!DataUtils.isEmpty(ids)) {
            for (int i : ids) {
                for (QuickChatData listData : list) {
                    if (listData.getId() == i) {
                        result.add(listData);
                        // The break right after the removal leaves the inner loop before its
                        // iterator is advanced over the changed list.
                        list.remove(listData);
                        break;
                    }
                }
            }
        }
        result.addAll(list);
        return result;
    }

    /**
     * Picks the tip for chatSceneType as it stands, which getChatSceneList sets from the
     * remembered scene; type 0 or any unknown type gives an empty string.
     */
    public String getChatSceneTips() {
        if (chatSceneType == CHAT_SCENE_TYPE_BIGGIFT) {
            return getChatBigGiftSceneTips();
        } else if (chatSceneType == CHAT_SCENE_TYPE_PK) {
            return getChatPkViewSceneTips();
        } else if (chatSceneType == CHAT_SCENE_TYPE_PKWIN) {
            return getChatPkSceneWinTips();
        } else if (chatSceneType == CHAT_SCENE_TYPE_PKFAIL) {
            return getChatPkSceneFailTips();
        } else if (chatSceneType == CHAT_SCENE_TYPE_SPEAK) {
            return getChatSpeakSceneTips();
        } else if (chatSceneType == CHAT_SCENE_TYPE_STAY) {
            return getChatStaySceneTips();
        } else {
            return "";
        }
    }

    /**
     * Builds the whole sorted list just to count it, so it also sets chatSceneType as
     * getChatSceneList does.
     */
    public int getChatSceneListSize() {
        return getChatSceneList().size();
    }

    /**
     * 获取可以放入小窗口的引导语
     */
    public List<QuickChatData> getTopList() {
        // getTopList and getMoreList split the same sorted list at index 5. With 8 phrases the top
        // part gets indices 0 to 4 and the more part 5 to 7; with 5 or fewer everything goes to
        // the top part and the more part is empty.
        List<QuickChatData> list = getChatSceneList();
        List<QuickChatData> validList = new ArrayList<>();
        if (list.size() > 5) {
            for (int i = 0; i < 5; i++) {
                validList.add(list.get(i));
            }
        } else {
            validList.addAll(list);
        }
        return validList;
    }

    /**
     * 获取更多里面的场景引导语
     */
    public List<QuickChatData> getMoreList() {
        // Rebuilds and re-sorts the list on each call, so the two parts line up only while config
        // and send counts stay unchanged between the calls.
        List<QuickChatData> list = getChatSceneList();
        List<QuickChatData> validList = new ArrayList<>();
        if (list.size() > 5) {
            for (int i = 5; i < list.size(); i++) {
                validList.add(list.get(i));
            }
        }
        return validList;
    }

    /**
     * Returns null when no config has arrived; the bean's own list may also be null, and
     * getChatSceneList checks for both through DataUtils.isEmpty.
     */
    public List<QuickChatData> getChatBigGiftSceneList() {
        if (getChatScene() == null) return null;
        return getChatScene().chatBigGiftSceneListV2;
    }

    public List<QuickChatData> getChatPkSceneWinList() {
        if (getChatScene() == null) return null;
        return getChatScene().chatPkSceneWinListV2;
    }

    public List<QuickChatData> getChatPkSceneFailList() {
        if (getChatScene() == null) return null;
        return getChatScene().chatPkSceneFailListV2;
    }

    public List<QuickChatData> getChatPkViewSceneList() {
        if (getChatScene() == null) return null;
        return getChatScene().chatPkViewSceneListV2;
    }

    public List<QuickChatData> getChatSpeakSceneList() {
        if (getChatScene() == null) return null;
        return getChatScene().chatSpeakSceneListV2;
    }

    public List<QuickChatData> getChatStaySceneList() {
        if (getChatScene() == null) return null;
        return getChatScene().chatStaySceneListV2;
    }

    public int getChatSceneShowTime() {
        // Falls back to 8 when no config has arrived or the value is zero or negative.
        if (getChatScene() == null || getChatScene().chatSceneShowTime <= 0) return 8;
        return getChatScene().chatSceneShowTime;
    }

    /**
     * Returns an empty string rather than null when the bean, its tips holder or this scene's text
     * is missing or empty; the other tip getters follow the same rule.
     */
    public String getChatBigGiftSceneTips() {
        AppStartConfigBean.ChatSceneConfigBean bean = getChatScene();
        if (bean == null || bean.chatSceneTips == null
                || TextUtils.isEmpty(bean.chatSceneTips.chatBigGiftSceneTips)) {
            return "";
        }
        return bean.chatSceneTips.chatBigGiftSceneTips;
    }

    public String getChatPkSceneWinTips() {
        AppStartConfigBean.ChatSceneConfigBean bean = getChatScene();
        if (bean == null || bean.chatSceneTips == null
                || TextUtils.isEmpty(bean.chatSceneTips.chatPkSceneWinTips)) {
            return "";
        }
        return bean.chatSceneTips.chatPkSceneWinTips;
    }

    public String getChatPkSceneFailTips() {
        AppStartConfigBean.ChatSceneConfigBean bean = getChatScene();
        if (bean == null || bean.chatSceneTips == null
                || TextUtils.isEmpty(bean.chatSceneTips.chatPkSceneFailTips)) {
            return "";
        }
        return bean.chatSceneTips.chatPkSceneFailTips;
    }

    public String getChatPkViewSceneTips() {
        AppStartConfigBean.ChatSceneConfigBean bean = getChatScene();
        if (bean == null || bean.chatSceneTips == null
                || TextUtils.isEmpty(bean.chatSceneTips.chatPkViewSceneTips)) {
            return "";
        }
        return bean.chatSceneTips.chatPkViewSceneTips;
    }

    public String getChatSpeakSceneTips() {
        AppStartConfigBean.ChatSceneConfigBean bean = getChatScene();
        if (bean == null || bean.chatSceneTips == null
                || TextUtils.isEmpty(bean.chatSceneTips.chatSpeakSceneTips)) {
            return "";
        }
        return bean.chatSceneTips.chatSpeakSceneTips;
    }

    public String getChatStaySceneTips() {
        AppStartConfigBean.ChatSceneConfigBean bean = getChatScene();
        if (bean == null || bean.chatSceneTips == null
                || TextUtils.isEmpty(bean.chatSceneTips.chatStaySceneTips)) {
            return "";
        }
        return bean.chatSceneTips.chatStaySceneTips;
    }
}
