/*
 * Holds one interpretation report as public fields only, with no accessors or checks; the times
 * are raw longs.
 */
package com.renvitec.doctor.mvvm.model.bloodmgr;

public class InterpretReport {

    public String id;
    public String orderNo;
    public String weimaihao;
    public String interpreteData;
    public long createTime;
    public int isRead;
    public long startTime;
    public long endTime;
    public int isInterprete;

}
