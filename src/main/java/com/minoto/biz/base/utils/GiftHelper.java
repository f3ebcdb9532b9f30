/*
 * Keeps the app's gift catalogue in one shared instance. saveGiftList parses the server JSON and
 * drops categories 2, 3, 5 and 6. It indexes the remaining gifts by gift number, groups them by
 * category and writes each group and a combined list to SharedPreferences as JSON. Readers then
 * draw from those stores: getGiftList(type) re-reads one category, getGiftList() lazily restores
 * the combined list, and getGiftTabListOnlyZuan builds a cached tab list from the coin and room
 * groups. Static helpers beside this pick a gift card's star level and background animation,
 * format prices, compare senders with the logged-in user and report send clicks.
 */
package com.minoto.biz.base.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.bean.gift.GiftCardBean;
import com.minoto.biz.base.bean.gift.GiftRewardBean;
import com.minoto.biz.base.bean.im.allstate.RoomGiftMessage;
import com.minoto.biz.base.event.GiftGuideEvent;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 礼物列表
 */

public class GiftHelper {

    //赠送礼物来源
    public static final int GIFT_SOURCE_FROM_ROOM = 1;//房间礼物
    /**
     * The source codes in this group also serve as the categoryId values that saveGiftList sorts
     * gifts by and that the tab predicates below test.
     */
    public static final int GIFT_SOURCE_FROM_LOTTERY = 4;//转盘
    public static final int GIFT_SOURCE_FROM_FREE = 7;//免费礼物
    public static final int GIFT_SOURCE_FROM_JB = 8;//金币礼物
    public static final int GIFT_SOURCE_FROM_USER_LEVEL = 9;//用户等级礼物
    public static final int GIFT_SOURCE_FROM_NOBLE = 10;//贵族礼物
    public static final int GIFT_SOURCE_FROM_BLACK_GOLD = 12;//黑金
    public static final int GIFT_SOURCE_FROM_FANS_GROUP = 13;//粉丝团礼物

    //动画存在状态
    public static final int GIFT_ANIM_NOT_EXIST = 0;//动画未存在
    public static final int GIFT_ANIM_HAS_DOWNLOAD = 1;//动画已经下载
    public static final int GIFT_ANIM_IN_ASSERT = 2;//assert目录中的动画

    public static final String GIFTSN_JB_XIAOXINGXING = "5025";//星星

    /**
     * Raised by every saveGiftList call, even one whose JSON yields no gifts, and lowered only
     * through clearHasGiftListRequest.
     */
    private boolean hasRequest = false;//是否请求过礼物列表
    private boolean firstJoinRoom = true;
    /**
     * Filled only by saveGiftList and never restored from SharedPreferences, so lookups by gift
     * number return null in a process that has not yet saved a list; a repeated gift number keeps
     * the last gift seen.
     */
    private Map<String, Gift> giftMap = new HashMap<>();//礼物编号-礼物
    /**
     * Held in memory after saveGiftList or the first getGiftList() call; unlike the per-category
     * reads it is not filtered by visibility.
     */
    private List<Gift> allGiftList = new ArrayList<>();//包括用户等级/用户贵族/转盘/房间的所有礼物
    private Set<Gift> inVisibleGiftList = new HashSet<>();//不可见的礼物
    private static GiftHelper sGiftHelper;
    /**
     * Null until initGiftList first runs, which happens only through getGiftTabListOnlyZuan.
     */
    private ArrayList<Gift> mGiftTabList;

    /**
     * Created lazily on the first call; every caller then shares the same caches and flags.
     */
    public static GiftHelper getInstance() {
        if (sGiftHelper == null) {
            sGiftHelper = new GiftHelper();
        }
        return sGiftHelper;
    }

    public void clearHasGiftListRequest() {
        hasRequest = false;
    }

    public void setHasGiftListRequest() {
        hasRequest = true;
    }

    public boolean hasGiftListRequest() {
        return hasRequest;
    }

    /**
     * Linear scan of the combined list, which may trigger its lazy load from SharedPreferences;
     * returns the first gift whose number matches, or null for an empty number or no match.
     */
    @Deprecated
    public Gift getGift(String giftSn) {
        if (TextUtils.isEmpty(giftSn)) {
            return null;
        }

        List<Gift> giftList = getGiftList();
        if (giftList != null) {
            for (Gift g : giftList) {
                if (g.giftSn.equals(giftSn)) {
                    return g;
                }
            }
        }

        return null;
    }

    /**
     * Hash lookup instead of getGift's scan; empty input returns null, and by giftMap's rule so
     * does any call made before saveGiftList has run in this process.
     */
    public Gift getGiftByGiftSn(String giftSn) {
        if (TextUtils.isEmpty(giftSn)) {
            return null;
        }
        return giftMap != null ? giftMap.get(giftSn) : null;
    }


    /**
     * 获取当前的所有的直播间的涂鸦的礼物
     *
     * @return 涂鸦的礼物list
     */
    public ArrayList<Gift> getGraffitiList() {
        // Starts from the room category, which has already dropped invisible gifts, and keeps only
        // graffiti gifts; the result is a new list, empty when nothing matches.
        List<Gift> baseGiftList = getGiftList(GiftHelper.GIFT_SOURCE_FROM_ROOM);
        if (baseGiftList == null) {
            baseGiftList = new ArrayList<>();
        }
        ArrayList<Gift> graffitiList = new ArrayList<>();
        for (Gift g : baseGiftList) {
            if (g.isGraffiti()) {
                graffitiList.add(g);
            }
        }
        return graffitiList;
    }

    /**
     * 根据类型 返回对应的礼物List
     *
     * @param type 类型
     * @return
     */
    public List<Gift> getGiftList(int type) {
        // Each call re-reads and re-parses the stored JSON for the requested category, with no
        // in-memory copy. A type with no branch here, or a category saved as an empty string,
        // leaves gifts null and yields an empty list.
        List<Gift> gifts = null;
        if (type == GIFT_SOURCE_FROM_ROOM) {
            String data = SPUtils.getSharedStringData("sp_gift_room");
            if (!TextUtils.isEmpty(data)) {
                gifts = GsonUtils.fromJsonList(data, Gift.class);
            }
        } else if (type == GIFT_SOURCE_FROM_LOTTERY) {
            String data = SPUtils.getSharedStringData("sp_gift_lottery");
            if (!TextUtils.isEmpty(data)) {
                gifts = GsonUtils.fromJsonList(data, Gift.class);
            }
        } else if (type == GIFT_SOURCE_FROM_FREE) {
            String data = SPUtils.getSharedStringData("sp_gift_free");
            if (!TextUtils.isEmpty(data)) {
                gifts = GsonUtils.fromJsonList(data, Gift.class);
            }
        } else if (type == GIFT_SOURCE_FROM_JB) {
            String data = SPUtils.getSharedStringData("sp_gift_jb");
            if (!TextUtils.isEmpty(data)) {
                gifts = GsonUtils.fromJsonList(data, Gift.class);
            }
        } else if (type == GIFT_SOURCE_FROM_USER_LEVEL) {
            String data = SPUtils.getSharedStringData("sp_gift_user_level");
            if (!TextUtils.isEmpty(data)) {
                gifts = GsonUtils.fromJsonList(data, Gift.class);
            }
        } else if (type == GIFT_SOURCE_FROM_BLACK_GOLD) {
            String data = SPUtils.getSharedStringData("sp_gift_black_gold");
            if (!TextUtils.isEmpty(data)) {
                gifts = GsonUtils.fromJsonList(data, Gift.class);
            }
        } else if (type == GIFT_SOURCE_FROM_NOBLE) {
            String data = SPUtils.getSharedStringData("sp_gift_noble");
            if (!TextUtils.isEmpty(data)) {
                gifts = GsonUtils.fromJsonList(data, Gift.class);
            }
        } else if (type == GIFT_SOURCE_FROM_FANS_GROUP) {
            String data = SPUtils.getSharedStringData("sp_gift_fans_group");
            if (!TextUtils.isEmpty(data)) {
                gifts = GsonUtils.fromJsonList(data, Gift.class);
            }
        }
        List<Gift> list = new ArrayList<>();
        if (!EmptyCheckUtils.isListEmpty(gifts)) {
            for (Gift gift : gifts) {
                // Only gifts flagged visible are returned, so these lists can be shorter than the
                // group saveGiftList stored.
                if (gift.visible) {
                    list.add(gift);
                }
            }
        }
        return list;
    }

    public List<Gift> getGiftList() {
        // Reads the stored combined list only while the in-memory copy is empty; once loaded or
        // saved, the in-memory list is returned as is, invisible gifts included.
        if (DataUtils.isEmpty(allGiftList)) {
            String data = SPUtils.getSharedStringData("sp_gift_all");
            if (!TextUtils.isEmpty(data)) {
                allGiftList = GsonUtils.jsonToList(data, Gift.class);
            }
        }
        return allGiftList;
    }

    public List<Gift> getBigGiftList(List<Gift> list) {
        List<Gift> lists = new ArrayList<>();
        if (!DataUtils.isEmpty(list)) {
            for (Gift gift : list) {
                // A big gift needs its zip downloaded and is not in categories 2, 3, 5 or 6, the
                // same categories saveGiftList drops.
                if (gift.isNeedDownloadZip() && gift.categoryId != 2 &&
                        gift.categoryId != 3 && gift.categoryId != 5 &&
                        gift.categoryId != 6) {
                    lists.add(gift);
                }
            }
            // High-frequency gifts come first, then each group by orderBig descending. Example: A
            // (high-frequency, orderBig 3), B (not, 9) and C (high-frequency, 7) sort as C, A, B.
            Collections.sort(lists, (o1, o2) -> {
                if (o1.isHighFrequency && o2.isHighFrequency) {
                    return o2.orderBig - o1.orderBig;
                } else if (o1.isHighFrequency) {
                    return -1;
                } else if (o2.isHighFrequency) {
                    return 1;
                }
                return o2.orderBig - o1.orderBig; //orderBig 越大在前面
            });
        }
        return lists;
    }

    public void saveGiftList(String json) {
        // The flag is raised before parsing, so it is set even when the JSON gives no gifts.
        setHasGiftListRequest();
        ArrayList<Gift> list = GsonUtils.fromJsonList(json, Gift.class);
        List<Gift> roomGiftList = new ArrayList<>();//房间礼物
        List<Gift> lotteryGiftList = new ArrayList<>();//转盘礼物
        List<Gift> freeGiftList = new ArrayList<>();//免费礼物
        List<Gift> jbGiftList = new ArrayList<>();//金币礼物
        List<Gift> userLevelGiftList = new ArrayList<>();//用户等级礼物
        List<Gift> nobleGiftList = new ArrayList<>();//贵族礼物
        List<Gift> blackGoldGiftlist = new ArrayList<>();//黑金礼物
        List<Gift> fansLabelList = new ArrayList<>();//粉丝团礼物
        Gift gift;
        // A null or empty parse result leaves the in-memory map, the combined list and every
        // stored category as they were.
        if (!DataUtils.isEmpty(list)) {
            allGiftList.clear();
            giftMap.clear();
            for (int i = 0; i < list.size(); i++) {
                gift = list.get(i);
                if (gift.categoryId == 2 ||
                        gift.categoryId == 3 ||
                        gift.categoryId == 5 ||
                        gift.categoryId == 6) {
                    //分类 2、3、5、6 的礼物不保存
                    continue;
                }

                // Only gifts in kept categories are indexed; a duplicate gift number replaces the
                // earlier entry.
                giftMap.put(gift.giftSn, gift);
                if (gift.categoryId == GIFT_SOURCE_FROM_ROOM) {//房间礼物
                    roomGiftList.add(gift);
                } else if (gift.categoryId == GIFT_SOURCE_FROM_FREE) {//免费礼物
                    freeGiftList.add(gift);
                } else if (gift.categoryId == GIFT_SOURCE_FROM_LOTTERY) {//转盘礼物
                    lotteryGiftList.add(gift);
                } else if (gift.categoryId == GIFT_SOURCE_FROM_JB) {//金币礼物
                    jbGiftList.add(gift);
                } else if (gift.categoryId == GIFT_SOURCE_FROM_USER_LEVEL) {//用户等级礼物
                    userLevelGiftList.add(gift);
                } else if (gift.categoryId == GIFT_SOURCE_FROM_BLACK_GOLD) {//黑金礼物
                    blackGoldGiftlist.add(gift);
                } else if (gift.categoryId == GIFT_SOURCE_FROM_NOBLE) {//贵族礼物
                    nobleGiftList.add(gift);
                } else if (gift.categoryId == GIFT_SOURCE_FROM_FANS_GROUP) {//粉丝礼物
                    fansLabelList.add(gift);
                } else {
                    // Gifts whose category matches none of the source codes go straight into
                    // allGiftList, so they end up ahead of every named group appended below.
                    allGiftList.add(gift);
                }
            }
            // The combined order is therefore: unlisted categories, room, free, lottery, coin,
            // user level, noble, black gold, fans group.
            allGiftList.addAll(roomGiftList);
            allGiftList.addAll(freeGiftList);
            allGiftList.addAll(lotteryGiftList);
            allGiftList.addAll(jbGiftList);
            allGiftList.addAll(userLevelGiftList);
            allGiftList.addAll(nobleGiftList);
            allGiftList.addAll(blackGoldGiftlist);
            allGiftList.addAll(fansLabelList);

            if (!DataUtils.isEmpty(allGiftList)) {
                // An empty group is stored as an empty string, which overwrites any earlier save,
                // so getGiftList(type) then returns an empty list for it; the same rule holds for
                // each category below.
                SPUtils.setSharedStringData("sp_gift_all", GsonUtils.toJson(allGiftList, true));
            } else {
                SPUtils.setSharedStringData("sp_gift_all", "");
            }

            if (!DataUtils.isEmpty(roomGiftList)) {
                SPUtils.setSharedStringData("sp_gift_room", GsonUtils.toJson(roomGiftList, true));
            } else {
                SPUtils.setSharedStringData("sp_gift_room", "");
            }

            if (!DataUtils.isEmpty(lotteryGiftList)) {
                SPUtils.setSharedStringData("sp_gift_lottery", GsonUtils.toJson(lotteryGiftList, true));
            } else {
                SPUtils.setSharedStringData("sp_gift_lottery", "");
            }

            if (!DataUtils.isEmpty(freeGiftList)) {
                SPUtils.setSharedStringData("sp_gift_free", GsonUtils.toJson(freeGiftList, true));
            } else {
                SPUtils.setSharedStringData("sp_gift_free", "");
            }

            if (!DataUtils.isEmpty(jbGiftList)) {
                SPUtils.setSharedStringData("sp_gift_jb", GsonUtils.toJson(jbGiftList, true));
            } else {
                SPUtils.setSharedStringData("sp_gift_jb", "");
            }

            if (!DataUtils.isEmpty(userLevelGiftList)) {
                SPUtils.setSharedStringData("sp_gift_user_level", GsonUtils.toJson(userLevelGiftList, true));
            } else {
                SPUtils.setSharedStringData("sp_gift_user_level", "");
            }

            if (!DataUtils.isEmpty(nobleGiftList)) {
                SPUtils.setSharedStringData("sp_gift_noble", GsonUtils.toJson(nobleGiftList, true));
            } else {
                SPUtils.setSharedStringData("sp_gift_noble", "");
            }

            if (!DataUtils.isEmpty(blackGoldGiftlist)) {
                SPUtils.setSharedStringData("sp_gift_black_gold", GsonUtils.toJson(blackGoldGiftlist, true));
            } else {
                SPUtils.setSharedStringData("sp_gift_black_gold", "");
            }

            if (!DataUtils.isEmpty(fansLabelList)) {
                SPUtils.setSharedStringData("sp_gift_fans_group", GsonUtils.toJson(fansLabelList, true));
            } else {
                SPUtils.setSharedStringData("sp_gift_fans_group", "");
            }

        }

        updateBackpackNum();
    }


    public void updateBackpackNum() {
    }

    public boolean isFirstJoinRoom() {
        return firstJoinRoom;
    }

    public void setFirstJoinRoom(boolean firstJoinRoom) {
        this.firstJoinRoom = firstJoinRoom;
    }

    /**
     * Only the first reward's type is used; an empty list gives -1.
     */
    public int getRewardType(List<GiftRewardBean> rewards) {
        int type = -1;
        if (!DataUtils.isEmpty(rewards)) {
            GiftRewardBean bean = rewards.get(0);
            type = bean.type;
            QuLogUtils.d("ExplosionRewardsLayout", "type:" + bean.type + " " + bean.toString());
        }
        return type;
    }

    /**
     * Same rule as getRewardType: the first reward's count, or 0 when the list is empty.
     */
    public int getRewardNum(List<GiftRewardBean> rewards) {
        int num = 0;
        if (!DataUtils.isEmpty(rewards)) {
            GiftRewardBean bean = rewards.get(0);
            num = bean.num;
        }
        return num;
    }

    /**
     * @param categoryId categoryId
     * @return 是否是金币礼物
     */
    public boolean isJbGift(int categoryId) {
        return categoryId == GIFT_SOURCE_FROM_JB;
    }

    public static boolean isGiftXingxingxing() {
        List<Gift> gifts = getInstance().getGiftList(GiftHelper.GIFT_SOURCE_FROM_JB);
        if (!DataUtils.isEmpty(gifts)) {
            Gift gift = gifts.get(0);
            if (gift != null && TextUtils.equals(gift.giftSn, GIFTSN_JB_XIAOXINGXING)) {
            }
        }
        return false;
    }

    /**
     * 增加礼物卡牌背景动画
     */
    public static void addGiftCardBgAnim(GiftCardBean giftCardBean, ImageView view) {
        // Does nothing for a null card or a view that is not a QuLottieAnimationView; a card with
        // no sender uses member level 0, which takes the fallback branch of getGiftCartAnimation.
        if (giftCardBean == null) return;
        if (!(view instanceof QuLottieAnimationView)) return;
        int userMemberLevel = giftCardBean.fromUser != null ? giftCardBean.fromUser.userMemberLevel : 0;
        int level = giftCardBean.getGiftStarLevel();
        QuLogUtils.d("rowan" + "sendGiftBgUrl:" + giftCardBean.getSendGiftBgUrl());
        String giftCartAnimation = getGiftCartAnimation(giftCardBean.getSendGiftBgUrl(), level, userMemberLevel, giftCardBean.isGiftBox, giftCardBean.giftBoxType);
        ((QuLottieAnimationView) view).playAnimationByUrl(giftCartAnimation);
    }

    /**
     * Bounds come from the base rate unless giftBigSpecialLevel holds at least two comma-separated
     * parts, which Integer.parseInt turns into lower and upper bounds (throwing
     * NumberFormatException if they are not numeric). The product width × price × count is level 0
     * up to the lower bound, 1 up to the upper bound and 2 above it. Example: "20,100" with 1 × 10
     * × 5 = 50 gives level 1.
     */
    public static int getGiftStarLevel(int width, int price, int count, String giftBigSpecialLevel, float giftBigSpecialBaseRate) {
        int level = 0;
        // The cast applies after multiplying. For example, a rate of 2.5 gives bounds 25 and 249.
        int[] spanLevel = new int[]{(int) (giftBigSpecialBaseRate * 10), ((int) (giftBigSpecialBaseRate * 99.9))};
        if (!TextUtils.isEmpty(giftBigSpecialLevel)) {
            String[] levelStr = giftBigSpecialLevel.split(",");
            if (!DataUtils.isEmpty(levelStr) && levelStr.length >= 2) {
                spanLevel[0] = Integer.parseInt(levelStr[0]);
                spanLevel[1] = Integer.parseInt(levelStr[1]);
            }
        }

        final int totalCount = width * price * count;
        if (totalCount <= spanLevel[0]) {
            level = 0;
        } else if (totalCount > spanLevel[0] && totalCount <= spanLevel[1]) {
            level = 1;
        } else {
            level = 2;
        }
        return level;
    }

    /**
     * 获取礼物卡片背景动画
     *
     * @param bgImageUrl      不为空时直接使用
     * @param giftStatus      礼物星级 0,1,2
     * @param userMemberLevel 用户会员等级 1-5
     */
    public static String getGiftCartAnimation(String bgImageUrl, int giftStatus, int userMemberLevel, boolean isGiftBox, int giftBoxType) {
        // Precedence: a non-empty background URL wins, then gift box types 0 and 1, then member
        // level with star level; any other gift box type falls through to the member branches.
        String url = "http://assets.example/uq_giftcard_ordinary_lottie_lv1.zip";// 普通

        if (!TextUtils.isEmpty(bgImageUrl)) {
            url = bgImageUrl;
            return url;
        }
        if (isGiftBox) {
            if (giftBoxType == 0) {
                url = "http://assets.example/uq_giftcard_lottie_giftbox.zip";
                return url;
            }

            if (giftBoxType == 1) {
                url = "http://assets.example/uq_giftcard_lottie_sugarbox1.zip";
                return url;
            }
        }

        // Member levels 1 to 5 each have their own asset for stars 0, 1 and 2; a star outside 0 to
        // 2 keeps the ordinary default set above.
        if (userMemberLevel == 1) {
            if (giftStatus == 0) url = "http://assets.example/uq_giftcard_earl_lottie_lv1.zip";
            else if (giftStatus == 1) url = "http://assets.example/uq_giftcard_bo_lottie_lv2.zip";
            else if (giftStatus == 2) url = "http://assets.example/uq_giftcard_bo_lottie_lv3.zip";
        } else if (userMemberLevel == 2) {
            if (giftStatus == 0) url = "http://assets.example/uq_giftcard_marquis_lottie_lv1.zip";
            else if (giftStatus == 1) url = "http://assets.example/uq_giftcard_hou_lottie_lv2.zip";
            else if (giftStatus == 2) url = "http://assets.example/uq_giftcard_hou_lottie_lv3.zip";
        } else if (userMemberLevel == 3) {
            if (giftStatus == 0) url = "http://assets.example/uq_giftcard_duke_lottie_lv1.zip";
            else if (giftStatus == 1) url = "http://assets.example/uq_giftcard_gong_lottie_lv2.zip";
            else if (giftStatus == 2) url = "http://assets.example/uq_giftcard_gong_lottie_lv3.zip";
        } else if (userMemberLevel == 4) {
            if (giftStatus == 0) url = "http://assets.example/uq_giftcard_prince_lottie_lv1.zip";
            else if (giftStatus == 1) url = "http://assets.example/uq_giftcard_wang_lottie_lv2.zip";
            else if (giftStatus == 2) url = "http://assets.example/uq_giftcard_wang_lottie_lv3.zip";
        } else if (userMemberLevel == 5) {
            if (giftStatus == 0) url = "http://assets.example/uq_giftcard_emperor_lottie_lv1.zip";
            else if (giftStatus == 1) url = "http://assets.example/uq_giftcard_huang_lottie_lv2.zip";
            else if (giftStatus == 2) url = "http://assets.example/uq_giftcard_huang_lottie_lv3.zip";
        }
        else {
            // Any other member level, including 0 from a card without a sender, keeps the ordinary
            // default for star 0 and switches only for stars 1 and 2.
            if (giftStatus == 1) url = "http://assets.example/uq_giftcard_def_lottie_lv2.zip";
            else if (giftStatus == 2) url = "http://assets.example/uq_giftcard_def_lottie_lv3.zip";
        }

        return url;
    }

    /**
     * 获取礼物最高星级的 key
     *
     * @param bean 消息
     * @return key
     */
    public static String getGiftStarLevelKey(GiftCardBean bean) {
        // Pairs the gift id with the logged-in user id; for example, gift 12 for user 34 gives
        // "12#34", so anything stored under this key is kept per user.
        return bean.getGiftId() + "#" + QuAccountManager.getInstance().getUserId();
    }

    /**
     * Returns the live cached list itself, or null before getGiftTabListOnlyZuan has built it.
     */
    public ArrayList<Gift> getGiftTabList() {
        return mGiftTabList;
    }


    /**
     * Rebuilds the shared tab list in place: coin gifts only for a logged-in user, then all
     * visible room gifts.
     */
    private void initGiftList() {
        if (mGiftTabList == null) {
            mGiftTabList = new ArrayList<>();
        }
        mGiftTabList.clear();

        if (QuAccountManager.getInstance().isLogin()) {
            //获取金币礼物
            List<Gift> gifts = getInstance().getGiftList(GiftHelper.GIFT_SOURCE_FROM_JB);
            // The guide event is posted whenever coin gifts exist, even when the balance check
            // below adds none of them.
            if (!DataUtils.isEmpty(gifts)) {
                // In app mode at most the first coin gift is shown; otherwise every visible coin
                // gift is added.
                if (LiveConfig.get().isInApp()) {
                    //小于 200 不展示
                    if (QuAccountManager.getInstance().getJbBalance() >= 200) {
                        mGiftTabList.add(gifts.get(0));
                    }
                } else {
                    mGiftTabList.addAll(gifts);
                }
                //发送礼物引导事件
                EventBusUtils.post(new GiftGuideEvent());
            }
        }
        //获取钻石礼物
        List<Gift> zuanShiGifts = getInstance().getGiftList(GiftHelper.GIFT_SOURCE_FROM_ROOM);
        if (!DataUtils.isEmpty(zuanShiGifts)) {
            mGiftTabList.addAll(zuanShiGifts);
        }
    }

    public List getGiftTabListOnlyZuan() {
        ArrayList<Gift> giftTabList = new ArrayList<>();
        // The tab list is built only when it is null or empty, so a list built once is reused as
        // is; the result is a new list without coin gifts.
        if (EmptyCheckUtils.isListEmpty(mGiftTabList)) {
            initGiftList();
            if (EmptyCheckUtils.isListEmpty(mGiftTabList)) {
                return new ArrayList<>();
            }
        }

        for (Gift gift : mGiftTabList) {
            if (!isJbGift(gift.categoryId)) {
                giftTabList.add(gift);
            }
        }
        return giftTabList;
    }

    /**
     * Coin and room gifts share the gift tab; free and lottery gifts share the backpack tab below.
     */
    public boolean isGiftTab(int type) {
        return type == GiftHelper.GIFT_SOURCE_FROM_JB || type == GiftHelper.GIFT_SOURCE_FROM_ROOM;
    }

    public boolean isNobleTab(int type) {
        return type == GiftHelper.GIFT_SOURCE_FROM_NOBLE;
    }

    public boolean isBackpackTab(int type) {
        return type == GiftHelper.GIFT_SOURCE_FROM_FREE || type == GiftHelper.GIFT_SOURCE_FROM_LOTTERY;
    }

    public boolean isBlackGoldTab(int type) {
        return type == GiftHelper.GIFT_SOURCE_FROM_BLACK_GOLD;
    }

    public boolean isFansGroupTab(int type) {
        return type == GiftHelper.GIFT_SOURCE_FROM_FANS_GROUP;
    }

    /**
     * 获取礼物对应的展示金额
     *
     * @param gift gift
     * @return 展示金额
     */
    public static String getDisplayGiftPrice(Gift gift) {
        // Coin gifts show giftSendCurrency times the exchange rate, truncated to an int; for
        // example, 2 at the default rate of 100 gives "200金币". Other gifts show the raw value as
        // diamonds.
        if (gift.categoryId == GiftHelper.GIFT_SOURCE_FROM_JB) {
            //默认人民币转金币的汇率是100
            float rate = 100.0F;

            // The start manager's rate replaces the default only when that manager is registered.
            IAppStartManager startManager = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
            if (startManager != null) {
                rate = startManager.getRmbUcoinRate();
            }
            return String.format("%d金币", ((int) (gift.giftSendCurrency * rate)));
        }

        return String.format("%d钻石", gift.giftSendCurrency);
    }

    /**
     * 消息是否是自己
     *
     * @param msg        msg
     * @return true/false
     */
    public static boolean isYourself(RoomGiftMessage msg) {
        // Compares the sender id, as a string, with the logged-in user id; a null message or
        // sender counts as the current user.
        if (msg != null && msg.fromUser != null) {
            return TextUtils.equals("" + msg.fromUser.userId, QuAccountManager.getInstance().getUserId());
        }
        return true;
    }

    /**
     * 礼物送出点击上报
     */
    public static void reportGiftSendClick(String giftSn, int source, int combo, int sendNum, boolean guideGift) {
        // Four attributes go into the map, which is sent through ReportUtils.reportEventDelay
        // under the live page path as event gift_send_click.
        HashMap<String, Object> attrs = new HashMap<>(1);
        attrs.put("gift_sn", giftSn);
        attrs.put("gift_source", source);
        attrs.put("combo_num", combo);
        attrs.put("send_num", sendNum);

        ReportUtils.reportEventDelay("/page/live", "gift_send_click", "click", attrs);
    }
}
