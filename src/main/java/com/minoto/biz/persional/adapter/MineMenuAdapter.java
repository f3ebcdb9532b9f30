/*
 * Renders one row of the personal page menu from a MineMenuBean. Separator entries show only a
 * divider. Other entries show an icon looked up by menuId, a title, and extras chosen by menuId:
 * the anchor level from the logged-in user's profile, a verify hint driven by the Alipay status
 * held in AlipayCertifyManager, or the item's privilege count.
 */
package com.minoto.biz.persional.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.MineMenuBean;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.widget.GradeView;
import com.minoto.biz.persional.R;
import com.minoto.biz.persional.alipay.AlipayCertifyManager;
import com.minoto.biz.persional.mine.MineMenuIconUtils;
import com.minoto.lib.base.utils.ViewUtils;

import java.util.List;

/**
 * 我的页面的多功能区域
 */
public class MineMenuAdapter extends BaseQuickAdapter<MineMenuBean, BaseViewHolder> {

    public MineMenuAdapter(int layoutResId, List<MineMenuBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineMenuBean item) {
        // A null entry leaves the recycled row exactly as it was last bound.
        if (item == null) {
            return;
        }

        LinearLayout llContent = helper.getView(R.id.llContent);
        View menuDivider = helper.getView(R.id.menuDivider);
        // The red dot is shown whenever hasNew is true, on separator rows as well.
        helper.setGone(R.id.viewRedDot, item.hasNew);
        if (item.menuId == MineMenuBean.MENU_ITEM_SEPARATOR) {  //分割线
            ViewUtils.setGone(llContent);
            ViewUtils.setVisible(menuDivider);
        } else {
            ViewUtils.setVisible(llContent);
            ViewUtils.setGone(menuDivider);
            ImageView ivStartIcon = helper.getView(R.id.ivStartIcon);
            // menuId doubles as an index into the icon table, and only ids below its length set an
            // image.
            if(item.menuId < MineMenuIconUtils.menuIcons.length) {
                ViewUtils.setImageSrc(ivStartIcon, MineMenuIconUtils.menuIcons[item.menuId]);
            }
            TextView tvTitle = helper.getView(R.id.tvTitle);
            TextView tvRight = helper.getView(R.id.tvRight);
            // tvRight and tvGrade are hidden first so that a recycled row does not keep the extras
            // of another menu id; each branch below shows them again only where they apply.
            ViewUtils.setGone(tvRight);
            ViewUtils.setText(tvTitle, item.menuTitle);

            GradeView tvGrade = helper.getView(R.id.tvGrade);
            ViewUtils.setGone(tvGrade);

            if (item.menuId == MineMenuBean.MENU_ITEM_HOST_LEVEL) {  //主播等级
                UserInfoBean bean = QuAccountManager.getInstance().getUserInfo();
                if (bean != null && !TextUtils.isEmpty(bean.anchorLevel)) {
                    try {
                        // anchorLevel is a string: "12" becomes level 12, while a non-numeric
                        // value such as "abc" throws and the grade stays hidden.
                        tvGrade.setHostGradeLevel(Integer.valueOf(bean.anchorLevel));
                        ViewUtils.setVisible(tvGrade);
                    } catch (NumberFormatException e) {
                        ViewUtils.setGone(tvGrade);
                    }
                }
            } else if (item.menuId == MineMenuBean.MENU_ITEM_HOST_VERIFY) { //实名认证
                // The upgrade hint appears only for a logged-in user whose Alipay status is
                // anything other than 1.
                if (AlipayCertifyManager.getInstance().getAuthStatusAlipay() != 1 && QuAccountManager.getInstance().isLogin()) {
                    ViewUtils.setVisible(tvRight);
                    tvRight.setText("认证升级");
                    tvRight.setTextColor(Color.parseColor("#FF2B6B"));
                }
            } else if (item.menuId == MineMenuBean.MENU_ITEM_MY_PRIVILEGE) {  //我的特权
                ViewUtils.setVisible(tvRight);
                // For example, displayCnt 3 gives "拥有3个权益", and zero or a negative count gives
                // "暂无权益", both in the same grey.
                if (item.displayCnt > 0) {
                    tvRight.setText("拥有" + item.displayCnt + "个权益");
                    tvRight.setTextColor(Color.parseColor("#A7A7A7"));
                } else {
                    tvRight.setText("暂无权益");
                    tvRight.setTextColor(Color.parseColor("#A7A7A7"));
                }
            }
        }
    }
}
