/*
 * Open event class with no fields or methods, which subclasses may extend.
 */
package com.minoto.biz.base.event

open class ShowYearBackgroundEvent
