package com.renvitec.doctor.models.entity;

import java.util.List;

/**
 * Without annotations, Gson maps each field by its own name, so renaming a field changes the JSON
 * key.
 */
public class MessageResult {
    public String status;
    /**
     * 页面弹出图片
     */
    public String stampPic;
    public List<String> uniqueIds;
    public String message;
}
