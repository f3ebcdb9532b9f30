/*
 * Gson model of an angel event: its id and numeric status.
 */
package com.valrotor.biz.angel

import com.google.gson.annotations.SerializedName

data class AngelEvent(
    @SerializedName("callAngelId")
    val callAngelId: Long,
    @SerializedName("status")
    val status: Int
)
