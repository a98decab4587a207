/*
 * One row of the user_mgr table: URL, stored text and doctor id.
 */
package com.brinevik.enjoybreath_doctor.bean;

/**
 * user_mgr 表中的一行（建档草稿）。
 */
public class UserMgrEntry {
    private String url;
    /**
     * The stored text, kept unparsed.
     */
    private String response;
    /**
     * The doctor the draft belongs to, so the drafts of different doctors stay apart.
     */
    private String docId;

    public UserMgrEntry() {
        super();
    }

    public UserMgrEntry(String url, String response, String docId) {
        this.url = url;
        this.response = response;
        this.docId = docId;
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

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }
}
