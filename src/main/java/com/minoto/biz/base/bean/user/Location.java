/*
 * Holds the province name, city name and area text of a user's place, each exposed read-only.
 */
package com.minoto.biz.base.bean.user;

/**
 * Where a user lives.
 */
public class Location {
    private String provinceName;
    private String cityName;
    private String area;

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getArea() {
        return area;
    }
}
