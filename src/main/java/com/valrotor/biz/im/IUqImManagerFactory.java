/*
 * Factory interface; implementors supply the IUQIm instance to use.
 */
package com.valrotor.biz.im;

import com.valrotor.biz.basemodule.im.IUQIm;

public interface IUqImManagerFactory {

    /**
     * 创建一个UQ实现的IUQIm
     */
    IUQIm createUqIM();

}
