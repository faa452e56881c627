/*
 * Generic page holder pairing a list of T with a total count.
 */
package com.renvitec.doctor.models.entity;

import java.util.List;

public class PageResult<T> {
    public List<T> list;
    public int total;
}
