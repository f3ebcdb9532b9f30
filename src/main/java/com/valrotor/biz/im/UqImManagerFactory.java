/*
 * Returns a new IMProxy on every createUqIM call.
 */
package com.valrotor.biz.im;

import com.valrotor.biz.basemodule.im.IUQIm;

public final class UqImManagerFactory implements IUqImManagerFactory {
    @Override
    public IUQIm createUqIM() {
        return new IMProxy();
    }
}
