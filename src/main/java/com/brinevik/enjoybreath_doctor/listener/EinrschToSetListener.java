/*
 * Supplies an edit type, a svcdrid and a time String on top of BaseListener2.
 */
package com.brinevik.enjoybreath_doctor.listener;

import com.brinevik.enjoybreath_doctor.base.BaseListener2;

public interface EinrschToSetListener extends BaseListener2 {

    public String getEditType();

    // 获api 请方法
    public String getSvcdrid();

    public String getTime();
}
