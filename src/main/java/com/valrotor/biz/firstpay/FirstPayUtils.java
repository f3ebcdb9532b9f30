/*
 * Static helpers for the first-pay flow. One clears the config value in the activity-scoped
 * FirstPayViewModel. Four others compare DateUtil's current date with dates stored in shared
 * preferences under separate keys to tell whether each event has already happened today. The last
 * one checks whether a pay channel value matches one fixed number.
 */
package com.valrotor.biz.firstpay;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.minoto.biz.base.utils.SPUtils;
import com.minoto.lib.base.utils.DateUtil;

public class FirstPayUtils {

  public static void firstpayPostConfig(FragmentActivity activity) {
    if(activity == null){
      return;
    }
    FirstPayViewModel firstPayViewModel = ViewModelProviders.of(activity).get(FirstPayViewModel.class);
    // postValue(null) is called only when a value is present, so observers are not notified when
    // the config is already empty. The null is delivered later on the main thread, not right away.
    if(firstPayViewModel.getFirstPayConfig().getValue() != null){
      firstPayViewModel.getFirstPayConfig().postValue(null);
    }
  }

  /**
   * 判断上次弹出首充弹窗是否为本日.
   *
   * @return true 本日 false上次不是本日
   */
  public static boolean isSamedayForFirstPayDialogShow() {
    // This is an exact string comparison, so the stored value must be in the same format as
    // DateUtil.getTodayDate() for the result to be true.
    String preDay = SPUtils.getSharedStringData("sp_today_first_show_pay_dialog");
    return TextUtils.equals(DateUtil.getTodayDate(), preDay);
  }

  public static boolean isSamedayForFirstPayPopShow() {
    String preDay = SPUtils.getSharedStringData("sp_today_first_show_pay_tips");
    return TextUtils.equals(DateUtil.getTodayDate(), preDay);
  }

  public static boolean isSamedayForLotteryRecharge() {
    String preDay = SPUtils.getSharedStringData("sp_lottery_recharge_date");
    return TextUtils.equals(DateUtil.getTodayDate(), preDay);
  }

  public static boolean isSamedayForJbRecharge() {
    String preDay = SPUtils.getSharedStringData("sp_jb_recharge_date");
    return TextUtils.equals(DateUtil.getTodayDate(), preDay);
  }

  /**
   * Only the channel value 2 returns true. Any other value, including 0 and negatives, returns
   * false.
   */
  public static boolean isFirstPayUb(int payChannel) {
    return payChannel == 2;
  }

}
