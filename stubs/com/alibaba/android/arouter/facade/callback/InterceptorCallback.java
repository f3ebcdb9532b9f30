// Stand-in for ARouter: what an interceptor calls to let a navigation go on.
package com.alibaba.android.arouter.facade.callback;

import com.alibaba.android.arouter.facade.Postcard;

public interface InterceptorCallback {

    void onContinue(Postcard postcard);
}
