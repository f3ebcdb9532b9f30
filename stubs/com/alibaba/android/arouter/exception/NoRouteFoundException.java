// Stand-in for ARouter: no @Route'd class is known for a path.
package com.alibaba.android.arouter.exception;

public class NoRouteFoundException extends RuntimeException {

    public NoRouteFoundException(String detailMessage) {
        super(detailMessage);
    }
}
