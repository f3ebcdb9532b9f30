/*
 * An unchecked QException subtype that only carries a message string.
 */
package com.minoto.biz.base.bean.exception;

public class DebugException extends QException {
    public DebugException(String message) {
        super(message);
    }
}
