/*
 * Declares a listener that supplies two String request values and receives an
 * AppointAllListEntity, with upateView as a separate refresh callback.
 */
package com.brinevik.enjoybreath_doctor.listener;

import com.brinevik.enjoybreath_doctor.base.BaseListener;
import com.brinevik.enjoybreath_doctor.bean.AppointAllListEntity;

public interface AppointAllListListener extends BaseListener {

    String getRsvdrid();

    String getRsvtype();

    void deliveryEntity(AppointAllListEntity e);

    void upateView();

}
