/*
 * Builds the display fields for a doctor card from an online profile: the photo, the name, a title
 * chosen by certification status, and a numeric star score.
 */
package com.renvitec.doctor.g.home;

import android.text.TextUtils;

import com.renvitec.doctor.R;
import com.renvitec.doctor.models.entity.DoctorOnlineProfile;

/**
 * 医生信息
 */
public class DoctorInfo {
    public int doctorDefaultHeadResId = R.mipmap.ic_head_doc;
    public String doctorHead;
    public String doctorName;
    public String doctorTitle;
    public Float doctorScore;

    public DoctorInfo(DoctorOnlineProfile info) {
        doctorHead = info.photo;
        doctorName = info.name;
        // Status "2" shows the real title, or a default when none is given. Any status not listed
        // leaves doctorTitle null. A null status throws NullPointerException.
        switch (info.certificationStatus) {
            case "2":
                doctorTitle = com.renvitec.base.util.StringUtils.orDefault(info.title, "暂无职称");
                break;
            case "1":
                doctorTitle = "审核中";
                break;
            case "0":
            case "3":
                doctorTitle = "未认证";
                break;
            default:
                break;
        }
        // A null or empty star becomes 0f. Otherwise it is parsed, so "4.5" gives 4.5f and a
        // non-numeric value throws NumberFormatException.
        doctorScore = TextUtils.isEmpty(info.star) ? 0f : Float.valueOf(info.star);
    }

}
