/*
 * Follow-up message payload built in one constructor call. It targets single patients and patient
 * groups and can optionally be saved as a template.
 */
package com.renvitec.doctor.models.entity;

import java.util.List;

public class FollowupMessage {

    public String title;
    public String content;
    public List<String> groupList;//要发送的患者组
    public String doctorId;//当前的医生ID
    public String followupTemplateId;//模板id
    public boolean saveTemplate;//保存模板id
    public List<String> recipientList;//要发送的患者

    /**
     * Note the argument order: content comes before title, and recipientList comes before
     * groupList.
     */
    public FollowupMessage(String content, String title, String doctorId, String followupTemplateId, boolean saveTemplate, List<String> recipientList, List<String> groupList) {
        this.content = content;
        this.title = title;
        this.doctorId = doctorId;
        this.followupTemplateId = followupTemplateId;
        this.saveTemplate = saveTemplate;
        this.recipientList = recipientList;
        this.groupList = groupList;
    }
}
