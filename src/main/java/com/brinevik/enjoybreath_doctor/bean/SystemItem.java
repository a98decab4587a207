/*
 * Carries one system message as seven strings, id, title, type, type text, read flag, time and
 * icon, with no parsing or checks.
 */
package com.brinevik.enjoybreath_doctor.bean;

public class SystemItem {
	private String msgId;
	private String msgTitle;
	/**
	 * msgtype and msgTypeStr are separate values, and their accessor names differ in case:
	 * getMsgtype versus getMsgTypeStr.
	 */
	private String msgtype;
	private String msgTypeStr;
	private String msgRead;
	private String msgTime;
	private String msgIcon;
	public SystemItem() {
		
	}
	/**
	 * All seven parameters are String, so the compiler cannot catch two passed in the wrong order;
	 * keep the order msgId, msgTitle, msgtype, msgTypeStr, msgRead, msgTime, msgIcon.
	 */
	public SystemItem(String msgId, String msgTitle, String msgtype,
					  String msgTypeStr, String msgRead, String msgTime, String msgIcon) {
		this.msgId = msgId;
		this.msgTitle = msgTitle;
		this.msgtype = msgtype;
		this.msgTypeStr = msgTypeStr;
		this.msgRead = msgRead;
		this.msgTime = msgTime;
		this.msgIcon = msgIcon;
	}
	public String getMsgId() {
		return msgId;
	}
	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}
	public String getMsgTitle() {
		return msgTitle;
	}
	public void setMsgTitle(String msgTitle) {
		this.msgTitle = msgTitle;
	}
	public String getMsgtype() {
		return msgtype;
	}
	public void setMsgtype(String msgtype) {
		this.msgtype = msgtype;
	}
	public String getMsgTypeStr() {
		return msgTypeStr;
	}
	public void setMsgTypeStr(String msgTypeStr) {
		this.msgTypeStr = msgTypeStr;
	}
	public String getMsgRead() {
		return msgRead;
	}
	public void setMsgRead(String msgRead) {
		this.msgRead = msgRead;
	}
	public String getMsgTime() {
		return msgTime;
	}
	public void setMsgTime(String msgTime) {
		this.msgTime = msgTime;
	}
	public String getMsgIcon() {
		return msgIcon;
	}
	public void setMsgIcon(String msgIcon) {
		this.msgIcon = msgIcon;
	}
	
}
