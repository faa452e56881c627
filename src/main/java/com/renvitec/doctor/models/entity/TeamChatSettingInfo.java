package com.renvitec.doctor.models.entity;

import java.util.List;

/**
 * A team chat's settings page: the team's name (a link when canClick is "1"), how many are in the
 * chat and their avatar urls.
 */
public class TeamChatSettingInfo {
    public String teamName;
    /**
     * "1" makes the team name a link to url.
     */
    public String canClick;
    /**
     * The member count as text.
     */
    public String chatPersonNum;
    public List<String> memberAvatars;
    /** the team's web page, opened from its name */
    public String url;
}
