/*
 * Sends a request through the HttpStack and checks the status code. A 2xx body goes to the
 * request's own handleResponse together with the Delivery for progress reports, and the bytes it
 * returns become the NetworkResponse. Any other status closes the body and fails with a
 * ServerError carrying only the code. IO failures are mapped as follows: timeouts become
 * TimeoutError, refused connections and unknown hosts become NoConnectionError, and everything
 * else becomes NetworkError.
 */
package com.belnonex.gameguider.download;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.ConnectException;

/**
 * Network that runs a request through an HttpStack, lets the request read a 2xx body itself
 * (reporting progress through the Delivery) and turns failures into NetroidErrors.
 */
public class BasicNetwork implements Network {
    private final HttpStack mHttpStack;
    /**
     * Null until setDelivery is called, and passed on to handleResponse as it stands.
     */
    private Delivery mDelivery;

    public BasicNetwork(HttpStack httpStack) {
        mHttpStack = httpStack;
    }

    @Override
    public void setDelivery(Delivery delivery) {
        mDelivery = delivery;
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws NetroidError {
        try {
            HttpResponse httpResponse = mHttpStack.performRequest(request);
            int statusCode = httpResponse.getStatusLine().getStatusCode();
            // For example, a 206 from a range request passes, while a 404 or 416 fails.
            if (statusCode < 200 || statusCode > 299) {
                HttpEntity entity = httpResponse.getEntity();
                // The unread body is closed so the connection is not left holding it.
                InputStream in = entity == null ? null : entity.getContent();
                if (in != null) {
                    in.close();
                }
                throw new ServerError(new NetworkResponse(statusCode, null, null));
            }
            byte[] data = request.handleResponse(httpResponse, mDelivery);
            return new NetworkResponse(statusCode, data, null);
        } catch (SocketTimeoutException e) {
            throw new TimeoutError();
        } catch (ConnectException e) {
            throw new NoConnectionError(e);
        } catch (UnknownHostException e) {
            throw new NoConnectionError(e);
        } catch (IOException e) {
            throw new NetworkError(e);
        }
    }
}
