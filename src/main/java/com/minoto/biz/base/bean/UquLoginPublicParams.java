/*
 * Shared request params: app id, tk and a boxed Long time that may be null.
 */
package com.minoto.biz.base.bean;

public class UquLoginPublicParams {
    public String app_id;
    public String tk;
    public Long time;

}
