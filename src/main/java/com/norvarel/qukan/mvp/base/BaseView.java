package com.norvarel.qukan.mvp.base;

/**
 * View side of an MVP pair with presenter type P.
 */
public interface BaseView<P> {
}
