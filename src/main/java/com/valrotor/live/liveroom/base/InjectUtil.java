/*
 * Searches an interface hierarchy for the interface that directly extends BaseView.
 */
package com.valrotor.live.liveroom.base;

import android.support.annotation.Nullable;

import com.valrotor.common_ui.mvp.BaseView;

public class InjectUtil {

    /**
     * Returns cls when one of its direct interfaces is BaseView; otherwise it recurses depth-first
     * through those interfaces in declaration order and returns the first match. Gives null for
     * null input, for no interfaces or for no path to BaseView, and never looks at superclasses.
     */
    @Nullable
    static Class findBaseView(Class cls) {
        if (cls != null) {
            Class[] interfaces = cls.getInterfaces();
            if (interfaces != null && interfaces.length > 0) {
                boolean isExistedBaseView = false;
                for (Class tmpCls : interfaces) {
                    if ((tmpCls != null) && (tmpCls.equals(BaseView.class))) {
                        isExistedBaseView = true;
                    }
                }
                if (isExistedBaseView) {
                    return cls;
                } else {
                    for (Class c : interfaces) {
                        Class findClass = findBaseView(c);
                        if (findClass != null) {
                            return findClass;
                        }
                    }
                }
            }
        }
        return null;
    }
}
