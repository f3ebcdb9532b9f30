/*
 * Collects the string keys under which beauty parameters, start-up settings, user info, prompt
 * flags, payment choices and start times are stored locally. Each key is a compile-time constant,
 * so every caller shares one spelling of it. Changing a value leaves entries saved under the old
 * key unreachable.
 */
package com.minoto.biz.base.constants;

/**
 * ClassName : SpConst
 * Description : 存放sp一些key
 */
public class SpConst {

    // 本地存储，存放当前用户的美颜参数
    public static final String SP_KEY_BEAUTY_PARAM = "key_current_beauty_param";
    // 本地存储，存放当前用户的app初始化设置的信息
    public static final String SP_KEY_APP_START_CONFIG = "key_qlove_app_start";

    public static final String SP_KEY_ENCRYPT = "key_qlove_encrypt";
    //用户信息
    public static final String SP_KEY_QTT_USER_INFO = "key_qlove_user_info";
    public static final String SP_KEY_QTT_USER_TELEPHONE = "key_qlove_user_telephone";

    public static final String SP_KEY_QUICK_GIFT_NEED_TIPS = "SP_KEY_QUICK_GIFT_NEED_TIPS";
    /**
     * The stored key is the string value, and here it differs from the constant's name, so
     * renaming the constant keeps saved data reachable but editing the value does not.
     */
    public static final String SP_KEY_APPLY_NEED_TIPS = "SP_KEY_APPLY_PAY";

    //type, 消息免费聊次数
    public static final String SP_KEY_QLOVE_CHAT_INVITE_ME_QUICK_REPLY = "key_love_chat_invite_me_quick_reply_";

    //sex, 赠送礼物聊次数
    public static final String SP_KEY_QLOVE_CHAT_INVITE_FRIEND_WITH_GIFT = "key_love_chat_invite_friend_with_gift_";

    //当天弹出上传头像
    public static final String SP_KEY_QLOVE_PERSONAL_AVATAR_UPLOAD_GUIDE_TODAY_SHOW = "key_love_personal_avatar_upload_guide_today_show_";

    //当天弹出填写资料
    public static final String SP_KEY_QLOVE_PERSONAL_INIT_INFO_TODAY_SHOW = "key_love_personal_init_info_today_show_";

    // 钱包页面充值，上一次用户在ui选择弹框里面选中的支付方式
    public static final String SP_KEY_WALLET_RECHARGE_LAST_SELECTED_PAYMETHOD = "key_qlove_wallet_recharge_last_selected_paymethod";

    // 钱包页面充值，上一次用户成功用于充值的支付方式
    public static final String SP_KEY_WALLET_RECHARGE_LAST_SUCCESS_PAYMETHOD = "key_qlove_wallet_recharge_last_success_paymethod";

    // 同陪伴团后台
    public static final String SP_KEY_QXQ_USER_HAS_REGISTERED = "key_qlove_qxq_user_has_registered";
    public static final String SP_KEY_QXQ_USER_INFO = "key_qlove_qxq_user_info";
    public static final String SP_KEY_QXQ_USER_EXT_INFO = "key_qlove_qxq_user_ext_info";

    // 连麦房的开播 连接素颜声网 连接美颜声网
    public static final String SP_KEY_AGORA_START_TIME = "key_key_agora_start_time";
    /**
     * The start-time keys differ only in the word after the shared prefix, so swapping two of them
     * would read one start time as another.
     */
    public static final String SP_KEY_ANCHOR_START_TIME = "key_key_anchor_start_time";
    public static final String SP_KEY_PLAYER_START_TIME = "key_key_player_start_time";
}
