/*
 * Two-level location table: each Province carries its name and a list of City entries, and each
 * City carries a code and a name; all fields are private and only read through getters.
 */
package com.minoto.biz.base.bean;

import java.util.List;

/**
 * Province and city table.
 */
public class CityCodeBean {
    private List<Province> cityList;

    public List<Province> getCityList() {
        return cityList;
    }

    /**
     * One province with its cities.
     */
    public static class Province {
        private String cityName;
        private List<City> citySecond;

        public String getCityName() {
            return cityName;
        }

        public List<City> getCitySecond() {
            return citySecond;
        }
    }

    /**
     * One city.
     */
    public static class City {
        /**
         * Only City carries a code; a Province is identified just by its name.
         */
        private String cityCode;
        private String cityName;

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }
    }
}
