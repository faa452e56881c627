/*
 * Plain model of a doctor's service settings: a description, an open status, and service items
 * with price, unit, type and pricing privilege.
 */
package com.renvitec.doctor.models.entity;

import java.util.List;

public class ServiceSetting {

    public String description;
    public int openStatus;
    public List<ServiceItem> serviceSetting;

    public static class ServiceItem {
        /**
         * 是否特殊设置 1-是 0-不是
         */
        public int custom;
        /**
         * 自定义服务
         */
        public int openService;
        /**
         * 服务名称
         */
        public String name;

        /**
         * 单价
         */
        public String price;
        /**
         * A list of price strings kept alongside the single price field.
         */
        public List<String> prices;
        /**
         * 服务配置
         */
        public int type;
        /**
         * 服务项唯一标识
         */
        public String typeId;
        /**
         * 价格单位
         */
        public String unit;
        /**
         定价权限
         0-无权限，1-允许医生设置价格，2-运营管理后台 允许其他方修改价格，3-其他
         */
        public int pricingPrivilege;
        public int inquiryType;

    }
}
