// Stand-in for ARouter: a routed service, created once and initialised with the application context.
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {

    void init(Context context);
}
