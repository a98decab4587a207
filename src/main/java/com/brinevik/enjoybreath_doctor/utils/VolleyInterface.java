/*
 * Adapts Volley's two listener types to one callback object: subclasses implement requestSuc and
 * requestFaild, and the two factory methods wrap them in fresh Volley listeners for each request.
 */
package com.brinevik.enjoybreath_doctor.utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public abstract class VolleyInterface {

    public Response.Listener<String> requestResponse(){
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Receives the raw response body string exactly as Volley delivered it.
                requestSuc(response);
            }
        };
        return listener;
    }


    public Response.ErrorListener requestErrorResponse(){
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestFaild(error);
            }
        };
        return errorListener;
    }


    public abstract void requestSuc(String response);

    public abstract void requestFaild(VolleyError error);

}
