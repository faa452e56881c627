/*
 * Reads per-slot SIM information by calling int-parameter methods of TelephonyManager and
 * SubscriptionManager through reflection. isSimReady asks getSimState for a slot. getPhoneNumber
 * first maps the slot to a subscription id with getSubscriptionId, then calls getLine1Number with
 * that id. isDualSimReady runs this for slots 0 and 1. Every reflection failure is caught and
 * returned as null or -1.
 */
package com.renvitec.doctor.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.lorritor.support.rxintegration.mvp.RxApplication;

import java.lang.reflect.Method;

public class SimCardUtil {
    private static final String SIM_CARD_KEY = "SIMCARD";
    private static final String SIM_CARD_1_KEY = SIM_CARD_KEY + "_1";
    private static final String SIM_CARD_2_KEY = SIM_CARD_KEY + "_2";


    private static final String DOUBLE_SIM_FLAG = "ISDOUBLE";

    private static final String LOG_TAG = "SimSlotUtil";
    private static final String METHOD_GET_LINE1_NUMBER = "getLine1Number";
    private static final String METHOD_GET_SIM_STATE = "getSimState";

    /**
     * 通过反射获取 TelephonyManager 内的方法
     * @param slotID 卡槽为（slotID 0，1）
     * @return 方法的返回值
     */
    public static Object invokeTelephonyMethod(Context context, String predictedMethodName, int slotID) {
        // The method is looked up as public with a single int parameter on the manager's runtime
        // class. Any exception, such as a missing method or a denied permission, is printed and
        // null is returned; a null result also yields null.
        Object invokeResult = null;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        try {
            Method getSimID = Class.forName(telephonyManager.getClass().getName()).getMethod(
                    predictedMethodName, int.class);
            invokeResult = getSimID.invoke(telephonyManager, slotID);
            if (invokeResult != null) {
                return invokeResult;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 使用 TelephonyManager.getLine1Number() 获取手机号
     * >= 5.1
     *
     * @param context Activity
     * @param slot    卡槽为（slotID 0，1）
     * @return String
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    public static String getPhoneNumber(Context context, int slot) {
        if (isSimReady(context, slot)) {
            // The number is looked up by subscription id, not by slot. If getSubscriptionId fails,
            // -1 is passed through.
            return (String) invokeTelephonyMethod(context,
                    METHOD_GET_LINE1_NUMBER, getSubscriptionId(context, slot));
        }
        return null;
    }

    /**
     * 判断 SIM 卡是否就绪
     *
     * @param context Activity
     * @param slot    卡槽为（slotID 0，1）
     * @return boolean
     */
    public static boolean isSimReady(Context context, int slot) {
        // Unlike getPhoneNumber, the slot index is passed to getSimState directly.
        Object simState = invokeTelephonyMethod(context, METHOD_GET_SIM_STATE, slot);
        if (simState != null) {
            // Parsing through toString accepts a boxed Integer. Only ABSENT and UNKNOWN count as
            // not ready, so a state such as SIM_STATE_PIN_REQUIRED counts as ready.
            int simStateInt = Integer.parseInt(simState.toString());
            return simStateInt != TelephonyManager.SIM_STATE_ABSENT
                    && simStateInt != TelephonyManager.SIM_STATE_UNKNOWN;
        } else {
            return false;
        }
    }


    /**
     * 反射获取 SubscriptionManager 内的 getSubId
     *
     * @param slotId 卡槽为（slotID 0，1）
     * @return 不同卡槽获取到的 SubscriptionId，没取到则返回 -1
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    public static int getSubscriptionId(Context context, int slotId) {
        int subId;

        SubscriptionManager sm = (SubscriptionManager) context.getSystemService(
                Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        try {
            // getSubId is expected to return an int array, and only its first element is used. An
            // empty array throws inside the try and yields -1.
            Method method = Class.forName(sm.getClass().getName()).getMethod("getSubId",
                    int.class);
            Object invokeResult = method.invoke(sm, slotId);
            if (invokeResult != null) {
                subId = ((int[]) invokeResult)[0];
                Log.d(LOG_TAG, "slotId:" + slotId + ";" + subId);
                return subId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 判断两个卡槽是否都能取到手机号
     *
     *
     * @return boolean
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    public static boolean isDualSimReady() {

        // The application context is used. Both slots must return a non-null number; an empty
        // string still counts as available.
        Context context = RxApplication.getContext();
        String phoneOne = getPhoneNumber(context, 0);
        String phoneTwo = getPhoneNumber(context, 1);
        return phoneOne != null && phoneTwo != null;

    }

}
