/*
 * One cached request result, keyed by URL and doctor id.
 */
package com.brinevik.enjoybreath_doctor.bean;

/**
 * request_info 表中缓存的一次请求结果。
 */
public class RequestEntry {
    /**
     * The request URL that identifies the cached row.
     */
    private String url;
    /**
     * The raw response text, stored unparsed.
     */
    private String response;
    /**
     * The doctor the cached result belongs to, so results of different doctors stay apart.
     */
    private String useDoctorId;

    public RequestEntry() {
        super();
    }

    public RequestEntry(String url, String response, String useDoctorId) {
        this.url = url;
        this.response = response;
        this.useDoctorId = useDoctorId;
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

    public String getUseDoctorId() {
        return useDoctorId;
    }

    public void setUseDoctorId(String useDoctorId) {
        this.useDoctorId = useDoctorId;
    }
}
