/*
 * Gson request body carrying only the room id, as a string.
 */
package com.valrotor.biz.angel

import com.google.gson.annotations.SerializedName

data class SimpleRoom(
    @SerializedName("roomId")
    val roomId: String
)
