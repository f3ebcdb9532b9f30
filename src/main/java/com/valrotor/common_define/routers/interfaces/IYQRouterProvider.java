/*
 * An ARouter provider that ExecUtils looks up by path and calls with the text after the args
 * prefix. Its boolean result becomes the result of ExecUtils.run.
 */
package com.valrotor.common_define.routers.interfaces;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IYQRouterProvider extends IProvider {

    boolean execute(Context context, String params);
}
