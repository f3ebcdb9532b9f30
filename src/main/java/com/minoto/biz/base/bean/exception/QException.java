/*
 * Unchecked base exception built from a message only, with no cause.
 */
package com.minoto.biz.base.bean.exception;

public class QException extends RuntimeException {

    public QException(String message) {
        super(message);
    }
}
