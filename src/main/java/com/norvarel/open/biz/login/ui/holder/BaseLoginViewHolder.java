package com.norvarel.open.biz.login.ui.holder;

/** One page of the login pager. */
public interface BaseLoginViewHolder {
    void init();

    void selected();

    void release();
}
