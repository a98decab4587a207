/*
 * One time slot and whether it is selected.
 */
package com.brinevik.enjoybreath_doctor.bean;

import java.io.Serializable;

/**
 * 通话预约的一个时段，flag 表示是否选中；列表经 Intent 传递，所以可序列化。
 */
public class PreiodItem implements Serializable {
    private String time;
    /**
     * True when the slot is selected; the no-argument constructor leaves it false.
     */
    private boolean flag;

    public PreiodItem() {
        super();
    }

    public PreiodItem(String time, boolean flag) {
        this.time = time;
        this.flag = flag;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
