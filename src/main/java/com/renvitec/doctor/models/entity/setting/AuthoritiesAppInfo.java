package com.renvitec.doctor.models.entity.setting;

import java.util.List;

/**
 * An app the doctor authorised, and its detail.
 */
public class AuthoritiesAppInfo {
    /**
     * Public, mutable fields with no defaults, so a reader must expect null for any of them.
     */
    public String clientId;
    public String clientName;
    public String icon;
    /** when the doctor authorised it */
    public String oauthTime;
    /** until when the authorisation holds */
    public String expireTime;
    /** what the app may read, shown one a line */
    public List<String> scopes;
}
