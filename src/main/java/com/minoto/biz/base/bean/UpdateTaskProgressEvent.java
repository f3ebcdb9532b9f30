/*
 * Empty final class with no fields or methods, so only its type carries meaning.
 */
package com.minoto.biz.base.bean;

public final class UpdateTaskProgressEvent {
}
