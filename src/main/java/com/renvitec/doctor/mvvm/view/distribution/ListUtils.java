/*
 * Helpers for lists that treat a null list as empty: contains gives false, size gives 0 and
 * isEmpty gives true.
 */
package com.renvitec.doctor.mvvm.view.distribution;

import java.util.ArrayList;
import java.util.List;

/**
 * List相关操作工具类
 */

public class ListUtils {

    /**
     * Returns the list that received the item, which is a fresh ArrayList when data was null, so
     * callers must keep the return value.
     */
    public static <T> List<T> append(List<T> data, T item) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.add(item);
        return data;
    }

    public static <T> boolean contains(List<T> data, T item) {
        if (isEmpty(data)) {
            return false;
        }
        return data.contains(item);
    }

    @SuppressWarnings("rawtypes")
    public static int size(List list) {
        return list != null ? list.size() : 0;
    }

    public static boolean isEmpty(List list) {
        return list == null || list.size() == 0;
    }
}
