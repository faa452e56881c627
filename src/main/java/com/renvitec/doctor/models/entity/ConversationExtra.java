/*
 * Conversation extra data: the group ids of those who accepted it.
 */
package com.renvitec.doctor.models.entity;

import java.util.ArrayList;

public class ConversationExtra {
    public ArrayList<String> acceptIds;//接诊人的GroupId
}
