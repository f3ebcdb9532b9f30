/*
 * Fieldless marker, a separate type from DismissBottomPKDialogEvent despite the similar name.
 */
package com.minoto.biz.base.event;

public class DismissBottonPKDialogEvent {
}
