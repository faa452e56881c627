package com.renvitec.doctor.models.entity;

/**
 * The tip shown at the top of the "me" page; no msg means no tip.
 */
public class TipInfo {
    /**
     * Check msg first; btn and url only matter when a tip is shown.
     */
    public String msg;
    public String btn;
    public String url;
}
