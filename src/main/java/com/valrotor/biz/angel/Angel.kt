/*
 * Decides whether the host and user angel entry red dots show, and sends the entry show and click
 * reports. Each dot state is a JSON object stored through SPUtils under its own key. It holds the
 * last clicked event id plus prepare and ongoing flags. Marking a click writes the id and the flag
 * for the status, and the visibility check clears both flags when the stored id differs from the
 * checked event. Host and user dots use separate keys, so a click on one does not hide the other.
 */
package com.valrotor.biz.angel

import com.minoto.biz.base.report.ReportUtils
import com.minoto.biz.base.utils.SPUtils
import org.json.JSONException
import org.json.JSONObject

fun isHostAngelRedDotVisible(eventId: Long, eventStatus: Int): Boolean {
    return isAngelRedDotVisible(
        "angel_host_local_key",
        eventId,
        eventStatus
    )
}

fun markHostAngelEntryClick(callAngelId: Long, callAngelStatus: Int) {
    markAngelNotify(
        "angel_host_local_key",
        callAngelId,
        callAngelStatus
    )
}

fun isUserAngelRedDotVisible(eventId: Long, eventStatus: Int): Boolean {
    return isAngelRedDotVisible(
        "angel_local_key",
        eventId,
        eventStatus
    )
}

fun markUserAngelEntryClick(callAngelId: Long, callAngelStatus: Int) {
    markAngelNotify(
        "angel_local_key",
        callAngelId,
        callAngelStatus
    )
}


/**
 * Returns true only for status 1 or 2 when the matching flag is unset for this event. Example: the
 * stored event is 5 with prepare true; checking event 6 with status 1 resets both flags, so the
 * dot shows. A JSONException is printed and gives false.
 */
private fun isAngelRedDotVisible(key: String, eventId: Long, eventStatus: Int): Boolean {
    if (eventStatus != 2 && eventStatus != 1) {
        //非准备中、非已开始不显示 小红点
        return false
    }
    try {
        var jsonObject = SPUtils.getObjectData<JSONObject>(key, JSONObject::class.java)
        if (jsonObject == null) {
            jsonObject = JSONObject()
        }
        val event_id /** 判断key是否有效 */ =
            jsonObject.optString("event", "")
        // The ids are compared as strings; on a mismatch only the flags are reset and saved, and
        // the stored id stays until the next click is marked.
        if (event_id != "" + eventId.toString()) {
            jsonObject.put("event_prepare", false)
            jsonObject.put("event_ongoing", false)
            SPUtils.putObjectData(key, jsonObject)
        }
        val event_prepare /** 判断小天使开始准备 */ =
            jsonObject.optBoolean("event_prepare", false)
        val event_ongoing /** 判断小天使开始 */ =
            jsonObject.optBoolean("event_ongoing", false)
        if (eventStatus == 1 && !event_prepare) {
            //准备中未点击过显示 小红点
            return true
        }
        if (eventStatus == 2 && !event_ongoing) {
            //已开始未点击显示 小红点
            return true
        }
    } catch (e: JSONException) {
        e.printStackTrace()
    }

    return false
}

/**
 * Any status other than 1 or 2 still overwrites the stored event id without setting a flag, and
 * the flag of the other status is left as stored.
 */
private fun markAngelNotify(key: String, callAngelId: Long, callAngelStatus: Int) {
    var jsonObject = SPUtils.getObjectData<JSONObject>(key, JSONObject::class.java)
    if (jsonObject == null) {
        jsonObject = JSONObject()
    }
    try {
        jsonObject.put(
            "event", "" /**标记key是否有效 */ + callAngelId.toString()
        )
        if (callAngelStatus == 1) {
            jsonObject.put(
                "event_prepare", true
            )
        } else if (callAngelStatus == 2) {
            jsonObject.put(
                "event_ongoing", true
            )
        }
        SPUtils.putObjectData(key, jsonObject)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
}


/**
 * Reports an entry show on the live page, tagged with the given user type.
 */
fun reportShow(userType: Int) {
    ReportUtils.createBuild()
        .page("/page/live")
        .event("angle_enter_show")
        .action("show")
        .appendExtendInfo("type", userType.toString())
        .report()
}

fun reportClick(userType: Int) {
    ReportUtils.createBuild()
        .page("/page/live")
        .event("angle_enter_click")
        .action("show")
        .appendExtendInfo("type", userType.toString())
        .report()
}
