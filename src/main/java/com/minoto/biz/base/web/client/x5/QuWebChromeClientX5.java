/*
 * Declares an empty class with no fields, methods or explicit superclass.
 */
package com.minoto.biz.base.web.client.x5;

public class QuWebChromeClientX5 {
}
