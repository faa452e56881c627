package com.renvitec.doctor.models.entity.oauth;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * An app the doctor has authorised (name, icon, when); itemType 1 is a list title row.
 */
public class OauthClient implements MultiItemEntity {
    public String clientName;
    public String icon;
    public String oauthTime;
    public int itemType;

    /**
     * The adapter picks the row layout from this. 1 is a title row, and a missing value reads 0.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
