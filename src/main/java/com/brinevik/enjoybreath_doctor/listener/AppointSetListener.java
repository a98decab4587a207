/*
 * Extends BaseListener3 with String getters for service values, success and failure callbacks,
 * loading show/hide hooks and an Object delivery callback.
 */
package com.brinevik.enjoybreath_doctor.listener;

import com.brinevik.enjoybreath_doctor.base.BaseListener3;

public interface AppointSetListener extends BaseListener3 {

    // 获api 请方法
    public String getSvcprice();

    // 获api 请方法
    public String getSvcnum();

    // 获api 请方法
    public String getSvcduration();

    // 获api 请方法
    public String getSvcdrid();

    public String getSvcType();

    /**
     * getSvcDrid and getSvcdrid differ only in case, so they are two separate abstract methods to
     * implement.
     */
    public String getSvcDrid();

    public boolean seviceIsEmpty(boolean b);

    public String getEditType();

    public String getTime();

    public void toSuccess();

    public void toFailed();

    public void toSucss();


    public void updateView();

    public void delivery(Object o);

    public void toShowLoading();

    public void toHideLoading();
}
