/*
 * Six public string fields describing one income record, with no methods or checks.
 */
package com.minoto.biz.base.bean;

public class IncomeRecord {
    public String header;
    public String dateTime;
    public String details;
    public String additional;
    public String message;
    public String orderNo;
}
