/*
 * Empty marker type, identified solely by its class.
 */
package com.minoto.biz.base.event;

public class DismissBottomPKDialogEvent {
}
