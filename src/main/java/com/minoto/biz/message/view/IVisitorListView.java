package com.minoto.biz.message.view;

import com.minoto.biz.base.bean.PageResponse;
import com.minoto.biz.message.bean.VisitorItem;
import com.minoto.lib.base.lifecycle.QuLifecycleView;

/**
 * View of a page list of visitors.
 */
public interface IVisitorListView extends QuLifecycleView {

    /**
     * A page of visitors; null when the request failed.
     */
    void displayVisitorListResponse(PageResponse<VisitorItem> response);
}
