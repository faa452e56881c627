/*
 * Serializable extra data attached to an article image upload task. It carries the news id and a
 * tag for the page the upload came from, with setters and a toString for logging.
 */
package com.renvitec.doctor.third.oss;

import com.renvitec.tools.upload.task.TaskExtraInfo;

import java.io.Serializable;

/**
 * 文章图片上传的用户传来的携带的参数
 */
public class ArticleImgTaskExtra extends TaskExtraInfo implements Serializable {
    /**
     * Stored exactly as passed, null included.
     */
    private String formPageTag;
    private int newsId;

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
        return "ArticleImgTaskExtra{" +
                "newsId=" + newsId +
                ", formPageTag='" + formPageTag + '\'' +
                '}';
    }
}
