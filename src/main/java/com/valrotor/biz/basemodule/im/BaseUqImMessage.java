/*
 * Models an instant-messaging frame made of envelope fields (frame type and scope, message id,
 * extra, report and filter flags, fold levels) plus a typed BaseFrameBody. A message is filled by
 * parsing JSON text or UTF-8 bytes, or is handed a body directly, and it moves between components
 * as a Parcelable. Body decoding relies on two hooks, getMessageClassByAction and createFrameBody,
 * and both return null here, so an override supplies the action-to-class mapping and the body
 * instance. A mutable counter is added into hashCode, so calling setUqiqueCode changes a message's
 * hash.
 */
package com.valrotor.biz.basemodule.im;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.minoto.biz.base.bean.im.BaseFrameBody;
import com.minoto.biz.base.beans.BaseMessageLib;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseUqImMessage implements Parcelable {

    private String frameType;
    private String frameScope;
    private BaseFrameBody frameBody;
    private String messageId;
    private String objectName;
    private String extra;
    private int isReport;
    private int isFilter;

    /**
     * parseJson never sets time; it comes only from direct assignment or from a parcel.
     */
    public long time;

    /**
     * Both fold levels start at 1, and parseJson falls back to 1 when the JSON value is not a
     * number.
     */
    private int foldLevelUser = 1;
    private int foldLevelAnchor = 1;

    public BaseUqImMessage() {

    }

    public BaseUqImMessage(String content) {
        parseJson(content);
    }

    /**
     * The bytes are decoded as UTF-8. If decoding fails, every field keeps its default.
     */
    public BaseUqImMessage(byte[] result) {
        try {
            String content = new String(result, "UTF-8");
            parseJson(content);
        } catch (UnsupportedEncodingException e) {

        }
    }

    public BaseUqImMessage(BaseFrameBody frameBody) {
        this.frameBody = frameBody;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these values in exactly this order, so adding or moving a
        // field means changing both places. isAtMeMsg is not written, so it comes back false after
        // a round trip.
        dest.writeString(this.frameType);
        dest.writeString(this.frameScope);
        dest.writeParcelable(this.frameBody, flags);
        dest.writeString(this.messageId);
        dest.writeString(this.objectName);
        dest.writeString(this.extra);
        dest.writeInt(this.isReport);
        dest.writeInt(this.isFilter);
        dest.writeInt(this.foldLevelUser);
        dest.writeInt(this.foldLevelAnchor);
        dest.writeLong(this.time);
        dest.writeInt(this.uqiqueCode);
    }

    protected BaseUqImMessage(Parcel in) {
        this.frameType = in.readString();
        this.frameScope = in.readString();
        this.frameBody = in.readParcelable(BaseFrameBody.class.getClassLoader());
        this.messageId = in.readString();
        this.objectName = in.readString();
        this.extra = in.readString();
        this.isReport = in.readInt();
        this.isFilter = in.readInt();
        this.foldLevelUser = in.readInt();
        this.foldLevelAnchor = in.readInt();
        this.time = in.readLong();
        this.uqiqueCode = in.readInt();
    }

    public static final Parcelable.Creator<BaseUqImMessage> CREATOR = new Creator<BaseUqImMessage>() {
        @Override
        public BaseUqImMessage createFromParcel(Parcel source) {
            return new BaseUqImMessage(source);
        }

        @Override
        public BaseUqImMessage[] newArray(int size) {
            return new BaseUqImMessage[size];
        }
    };

    /**
     * Gson instances are thread-safe, so this one static instance serves every message.
     */
    private static final Gson sGson = new Gson();

    /**
     * Returns null here, which sends every action down the unknown-action path in toFrameBody; an
     * override maps an action to its data class.
     */
    public Class<? extends BaseMessageLib> getMessageClassByAction(String action) {
        return null;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Only the value 1 counts as true. A 0, a 2 or a missing key all read as false.
     */
    public boolean isReport() {
        return this.isReport == 1;
    }

    public boolean isFilter() {
        return this.isFilter == 1;
    }

    public String getFrameType() {
        return frameType;
    }

    public String getFrameScope() {
        return frameScope;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public BaseFrameBody getFrameBody() {
        return frameBody;
    }

    /**
     * A field is replaced only when its key is present, so absent keys keep their defaults; for
     * example, the fold levels stay 1. The opt calls do not throw, so a JSONException can only
     * come from the JSONObject constructor on malformed text, and then every field stays at its
     * default. objectName is never read from JSON.
     */
    private void parseJson(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            if (jsonObject.has("frameType")) {
                this.frameType = jsonObject.optString("frameType");
            }
            if (jsonObject.has("frameScope")) {
                this.frameScope = jsonObject.optString("frameScope");
            }
            if (jsonObject.has("messageId")) {
                this.messageId = jsonObject.optString("messageId");
            }
            if (jsonObject.has("extra")) {
                this.extra = jsonObject.optString("extra");
            }
            if (jsonObject.has("isReport")) {
                this.isReport = jsonObject.optInt("isReport");
            }

            if (jsonObject.has("isFilter")) {
                this.isFilter = jsonObject.optInt("isFilter");
            }
            if (jsonObject.has("foldLevelAnchor")) {
                this.foldLevelAnchor = jsonObject.optInt("foldLevelAnchor", 1);
            }
            if (jsonObject.has("foldLevelUser")) {
                this.foldLevelUser = jsonObject.optInt("foldLevelUser", 1);
            }
            // A frameBody that is not an object, such as a string, is skipped, and the body stays
            // as it was.
            if (jsonObject.has("frameBody")) {
                JSONObject frameBodyObject = jsonObject.optJSONObject("frameBody");
                if (frameBodyObject != null) {
                    this.frameBody = toFrameBody(frameBodyObject);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * optString returns an empty string for a missing action rather than null. So only a missing
     * or non-object data returns a bare BaseFrameBody, with no action or data set.
     */
    private BaseFrameBody toFrameBody(JSONObject jsonObject) {
        String action = jsonObject.optString("action");
        JSONObject dataObject = jsonObject.optJSONObject("data");
        if (action == null || dataObject == null) {
            return new BaseFrameBody();
        }
        BaseFrameBody frameBody = null;
        Class<? extends BaseMessageLib> aClass = getMessageClassByAction(action);
        if (aClass != null) {
            try {
                // Gson maps data onto the class chosen for the action. A syntax mismatch is
                // printed and the body falls through to the unknown-action path below.
                BaseMessageLib data = sGson.fromJson(dataObject.toString(), aClass);

                frameBody = createFrameBody();
                frameBody.setAction(action);
                frameBody.setData(data);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

        // Unknown actions and parse failures both end here and receive createFrameBody's result
        // with no action or data. With both base hooks returning null, toFrameBody returns null
        // for any action that has data.
        if (frameBody == null) {
            Log.w("zzh", "未知 action:" + action);
            frameBody = createFrameBody();
        }
        return frameBody;
    }


    public void setFrameBody(BaseFrameBody frameBody) {
        this.frameBody = frameBody;
    }

    /**
     * Returns null here. toFrameBody uses this for every body it builds, so an override decides
     * the concrete body type.
     */
    public BaseFrameBody createFrameBody() {
        return null;
    }

    //唯一码，默认为0
    private int uqiqueCode = 0;
    //修改唯一码
    public void setUqiqueCode() {
        // Each call raises the counter by one, which shifts hashCode by one. equals is not
        // overridden, so equality stays identity.
        uqiqueCode++;
    }

    @Override
    public int hashCode() {
        // Adds the counter to the identity hash: an identity hash of 1000 after two setUqiqueCode
        // calls gives 1002. The counter is parcelled, but the identity part differs for the object
        // rebuilt from a parcel.
        return super.hashCode() + uqiqueCode;
    }


    public int getFoldLevelUser() {
        return foldLevelUser;
    }

    public void setFoldLevelUser(int foldLevelUser) {
        this.foldLevelUser = foldLevelUser;
    }

    public int getFoldLevelAnchor() {
        return foldLevelAnchor;
    }

    public void setFoldLevelAnchor(int foldLevelAnchor) {
        this.foldLevelAnchor = foldLevelAnchor;
    }

    /**
     * transient matters only for Java serialization and Gson. This flag is also left out of the
     * parcel.
     */
    private transient boolean isAtMeMsg;

    public boolean isAtMeMsg() {
        return isAtMeMsg;
    }

    public void setAtMeMsg(boolean atMeMsg) {
        isAtMeMsg = atMeMsg;
    }
}
