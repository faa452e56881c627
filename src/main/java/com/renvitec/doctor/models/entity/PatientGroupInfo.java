package com.renvitec.doctor.models.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A patient group: its name, whether its patients pay ("ifPay"), its disease labels (read as
 * tags, sent back as tagNames).
 */
public class PatientGroupInfo {
    public String groupId;
    public String groupName;
    public String ifPay;
    /**
     * Starts empty, so an answer without tags leaves an empty list. tagNames stays null until set.
     */
    public List<Object> tags = new ArrayList<>();
    public List<String> tagNames;
}
