/*
 * Supplies svc type and drid; seviceIsEmpty takes and returns a boolean, next to a no-argument
 * updateView callback.
 */
package com.brinevik.enjoybreath_doctor.listener;

import com.brinevik.enjoybreath_doctor.base.BaseListener2;

public interface GetAppointProjectsListener extends BaseListener2 {

    public void updateView();

    public String getSvcType();

    public String getSvcDrid();

    public boolean seviceIsEmpty(boolean b);

}
