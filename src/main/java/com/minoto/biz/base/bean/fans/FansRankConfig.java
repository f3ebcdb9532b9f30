/*
 * Carries one flag that switches the anchor popularity ranking on or off.
 */
package com.minoto.biz.base.bean.fans;

public class FansRankConfig {
    public boolean switchAnchorPopularityRank ;
}
