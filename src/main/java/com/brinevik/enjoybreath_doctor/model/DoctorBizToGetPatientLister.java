/*
 * Fetches the patients linked to a doctor by posting the doctor's id, and relays the raw response
 * or VolleyError to the listener.
 */
package com.brinevik.enjoybreath_doctor.model;

import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.utils.VolleyInterface;
import com.brinevik.enjoybreath_doctor.utils.VolleyRequest;

import java.util.HashMap;
import java.util.Map;

public class DoctorBizToGetPatientLister implements IDoctorBizToGetPatientList {
    @Override
    public void getPatients(String userDoctorsInfoId, final OnResultListener2 listener2) {
        // Unlike getPatientInfo and getSystemMsg, there is no empty check here: a null or empty
        // userDoctorsInfoId is still put in the form and sent.
        Map<String,String> params =new HashMap();
        params.put("userDoctorsInfoId",userDoctorsInfoId);
        String url="https://www.health-service.example/rdmp/api/DoctorOperation/getConcernedUserPatient.action";
        String tag="PatientList";
        VolleyRequest.doPostRequest(url, tag, params, new VolleyInterface() {
            @Override
            public void requestSuc(String result) {
                listener2.requestSuccess(result);
            }

            @Override
            public void requestFaild(VolleyError error) {
                listener2.requestFaield(error);
            }
        });
    }
}
