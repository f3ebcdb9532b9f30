/*
 * Entry point of the personal module as a component: it declares one dependency on the root
 * component, needs no context setup, and serves IPersonalApi's Alipay status query by delegating
 * to AlipayApi.
 */
package com.minoto.biz.persional.comp;

import com.minoto.api.personal.IPersonalApi;
import com.minoto.biz.persional.alipay.api.AlipayApi;
import com.minoto.compmanager.BaseComp;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.IUquCompApi;

import java.util.Collections;
import java.util.List;

public class PersonalComp extends BaseComp implements IPersonalApi {
    @Override
    public List<Class<? extends IUquCompApi>> dependencies() {
        return Collections.singletonList(IRootApi.class);
    }

    @Override
    public void initContext(Object... objs) {

    }

    @Override
    public void queryAuthStatusAli() {
        // Starts the asynchronous fetch; the result lands in AlipayCertifyManager rather than
        // being returned here.
        AlipayApi.queryAuthStatus();
    }
}
