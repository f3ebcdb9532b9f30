/*
 * Defines a custom IM message that carries a gift's name, image address, experience value and coin
 * value as four strings. It also converts the message to and from the two forms the SDK needs.
 * encode writes a UTF-8 JSON object and the byte[] constructor reads it back. writeToParcel, the
 * Parcel constructor and CREATOR move it between Android components. The key names are the
 * contract in the JSON path, and the field order is the contract in the Parcel path.
 */
package com.valrotor.live.privatemsg;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrotor.biz_basemodule.utils.LogUtil;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 礼物消息模板
 */
@MessageTag(value = "app:GiftMsg" ,flag = 3)
public class GiftMessage extends MessageContent {

    /**
     * 礼物名称
     */
    private String giftName;

    /**
     * 礼物图片地址
     */

    private String giftImgUrl;
    /**
     * 经验值
     */
    private String exp;
    /**
     * 钻石
     */
    private String coin;


    public byte[] encode() {

        // org.json drops a key whose value is null, so a null field is left out of the output and
        // decodes back as null. Example: with exp null, only giftName, giftImgUrl and coin are
        // written.
        JSONObject data = new JSONObject();
        try {
            data.put("giftName", getGiftName());
            data.put("giftImgUrl", getGiftImgUrl() );
            data.put("exp", getExp());
            data.put("coin", getCoin());

        } catch (JSONException e) {
            // If a put fails, the keys already added are still encoded below.
            LogUtil.E("JSONException", e.getMessage());
        }

        try {
            return data.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Null is returned only when UTF-8 is reported as unsupported.
        return null;

    }

    public GiftMessage(String giftName, String giftImgUrl ,String exp , String coin ) {
        this.giftName = giftName;
        this.giftImgUrl = giftImgUrl;
        this.exp = exp;
        this.coin = coin;
    }

    public GiftMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            // Each field is set only when its key exists, so a missing key leaves that field null.
            // optString turns non-string values into text: "exp":20 becomes "20".
            if (jsonObj.has("giftName"))
                setGiftName(jsonObj.optString("giftName"));

            if (jsonObj.has("giftImgUrl"))
                setGiftImgUrl(jsonObj.optString("giftImgUrl"));

            if (jsonObj.has("exp"))
                setExp(jsonObj.optString("exp"));

            if (jsonObj.has("coin"))
                setCoin(jsonObj.optString("coin"));


        } catch (JSONException e) {
            // Malformed JSON fails while the JSONObject is being built, before any field is set,
            // so all four fields stay null.
            LogUtil.D("JSONException", e.getMessage());

        }
    }

    public GiftMessage(Parcel in) {
        setGiftName(ParcelUtils.readFromParcel(in));//按写入顺序读取消息属性
        setGiftImgUrl(ParcelUtils.readFromParcel(in));
        setExp(ParcelUtils.readFromParcel(in));
        setCoin(ParcelUtils.readFromParcel(in));
    }

    /**
     * 将消息属性序列化到 Parcel。
     *
     * @param dest 目标 Parcel
     * @param flags 写入标志
     */
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getGiftName());//该类为工具类，对消息中属性进行序列化
        ParcelUtils.writeToParcel(dest, getGiftImgUrl());
        ParcelUtils.writeToParcel(dest, getExp());
        ParcelUtils.writeToParcel(dest, getCoin());

    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel through the Parcel constructor
     * above.
     */
    public static final Parcelable.Creator<GiftMessage> CREATOR = new Parcelable.Creator<GiftMessage>() {

        @Override
        public GiftMessage createFromParcel(Parcel source) {
            return new GiftMessage(source);
        }

        @Override
        public GiftMessage[] newArray(int size) {
            return new GiftMessage[size];
        }
    };

    /**
     * 描述。
     *
     * @return 0
     */
    public int describeContents() {
        return 0;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftImgUrl() {
        return giftImgUrl;
    }

    public void setGiftImgUrl(String giftImgUrl) {
        this.giftImgUrl = giftImgUrl;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    /**
     * 用参数创建一条礼物消息。
     *
     * @return GiftMessage 新的消息实例。
     */
    public static GiftMessage obtain(String giftName, String giftImgUrl ,String exp , String coin) {
        // This matches calling the four-argument constructor: the values are stored without
        // checks.
        GiftMessage model = new GiftMessage(giftName,giftImgUrl, exp, coin);
        return model;
    }
}
