/*
 * Gson-annotated model for JS bridge payloads, grouped into business actions, navigation bar, web
 * functions and page settings. Each group nests small payload classes. A field whose key is absent
 * from the payload stays null or keeps its initializer value. Only the top-level class implements
 * Serializable.
 */
package com.renvitec.base.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Keep
public class JsBridgeInfo implements Serializable {
    public BIZ biz;
    public Nav navBar;
    public Func webFunc;
    public Settings webSettings;

    /**
     * Generic wrapper that reads the payload under the "data" key. For example, boughtPatient
     * expects {"data":"..."}.
     */
    @Keep
    public static class Data<T> {
        @SerializedName("data")
        public T data;
    }

    @Keep
    public static class BIZ {
        @SerializedName("prescriptionShareInfo")
        public PrescriptionShareInfo prescriptionShareInfo;
        @SerializedName("selectSinglePatient")
        public SelectSinglePatient selectSinglePatient;
        @SerializedName("boughtPatient")
        public Data<String> boughtPatient;
        @SerializedName("addDiseaseType")
        public Data<String> addDiseaseType;
        @SerializedName("distributionRecommend")
        public Data<DistributionRecommend> distributionRecommend;
        @SerializedName("sendCheck")
        public SendCheck sendCheck;

        @Keep
        public static class SendCheck {
            public String targetId;
            public String phoneNumber;
            public String prescriptionId;
            /**
             * Stays 0 when the payload omits the key, because the initializer runs through the
             * implicit no-arg constructor.
             */
            public int closeSelf = 0;
        }

        @Keep
        public static class DistributionRecommend {
            /**
             * goods and article are independent and either may be null.
             */
            @SerializedName("goods")
            public DistributionMessage goods;
            @SerializedName("article")
            public DistributionMessage article;
        }

        @Keep
        public static class PrescriptionShareInfo {
            public String prescriptionId;
            /**
             * Defaults to 0 when the key is absent.
             */
            public int transforByWechat = 0;
        }

        /**
         * Has no fields, so only whether the object is present can be read from it.
         */
        @Keep
        public static class SelectSinglePatient {
        }
    }

    @Keep
    public static class Func {
        public Share share;
        public MultiShareParams newShare;
        public Scan scan;
        public OperateWebData operateWebData;
        public GetPrescriptionInfo getPrescriptionInfo;
        public LanuchWindow lanuchWindow;
        public ImagesInfo showImage;
        public GetDoctorInfo getDoctorInfo;

        @Keep
        public static class LanuchWindow {
            /**
             * Allowed actionType strings. A caller compares actionType against these, and any
             * other value matches none of them.
             */
            public static final String TYPE_OPEN = "open", TYPE_OPEN_AND_CLOSE_SELF = "openNewCloseSelf", TYPE_CLOSE_TOP = "closeTop", TYPE_CLOSE_SELF = "closeSelf";
            public String url;
            public String actionType;
            /**
             * Boxed Integer: the default is 0, but an explicit JSON null leaves it null, so
             * unboxing needs a null check.
             */
            public Integer refreshParent = 0;
        }

        @Keep
        public static class GetDoctorInfo {
        }

        @Keep
        public static class GetPrescriptionInfo {
        }

        @Keep
        public static class Scan {
            public String control;
        }

        @Keep
        public static class OperateWebData {
            /**
             * Allowed values for operation. key names the entry, and value is used with SET_DATA.
             */
            public static final String SET_DATA = "setData", GET_DATA = "getData";
            public String operation, key, value;
        }

        /**
         * 分享内容兼容新老数据
         */
        public static class MultiShareParams {
            /**
             * A list of platforms here, unlike Share, which carries a single platform string. Both
             * share the ShareModel payload type.
             */
            public List<String> platform;
            public ShareModel data;

        }

        @Keep
        public static class Share {
            public String platform;
            public ShareModel data;
        }
    }

    @Keep
    public static class Nav {
        public String showType;
        public Style style;
        public Callback onback;
        public List<Action> actionMenus;

        @Keep
        public static class Action {
            public String icon;
            public String title;
            public String titleColor;
            public String callback;
            /**
             * Menus nest recursively, so a child Action can carry its own childMenus.
             */
            public List<Action> childMenus;
            public boolean isInterceptShowPop;
        }

        @Keep
        public static class Style {
            /**
             * Every style attribute, including hide and alpha, stays a raw string, so the reader
             * does the parsing.
             */
            public String backgroud;
            public String hide;
            public String titleMode;
            public String titleColor;
            public String alpha;
        }
    }

    @Keep
    public static class Callback {
        /**
         * Pairs a control string with the callback name it refers to.
         */
        public String control;
        public String callback;
    }

    @Keep
    public static class Settings {
        public String orientation;
        public String closeWebView;
        public Callback swipRefresh;
        public String sessionInvalidCallback;
    }

}
