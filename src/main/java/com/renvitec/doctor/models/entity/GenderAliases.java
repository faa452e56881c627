/*
 * Maps between gender display strings and the int codes 0, 1 and 2. SexDef is a source-only marker
 * annotation for those codes.
 */
package com.renvitec.doctor.models.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description: 性别 别名
 */
public class GenderAliases {

    public final static String UNKNOWN_STR = "未知";
    public final static String MAN_STR = "男";
    public final static String FEMALE_STR = "女";

    public static final int UNKNOWN = 0;
    public static final int MAN = 1;
    public static final int FEMALE = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface SexDef {}

    public static @SexDef
    int getCode(String genderStr) {
        // Needs an exact string match; null or any other text yields UNKNOWN.
        if (MAN_STR.equals(genderStr)) {
            return MAN;
        }
        if (FEMALE_STR.equals(genderStr)) {
            return FEMALE;
        }
        return UNKNOWN;
    }

    public static String getAlias(@SexDef int gender) {
        switch (gender) {
            case MAN:
                return MAN_STR;
            case FEMALE:
                return FEMALE_STR;
            // UNKNOWN shares the default branch, so any int outside 1 and 2 also maps to the
            // unknown string.
            case UNKNOWN:
            default:
                return UNKNOWN_STR;
        }
    }
}
