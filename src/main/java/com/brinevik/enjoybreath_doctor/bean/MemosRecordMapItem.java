/*
 * Groups a MemosItem list under one dateText String; the date is kept as text and is not parsed,
 * and the list is shared by reference with whoever set it.
 */
package com.brinevik.enjoybreath_doctor.bean;

import java.util.List;

public class MemosRecordMapItem {
    private String dateText;
    private List<MemosItem> memos;

    public MemosRecordMapItem() {
        super();
    }

    public MemosRecordMapItem(String dateText, List<MemosItem> memos) {
        this.dateText = dateText;
        this.memos = memos;
    }

    public String getDateText() {
        return dateText;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }

    public List<MemosItem> getMemos() {
        return memos;
    }

    public void setMemos(List<MemosItem> memos) {
        this.memos = memos;
    }
}
