/*
 * Declares an empty class with no fields or methods; only its type carries meaning.
 */
package com.valrotor.common.define.event;

public class RepelUserEvent {
}
