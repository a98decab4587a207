/*
 * Supplies record id, change reason and date-time Strings; getSuc returns void, so it acts as a
 * callback.
 */
package com.brinevik.enjoybreath_doctor.listener;

import com.brinevik.enjoybreath_doctor.base.BaseListener;

public interface ChangeOrderListener extends BaseListener {

    public void getSuc();

    public String getChgreason();

    public String getSvcrecodid();

    public String getDatetime();
}
