/*
 * Repeats the three getters of EinrschToSetListener without extending it, and adds svc type and
 * drid getters and updateView.
 */
package com.brinevik.enjoybreath_doctor.listener;

import com.brinevik.enjoybreath_doctor.base.BaseListener2;

public interface EinschreibenListListener extends BaseListener2 {

    public void updateView();

    public String getSvcType();

    public String getSvcDrid();

    /**
     * Takes a boolean and also returns one.
     */
    public boolean noAppointProjs(boolean b);

    public String getEditType();

    // 获api 请方法
    public String getSvcdrid();

    public String getTime();
}
