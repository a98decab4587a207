/*
 * Extends BaseListener with getters for a record id and change reason, plus a toSuc callback.
 */
package com.brinevik.enjoybreath_doctor.listener;

import com.brinevik.enjoybreath_doctor.base.BaseListener;

public interface CancelOrderListener extends BaseListener {

    public void toSuc();

    public String getSvcrecodid();

    public String getChgreason();

}
