/*
 * Holds the three Strings newsTypeId, rntdName and picUrl with plain getters and setters. Nothing
 * is checked, and the empty constructor leaves all three null until they are set, so callers
 * reading picUrl must allow for null.
 */
package com.brinevik.enjoybreath_doctor.bean;

public class HealthItem {
    private String newsTypeId;
    private String rntdName;
    private String picUrl;

    public HealthItem() {
        super();
    }

    public HealthItem(String newsTypeId, String rntdName, String picUrl) {
        this.newsTypeId = newsTypeId;
        this.rntdName = rntdName;
        this.picUrl = picUrl;
    }

    public String getNewsTypeId() {
        return newsTypeId;
    }

    public void setNewsTypeId(String newsTypeId) {
        this.newsTypeId = newsTypeId;
    }

    public String getRntdName() {
        return rntdName;
    }

    public void setRntdName(String rntdName) {
        this.rntdName = rntdName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
