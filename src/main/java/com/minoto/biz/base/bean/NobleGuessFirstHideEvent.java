/*
 * Empty class with no fields or methods, so only its type can tell one instance from other
 * objects.
 */
package com.minoto.biz.base.bean;

public class NobleGuessFirstHideEvent {
}
