/*
 * Manager contract: a ManagerType identifier, boolean-returning init with Context, and unInit.
 */
package com.minoto.biz.base.manager;

import android.content.Context;

public interface IQuBaseManager {

    ManagerType getManagerType();
    boolean init(Context context);
    void unInit();
}
