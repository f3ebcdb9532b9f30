/*
 * Contract for the fans-group screen: it lets its controller switch between panels, open the rule
 * and rank web pages, return home, resize the dialog and supply its FragmentActivity.
 */
package com.valrotor.biz.fansgroup;

import android.support.v4.app.FragmentActivity;

import com.minoto.biz.base.bean.FansJoinResult;

public interface IFansView {

    void initFansView();

    void refreshData();

    void showFansLevelLayout();

    void showFansRuleDetailH5();

    void showPopularityRankH5();

    void showFansAffinityLayout();

    void showOpenSuccessLayout(FansJoinResult joinResult);

    void showNotOpenLayout();

    void backToHome();

    FragmentActivity fansGetActivity();

    void showFansNameEditLayout();

    void resizeDialog(int dialogHeight);

}
