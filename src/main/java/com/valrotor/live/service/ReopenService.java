/*
 * Kills a process by pid and then relaunches an app package, using the extras of the start intent.
 * onStartCommand emits the pid and package pair once, waits 320 ms and calls killProcess. It then
 * waits another 80 ms and calls reopen, so the launch comes about 400 ms after the request.
 */
package com.valrotor.live.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Pair;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * 重启服务
 */
public class ReopenService extends Service {

    public static final String PACKAGE_NAME = "packageName";
    public static final String PID = "pid";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            final String packageName = intent.getStringExtra(PACKAGE_NAME);
            final int pid = intent.getIntExtra(PID, 0);
            // delay without a scheduler runs the later steps on RxJava's computation scheduler,
            // off the main thread. The subscription is not stored, so it cannot be cancelled.
            Observable.just(new Pair<>(pid, packageName))
                    .delay(320L, TimeUnit.MILLISECONDS)
                    .doOnNext(intPair -> {
                        killProcess(intPair.first);
                    })
                    .delay(80L, TimeUnit.MILLISECONDS)
                    .doOnNext(strPair -> {
                        reopen(strPair.second);
                    })
                    .subscribe();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * kill the process with the given pid.
     */
    public void killProcess(int pid) {
        // A pid of 0, the default when the extra is absent, skips the kill.
        if (pid != 0) {
            android.os.Process.killProcess(pid);
        }
    }

    /**
     * reopen android process.
     */
    public void reopen(String packageName) {
        startActivity(getPackageManager().getLaunchIntentForPackage(packageName));
    }
}
