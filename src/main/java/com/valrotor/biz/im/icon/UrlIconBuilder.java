/*
 * Declares an empty public class with no fields or methods.
 */
package com.valrotor.biz.im.icon;

public class UrlIconBuilder {
}
