/*
 * Plain holder for one article. Its title, summary and publish time are shown by
 * NeedToReadAdapter.
 */
package com.brinevik.enjoybreath_doctor.bean;

/**
 * 学科资讯的一篇文章。
 */
public class AticlesItem {
    private String title;
    private String summary;
    /**
     * Kept as text and shown exactly as received, with no date parsing.
     */
    private String publishTime;
    private String newsDoctorUrl;

    public AticlesItem() {
        super();
    }

    /**
     * The parameters are in the same order as the fields: title, summary, publish time, URL.
     */
    public AticlesItem(String title, String summary, String publishTime, String newsDoctorUrl) {
        this.title = title;
        this.summary = summary;
        this.publishTime = publishTime;
        this.newsDoctorUrl = newsDoctorUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getNewsDoctorUrl() {
        return newsDoctorUrl;
    }

    public void setNewsDoctorUrl(String newsDoctorUrl) {
        this.newsDoctorUrl = newsDoctorUrl;
    }
}
