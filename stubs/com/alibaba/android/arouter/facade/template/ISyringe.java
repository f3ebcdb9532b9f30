// Stand-in for ARouter: the generated "$$ARouter$$Autowired" classes that fill a target's fields.
package com.alibaba.android.arouter.facade.template;

public interface ISyringe {

    void inject(Object target);
}
