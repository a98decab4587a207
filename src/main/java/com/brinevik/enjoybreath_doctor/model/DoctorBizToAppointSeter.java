/*
 * Edits a doctor's telephone service item and lists the doctor's service items, one class serving
 * two interfaces. Each method packs its arguments into a form map, posts it through VolleyRequest
 * under its own tag, and passes the raw result string or VolleyError straight to the given
 * listener. Parsing the result is left to the caller.
 */
package com.brinevik.enjoybreath_doctor.model;

import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.utils.VolleyInterface;
import com.brinevik.enjoybreath_doctor.utils.VolleyRequest;

import java.util.HashMap;
import java.util.Map;

public class DoctorBizToAppointSeter implements IDoctorBizToAppointSet, IDoctorBizToGetAppointProjects {
    @Override
    public void toUpLoad(String svcdrid, String time, String svcnum, String svcduration, String svcprice, String editType, final OnResultListener2 listener2) {
        // All six values are sent as strings exactly as given, with no empty checks, so numbers
        // such as svcprice must already be formatted by the caller; editType is forwarded without
        // this method branching on it.
        Map<String,String> params=new HashMap();
        params.put("svcdrid",svcdrid);
        params.put("time",time);
        params.put("svcnum",svcnum);
        params.put("svcduration",svcduration);
        params.put("svcprice",svcprice);
        params.put("editType",editType);
        String  url="https://www.health-service.example/rdmp/api/serviceItem/editTelServiceItem.action";
        String  tag="Appointer";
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

    @Override
    public void getProjects(String svcType, String svcDrid, final OnResultListener2 listener2) {
        // The key spellings svcType and svcDrid here differ from svcdrid in toUpLoad; each form
        // key must stay as its endpoint expects.
        Map<String,String> params=new HashMap();
        params.put("svcType",svcType);
        params.put("svcDrid",svcDrid);
        String url="https://www.health-service.example/rdmp/api/serviceItem/getServiceItemForDoc.action";
        String tag="Appoint_Projects";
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
