/*
 * Wraps three endpoints as Volley POST requests: the doctor news-type list, saving a push token
 * for a user, and the app update check. Each method builds a form map, posts it, and forwards the
 * raw response or VolleyError to the caller's OnResultListener2 without parsing it.
 */
package com.brinevik.enjoybreath_doctor.model;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.utils.VolleyInterface;
import com.brinevik.enjoybreath_doctor.utils.VolleyRequest;

import java.util.HashMap;
import java.util.Map;

public class PatientBizToGetHealthInfoer implements PatientBizToGetHealthInfo, IBizToVersionUpate {

  @Override
  public void getHealthInfo(final OnResultListener2 listener) {

    // The map stays empty, so the news-type endpoint is called with no form fields.
    Map<String, String> param = new HashMap<String, String>();
    VolleyRequest.doPostRequest("https://www.health-api.example/rdmp/api/newsdotcor/getNewsTypeDoctor.action", "inttlligence", param, new VolleyInterface() {

      @Override
      public void requestSuc(String response) {

        listener.requestSuccess(response);
      }

      @Override
      public void requestFaild(VolleyError error) {
        listener.requestFaield(error);
      }
    });
  }

  @Override
  public void saveToken(String rdtType, String rdtUserId, String rdtToken, String rdtSysType, final OnResultListener2 listener) {

    // All four token fields are required. If any one is null or empty, the method returns without
    // a request and the listener is never called, so a caller waiting for a reply gets none.
    if (!TextUtils.isEmpty(rdtType) && !TextUtils.isEmpty(rdtUserId) && !TextUtils.isEmpty(rdtToken) && !TextUtils.isEmpty(rdtSysType)) {

      Map<String, String> param = new HashMap<String, String>();
      param.put("rdtType", rdtType);
      param.put("rdtUserId", rdtUserId);
      param.put("rdtToken", rdtToken);
      param.put("rdtSysType", rdtSysType);

      VolleyRequest.doPostRequest("https://www.health-api.example/rdmp/api/pushOperation/saveToken.action", "saveToken", param, new VolleyInterface() {

        @Override
        public void requestSuc(String response) {
          listener.requestSuccess(response);
        }

        @Override
        public void requestFaild(VolleyError error) {
          listener.requestFaield(error);
        }
      });
    }
  }

  @Override
  public void toUpdate(String version, String platform, String client, final OnResultListener2 listener) {

    // version, platform and client must all be non-empty, or no update check is sent and the
    // listener stays silent.
    if (!TextUtils.isEmpty(version) && !TextUtils.isEmpty(platform) && !TextUtils.isEmpty(client)) {

      Map<String, String> param = new HashMap<String, String>();
      param.put("version", version);
      param.put("platform", platform);
      param.put("client", client);

      // The update endpoint's reply reaches the listener as the raw string; interpreting it is
      // left to the caller.
      VolleyRequest.doPostRequest("https://www.health-api.example/rdmp/api/systemOperation/getUpdate.action", "upate", param, new VolleyInterface() {

        @Override
        public void requestSuc(String response) {
          listener.requestSuccess(response);
        }

        @Override
        public void requestFaild(VolleyError error) {
          listener.requestFaield(error);
        }
      });
    }

  }
}
