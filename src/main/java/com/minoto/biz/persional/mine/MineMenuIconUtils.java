/*
 * Holds the drawable ids for the "mine" menu icons.
 */
package com.minoto.biz.persional.mine;

import com.minoto.biz.persional.R;

public class MineMenuIconUtils {
    /**
     * Icons are looked up by position, from 0 to 10, in the order of the trailing comments.
     * Inserting or reordering entries changes which icon every later index gets.
     */
    public static final int[] menuIcons = new int[]{
            R.drawable.biz_live_mine_menu_host_verify //0
            , R.drawable.biz_live_mine_menu_union_check_in  //1
            , R.drawable.biz_live_mine_menu_whisper //2
            , R.drawable.biz_live_mine_menu_setting //3
            , R.drawable.biz_live_mine_menu_host_level //4
            , R.drawable.biz_live_mine_menu_fans_contribution //5
            , R.drawable.biz_live_mine_menu_host_center //6
            , R.drawable.biz_live_mine_menu_host_capacity //7
            , R.drawable.biz_live_mine_menu_host_union_info //8
            , R.drawable.biz_live_mine_menu_feedback //9
            , R.drawable.biz_live_mine_menu_privilege //10
    };
}
