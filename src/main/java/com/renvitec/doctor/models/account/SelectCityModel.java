package com.renvitec.doctor.models.account;

/**
 * The area picker's regions (provinces and their cities).
 */
public class SelectCityModel {

    /**
     * A province; its cities are RegionListBean rows.
     */
    public static class RegionsBean {

        /**
         * A city of the province.
         */
        public static class RegionListBean {
        }
    }
}
