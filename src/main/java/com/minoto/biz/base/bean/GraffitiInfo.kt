/*
 * Value pairing a non-null giftSn with float x and y coordinates.
 */
package com.minoto.biz.base.bean

data class GraffitiInfo(
  val giftSn: String,
  val x: Float,
  val y: Float,
)
