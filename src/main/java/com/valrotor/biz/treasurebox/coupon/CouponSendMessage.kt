/*
 * Carries the fields of one coupon-send message on top of BaseMessage. Each field has a default,
 * so an unset string reads as empty, userId reads as "0", and the nullable icons and group read as
 * null. The CREATOR companion builds instances through the Parcel constructor.
 */
package com.valrotor.biz.treasurebox.coupon

import android.os.Parcel
import android.os.Parcelable
import com.minoto.biz.base.bean.im.BaseMessage
import com.minoto.biz.base.bean.user.AnchorUserGroup

class CouponSendMessage() : BaseMessage() {

	var giftSn : String = ""

	var anchorUserGroup: AnchorUserGroup? = null

	//送券对象UserId
	var userId : String = "0"

	var showToast: String = ""

	var userTagImage: String? = null

	var socialIcon: String? = null

	constructor(parcel: Parcel) : this()

	override fun describeContents(): Int {
		TODO("Not yet implemented")
	}

	override fun writeToParcel(dest: Parcel?, flags: Int) {
		TODO("Not yet implemented")
	}

	companion object CREATOR : Parcelable.Creator<CouponSendMessage> {
		override fun createFromParcel(parcel: Parcel): CouponSendMessage {
			return CouponSendMessage(parcel)
		}

		override fun newArray(size: Int): Array<CouponSendMessage?> {
			return arrayOfNulls(size)
		}
	}

	var content : String = ""

}
