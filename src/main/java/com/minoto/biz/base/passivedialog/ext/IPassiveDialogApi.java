/*
 * Component contract for the priority-keyed passive dialog queue. Callers bind a host through
 * initContext, then register listeners and report dismissals.
 */
package com.minoto.biz.base.passivedialog.ext;

import com.minoto.compmanager.IUquCompApi;

public interface IPassiveDialogApi extends IUquCompApi {

    void initContext(Object... args);

    void requestShow(int priority);

    void show();

    void dismiss(int priority);

    void addOnShowListener(int priority, PassiveDialogModule.OnPassiveDialogShowListener listener);

    void resetPassiveDialog();
}
