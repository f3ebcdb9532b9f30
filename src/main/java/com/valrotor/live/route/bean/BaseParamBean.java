/*
 * Serializable base for route argument beans, so JumpUtils can put them into a Bundle.
 */
package com.valrotor.live.route.bean;

import java.io.Serializable;

public class BaseParamBean implements Serializable {

}
