package com.valrotor.live.mvp.view;

import com.minoto.biz.base.bean.IncomeRecord;
import com.minoto.lib.base.lifecycle.QuLifecycleView;

import java.util.List;

public interface IncomeDetailsView extends QuLifecycleView {
    /**
     * data is one page of records. hasLoadAll is true when no further page exists.
     */
    void display(List<IncomeRecord> data, boolean hasLoadAll);
}
