/*
 * Holds one treasure-box skin as Android resource IDs for the navigation bar, the box panel and
 * the buttons, plus one content bean per box type that getTreasureBoxContent picks out.
 */
package com.valrotor.biz.skin

class TreasureBoxSkinBean {
    var skinVersion = ""

    var navBackgroundResId = 0
    var navDividerColorId = 0
    var navIndicatorResId = 0

    var navCoinBoxBgResId = 0
    var navCoinBoxTitleColorId = 0
    var navCoinBoxArrowResId = 0
    var navDiamondBoxBgResId = 0
    var navDiamondBoxTitleColorId = 0
    var navDiamondBoxArrowResId = 0

    var treasureBoxBgResId = 0
    var treasureBoxBtnBuyDefaultResId = 0
    var treasureBoxBtnBuyAgainResId = 0
    var treasureBoxBtnSendCoinResId = 0

    var luckBoxSkinBean: TreasureBoxContentBean? = null
    var luxuryBoxSkinBean: TreasureBoxContentBean? = null
    var superBoxSkinBean: TreasureBoxContentBean? = null
    var coinBoxSkinBean: TreasureBoxContentBean? = null

    /**
     * Type codes 1 to 4 pick lucky, luxury, super or coin. Any other code, such as 0, falls back
     * to lucky. The result is null if that slot is unset.
     */
    fun getTreasureBoxContent(type: Int): TreasureBoxContentBean? {
        val treasureBoxContentBean = when (type) {
            1 -> luckBoxSkinBean
            2 -> luxuryBoxSkinBean
            3 -> superBoxSkinBean
            4 -> coinBoxSkinBean
            else -> luckBoxSkinBean
        }
        return treasureBoxContentBean
    }
}
