/*
 * Declares a type with no fields, so its class alone carries meaning.
 */
package com.minoto.biz.base.event;

public class HostTaskCardUseDialogShowEvent {
}
