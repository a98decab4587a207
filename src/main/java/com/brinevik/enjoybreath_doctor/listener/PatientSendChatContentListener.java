/*
 * Supplies message content, a doctor id and a patient id, and exposes initList and clearContent
 * hooks.
 */
package com.brinevik.enjoybreath_doctor.listener;

import com.brinevik.enjoybreath_doctor.base.BaseListener;

public interface PatientSendChatContentListener extends BaseListener {
    public String getInfoContent();

    public String getDoctorId();

    public String getPatientId();

    public void initList();

    public void clearContent();
}
