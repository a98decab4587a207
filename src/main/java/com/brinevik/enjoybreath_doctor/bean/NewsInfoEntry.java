/*
 * Holds four Strings per message as the field comments describe, and its accessors return each
 * value unchanged.
 */
package com.brinevik.enjoybreath_doctor.bean;

public class NewsInfoEntry {
    private String url;//头像照片
    private String response;//患者回复
    private String userDoctorId;//医生ID
    private String newsInfoId;//消息ID

    public NewsInfoEntry() {
        super();
    }

    public NewsInfoEntry(String url, String response, String userDoctorId, String newsInfoId) {
        this.url = url;
        this.response = response;
        this.userDoctorId = userDoctorId;
        this.newsInfoId = newsInfoId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    /**
     * Named getuserDoctorId and setuserDoctorId, with a lowercase u; callers and anything that
     * matches accessor names must use this exact spelling.
     */
    public String getuserDoctorId() {
        return userDoctorId;
    }

    public void setuserDoctorId(String userDoctorId) {
        this.userDoctorId = userDoctorId;
    }

    public String getNewsInfoId() {
        return newsInfoId;
    }

    public void setNewsInfoId(String newsInfoId) {
        this.newsInfoId = newsInfoId;
    }
}
