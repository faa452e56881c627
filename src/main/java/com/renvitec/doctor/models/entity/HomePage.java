/*
 * Home page setup data filled by Gson: banners, several HomeEntry lists, a doctor card, hot news
 * and speed consult items. setOrderCountBiz later walks one entry list and sets order count badge
 * data on the home nurse entry alone.
 */
package com.renvitec.doctor.models.entity;

import android.widget.ImageView;

import com.google.gson.annotations.SerializedName;
import com.renvitec.doctor.widget.BannerLayout;

import java.util.List;

/**
 * 首页初始化
 */
public class HomePage {

    /**
     * Null when its key is absent, like every list in this class.
     */
    @SerializedName("banners")
    public List<Banner> banners;

    @SerializedName("topEntries")
    public List<HomeEntry> topEntries;

    @SerializedName("serviceEntries")
    public List<HomeEntry> serviceEntries;

    @SerializedName("toolEntries")
    public List<HomeEntry> toolEntries;

    @SerializedName("doctorCardInfo")
    public DoctorCard doctorCardInfo;

    /**
     * 老版功能入口
     */
    @SerializedName("functionEntries")
    @Deprecated
    public List<HomeEntry> functionEntries;

    @SerializedName("gridEntries")
    public List<HomeEntry> gridEntries;

    @SerializedName("hotNews")
    public List<HotNews> hotNews;

    @SerializedName("speedConsultEntries")
    public List<SpeedConsult> speedConsultEntries;

    /**
     * 快捷入口
     */
    @SerializedName("quickEntries")
    public List<HomeEntry> quickEntries;

    /**
     * 平台推荐九宫功能入口
     */
    @SerializedName("recommendPlatformGridEntries")
    public List<HomeEntry> recommendPlatformGridEntries;

    public static class Banner implements BannerLayout.BannerItem {

        @SerializedName("subject")
        public String subject;

        @SerializedName("img")
        public String img;

        @SerializedName("url")
        public String url;

        @SerializedName("id")
        public String id;

        /**
         * BannerItem hook: the picture address comes from img, not url.
         */
        @Override
        public String getBannerUrl() {
            return img;
        }

        /**
         * Every banner is cropped to fill its view.
         */
        @Override
        public ImageView.ScaleType getScaleType() {
            return ImageView.ScaleType.CENTER_CROP;
        }
    }

    public static class IconParams {

        @SerializedName("redParam")
        public String redParam;

        @SerializedName("redType")
        public String redType;
    }

    /**
     * One function cell. setOrderCountBiz matches its int code against FUNCTION_CODE_NURSE_HOME,
     * and linkType holds a CELL_LINK_TYPE_ value.
     */
    public static class HomeEntry {

        /**
         * FUNCTION_CODE_PAITENT_SIGN_ARRIVE is defined from this, so both equal 1004.
         */
        public static final int CODE_PAITENT_REGISTER = 1004;
        @SerializedName("moduleType")
        public int moduleType; // 1: top4列权益 2:adhoc 3:app专属功能

        @SerializedName("code")
        public int code;

        @SerializedName("name")
        public String name;

        @SerializedName("icon")
        public String icon;

        @SerializedName("iconParams")
        public IconParams iconParams;

        /**
         * Kept as a string, so compare it with "0" to "3" as strings.
         */
        @SerializedName("iconPosition")
        public String iconPosition; // 0: 左上角红点，1:右上角小红点，2:右上角关闭，3:右上角数字

        /**
         * 右上角数字
         */
        public String nurseOrderTxt;
        public static final int FUNC_CODE_QA = 1001;
        /**
         * These two codes are strings while code is an int, so matching them needs a conversion.
         */
        public static final String FUNCTION_CODE_CERT_BEIJING = "1027";
        public static final String FUNCTION_CODE_QUESTIONNAIRE = "1038";
        public static final int FUNCTION_CODE_PAITENT_SIGN_ARRIVE = CODE_PAITENT_REGISTER;// 1004: 患者预约定向签约；
        public static final int FUNCTION_CODE_NURSE_HOME = 1012;                           // 1012: 到家服务
        public static final int FUNCTION_CODE_CHART_MGR = 1013;                           // 1013: 病历管理
        /**
         * 护士到家是否显示数字角标
         */
        public boolean showNurseOrderCount;

        /**
         * Defaults to CELL_LINK_TYPE_NATIVE (1). Gson keeps that default when the key is absent,
         * because HomeEntry has a no-argument constructor.
         */
        @SerializedName("linkType")
        public int linkType = CELL_LINK_TYPE_NATIVE;

        @SerializedName("linkParam")
        public String linkParam;

        @SerializedName("hot")
        public int hot;

        @SerializedName("openFlag")
        public int openFlag;

        @SerializedName("errorMsg")
        public String errorMsg;

        /**
         * Both cell counts are ints and are 0 when the JSON omits them.
         */
        @SerializedName("verticalCellNum")
        public int verticalCellNum;

        @SerializedName("horizontalCellNum")
        public int horizontalCellNum;

        /**
         * Unannotated, so Gson maps it by field name; it is false until set.
         */
        public boolean showRed; // 是否显示红点
    }

    public static class HotNews {
        @SerializedName("title")
        public String title;

        @SerializedName("url")
        public String url;
    }

    /**
     * Counts and rate arrive as strings.
     */
    public static class DoctorCard {

        @SerializedName("doctorUserId")
        public String doctorUserId;

        @SerializedName("departmentName")
        public String departmentName;

        @SerializedName("doctorName")
        public String doctorName;

        @SerializedName("professionTitleName")
        public String professionTitleName;

        @SerializedName("avatarUrl")
        public String avatarUrl;

        @SerializedName("patientNum")
        public String patientNum;

        @SerializedName("serviceNum")
        public String serviceNum;

        @SerializedName("favorableRate")
        public String favorableRate;
    }

    /**
     * price, age and sex are all strings.
     */
    public static class SpeedConsult {

        @SerializedName("price")
        public String price;

        @SerializedName("illnessDesc")
        public String illnessDesc;

        @SerializedName("age")
        public String age;

        @SerializedName("phone")
        public String phone;

        @SerializedName("sex")
        public String sex;
    }


    /**
     * setOrderCountBiz stores orderStr as given and does not apply this cap.
     */
    public static final int NURSE_ORDER_DISPLAY_MAX = 99;
    public static final int CELL_LINK_TYPE_NATIVE = 1;
    public static final int CELL_LINK_TYPE_WEB_VIEW = 2;

    /**
     * Returns at once on a null or empty list and skips null elements. It gives isExpand and
     * orderStr to every entry whose code is FUNCTION_CODE_NURSE_HOME (1012); with codes 1001 and
     * 1012, only the second entry changes.
     */
    public static void setOrderCountBiz(List<HomeEntry> datas, boolean isExpand, String orderStr) {
        if (datas == null || datas.size() <= 0) {
            return;
        }
        for (HomeEntry data : datas) {
            // Skipping nulls keeps one missing element from stopping the loop.
            if (data == null) {
                continue;
            }
            if (HomeEntry.FUNCTION_CODE_NURSE_HOME == data.code) {
                data.showNurseOrderCount = isExpand;
                data.nurseOrderTxt = orderStr;
            }
        }
    }
}
