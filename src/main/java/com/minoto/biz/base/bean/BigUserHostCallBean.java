/*
 * Wraps a BigUserHostCallConfig under the field name bigUserEquity.
 */
package com.minoto.biz.base.bean;

public class BigUserHostCallBean {

    public BigUserHostCallConfig bigUserEquity;

}
