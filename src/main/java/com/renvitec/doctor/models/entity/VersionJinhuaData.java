package com.renvitec.doctor.models.entity;

import java.io.Serializable;

/**
 * upgradeStatus defaults to TYPE_NONE, so a missing value means no upgrade.
 */
public class VersionJinhuaData implements Serializable {

    /**
     * upgradeStatus
     * static final  TYPE_FORCE  1
     * static final TYPE_NORMAL 0
     * static final  TYP_SILENC 2
     * static final TYPE_NONE 3
     */
    public static final String TYPE_FORCE = "1";
    public static final String TYPE_NORMAL = "0";
    public static final String TYP_SILENC = "2";
    public static final String TYPE_NONE = "3";

    public String version;
    public String upgradeNotes;
    public String downloadUrl;
    public String upgradeStatus = TYPE_NONE;
    public String terminalType;

}
