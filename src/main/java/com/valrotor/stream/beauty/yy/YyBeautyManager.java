/*
 * Keeps one shared record of face-beauty settings and sends each change to one of two render
 * paths. init copies model and effect packages from app assets into the app files folder and picks
 * starting values, either from storage under key_current_beauty_param or from start-manager
 * defaults. Once a nonzero OrangeFilter context arrives, initOfContext loads the beauty, filter
 * and gesture packages and reapplies the record. Each setter checks UqStreamingManager.isTurbo():
 * when true it drives TurboRtcEngine by parameter type or package path, and otherwise it passes
 * effect handles to YYBeautyWorker and values to BeautyUtil. Every setter also writes
 * mCurBeautyParam, which storeCurBeautyParam persists. Advanced shape settings use 1-based
 * positions 1..10, and positions 5..10 are moved by 50 between the UI form and the stored form.
 */
package com.valrotor.stream.beauty.yy;

import android.app.Activity;
import android.text.TextUtils;

import com.orangefilter.OrangeFilter;
import com.dravarix.qttlivevideo.TurboEnumerates;
import com.dravarix.qttlivevideo.TurboRtcEngine;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.YyBeautyDefaultParam;
import com.minoto.biz.base.utils.QuSpUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.valrotor.stream.UqStreamingManager;
import com.valrotor.stream.beauty.bean.YyBeautyParam;
import com.valrotor.stream.beauty.shape.AdvShapeFragment;
import com.valrotor.stream.orangefilter.YYBeautyWorker;
import com.valrotor.stream.orangefilter.utils.BeautyUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton reached through getInstance. The same object keeps its recorded
 * parameters across unInit and later context changes.
 */
public class YyBeautyManager {
    private static final String TAG = "YyBeautyManager";
    /**
     * Filled lazily by getInstance. volatile makes the reference written inside the synchronized
     * block visible to threads that read it without the lock.
     */
    private static volatile YyBeautyManager instance;
    /**
     * An OrangeFilter context of 0 means none is attached. loadStickerEffect does nothing while it
     * is 0, and unInit sets it back to 0 so that a later initOfContext with the same context value
     * reloads everything.
     */
    private int mOFContext = 0;
    private int mAdvEffect = 0;
    private int mEasyEffect = 0;
    private BeautyUtil mBeautyUtil;
    /**
     * Effect handles indexed like FILTER_FILES. Slot 0 ("nop") is never loaded and stays 0, and a
     * failed load also leaves 0 in its slot.
     */
    private int[] mFilterEffects = new int[6];
    private String[] FILTER_FILES = new String[]{"nop", "slookuptable1.zip", "slookuptable2.zip", "slookuptable3.zip",
        "slookuptable4.zip", "slookuptable5.zip"};

    /**
     * Gesture effect handles for slots 1 and 2, matching the package arrays below. Slot 0 is not
     * used by any loop.
     */
    private int[] mOnehandheartEffects = new int[3];
    private int[] mTwohandheartEffects = new int[3];

    private String[] ONEHANDHEART_FILES = new String[]{"nop", "gesture_onehandheart1.zip", "gesture_onehandheart2.zip"};
    private String[] TWOHANDHEART_FILES = new String[]{"nop", "gesture_twohandheart1.zip", "gesture_twohandheart2.zip"};

    /**
     * Single source of truth for the current settings. init replaces this object when a stored
     * copy exists, so callers should not keep a reference from before init.
     */
    private YyBeautyParam mCurBeautyParam = new YyBeautyParam();
    /**
     * Holds the start-manager defaults for getDefaultAdvEffectVal and the three default-value
     * getters. Until init finds defaults, it keeps the values of a freshly built
     * YyBeautyDefaultParam.
     */
    private YyBeautyDefaultParam yyBeautyDefaultParam = new YyBeautyDefaultParam();
    /**
     * Starts false. While false, both gesture loading and gesture switching return at once, and
     * the gesture indices in the record are not updated.
     */
    private boolean gestureOn;

    private YyBeautyManager() {
        QuLogUtils.d(TAG, "create YyBeautyManager instance");
    }

    /**
     * Double-checked locking: the first check skips the lock once the instance exists, and the
     * second check stops two racing threads from each building one.
     */
    public static YyBeautyManager getInstance() {
        if (instance == null) {
            synchronized (YyBeautyManager.class) {
                if (instance == null) {
                    instance = new YyBeautyManager();
                }
            }
        }
        return instance;
    }

    /**
     * Drops the BeautyUtil and clears the context but keeps mCurBeautyParam. The next
     * initOfContext therefore builds a new BeautyUtil and restores the same settings.
     */
    public void unInit() {
        QuLogUtils.d(TAG, "unInit");
        if (mBeautyUtil != null) {
            mBeautyUtil.unInit();
            mBeautyUtil = null;
        }
        mOFContext = 0;
    }

    /**
     * Extracts resources first, so the package files exist before initOfContext tries to load
     * them. When no live top activity exists, extraction is skipped, but parameter selection still
     * runs.
     */
    public void init() {
        prepareEffectResource();
        // A saved parameter wins. Start-manager defaults fill mCurBeautyParam only when nothing was
        // saved; yyBeautyDefaultParam takes them either way. If neither exists, mCurBeautyParam
        // stays a fresh YyBeautyParam.
        YyBeautyParam paramFromSp = QuSpUtils.getObjectData("key_current_beauty_param", YyBeautyParam.class);
        if (paramFromSp == null) {
            YyBeautyDefaultParam defaultParam = ApplicationUtils.getStartManager().getYyBeautyDefaultParam();
            if (defaultParam != null) {
                yyBeautyDefaultParam = defaultParam;
                mCurBeautyParam.setSkin(defaultParam.meifu)
                    .setWhite(defaultParam.meibai)
                    .setEasyShape(defaultParam.zhengxing)
                    .setThinFace(defaultParam.shoulian)
                    .setBigEye(defaultParam.dayan)
                    .setSmallFace(defaultParam.xiaolian)
                    .setSquashedFace(defaultParam.shavelian)
                    .setThinNose(defaultParam.shoubi)
                    .setChinLift(defaultParam.xiaba)
                    .setThinMouse(defaultParam.zuiba)
                    .setForehead(defaultParam.etou)
                    .setEyeOffset(defaultParam.yanju)
                    .setEyeRotation(defaultParam.yanjiao)
                    .setJiariVal(defaultParam.jiari)
                    .setQingxinVal(defaultParam.qingxin)
                    .setNuanyangVal(defaultParam.nuanyang)
                    .setQingxiVal(defaultParam.qingxi)
                    .setFennenVal(defaultParam.fennen);
                // A null name becomes "", and the comparison ignores case. For example "Qingxi"
                // gives filter id 2, while an unknown name gives 0, the "nop" slot, which turns
                // the filter off. Ids 1..5 line up with FILTER_FILES and updateFilterEffectVal.
                String filterName = defaultParam.selectedFilterName != null ? defaultParam.selectedFilterName.toLowerCase() : "";
                if (TextUtils.equals(filterName, "jiari")) {
                    mCurBeautyParam.setFilterId(1);
                } else if (TextUtils.equals(filterName, "qingxi")) {
                    mCurBeautyParam.setFilterId(2);
                } else if (TextUtils.equals(filterName, "nuanyang")) {
                    mCurBeautyParam.setFilterId(3);
                } else if (TextUtils.equals(filterName, "qingxin")) {
                    mCurBeautyParam.setFilterId(4);
                } else if (TextUtils.equals(filterName, "fennen")) {
                    mCurBeautyParam.setFilterId(5);
                } else {
                    mCurBeautyParam.setFilterId(0);
                }
                // Clears any selected advanced shape position so the UI starts with nothing
                // selected.
                mCurBeautyParam.setAdvSelectedId(0);

                QuLogUtils.d(TAG, "init beauty param from start manager, value: " + mCurBeautyParam.toString());
            } else {
                QuLogUtils.d(TAG, "init beauty param from start manager failed!");
            }

        } else {
            // Even with stored values, defaults are refreshed here so that getDefaultAdvEffectVal
            // reports the start-manager values and not the built-in ones.
            YyBeautyDefaultParam defaultParam = ApplicationUtils.getStartManager().getYyBeautyDefaultParam();
            if (defaultParam != null) {
                yyBeautyDefaultParam = defaultParam;
            }
            mCurBeautyParam = paramFromSp;
            QuLogUtils.d(TAG, "init beauty param from sp: " + mCurBeautyParam.toString());
        }
    }

    /**
     * Runs only for a nonzero context that differs from the current one, so repeated calls with
     * the same context are ignored. BeautyUtil is created before the loaders because they hand
     * their handles to it. restoreBeautyEffect runs last, so values are applied only after the
     * effects exist. synchronized keeps two threads from loading at the same time.
     */
    public synchronized void initOfContext(int of_context) {
        QuLogUtils.d(TAG, "initOfContext :" + of_context);
        if (of_context != 0 && of_context != mOFContext) {
            mOFContext = of_context;
            mBeautyUtil = new BeautyUtil();
            loadBeautyEffect();
            loadFilterEffect();
            loadGestureEffect();
            restoreBeautyEffect();
        }
    }

    public YyBeautyParam getCurBeautyParam() {
        return mCurBeautyParam;
    }

    /**
     * filterId 0 is the "nop" slot, so any other id counts as an active filter.
     */
    public boolean filterEnabled() {
        return (mCurBeautyParam != null && mCurBeautyParam.filterId != 0);
    }

    /**
     * Turbo path: sends skin, white and easyShape, then every advanced position in stored form
     * (offset false, since the engine takes the shifted value), then the gesture indices.
     * Non-turbo path: hands the whole record to BeautyUtil. Before initOfContext, BeautyUtil is
     * null and that branch does nothing.
     */
    public void restoreBeautyEffect() {
        QuLogUtils.d(TAG, "restoreBeautyEffect");

        if (UqStreamingManager.isTurbo()) {
            TurboRtcEngine.getInstance().setBeautyParam(TurboEnumerates.turbo_beauty_type.TurboBeautyYyOpacity, mCurBeautyParam.skin);
            TurboRtcEngine.getInstance().setBeautyParam(TurboEnumerates.turbo_beauty_type.TurboBeautyYyWhiteIntensity, mCurBeautyParam.white);
            TurboRtcEngine.getInstance().setBeautyParam(TurboEnumerates.turbo_beauty_type.TurboBeautyYyThinFaceIntensity, mCurBeautyParam.easyShape);
            // Starts at 1 because advanced positions are 1-based and index 0 of ADV_SHAPE_NAMES
            // maps to no position.
            for (int i = 1; i < AdvShapeFragment.ADV_SHAPE_NAMES.length; i++) {
                TurboRtcEngine.getInstance().setBeautyParam(getTurboAdvBeautyType(i), getLastAdvEffectVal(i, false));
            }
            // Writes the same indices back into the record. It does nothing when gestures are off.
            setGestureEffect(mCurBeautyParam.onehandheart, mCurBeautyParam.twohandheart);
        } else {
            if (mBeautyUtil != null) {
                mBeautyUtil.setShapeEffectByParam(mCurBeautyParam);
            }
        }
    }

    /**
     * All simple setters follow one order: apply to the active engine, then record. In non-turbo
     * mode with no BeautyUtil, the value is only recorded and reaches the renderer through
     * restoreBeautyEffect after the next initOfContext.
     */
    public void setEasyEffectVal(int val) {
        QuLogUtils.d(TAG, "setEasyEffectVal :" + val);

        if (UqStreamingManager.isTurbo()) {
            TurboRtcEngine.getInstance().setBeautyParam(TurboEnumerates.turbo_beauty_type.TurboBeautyYyThinFaceIntensity, val);
        } else {
            if (mBeautyUtil != null) {
                mBeautyUtil.setEasyEffectValue(val);
            }
        }
        mCurBeautyParam.setEasyShape(val);

    }

    /**
     * Skin uses slot 0 of BeautyUtil's basic effect.
     */
    public void setSkinEffectVal(int val) {
        QuLogUtils.d(TAG, "setEasyEffectVal :" + val);

        if (UqStreamingManager.isTurbo()) {
            TurboRtcEngine.getInstance().setBeautyParam(TurboEnumerates.turbo_beauty_type.TurboBeautyYyOpacity, val);
        } else {
            if (mBeautyUtil != null) {
                mBeautyUtil.setBasicEffectValue(0, val);
            }
        }
        mCurBeautyParam.setSkin(val);
    }

    /**
     * White uses slot 1 of BeautyUtil's basic effect, next to skin in slot 0.
     */
    public void setWhiteEffectVal(int val) {
        QuLogUtils.d(TAG, "setWhiteEffectVal :" + val);

        if (UqStreamingManager.isTurbo()) {
            TurboRtcEngine.getInstance().setBeautyParam(TurboEnumerates.turbo_beauty_type.TurboBeautyYyWhiteIntensity, val);
        } else {
            if (mBeautyUtil != null) {
                mBeautyUtil.setBasicEffectValue(1, val);
            }
        }
        mCurBeautyParam.setWhite(val);
    }

    /**
     * val arrives in UI form. For positions 5..10 it is moved up by 50; for example, position 6
     * with -10 sends and stores 40. Turbo takes the 1-based position through
     * getTurboAdvBeautyType, while BeautyUtil takes a 0-based index, so position 6 becomes index
     * 5.
     */
    public void setAdvEffectVal(int pos, int val) {
        if (is_50To50(pos)) {
            val = val + 50;
        }
        QuLogUtils.d(TAG, "setAdvEffectVal position:" + pos + ", val:" + val);

        if (UqStreamingManager.isTurbo()) {
            TurboRtcEngine.getInstance().setBeautyParam(getTurboAdvBeautyType(pos), val);
        } else {
            if (mBeautyUtil != null) {
                mBeautyUtil.setAdvEffectValue(pos - 1, val);
            }
        }
        // Also records pos and val as the selected advanced item.
        updateCurAdvEffectVal(pos, val);
    }


    /**
     * Valid positions are 0..5. Position 0 is the "nop" slot and turns the filter off. The record
     * is updated before the engine call, so the filter id and strength change even if applying
     * them does nothing.
     */
    public void setFilterEffectVal(int filterPos, int val) {
        QuLogUtils.d(TAG, "setFilterEffectVal filterPos:" + filterPos + ", val:" + val);

        if (filterPos < 0 || filterPos >= FILTER_FILES.length) {
            QuLogUtils.e("invalid filter position!");
            return;
        }
        updateFilterEffectVal(filterPos, val);

        if (UqStreamingManager.isTurbo()) {
            // Turbo loads the filter by package path. For position 0 the path ends in "nop", which
            // prepareEffectResource never extracts by that name.
            String efffectFolder = ApplicationUtils.getTaskTop().getFilesDir().getPath() + "/orangefilter/effects/";
            String filePath = efffectFolder + FILTER_FILES[filterPos];
            TurboRtcEngine.getInstance().setFilterStyle(filePath);
            TurboRtcEngine.getInstance().setFilterStrength(val);
        } else {
            // Non-turbo switches the worker to the loaded handle. That handle is 0 for position 0
            // or for a package that failed to load.
            YYBeautyWorker.getInstance().updateFilterEffect(mFilterEffects[filterPos]);
            if (mBeautyUtil != null) {
                mBeautyUtil.setFilterEffectValue(filterPos, val);
            }
        }
    }

    /**
     * Resets skin, white, the advanced shape values and the filter record to fixed stored-form
     * values, for example thinNose 47 and chinLift 50. easyShape and the selected advanced item
     * are left unchanged. In turbo mode only the shape positions are sent to the engine; skin,
     * white and filter change in the record only.
     */
    public void resetAdvEffect() {
        mCurBeautyParam.setSkin(70)
                .setWhite(70)
                .setThinFace(0)
                .setBigEye(40)
                .setSmallFace(40)
                .setSquashedFace(0)
                .setThinNose(47)
                .setChinLift(50)
                .setThinMouse(50)
                .setForehead(50)
                .setEyeOffset(50)
                .setEyeRotation(50)
                .setSquashedFace(0)
                .setFilterId(2)
                .setFilterVal(50)
                .setQingxiVal(50);


        if (UqStreamingManager.isTurbo()) {
            for (int i = 1; i < AdvShapeFragment.ADV_SHAPE_NAMES.length; i++) {
                TurboRtcEngine.getInstance().setBeautyParam(getTurboAdvBeautyType(i), getLastAdvEffectVal(i, false));
            }
        } else {

            if (mBeautyUtil != null) {
                mBeautyUtil.setShapeEffectByParam(mCurBeautyParam);
            }

        }

    }

    /**
     * Same values as resetAdvEffect, plus easyShape 40 and selected item 0 with value 40. In turbo
     * mode skin, white, easyShape and every shape position are sent, but no filter call is made
     * even though filterId becomes 2.
     */
    public void setDefaultBeautyEffect() {
        mCurBeautyParam.setSkin(70)
                .setWhite(70)
                .setEasyShape(40)
                .setThinFace(0)
                .setBigEye(40)
                .setSmallFace(40)
                .setSquashedFace(0)
                .setThinNose(47)
                .setChinLift(50)
                .setThinMouse(50)
                .setForehead(50)
                .setEyeOffset(50)
                .setEyeRotation(50)
                .setSquashedFace(0)
                .setAdvSelectedId(0)
                .setAdvSelectedVal(40)
                .setFilterId(2)
                .setFilterVal(50)
                .setQingxiVal(50);


        if (UqStreamingManager.isTurbo()) {
            TurboRtcEngine.getInstance().setBeautyParam(TurboEnumerates.turbo_beauty_type.TurboBeautyYyOpacity, mCurBeautyParam.skin);
            TurboRtcEngine.getInstance().setBeautyParam(TurboEnumerates.turbo_beauty_type.TurboBeautyYyWhiteIntensity, mCurBeautyParam.white);
            TurboRtcEngine.getInstance().setBeautyParam(TurboEnumerates.turbo_beauty_type.TurboBeautyYyThinFaceIntensity, mCurBeautyParam.easyShape);
            for (int i = 1; i < AdvShapeFragment.ADV_SHAPE_NAMES.length; i++) {
                TurboRtcEngine.getInstance().setBeautyParam(getTurboAdvBeautyType(i), getLastAdvEffectVal(i, false));
            }
        } else {

            if (mBeautyUtil != null) {
                mBeautyUtil.setShapeEffectByParam(mCurBeautyParam);
            }

        }

    }

    /**
     * Each call creates a new effect from the given package. A result of 0 means the load failed;
     * that is only logged, and the worker keeps its previous sticker.
     */
    public void loadStickerEffect(String stickerPackagePath) {
        if (mOFContext == 0) {
            return;
        }
        int stickerEffect = OrangeFilter.createEffectFromPackage(mOFContext, stickerPackagePath);
        if (stickerEffect == 0) {
            QuLogUtils.e("sticker effect load failed");
        } else {
            YYBeautyWorker.getInstance().updateStickerEffect(stickerEffect);
        }
    }

    /**
     * Runs only from initOfContext. If gestures are switched on later, these handles stay 0 until
     * the context is loaded again.
     */
    private void loadGestureEffect() {
        if (!isGestureOn()) {
            QuLogUtils.d(TAG, "手势美颜已关闭");
            return;
        }
        Activity activity = ApplicationUtils.getTaskTop();
        if (!ActivityUtils.checkActivityExist(activity)) {
            return;
        }
        String effectFolder = activity.getFilesDir().getPath() + "/orangefilter/effects/";
        for (int i = 1; i < ONEHANDHEART_FILES.length; i++) {
            String path = effectFolder + ONEHANDHEART_FILES[i];
            QuLogUtils.d(TAG, "ONEHANDHEART_FILES path:" + path);
            // A failed load stores 0 in the slot, the same value as a slot that was never loaded.
            mOnehandheartEffects[i] = OrangeFilter.createEffectFromPackage(mOFContext, path);
            QuLogUtils.d(TAG, mOnehandheartEffects[i] + " load result:" + mOnehandheartEffects[i]);
        }

        for (int i = 1; i < TWOHANDHEART_FILES.length; i++) {
            String path = effectFolder + TWOHANDHEART_FILES[i];
            QuLogUtils.d(TAG, "TWOHANDHEART_FILES path:" + path);
            mTwohandheartEffects[i] = OrangeFilter.createEffectFromPackage(mOFContext, path);
            QuLogUtils.d(TAG, mTwohandheartEffects[i] + " load result:" + mTwohandheartEffects[i]);
        }
    }

    /**
     * Each index picks which variant to show, and 0 or any value other than 1 or 2 hides all of
     * that kind. For example (2, 0) shows onehandheart2 only. Turbo toggles each package by path
     * on every call. Non-turbo sends four entries (two one-hand, two two-hand) built from the
     * loaded handles, each with an enable flag.
     */
    public void setGestureEffect(int oneHeartEffectIndex, int twoHeartEffectIndex) {
        if (!isGestureOn()) {
            QuLogUtils.d(TAG, "手势美颜已关闭");
            return;
        }
        QuLogUtils.d(TAG, "单手比心 index:" + oneHeartEffectIndex + " 双手比心 index:" + twoHeartEffectIndex);
        // The indices are recorded before the activity check, so they are kept even when the turbo
        // branch returns early.
        mCurBeautyParam.onehandheart = oneHeartEffectIndex;
        mCurBeautyParam.twohandheart = twoHeartEffectIndex;

        if (UqStreamingManager.isTurbo()) {
            Activity activity = ApplicationUtils.getTaskTop();
            if (!ActivityUtils.checkActivityExist(activity)) {
                return;
            }
            String effectFolder = activity.getFilesDir().getPath() + "/orangefilter/effects/";
            for (int i = 1; i < ONEHANDHEART_FILES.length; i++) {
                String path = effectFolder + ONEHANDHEART_FILES[i];
                QuLogUtils.d(TAG, "ONEHANDHEART_FILES path:" + path + " bShow：" + (oneHeartEffectIndex == i));
                TurboRtcEngine.getInstance().setGesture(path, (oneHeartEffectIndex == i));
            }

            for (int i = 1; i < TWOHANDHEART_FILES.length; i++) {
                String path = effectFolder + TWOHANDHEART_FILES[i];
                QuLogUtils.d(TAG, "TWOHANDHEART_FILES path:" + path + " bShow：" + (twoHeartEffectIndex == i));
                TurboRtcEngine.getInstance().setGesture(path, (twoHeartEffectIndex == i));
            }
        } else {
            List<YYBeautyWorker.Effect> effects = new ArrayList<>();
            for (int i = 1; i < mOnehandheartEffects.length; i++) {
                YYBeautyWorker.Effect effect = new YYBeautyWorker.Effect();
                effect.effect = mOnehandheartEffects[i];
                effect.enable = (oneHeartEffectIndex == i);
                QuLogUtils.d(TAG, "one effect:" + effect.effect + " enable" + effect.enable);
                effects.add(effect);
            }
            for (int i = 1; i < mTwohandheartEffects.length; i++) {
                YYBeautyWorker.Effect effect = new YYBeautyWorker.Effect();
                effect.effect = mTwohandheartEffects[i];
                effect.enable = twoHeartEffectIndex == i;
                QuLogUtils.d(TAG, "two effect:" + effect.effect + " enable" + effect.enable);
                effects.add(effect);
            }
            YYBeautyWorker.getInstance().updateGestureEffects(effects);
        }
    }

    /**
     * Folders are created before each extractAssetsDir call so that each extraction has an
     * existing target. It runs on every init, and the effects folder it fills is where every
     * loader and turbo path looks for packages.
     */
    private void prepareEffectResource() {
        QuLogUtils.d(TAG, "prepareEffectResource ");

        Activity activity = ApplicationUtils.getTaskTop();
        if (!ActivityUtils.checkActivityExist(activity)) {
            return;
        }
        String venusModelPath = activity.getFilesDir().getPath() + "/orangefilter/models/venus_models";
        QuLogUtils.d(TAG, "extract  venusModel resource, path:" + venusModelPath);
        new File(venusModelPath + "/face").mkdirs();
        OrangeFilter.extractAssetsDir(activity.getAssets(), "models/venus_models/face", venusModelPath + "/face");
        new File(venusModelPath + "/segment").mkdirs();
        OrangeFilter.extractAssetsDir(activity.getAssets(), "models/venus_models/segment", venusModelPath + "/segment");
        new File(venusModelPath + "/gesture").mkdirs();
        OrangeFilter.extractAssetsDir(activity.getAssets(), "models/venus_models/gesture", venusModelPath + "/gesture");

        String effectFolder = activity.getFilesDir().getPath() + "/orangefilter/effects";
        QuLogUtils.d(TAG, "extract  effect resource, path:" + effectFolder);
        new File(effectFolder).mkdirs();
        OrangeFilter.extractAssetsDir(activity.getAssets(), "effects", effectFolder);
    }

    /**
     * The basic beauty handle stays local, while the advanced and easy handles are kept in fields.
     * The worker gets each handle only when it is nonzero, but BeautyUtil gets all three even if
     * some are 0.
     */
    private void loadBeautyEffect() {
        QuLogUtils.d(TAG, "loadEffect");
        Activity activity = ApplicationUtils.getTaskTop();
        if (!ActivityUtils.checkActivityExist(activity)) {
            return;
        }
        String effectFolder = activity.getFilesDir().getPath();
        String beautyEffectPath = effectFolder + "/orangefilter/effects/beauty_basic.zip";
        QuLogUtils.d(TAG, "beautyEffectPath:" + beautyEffectPath);
        int beautyEffectID = OrangeFilter.createEffectFromPackage(mOFContext, beautyEffectPath);
        if (beautyEffectID == 0) {
            QuLogUtils.e("loadEffect: mBeautyEffect load failed!");
        } else {
            YYBeautyWorker.getInstance().updateBeautyEffect(beautyEffectID);
        }

        String AdvEffectPath = effectFolder + "/orangefilter/effects/faceliftingopt_1.2.1.zip";
        QuLogUtils.d(TAG, "AdvEffectPath:" + AdvEffectPath);
        mAdvEffect = OrangeFilter.createEffectFromPackage(mOFContext, AdvEffectPath);
        if (mAdvEffect == 0) {
            QuLogUtils.e("mAdvEffect load failed");
        } else {
            YYBeautyWorker.getInstance().updateAdvEffect(mAdvEffect);
        }

        String EasyEffectPath = effectFolder + "/orangefilter/effects/basicthinface_1.2.0.zip";
        QuLogUtils.d(TAG, "EasyEffectPath:" + EasyEffectPath);
        mEasyEffect = OrangeFilter.createEffectFromPackage(mOFContext, EasyEffectPath);
        if (mEasyEffect == 0) {
            QuLogUtils.e("mEasyEffect load failed");
        } else {
            YYBeautyWorker.getInstance().updateEasyEffect(mEasyEffect);
        }

        if (mBeautyUtil != null) {
            mBeautyUtil.setEffect(mOFContext, beautyEffectID, mAdvEffect, mEasyEffect);
        }
    }

    /**
     * Loads filter packages 1..5 into matching slots, so later calls can index mFilterEffects by
     * filterPos. The whole array, including slot 0, goes to BeautyUtil.
     */
    private void loadFilterEffect() {
        Activity activity = ApplicationUtils.getTaskTop();
        if (!ActivityUtils.checkActivityExist(activity)) {
            return;
        }
        String effectFolder = activity.getFilesDir().getPath() + "/orangefilter/effects/";
        for (int i = 1; i < FILTER_FILES.length; i++) {
            String path = effectFolder + FILTER_FILES[i];
            QuLogUtils.d(TAG, "FILTER_FILES path:" + path);
            mFilterEffects[i] = OrangeFilter.createEffectFromPackage(mOFContext, path);
            QuLogUtils.d(TAG, FILTER_FILES[i] + " load result:" + mFilterEffects[i]);
        }
        if (mBeautyUtil != null) {
            mBeautyUtil.setFilterEffect(mFilterEffects);
        }
    }

    /**
     * Positions outside 1..10 change no shape field, but they still become the selected item.
     */
    private void updateCurAdvEffectVal(int pos, int val) {
        QuLogUtils.d(TAG, "updateCurAdvEffectVal pos:" + pos + ", val:" + val);
        switch (pos) {
            case 1:
                mCurBeautyParam.setThinFace(val);
                break;
            case 2:
                mCurBeautyParam.setBigEye(val);
                break;
            case 3:
                mCurBeautyParam.setSmallFace(val);
                break;
            case 4:
                mCurBeautyParam.setSquashedFace(val);
                break;
            case 5:
                mCurBeautyParam.setThinNose(val);
                break;
            case 6:
                mCurBeautyParam.setChinLift(val);
                break;
            case 7:
                mCurBeautyParam.setThinMouse(val);
                break;
            case 8:
                mCurBeautyParam.setForehead(val);
                break;
            case 9:
                mCurBeautyParam.setEyeOffset(val);
                break;
            case 10:
                mCurBeautyParam.setEyeRotation(val);
                break;
        }
        mCurBeautyParam.advSelectedId = pos;
        mCurBeautyParam.advSelectedVal = val;
    }

    /**
     * Uses the same key that init reads, so saved values win at the next init.
     */
    public void storeCurBeautyParam() {
        if (mCurBeautyParam != null) {
            QuSpUtils.putObjectData("key_current_beauty_param", mCurBeautyParam);
            QuLogUtils.d(TAG, "storeCurBeautyParam " + mCurBeautyParam.toString());
        }
    }

    /**
     * Reverses the +50 shift for positions 5..10; for example a default yanju of 50 becomes 0 in
     * UI form. Positions outside 1..10 return 0.
     */
    public int getDefaultAdvEffectVal(int pos) {
        int result = 0;
        switch (pos) {
            case 1:
                result = yyBeautyDefaultParam.shoulian;
                break;
            case 2:
                result = yyBeautyDefaultParam.dayan;
                break;
            case 3:
                result = yyBeautyDefaultParam.xiaolian;
                break;
            case 4:
                result = yyBeautyDefaultParam.shavelian;
                break;
            case 5:
                result = yyBeautyDefaultParam.shoubi;
                break;
            case 6:
                result = yyBeautyDefaultParam.xiaba;
                break;
            case 7:
                result = yyBeautyDefaultParam.zuiba;
                break;
            case 8:
                result = yyBeautyDefaultParam.etou;
                break;
            case 9:
                result = yyBeautyDefaultParam.yanju;
                break;
            case 10:
                result = yyBeautyDefaultParam.yanjiao;
                break;
        }
        if (is_50To50(pos)) {
            result -= 50;
        }

        QuLogUtils.d(TAG, "getDefaultAdvEffectVal pos:" + pos + ", val:" + result);
        return result;
    }

    /**
     * With offset true the value comes back in UI form; for example a stored chinLift of 50
     * becomes 0. Callers that send to the engine pass false to keep the stored form.
     */
    public int getLastAdvEffectVal(int pos, boolean offset) {
        int result = 0;
        switch (pos) {
            case 1:
                result = mCurBeautyParam.thinFace;
                break;
            case 2:
                result = mCurBeautyParam.bigEye;
                break;
            case 3:
                result = mCurBeautyParam.smallFace;
                break;
            case 4:
                result = mCurBeautyParam.squashedFace;
                break;
            case 5:
                result = mCurBeautyParam.thinNose;
                break;
            case 6:
                result = mCurBeautyParam.chinLift;
                break;
            case 7:
                result = mCurBeautyParam.thinMouse;
                break;
            case 8:
                result = mCurBeautyParam.forehead;
                break;
            case 9:
                result = mCurBeautyParam.eyeOffset;
                break;
            case 10:
                result = mCurBeautyParam.eyeRotation;
                break;
        }
        if (offset && is_50To50(pos)) {
            result -= 50;
        }
        return result;
    }

    /**
     * Whatever the position, it becomes the active filter id and val becomes the active strength.
     * Position 0 therefore turns the filter off but still overwrites filterVal.
     */
    private void updateFilterEffectVal(int pos, int val) {
        QuLogUtils.d(TAG, "updateFilterEffectVal pos:" + pos + ", val:" + val);
        switch (pos) {
            case 1:
                mCurBeautyParam.setJiariVal(val);
                break;
            case 2:
                mCurBeautyParam.setQingxiVal(val);
                break;
            case 3:
                mCurBeautyParam.setNuanyangVal(val);
                break;
            case 4:
                mCurBeautyParam.setQingxinVal(val);
                break;
            case 5:
                mCurBeautyParam.setFennenVal(val);
                break;
        }
        mCurBeautyParam.filterId = pos;
        mCurBeautyParam.filterVal = val;
    }

    /**
     * Recreates the defaults object if it is null, so this and the next two getters never
     * dereference null.
     */
    public int getMeibaiFilterEffectVal() {
        if (yyBeautyDefaultParam == null) {
            yyBeautyDefaultParam = new YyBeautyDefaultParam();
        }
        return yyBeautyDefaultParam.meibai;
    }

    public int getMopiFilterEffectVal() {
        if (yyBeautyDefaultParam == null) {
            yyBeautyDefaultParam = new YyBeautyDefaultParam();
        }
        return yyBeautyDefaultParam.meifu;
    }

    public int getZhengxingFilterEffectVal() {
        if (yyBeautyDefaultParam == null) {
            yyBeautyDefaultParam = new YyBeautyDefaultParam();
        }
        return yyBeautyDefaultParam.zhengxing;
    }

    /**
     * Returns the strength saved for one filter, so switching filters can restore each one's own
     * value. Position 0 or any unknown position returns 0.
     */
    public int getLastFilterEffectVal(int pos) {
        int result = 0;
        switch (pos) {
            case 1:
                result = mCurBeautyParam.jiariVal;
                break;
            case 2:
                result = mCurBeautyParam.qingxiVal;
                break;
            case 3:
                result = mCurBeautyParam.nuanyangVal;
                break;
            case 4:
                result = mCurBeautyParam.qingxinVal;
                break;
            case 5:
                result = mCurBeautyParam.fennenVal;
                break;
        }
        QuLogUtils.d(TAG, "getLastFilterEffectVal pos:" + pos + ", val:" + result);
        return result;
    }


    /**
     * Maps positions 1..10 to engine parameter types. Any other position falls back to
     * TurboBeautyYyOpacity, the same type used for skin.
     */
    private TurboEnumerates.turbo_beauty_type getTurboAdvBeautyType(int pos) {

        TurboEnumerates.turbo_beauty_type beautyType = TurboEnumerates.turbo_beauty_type.TurboBeautyYyOpacity;
        switch (pos) {
            case 1:
                beautyType = TurboEnumerates.turbo_beauty_type.TurboBeautyYyThinfaceIntensity;
                break;
            case 2:
                beautyType = TurboEnumerates.turbo_beauty_type.TurboBeautyYyBigSmallEyeIntensity;
                break;
            case 3:
                beautyType = TurboEnumerates.turbo_beauty_type.TurboBeautyYySmallfaceIntensity;
                break;
            case 4:
                beautyType = TurboEnumerates.turbo_beauty_type.TurboBeautyYySquashedFaceIntensity;
                break;
            case 5:
                beautyType = TurboEnumerates.turbo_beauty_type.TurboBeautyYyThinNoseIntensity;
                break;
            case 6:
                beautyType = TurboEnumerates.turbo_beauty_type.TurboBeautyYyChinLiftingIntensity;
                break;
            case 7:
                beautyType = TurboEnumerates.turbo_beauty_type.TurboBeautyYyThinmouthIntensity;
                break;
            case 8:
                beautyType = TurboEnumerates.turbo_beauty_type.TurboBeautyYyForeheadLiftingIntensity;
                break;
            case 9:
                beautyType = TurboEnumerates.turbo_beauty_type.TurboBeautyYyEyesOffset;
                break;
            case 10:
                beautyType = TurboEnumerates.turbo_beauty_type.TurboBeautyYyEyesRotationIntensity;
                break;
        }
        return beautyType;
    }

    public boolean isGestureOn() {
        return gestureOn;
    }

    /**
     * Changing this flag does not load or unload anything by itself. It only gates later
     * loadGestureEffect and setGestureEffect calls.
     */
    public void setGestureOn(boolean gestureOn) {
        this.gestureOn = gestureOn;
    }

    // Positions whose values are stored shifted by 50 (range -50..50)
    public static boolean is_50To50(int position) {
        // Used in both directions: setAdvEffectVal adds 50 for these positions, and the two
        // advanced getters subtract it.
        return position == 5 ||
                position == 6 ||
                position == 7 ||
                position == 8 ||
                position == 9 ||
                position == 10;
    }
}
