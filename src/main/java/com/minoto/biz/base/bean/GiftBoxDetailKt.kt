/*
 * Copies matching gift boxes into a new ArrayList; inline avoids allocating the predicate lambda.
 */
@file:JvmName("GiftBoxDetailKt")

package com.minoto.biz.base.bean

inline fun giftBoxDetailFilter(giftBoxList: List<GiftBoxDetail>, predicate: (GiftBoxDetail) -> Boolean): List<GiftBoxDetail> {
  return giftBoxList.filterTo(ArrayList(), predicate)
}
