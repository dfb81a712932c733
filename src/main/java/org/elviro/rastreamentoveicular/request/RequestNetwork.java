/*
 * Volley request that sends an optional JSON body and passes the raw NetworkResponse through
 * unchanged. Both the success path and the error path store a response in one shared field and
 * then call onFinish. On the error path, a missing response is replaced by a synthetic status
 * code. onFinish then calls at most one of three optional callbacks, chosen by status code.
 * sendRequest sets a single-attempt retry policy and queues the request on the application's
 * shared queue.
 */
package org.elviro.rastreamentoveicular.request;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.UnsupportedEncodingException;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;

public class RequestNetwork extends Request<NetworkResponse> {

    /**
     * The deliver methods write this field and onFinish reads it; it holds the real or synthetic
     * response of the current delivery.
     */
    private NetworkResponse networkResponse;
    private String requestBody;

    private Response.Listener<NetworkResponse> successListener;
    private RequestNetworkSuccessListener requestSuccess;
    private RequestNetworkErrorListener requestError;
    private RequestNetworkUnathorizedListener requestUnathorized;

    public interface RequestNetworkSuccessListener {
        void onSuccess(NetworkResponse response);
    }

    public interface RequestNetworkErrorListener {
        void onError(NetworkResponse response);
    }

    public interface RequestNetworkUnathorizedListener {
        void onUnathorized(NetworkResponse response);
    }

    /**
     * Only the error listener goes to Volley's constructor. The other four listeners are kept here
     * and may be null, since every later use checks them first.
     */
    public RequestNetwork(Integer method,
                          String url,
                          final Response.Listener<NetworkResponse> successListener,
                          final Response.ErrorListener listener,
                          RequestNetworkSuccessListener requestSuccess,
                          RequestNetworkErrorListener requestError,
                          RequestNetworkUnathorizedListener requestUnathorized) {

        super(method, url, listener);
        this.successListener = successListener;
        this.requestSuccess = requestSuccess;
        this.requestError = requestError;
        this.requestUnathorized = requestUnathorized;
    }

    @Override
    public void deliverError(VolleyError error) {
        // Calls the Volley error listener first, then maps the error to a status code for
        // onFinish.
        super.deliverError(error);
        // The instanceof order matters: Volley's NoConnectionError extends NetworkError, so it has
        // to be tested first. For example, a timeout with no response becomes 408, fails every
        // branch in onFinish, and ends in requestError.
        if(error instanceof TimeoutError){
            if(error.networkResponse == null)
                networkResponse = new NetworkResponse(408, null, null, false);
        }else
        if(error instanceof ServerError){
            if(error.networkResponse == null)
                networkResponse = new NetworkResponse(500, null, null, false);
        }else
        if(error instanceof NoConnectionError){
            // Only a NoConnectionError with no response and this exact message becomes 401 and can
            // reach onUnathorized. Any other becomes 10, even when a response exists, though the
            // step below then replaces it.
            if(error.networkResponse == null && error.getMessage().equals("java.io.IOException: No authentication challenges found")){
                networkResponse = new NetworkResponse(401, null, null, false);
            } else {
                networkResponse = new NetworkResponse(10, null, null, false);
            }
        }else
        if(error instanceof AuthFailureError){
            if(error.networkResponse == null)
                networkResponse = new NetworkResponse(20, null, null, false);
        }else
        if(error instanceof NetworkError){
            if(error.networkResponse == null)
                networkResponse = new NetworkResponse(30, null, null, false);
        }else
        if(error instanceof ParseError){
            if(error.networkResponse == null)
                networkResponse = new NetworkResponse(40, null, null, false);
        }else{
            if(error.networkResponse == null)
                networkResponse = new NetworkResponse(50, null, null, false);
        }

        // A real response, when present, replaces the synthetic code; onFinish then routes it
        // to exactly one callback.
        if(error.networkResponse != null)
            networkResponse = error.networkResponse;
        onFinish();
    }

    @Override
    protected void deliverResponse(NetworkResponse networkResponse) {
        // The Volley success listener runs before the field is stored, so it sees the response
        // before any of the three custom callbacks do.
        if(successListener != null)
            successListener.onResponse(networkResponse);

        this.networkResponse = networkResponse;
        onFinish();
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The response goes through as-is, with only its cache headers parsed, so callers get the
        // raw status, headers and bytes.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    // Volley 1.2 has no onFinish hook: both deliver methods call it, once per request.
    protected void onFinish() {
        if(networkResponse != null) {
            // statusCode is an int, so each boxed constant is unboxed and compared by value. A 400
            // is treated as success alongside 200, 201 and 204, so onSuccess handlers must check
            // statusCode themselves.
            if (networkResponse.statusCode == RequestNetworkConstants.REQUEST_OK
                    || networkResponse.statusCode == RequestNetworkConstants.REQUEST_CREATED
                    || networkResponse.statusCode == RequestNetworkConstants.REQUEST_NO_CONTENT
                    || networkResponse.statusCode == RequestNetworkConstants.REQUEST_BAD_REQUEST) {

                if(requestSuccess != null)
                    requestSuccess.onSuccess(networkResponse);

            } else  if (networkResponse.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED && requestUnathorized != null) {
                requestUnathorized.onUnathorized(networkResponse);
            }else{
                // Also a 401 when no unauthorized listener was given, so the caller still hears it.
                if(requestError != null) requestError.onError(networkResponse);
            }
        }
    }

    @Override
    public byte[] getBody() {
        byte[] body = null;

        try {
            // With no body set, the request is sent without one; otherwise the string is encoded
            // as UTF-8.
            body = (requestBody == null) ? null : requestBody.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
        }
        return body;
    }

    @Override
    public String getBodyContentType() {
        // Every request declares a JSON body, whatever string was set.
        return "application/json";
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    public static void sendRequest(RequestNetwork requestNetwork) {
        // A 60-second timeout, zero retries and a backoff multiplier of 1 mean each request goes
        // out once, and only one deliver method then runs.
        requestNetwork.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1f));
        ApplicationUtils.getInstance().getRequestQueue().add(requestNetwork);
    }
}
