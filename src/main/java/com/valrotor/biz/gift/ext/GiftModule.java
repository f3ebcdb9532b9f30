/*
 * Implements the gift API for other components. It turns the shared catalogue in GiftHelper into
 * GiftInfoVo objects, shows a pick popup, sends quick gifts through GiftApi, and passes animation
 * file lookups and downloads to GiftUtils and FileManger. It keeps no state of its own; each call
 * reads the catalogue as it is at that moment, so results depend on a catalogue loaded earlier.
 */
package com.valrotor.biz.gift.ext;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.minoto.api.gift.IGiftApi;
import com.minoto.api.gift.common.bean.AllGifts;
import com.minoto.api.gift.common.bean.GiftDialogParams;
import com.minoto.api.gift.common.bean.GiftInfoVo;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.gift.Gift;
import com.valrotor.biz.gift.api.GiftRequestParams;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.compmanager.BaseComp;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.IUquCompApi;
import com.uq.uilib.popup.UPopup;
import com.valrotor.biz.gift.api.GiftApi;
import com.valrotor.biz.gift.dialog.GiftPickPopup;
import com.valrotor.biz.gift.manager.FileManger;
import com.valrotor.biz.gift.util.GiftUtils;
import com.valrotor.biz.liveroom.http.HttpRequestManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Flowable;

/**
 * The gift component other modules (private chat) reach through IGiftApi; it serves the room's
 * gift catalogue (GiftHelper) and animation files (GiftUtils, FileManger).
 */
public class GiftModule extends BaseComp implements IGiftApi {

    /**
     * Declares IRootApi as the only component it needs.
     */
    @Override
    public List<Class<? extends IUquCompApi>> dependencies() {
        return Collections.singletonList(IRootApi.class);
    }

    @Override
    public List<GiftInfoVo> getGiftList() {
        // Always returns a new list, which is empty when the catalogue has no gifts and is never
        // null.
        List<GiftInfoVo> list = new ArrayList<>();
        List<Gift> gifts = GiftHelper.getInstance().getGiftList();
        if (gifts != null) {
            for (Gift gift : gifts) {
                list.add(toVo(gift));
            }
        }
        return list;
    }

    @Override
    public GiftInfoVo getGiftByGiftSn(String sn) {
        // Returns null when the sn is unknown.
        Gift gift = GiftHelper.getInstance().getGiftByGiftSn(sn);
        return gift == null ? null : toVo(gift);
    }

    @Override
    public GiftInfoVo getDefaultGift() {
        // Converts the whole catalogue on each call and returns the first gift flagged as default,
        // or null when none is.
        for (GiftInfoVo vo : getGiftList()) {
            if (vo.isDefaultGift()) {
                return vo;
            }
        }
        return null;
    }

    /** The room gifts in a bottom popup; a tap hands the gift's sn to the caller. */
    @Override
    public View showGiftDialog(Context context, GiftDialogParams giftDialogParams) {
        // Lists only gifts from the room source; the popup is returned so the caller can dismiss
        // it after sending.
        GiftPickPopup popup = new GiftPickPopup(context, GiftHelper.getInstance().getGiftList(GiftHelper.GIFT_SOURCE_FROM_ROOM), giftDialogParams.listner);
        new UPopup.Builder(context).asCustom(popup).showPopup();
        return popup;
    }

    @Override
    public void quickGift(Context context, long toQid, long giftId, int count) {
        // The numeric gift id is looked up as an sn string, the reverse of toVo, which parses
        // all-digit sns into ids.
        Gift gift = GiftHelper.getInstance().getGiftByGiftSn(String.valueOf(giftId));
        // One send of count gifts as a single hit, with a new random hit id on every call.
        GiftRequestParams params = new GiftRequestParams.Builder()
                .buildGiftSn(String.valueOf(giftId))
                .buildSendId(QuAccountManager.getInstance().getUserId())
                .buildReceiveId(String.valueOf(toQid))
                .buildGiftNum(count)
                .buildHitNum(1)
                .buildHitId(GiftApi.randomHitId())
                .build();
        GiftApi.sendGift(context, gift, params, null);
    }

    @Override
    public Flowable<AllGifts> requestGiftList(boolean forceRefresh) {
        // Skips the request when the catalogue already holds gifts and no refresh is forced.
        if (!forceRefresh && !DataUtils.isEmpty(GiftHelper.getInstance().getGiftList())) {
            return Flowable.just(new AllGifts());
        }
        // Each emitted list is mapped to a newly constructed AllGifts, so the caller learns when
        // the request finishes rather than receiving the gifts from this stream.
        return HttpRequestManager.instance().requestRoomGiftList().map(list -> new AllGifts());
    }

    @Override
    public String getAnimationIdFromUrl(String zipUrl) {
        return GiftUtils.getAnimationIdFromUrl(zipUrl);
    }

    @Override
    public String getGiftAnimationFilePath(String animationId) {
        return FileManger.getInstance().getGiftAnimationFilePathByAnimationId(animationId);
    }

    /** 1 when the animation's file is already downloaded, else 0 (GiftUtils reads the id off a file name). */
    @Override
    public int getGiftAnimExist(String animationId) {
        // Builds the file name from the id and an extension chosen by GiftUtils: an id that is not
        // an mp4 id, such as a1, is checked as a1.zip.
        return GiftUtils.getGiftAnimExist(animationId + (GiftUtils.isMp4AnimationId(animationId) ? ".mp4" : ".zip"));
    }

    @Override
    public void downLoadGiftAnim(String zipUrl, String animationId) {
        FileManger.getInstance().downLoadGiftAnim(zipUrl);
    }

    private static GiftInfoVo toVo(Gift gift) {
        GiftInfoVo vo = new GiftInfoVo();
        vo.sn = gift.giftSn;
        vo.name = gift.giftName;
        vo.thumbNail = gift.giftImgUrl;
        vo.categoryId = gift.categoryId;
        vo.sendCurrency = gift.giftSendCurrency;
        vo.setZipUrl(gift.zipUrl);
        // Only all-digit sns become numeric ids: "1024" gives 1024, while "g12" leaves id at its
        // default. A digit string beyond the long range makes parseLong throw.
        if (!TextUtils.isEmpty(gift.giftSn) && TextUtils.isDigitsOnly(gift.giftSn)) {
            vo.id = Long.parseLong(gift.giftSn);
        }
        return vo;
    }
}
