/*
 * Fetches a doctor's reservation records of one type by posting the doctor id and record type,
 * then passes the raw response or error to the listener.
 */
package com.brinevik.enjoybreath_doctor.model;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.utils.VolleyInterface;
import com.brinevik.enjoybreath_doctor.utils.VolleyRequest;

import java.util.HashMap;
import java.util.Map;

public class DoctorBizToGetAppointLister implements IDoctorBizToGetAppointList {
    @Override
    public void getAppointList(String rsvdrid, String rsvtype, final OnResultListener2 listener2) {
          // Both rsvtype and rsvdrid must be non-empty; if either is null or empty the method
          // returns without a request or callback, so rsvdrid "7" with rsvtype "" sends nothing.
          if (!TextUtils.isEmpty(rsvtype) && !TextUtils.isEmpty(rsvdrid)){
              Map<String,String> params=new HashMap();
              params.put("rsvdrid",rsvdrid);
              params.put("rsvtype",rsvtype);
              String url="https://www.health-service.example/rdmp/api/reservRecord/getDocReservRecord.action";
              String tag="AppointAll";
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
}
