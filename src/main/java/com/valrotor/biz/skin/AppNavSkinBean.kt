/*
 * Holds one bottom-navigation skin and makes it Parcelable. It carries animated image URLs or
 * static resource ids for the home and mine tabs, plus the live icon, background and title color.
 * The Parcel constructor reads fields in exactly the order writeToParcel writes them, so adding or
 * reordering a field means changing both in step.
 */
package com.valrotor.biz.skin

import android.os.Parcel
import android.os.Parcelable

class AppNavSkinBean() : Parcelable {
    var indexImgUrl: String = "" //首页bottomBar的动态图
    var indexImgResId: Int = 0 //首页bottomBar的图片（使用ImageView加载）

    var liveAuthImgId: Int = 0 //直播图标

    var mineImgUrl: String = ""//我的bottomBar的动态图
    var mineImgResId: Int = 0 //我的bottomBar

    var navBackgroundResId: Int = 0 //导航栏背景
    var navTitleColorResId: Int = 0 //导航栏标题颜色

    constructor(parcel: Parcel) : this() {
        // A null string read here throws. writeToParcel writes the non-null String properties, so
        // a round trip through this class reads them back.
        indexImgUrl = parcel.readString()!!
        indexImgResId = parcel.readInt()
        liveAuthImgId = parcel.readInt()
        mineImgUrl = parcel.readString()!!
        mineImgResId = parcel.readInt()
        navBackgroundResId = parcel.readInt()
        navTitleColorResId = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(indexImgUrl)
        parcel.writeInt(indexImgResId)
        parcel.writeInt(liveAuthImgId)
        parcel.writeString(mineImgUrl)
        parcel.writeInt(mineImgResId)
        parcel.writeInt(navBackgroundResId)
        parcel.writeInt(navTitleColorResId)
    }

    override fun toString(): String {
        return "AppNavSkinBean(indexImgUrl='$indexImgUrl', indexImgResId=$indexImgResId, liveAuthImgId=$liveAuthImgId, mineImgUrl='$mineImgUrl', mineImgResId=$mineImgResId, navBackgroundResId=$navBackgroundResId)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion object named CREATOR supplies the static CREATOR field that the Android
     * Parcelable mechanism looks up.
     */
    companion object CREATOR : Parcelable.Creator<AppNavSkinBean> {
        override fun createFromParcel(parcel: Parcel): AppNavSkinBean {
            return AppNavSkinBean(parcel)
        }

        override fun newArray(size: Int): Array<AppNavSkinBean?> {
            return arrayOfNulls(size)
        }
    }
}
