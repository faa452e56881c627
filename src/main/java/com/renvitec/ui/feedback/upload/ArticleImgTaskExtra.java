/*
 * Holds a news id and a form page tag for one upload task; it implements Serializable, so it can
 * be serialized with the task, and its setters allow both values to change after construction.
 */
package com.renvitec.ui.feedback.upload;

import com.renvitec.tools.upload.task.TaskExtraInfo;

import java.io.Serializable;

/**
 * Extra data attached to an upload task; the service logs a task's extra (if any) when it succeeds.
 */
public class ArticleImgTaskExtra extends TaskExtraInfo implements Serializable {

    private int newsId;
    private String formPageTag;

    public ArticleImgTaskExtra(int newsId, String formPageTag) {
        this.newsId = newsId;
        this.formPageTag = formPageTag;
    }

    public String getFormPageTag() {
        return formPageTag;
    }

    public int getNewsId() {
        return newsId;
    }

    public void setFormPageTag(String formPageTag) {
        this.formPageTag = formPageTag;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    @Override
    public String toString() {
        // With newsId 5 and formPageTag "home" this gives ArticleImgTaskExtra{newsId=5,
        // formPageTag='home'}; a null tag prints as 'null' inside the quotes.
        return "ArticleImgTaskExtra{" +
                "newsId=" + newsId +
                ", formPageTag='" + formPageTag + '\'' +
                '}';
    }
}
