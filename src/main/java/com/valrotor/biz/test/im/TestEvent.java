/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.valrotor.biz.test.im;

public class TestEvent {
}
