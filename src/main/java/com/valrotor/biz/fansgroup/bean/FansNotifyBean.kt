/*
 * Holds the data FansNotifyDialogFragment reads to fill its level label, avatars, texts and
 * send-button action.
 */
package com.valrotor.biz.fansgroup.bean

class FansNotifyBean(
    val ab: Int,
    val fansGroupName: String,
    val fansGroupLevel: Int,
    val gray: Boolean,
    val dormancy: Boolean,
    val anchorAvatar: String,
    val userAvatar: String,
    val tips: String,
    val buttonTitle: String,
    val defaultGiftSn: String
)
