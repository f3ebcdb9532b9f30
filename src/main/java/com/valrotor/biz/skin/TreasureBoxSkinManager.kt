/*
 * Keeps one shared manager that builds both skins once at construction and chooses between them by
 * a version string persisted through SPUtils. getTreasureBoxSkin reads the stored value on every
 * call, so a missing or unrecognized value yields the V1 bean. setTreasureBoxSkinVersion only
 * writes the preference. Observers get the new skin only after notifySkinDataSetChanged posts it
 * to the view model.
 */
package com.valrotor.biz.skin

import com.minoto.biz.base.utils.SPUtils
import com.valrotor.biz.newlottery.config.LotteryViewModelV2

class TreasureBoxSkinManager private constructor() {

    companion object {
        private const val KEY_TREASURE_BOX_VERSION = "key_treasure_box_version"
        private object SingleHolder {
            var holder = TreasureBoxSkinManager()
        }

        /**
         * Created once when the companion is first touched, so every caller shares the same two
         * cached beans.
         */
        val instance = SingleHolder.holder
    }

    private val treasureBoxSkinBeanV1: TreasureBoxSkinBean
    private val treasureBoxSkinBeanV2: TreasureBoxSkinBean

    init {
        treasureBoxSkinBeanV1 = TreasureBoxSkinFactory.createTreasureBoxSkinV1()
        treasureBoxSkinBeanV2 = TreasureBoxSkinFactory.createTreasureBoxSkinV2()
    }

    fun getTreasureBoxSkin(): TreasureBoxSkinBean {
        val version = getTreasureBoxSkinVersion() ?: TreasureBoxSkinVersion.VERSION_V1.value()
        return getTreasureBoxSkin(version)
    }

    private fun getTreasureBoxSkin(version:String): TreasureBoxSkinBean {
        return when (version) {
            TreasureBoxSkinVersion.VERSION_V1.value() -> {
                treasureBoxSkinBeanV1
            }
            TreasureBoxSkinVersion.VERSION_V2.value() -> {
                treasureBoxSkinBeanV2
            }
            else -> {
                treasureBoxSkinBeanV1
            }
        }
    }

    fun setTreasureBoxSkinVersion(version: String?) {
        SPUtils.setSharedStringData(KEY_TREASURE_BOX_VERSION, version)
    }

    private fun getTreasureBoxSkinVersion(): String? {
        return SPUtils.getSharedStringData(KEY_TREASURE_BOX_VERSION, null)
    }

    fun isV2():Boolean{
        // When nothing is stored, the fallback is the enum constant rather than its string, so the
        // comparison is false and the result matches the V1 default.
        val version = getTreasureBoxSkinVersion() ?: TreasureBoxSkinVersion.VERSION_V1
        return version == TreasureBoxSkinVersion.VERSION_V2.value()
    }

    fun notifySkinDataSetChanged(lotteryViewModelV2: LotteryViewModelV2?){
        val treasureBoxSkinBean = getTreasureBoxSkin()
        lotteryViewModelV2?.treasureBoxSkinModel?.postValue(treasureBoxSkinBean)
    }
}
