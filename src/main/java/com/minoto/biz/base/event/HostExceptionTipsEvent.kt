/*
 * Event object carrying a tips string, with no behaviour of its own.
 */
package com.minoto.biz.base.event

class HostExceptionTipsEvent(val tips: String)
