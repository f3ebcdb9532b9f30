/*
 * Empty marker interface for controller types; it declares no methods.
 */
package com.valrotor.common_ui.mvp;

public interface BaseController {
}
