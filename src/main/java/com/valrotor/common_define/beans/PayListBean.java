/*
 * Holds a list of PayBean options with a maximum price and an exchange rate.
 */
package com.valrotor.common_define.beans;

import java.util.List;

public class PayListBean {
    public double payMaxPrice;
    public double exchangeRate;
    public List<PayBean> confList;
}
