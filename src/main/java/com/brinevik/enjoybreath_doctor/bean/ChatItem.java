/*
 * Plain holder for one chat message. The text, sender and time are all kept as strings.
 */
package com.brinevik.enjoybreath_doctor.bean;

import java.io.Serializable;

/**
 * 一条聊天记录，infoSender 为 doctor 或 patient；经广播传递，所以可序列化。
 */
public class ChatItem implements Serializable {
    private String infoContent;
    /**
     * Any string is accepted here; nothing in this class checks for "doctor" or "patient".
     */
    private String infoSender;
    /**
     * Kept as text, not parsed, so ordering by time is left to whoever reads it.
     */
    private String infoTime;

    public ChatItem() {
        super();
    }

    public ChatItem(String infoContent, String infoSender, String infoTime) {
        this.infoContent = infoContent;
        this.infoSender = infoSender;
        this.infoTime = infoTime;
    }

    public String getInfoContent() {
        return infoContent;
    }

    public void setInfoContent(String infoContent) {
        this.infoContent = infoContent;
    }

    public String getInfoSender() {
        return infoSender;
    }

    public void setInfoSender(String infoSender) {
        this.infoSender = infoSender;
    }

    public String getInfoTime() {
        return infoTime;
    }

    public void setInfoTime(String infoTime) {
        this.infoTime = infoTime;
    }
}
