/*
 * Manager lifecycle plus one update check taking a reWrite flag.
 */
package com.minoto.biz.base.interfaces;

import android.content.Context;

import com.minoto.biz.base.manager.IQuBaseManager;

public interface IAppUpdateManager extends IQuBaseManager {

    void checkUpdate(Context context, boolean reWrite);
}
