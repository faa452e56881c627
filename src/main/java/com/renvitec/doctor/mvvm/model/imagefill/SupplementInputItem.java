/*
 * Acts as an adapter list row whose getItemType always returns 0, so every instance uses one
 * single view type.
 */
package com.renvitec.doctor.mvvm.model.imagefill;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SupplementInputItem implements MultiItemEntity {
    public String orderId;
    public String messageId;
    public boolean checked;
    public String inputType;
    public String inputName;
    public String inputValue;

    @Override
    public int getItemType() {
        return 0;
    }
}
