/*
 * Serializable holder of a ChatItem list; the getter returns the stored list itself, so changes
 * made through it alter this object.
 */
package com.brinevik.enjoybreath_doctor.bean;

import java.io.Serializable;
import java.util.List;

public class ChatListEntity implements Serializable {
    private List<ChatItem> rows;

    public ChatListEntity() {
        super();
    }

    public ChatListEntity(List<ChatItem> rows) {
        this.rows = rows;
    }

    public List<ChatItem> getRows() {
        return rows;
    }

    public void setRows(List<ChatItem> rows) {
        this.rows = rows;
    }
}
