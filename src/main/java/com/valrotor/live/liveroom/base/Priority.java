/*
 * Runtime method annotation read by ControllerActivity on onBackPressed overrides; higher values
 * get back presses first, default 0.
 */
package com.valrotor.live.liveroom.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 优先级注解.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Priority {
    int value() default 0;
}
