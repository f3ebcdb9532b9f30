/*
 * Coordinates a troubleshooting session for the live room. beginCollectTroubles saves the current
 * log-to-file setting, turns file logging on, and asks the account manager and the IM client to
 * start collecting. commitTroubles restores the saved setting and uploads the logs with a
 * description. The account manager and the IM client take part only if they implement
 * IUqTroubleShooter. Other modules can be started or stopped on their own through the overloads
 * that take a shooter.
 */
package com.valrotor.live.troubleshooter;

import com.minoto.biz.base.account.IAccountManager;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.biz.basemodule.im.IUQIm;
import com.valrotor.biz.basemodule.interfaces.IUqTroubleShooter;
import com.valrotor.biz.im.UqImManager;
import com.valrotor.biz.upload.QuLogUploadUtils;

/**
 * 直播问题排查管理类！
 */
public class QuTroubleShooter {

    /**
     * Lazily created shared instance returned by getInstance.
     */
    private static QuTroubleShooter sInstance;

    /**
     * Holds the file-logging setting from before a session; it defaults to false until
     * beginCollectTroubles runs.
     */
    private static boolean sLog2FileEnable;


    protected QuTroubleShooter() {

    }

    /**
     * The null check is repeated inside the lock so that two threads racing here still create only
     * one instance.
     */
    public static QuTroubleShooter getInstance() {
        if (sInstance == null) {
            synchronized (QuTroubleShooter.class) {
                if (sInstance == null) {
                    sInstance = new QuTroubleShooter();
                }
            }
        }
        return sInstance;
    }


    /**
     * 开始采集：记录原有的日志写文件开关，开启日志写文件，并采集全局信息。
     */
    public void beginCollectTroubles() {
        // The old setting is saved before file logging is forced on, so commitTroubles can put it
        // back.
        sLog2FileEnable = QuLogUtils.isLoggingToFileEnabled();
        QuLogUtils.startLoggerToFile(true);

        // 采集全局信息！
        collectGlobalTroubleInfo();
    }

    /**
     * 结束采集：恢复原有的日志写文件开关，并上传排查信息。
     */
    public void commitTroubles(String desc, boolean needContact) {
        // If beginCollectTroubles was never called, this restores false and turns file logging
        // off.
        QuLogUtils.startLoggerToFile(sLog2FileEnable);

        // 上传
        uploadTroubles(desc, needContact);
    }

    /**
     * 停止采集全局信息。
     */
    public void shootTroubles() {
        // 停止采集全局信息！
        IAccountManager im = QuAccountManager.getInstance();
        // Each global collector is stopped only if it implements IUqTroubleShooter; otherwise it
        // is skipped silently.
        if (im instanceof IUqTroubleShooter){
            ((IUqTroubleShooter) im).shootTroubles();
        }

        IUQIm imIm = UqImManager.getUqIm();
        if (imIm instanceof IUqTroubleShooter){
            ((IUqTroubleShooter) imIm).shootTroubles();
        }
    }

    /**
     * 阶段性采集某模块异常信息
     */
    public void collectTroubles(IUqTroubleShooter shooter) {
        // A null shooter is ignored.
        if (shooter != null) {
            shooter.collectTroubles();
        }
    }

    /**
     * 阶段性 结束采集某模块异常信息
     */
    public void shootTroubles(IUqTroubleShooter shooter) {
        if (shooter != null) {
            shooter.shootTroubles();
        }

    }

    /**
     * 采集全局信息！
     */
    private void collectGlobalTroubleInfo() {
        IAccountManager im = QuAccountManager.getInstance();
        if (im instanceof IUqTroubleShooter){
            ((IUqTroubleShooter) im).collectTroubles();
        }

        IUQIm imIm = UqImManager.getUqIm();
        if (imIm instanceof IUqTroubleShooter){
            ((IUqTroubleShooter) imIm).collectTroubles();
        }


    }


    /**
     * 上传日志
     */
    private void uploadTroubles(String desc, boolean needContact) {
        // Uploads the logs found at the PK log path, together with the user's description and the
        // contact flag.
        QuLogUploadUtils.uploadLogs(QuLogUploadUtils.getPkLogPath(), desc, needContact);
    }

}
