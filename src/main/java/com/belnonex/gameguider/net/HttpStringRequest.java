/*
 * A lazily created singleton owns one Volley queue, and every request goes through it. Each
 * request call copies the params into a form map with null values turned into empty strings, and
 * builds an optional Cookie header. For GET it also writes that form into the URL. An anonymous
 * StringRequest then hands the form and header map to Volley and decodes each response body as
 * UTF-8.
 */
package com.belnonex.gameguider.net;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.belnonex.gameguider.common.ViewActionHandle;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the app's string requests through one Volley queue. Method 0 (GET) appends the params to
 * the URL as a query, method 1 (POST) sends them as a form. Each request is tagged with the
 * handle's hashCode, which ProviderClient.cancleAllRequest matches by prefix.
 */
public class HttpStringRequest {
    /**
     * The single shared instance, set by the first getinstance call and never reset in this class.
     */
    private static HttpStringRequest instance;
    private RequestQueue requestQueue;

    private HttpStringRequest(Context context) {
        // Uses the application context so the long-lived queue does not hold on to an Activity.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * Synchronized so two first calls at once cannot build two queues; after creation the context
     * argument is ignored.
     */
    public static synchronized HttpStringRequest getinstance(Context context) {
        if (instance == null) {
            instance = new HttpStringRequest(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public void request(Context context, ViewActionHandle actionHandle, int method, String url,
            Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Delegates with a null cookie map, so no Cookie header is sent.
        request(context, actionHandle, method, url, params, null, listener, errorListener);
    }

    /**
     * As above; the cookie map (UID, SESSIONID) goes out as the header "Cookie: UID=..;SESSIONID=..".
     */
    public void request(Context context, ViewActionHandle actionHandle, int method, String url,
            Map<String, String> params, Map<String, String> cookie, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        // params must not be null, since its entrySet is read directly; null values become "" so
        // neither the form nor the URL encoder sees null.
        final Map<String, String> form = new HashMap<String, String>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        final Map<String, String> headers = new HashMap<String, String>();
        if (cookie != null) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry : cookie.entrySet()) {
                // The separator goes before every entry but the first, e.g. {UID=7, SESSIONID=ab}
                // gives "UID=7;SESSIONID=ab", in the map's iteration order.
                if (sb.length() > 0) {
                    sb.append(";");
                }
                sb.append(entry.getKey()).append("=").append(entry.getValue() == null ? "" : entry.getValue());
            }
            headers.put("Cookie", sb.toString());
        }
        String requestUrl = url;
        // For GET the params travel only in the URL, because Volley reads getParams only for
        // methods with a body; a URL that already has a query gets "&", e.g. "x?a=1" with {b=2}
        // becomes "x?a=1&b=2".
        if (method == Request.Method.GET && !form.isEmpty()) {
            requestUrl = url + (url.contains("?") ? "&" : "?") + encodeQuery(form);
        }
        StringRequest request = new StringRequest(method, requestUrl, listener, errorListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return form;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return headers;
            }

            // Always decodes as UTF-8, whatever charset the response headers name; the fallback
            // branch runs only if UTF-8 were unavailable.
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String parsed;
                try {
                    parsed = new String(response.data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    parsed = new String(response.data);
                }
                return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        // The tag is the handle's hashCode as decimal text, so cancelling works per handle; two
        // handles with equal hashCodes share a tag.
        request.setTag("" + actionHandle.hashCode());
        requestQueue.add(request);
    }

    /**
     * Keys and values are form-URL-encoded as UTF-8, e.g. a space becomes "+" and "&" becomes
     * "%26"; values are non-null because request already replaced nulls.
     */
    private static String encodeQuery(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append("&");
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=")
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Java guarantees UTF-8 support, so this rethrow is not expected to run.
            throw new RuntimeException(e);
        }
        return sb.toString();
    }
}
