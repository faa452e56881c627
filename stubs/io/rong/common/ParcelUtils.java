// Stand-in for RongCloud IM (io.rong.*, not served): only the members the app calls.
package io.rong.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Null-safe Parcel helpers: each value is written behind a 0/1 presence flag. */
public class ParcelUtils {
    public static final int EXIST_SEPARATOR = 1;
    public static final int NON_SEPARATOR = 0;

    public static void writeToParcel(Parcel out, String value) {
        out.writeInt(value == null ? NON_SEPARATOR : EXIST_SEPARATOR);
        if (value != null) out.writeString(value);
    }

    public static void writeToParcel(Parcel out, Long value) {
        out.writeInt(value == null ? NON_SEPARATOR : EXIST_SEPARATOR);
        if (value != null) out.writeLong(value);
    }

    public static void writeToParcel(Parcel out, Integer value) {
        out.writeInt(value == null ? NON_SEPARATOR : EXIST_SEPARATOR);
        if (value != null) out.writeInt(value);
    }

    public static void writeToParcel(Parcel out, Parcelable value) {
        out.writeInt(value == null ? NON_SEPARATOR : EXIST_SEPARATOR);
        if (value != null) out.writeParcelable(value, 0);
    }

    public static void writeToParcel(Parcel out, Map<?, ?> value) {
        out.writeInt(value == null ? NON_SEPARATOR : EXIST_SEPARATOR);
        if (value != null) out.writeMap(value);
    }

    public static String readFromParcel(Parcel in) {
        return in.readInt() == EXIST_SEPARATOR ? in.readString() : null;
    }

    public static int readIntFromParcel(Parcel in) {
        return in.readInt() == EXIST_SEPARATOR ? in.readInt() : 0;
    }

    public static long readLongFromParcel(Parcel in) {
        return in.readInt() == EXIST_SEPARATOR ? in.readLong() : 0L;
    }

    public static <T extends Parcelable> T readFromParcel(Parcel in, Class<T> cls) {
        return in.readInt() == EXIST_SEPARATOR ? in.readParcelable(cls.getClassLoader()) : null;
    }

    public static HashMap readMapFromParcel(Parcel in) {
        if (in.readInt() != EXIST_SEPARATOR) return null;
        HashMap<Object, Object> map = new HashMap<>();
        in.readMap(map, ParcelUtils.class.getClassLoader());
        return map;
    }

    public static <T> void writeListToParcel(Parcel out, List<T> list) {
        out.writeInt(list == null ? NON_SEPARATOR : EXIST_SEPARATOR);
        if (list != null) out.writeList(list);
    }

    public static <T> ArrayList<T> readListFromParcel(Parcel in, Class<T> cls) {
        if (in.readInt() != EXIST_SEPARATOR) return null;
        ArrayList<T> list = new ArrayList<>();
        in.readList(list, cls.getClassLoader());
        return list;
    }
}
