/*
 * Provider that ExecUtils runs for exec-host uris, passing the query text after the args prefix.
 */
package com.valrotor.live.route.interfaces;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IYQRouterProvider extends IProvider {

    boolean execute(Context context, String arg);

}
