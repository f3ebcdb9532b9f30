/*
 * Pairs static helpers that classify UqImMessage objects by their FrameBody with a lazily created
 * singleton that holds per-room counters and fold settings. The helpers check formSource, action
 * and sender: 1 marks a remote message and 4 the locally built advocacy notice. The singleton
 * keeps the audience number, which getFoldUserLevel matches against tier settings from the start
 * manager. It also keeps running totals of all, chat and folded messages, which callers increment
 * and clear with resetMsgNum. The fold intervals fall back to fixed defaults when the screen
 * settings are missing.
 */
package com.valrotor.biz.im.msg;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.CommonScreenData;
import com.minoto.biz.base.bean.PopularityLimitConfig;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.biz.base.bean.im.RoomEnterMessage;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.utils.DataUtils;
import com.valrotor.biz.im.MessageActions;
import com.valrotor.biz.im.UqImMessage;

import java.util.Collections;
import java.util.List;

public class IMMsgUtils {

    private static IMMsgUtils instance;

    private boolean hasUpdateRealAudienceNumber;// 是否已纠正观众人数

    /**
     * 默认不开启折叠
     */
    private static boolean foldMessageSwitch = false;
    /**
     * 直播间观众人数
     */
    private int roomAudienceNumber;
    /**
     * 消息总条数
     */
    private int msgTotalNum;
    /**
     * 弹幕消息条数
     */
    private int chatMsgNum;
    /**
     * 折叠消息总条数
     */
    private int foldMsgNum;

    private IMMsgUtils() {
    }

    /**
     * Double-checked lazy creation, so every caller shares one instance and its counters.
     */
    public static IMMsgUtils getInstance() {
        if (instance == null) {
            synchronized (IMMsgUtils.class) {
                if (instance == null) {
                    instance = new IMMsgUtils();
                }
            }
        }
        return instance;
    }

    public static boolean isFromRemote(UqImMessage message) {
        return isFrom(message,1);
    }

    /**
     * Returns false when the frame is missing; otherwise it requires an exact match on the numeric
     * source tag.
     */
    public static boolean isFrom(UqImMessage message, int formSource) {
        FrameBody frameBody = message.getFrameBody();
        if (frameBody == null) {
            return false;
        }
        return frameBody.formSource == formSource;
    }

    public static boolean isMeMsg(UserInfoBase userInfo) {
        if (userInfo == null) {
            return false;
        }
        // The int id is turned into a string so it can be compared with the account's string id; a
        // null account id gives false.
        String uid = "" +  userInfo.getUserId();
        String userId = QuAccountManager.getInstance().getUserId();
        if (uid.equals(userId)) {
            return true;
        }
        return false;
    }

    public static boolean isMeEnterMsg(UqImMessage message) {
        UserInfoBase userInfo = getEnterUserInfo(message);
        return isMeMsg(userInfo);
    }

    /**
     * Only ENTER_ROOM_LIST frames with a RoomEnterMessage payload yield a sender. Anything else
     * returns null, which isMeMsg turns into false.
     */
    public static UserInfoBase getEnterUserInfo(UqImMessage message) {
        FrameBody frameBody = message.getFrameBody();
        if (frameBody == null) {
            return null;
        }
        String action = frameBody.getAction();
        if (!MessageActions.ACTION_ENTER_ROOM_LIST.equals(action)) {
            return null;
        }
        BaseMessage data = frameBody.getData();
        if (!(data instanceof RoomEnterMessage)) {
            return null;
        }
        RoomEnterMessage enterMessage = (RoomEnterMessage) data;
        return enterMessage.fromUser;
    }

    public static boolean isPublicChatMsg(UqImMessage message) {
        FrameBody frameBody = message.getFrameBody();
        if (frameBody == null) {
            return false;
        }
        String action = frameBody.getAction();
        return MessageActions.ACTION_PUBLIC_CHART_MESSAGE.equals(action);
    }

    public static boolean isRoomAdvocacyMsg(UqImMessage message) {
        return isFrom(message,4);
    }


    /**
     * Returns true only when msg1's frame time is strictly later than msg2's; equal times or a
     * missing frame give false.
     */
    public static boolean isOldMsg(UqImMessage msg1, UqImMessage msg2) {
        FrameBody frameBody1 = msg1.getFrameBody();
        FrameBody frameBody2 = msg2.getFrameBody();

        if (frameBody1 == null || frameBody2 == null) {
            return false;
        }

        return frameBody1.time > frameBody2.time;
    }

    /**
     * Returns 0 when the message, frame, payload or sender is missing.
     */
    public static int getUserIdFromMsg(UqImMessage message) {
        int useId = 0;
        if (message != null && message.getFrameBody() != null && message.getFrameBody().getData() != null && message.getFrameBody().getData().fromUser != null) {
            useId = message.getFrameBody().getData().fromUser.userId;
        }
        return useId;
    }

    /**
     * 开播后是否开启折叠模式
     */
    public boolean isRoomFoldMessageSwitch() {
        // Folding is on if either the app-wide anchor switch or the local flag is set. The local
        // flag is static and stays as set until setRoomFoldMessageSwitch changes it.
        return ApplicationUtils.getStartManager().isAllAnchorFoldMessageSwitch() || foldMessageSwitch;
    }

    /**
     * @param roomFoldMessageSwitch 是否开启折叠
     */
    public void setRoomFoldMessageSwitch(boolean roomFoldMessageSwitch) {
        foldMessageSwitch = roomFoldMessageSwitch;
    }

    public int getRoomAudienceNumber() {
        return roomAudienceNumber;
    }

    public void setRoomAudienceNumber(int roomAudienceNumber) {
        this.roomAudienceNumber = roomAudienceNumber;
    }

    public boolean isHasUpdateRealAudienceNumber() {
        return hasUpdateRealAudienceNumber;
    }

    public void setHasUpdateRealAudienceNumber(boolean hasUpdateRealAudienceNumber) {
        this.hasUpdateRealAudienceNumber = hasUpdateRealAudienceNumber;
    }

    /**
     * 获取折叠采取的用户等级
     * 如果未获取到运营配置的值，则用接口返回的值
     * @return 低于指定等级的无法弹出弹幕
     */
    public int getFoldUserLevel() {
        IAppStartManager startManager = ApplicationUtils.getStartManager();
        // Without screen data, or with an empty tier list, the level supplied by the start manager
        // is used instead.
        if (startManager.getCommonScreenData() == null) {
            return startManager.getUserLevelFoldMessage();
        }
        CommonScreenData commonScreenData = startManager.getCommonScreenData();
        if (DataUtils.isEmpty(commonScreenData.getPopularityLimitConfig())) {
            return startManager.getUserLevelFoldMessage();
        }
        List<PopularityLimitConfig> config = commonScreenData.getPopularityLimitConfig();
        // 按最低在线人数从高到低排序
        Collections.sort(config, (config1, config2) -> config2.getMinOnline() - config1.getMinOnline());
        for (PopularityLimitConfig configItem : config) {
            if (roomAudienceNumber > configItem.getMinOnline()) {
                return configItem.getUserLevel();
            }
        }

        // 缺省值
        return -1;
    }

    /**
     * 运营控制的滚动速度(弹幕时间间隔)
     */
    public int getFoldIntervalMills() {
        IAppStartManager startManager = ApplicationUtils.getStartManager();
        CommonScreenData commonScreenData = startManager.getCommonScreenData();
        if (commonScreenData == null) {
            return 100;
        }
        // 秒换算成毫秒
        int intervalMills = (int) (startManager.getCommonScreenData().getTimeRate() * 1000.0);
        intervalMills =  (intervalMills > 0) ? intervalMills : 100;
        return intervalMills;
    }

    /**
     * 等级和热度更新间隔
     */
    public int getFoldLevelRefreshMills() {
        IAppStartManager startManager = ApplicationUtils.getStartManager();
        CommonScreenData commonScreenData = startManager.getCommonScreenData();
        if (commonScreenData == null) {
            return 5 * 60 * 1000;
        }
        // 秒换算成毫秒
        int popularityRateMills =  startManager.getCommonScreenData().getPopularityRate() * 1000;
        popularityRateMills =  (popularityRateMills > 0) ? popularityRateMills : 5 * 60 * 1000;
        return popularityRateMills;
    }

    /**
     * Each call adds exactly one to its counter; the three counters are read through their getters
     * and cleared together.
     */
    public void addMsgTotalNum() {
        msgTotalNum++;
    }

    public void addChatMsgNum() {
        chatMsgNum++;
    }

    public void addFoldMsgNum() {
        foldMsgNum++;
    }

    /**
     * Clears the three message counters but leaves the audience number, correction flag and fold
     * switch as they are.
     */
    public void resetMsgNum() {
        msgTotalNum = 0;
        chatMsgNum = 0;
        foldMsgNum = 0;
    }

    public int getMsgTotalNum() {
        return msgTotalNum;
    }

    public int getChatMsgNum() {
        return chatMsgNum;
    }

    public int getFoldMsgNum() {
        return foldMsgNum;
    }

}
