/*
 * Empty marker interface with no methods to implement.
 */
package com.valrotor.live.base;

public interface BaseModel {
}
