/*
 * Callbacks for showing a patient's record: the presenter asks for the patient id and returns
 * every field in one updateView call.
 */
package com.brinevik.enjoybreath_doctor.listener;

import com.brinevik.enjoybreath_doctor.base.BaseListener;

import java.util.List;

/**
 * 医生获取患者的档案信息
 */
public interface DoctorToGetPatientInofListener extends BaseListener {

    public String getPatientId();

    /**
     * The three list parameters carry several entries each; all other fields are plain strings.
     */
    public void updateView(String name, String age, String birthDate, String gender, String height, String weight,
                           String city, String diagnosisDate, String diagnosisType, String illness, String otherIllness,
                           List<String> catalystAllergens, List<String> stimulants, List<String> others, String tel,
                           String photoUrl);
}
