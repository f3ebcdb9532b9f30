/*
 * Gift box entry whose isSend() is true only when the raw flag is exactly "1".
 */
package com.minoto.biz.base.bean

class GiftBoxDetail(
  val giftSn: String?,
  val count: Int = 0,
  val name: String?,
  val icon: String?,
  private val isSend: String?,
) {
  fun isSend(): Boolean = "1" == isSend
}
