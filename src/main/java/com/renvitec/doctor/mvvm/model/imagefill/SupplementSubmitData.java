/*
 * Bundles an order ID and a message ID with their UploadImageItem list.
 */
package com.renvitec.doctor.mvvm.model.imagefill;

import java.util.List;

/**
 * @Describe 补充资料提交实体
 */
public class SupplementSubmitData {

    public String orderId;
    public String messageId;
    public List<UploadImageItem> supplementItemList;

}
