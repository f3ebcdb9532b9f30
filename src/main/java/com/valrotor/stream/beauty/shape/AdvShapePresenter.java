/*
 * Passes beauty-slider changes from the view to the YyBeautyManager singleton and logs each call,
 * holding no state of its own. A whole-face value is applied as given. A per-part value is applied
 * only for positions above 0. Picking a list item either restores the default effect (position 0)
 * or re-applies that item's last stored value.
 */
package com.valrotor.stream.beauty.shape;

import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.stream.beauty.yy.YyBeautyManager;

public class AdvShapePresenter implements AdvShapeContract.Presenter {

    /**
     * 图片单一整体美颜
     */
    @Override
    public void onEasyEffectUpdated(int val) {
        QuLogUtils.d("onEasyEffectUpdated, value:" + val);
        YyBeautyManager.getInstance().setEasyEffectVal(val);
    }

    /**
     * 图片部分美颜
     */
    @Override
    public void onAdvShapeEffectUpdated(int position, int val) {
        QuLogUtils.d("onAdvShapeEffectUpdated, filterPos:" + position + ", value:" + val);
        // Position 0 means "restore default" in onAdvShapeItemChanged, so a slider value for
        // position 0 or below is logged and dropped instead of being applied.
        if (position <= 0) {
            QuLogUtils.d("invalid selected shape position!");
            return;
        }

        QuLogUtils.d("setAdvacedEffectVal, position: " + position + ", val:" + val);
        YyBeautyManager.getInstance().setAdvEffectVal(position, val);
    }

    /**
     * 图片部分美颜位置发生变化
     */
    @Override
    public void onAdvShapeItemChanged(int position) {
        QuLogUtils.d("onAdvShapeItemChanged, filterPos:" + position);
        if (position == 0) { // 位置0恢复默认美颜效果
            YyBeautyManager.getInstance().setDefaultBeautyEffect();
        } else {
            // Switching items re-applies that item's last stored strength. For example, selecting
            // position 3 reads getLastAdvEffectVal(3, true) and sends it back through
            // setAdvEffectVal(3, ...). Negative positions are not filtered here and take this
            // branch.
            int progress = YyBeautyManager.getInstance().getLastAdvEffectVal(position, true);
            YyBeautyManager.getInstance().setAdvEffectVal(position, progress);
        }
    }

    /**
     * Both lifecycle hooks are empty because the presenter has nothing to register or release.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }
}
