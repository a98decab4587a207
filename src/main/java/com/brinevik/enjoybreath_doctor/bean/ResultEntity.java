/*
 * Status code and description from the result part of a response.
 */
package com.brinevik.enjoybreath_doctor.bean;

/**
 * 接口返回的 result 部分：状态码和说明。
 */
public class ResultEntity {
    /**
     * Kept as a string, so it must be compared with equals rather than as a number.
     */
    private String statuscode;
    private String description;

    public ResultEntity() {
        super();
    }

    public ResultEntity(String statuscode, String description) {
        this.statuscode = statuscode;
        this.description = description;
    }

    public String getStatuscode() {
        return statuscode;
    }

    public void setStatuscode(String statuscode) {
        this.statuscode = statuscode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
