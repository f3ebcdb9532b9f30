/*
 * Declares the gift component: lookups over the gift catalog, showing the gift dialog, quick
 * sending, and fetching the catalog as a Flowable with an optional forced refresh. It also covers
 * the path, existence check and download of a gift's animation, each keyed by an animation id
 * derived from the gift's zip url.
 */
package com.minoto.api.gift;

import android.content.Context;
import android.view.View;

import com.minoto.api.gift.common.bean.AllGifts;
import com.minoto.api.gift.common.bean.GiftDialogParams;
import com.minoto.api.gift.common.bean.GiftInfoVo;
import com.minoto.compmanager.IUquCompApi;

import io.reactivex.Flowable;

import java.util.List;

public interface IGiftApi extends IUquCompApi {

    List<GiftInfoVo> getGiftList();

    /**
     * Looks a gift up by its sn string rather than by its numeric id.
     */
    GiftInfoVo getGiftByGiftSn(String sn);

    GiftInfoVo getDefaultGift();


    /**
     * 显示礼物dialog
     *
     * @param giftDialogParams 参数
     */
    View showGiftDialog(Context context, GiftDialogParams giftDialogParams);


    /**
     * 送礼物（快抽）
     */
    void quickGift(Context context, long toQid, long giftId, int count);

    /**
     * 请求礼物列表
     *
     * @param forceRefresh 强制刷新
     * @return 礼物列表
     */
    Flowable<AllGifts> requestGiftList(boolean forceRefresh);

    /**
     * 根据礼物zip url 获取 FileName
     */
    String getAnimationIdFromUrl(String zipUrl);


    /**
     * 获取礼物动画的存放全路径
     */
    String getGiftAnimationFilePath(String animationId);

    /**
     * 查看动画礼物是否存在
     */
    int getGiftAnimExist(String animationId);

    /**
     * 下载动态礼物
     */
    void downLoadGiftAnim(String zipUrl, String animationId);

}
