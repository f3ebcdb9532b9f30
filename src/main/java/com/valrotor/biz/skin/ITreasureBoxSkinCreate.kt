/*
 * Declares a factory that builds the version 1 and version 2 treasure box skins.
 */
package com.valrotor.biz.skin

interface ITreasureBoxSkinCreate {
    fun createTreasureBoxSkinV1(): TreasureBoxSkinBean

    fun createTreasureBoxSkinV2(): TreasureBoxSkinBean
}
