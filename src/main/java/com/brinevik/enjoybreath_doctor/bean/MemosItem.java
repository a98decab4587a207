/*
 * One dated memo text.
 */
package com.brinevik.enjoybreath_doctor.bean;

import java.util.Date;

/**
 * 某一天的备注。
 */
public class MemosItem {
    /**
     * MemosAdapter compares this date with the first peak flow date to choose the memo's column.
     */
    private Date date;
    private String content;

    public MemosItem() {
        super();
    }

    public MemosItem(Date date, String content) {
        this.date = date;
        this.content = content;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
