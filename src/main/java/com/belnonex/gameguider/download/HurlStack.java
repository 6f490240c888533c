/*
 * Runs one request over HttpURLConnection and hands the result back in Apache HttpClient types.
 * performRequest opens a connection from the request's URL, applies fixed timeouts and sends a GET
 * carrying the request's headers. It then waits for the status code and builds a BasicHttpResponse
 * whose entity wraps the connection's stream. The body is not read here; the caller reads it from
 * the entity after this method returns.
 */
package com.belnonex.gameguider.download;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * HttpStack over java.net.HttpURLConnection: sends a GET with the request's headers and hands the
 * answer back as an org.apache.http response whose entity streams the body.
 */
public class HurlStack implements HttpStack {
    /**
     * Fixed limits: 15 s to connect, and 30 s of waiting for data during each read.
     */
    private static final int CONNECT_TIMEOUT_MS = 15000;
    private static final int READ_TIMEOUT_MS = 30000;

    @Override
    public HttpResponse performRequest(Request<?> request) throws IOException, AuthFailureError {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
        connection.setReadTimeout(READ_TIMEOUT_MS);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        connection.setRequestMethod("GET");
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            connection.addRequestProperty(header.getKey(), header.getValue());
        }

        int responseCode = connection.getResponseCode();
        // getResponseCode answers -1 when the reply is not valid HTTP, and no status line can be
        // built from that.
        if (responseCode == -1) {
            throw new IOException("Could not retrieve response code from HttpURLConnection.");
        }
        BasicHttpResponse response = new BasicHttpResponse(new BasicStatusLine(
                new ProtocolVersion("HTTP", 1, 1), responseCode, connection.getResponseMessage()));

        InputStream in;
        // getInputStream throws for error statuses such as 404, so the body then comes from the
        // error stream, which can be null when the server sent none.
        try {
            in = connection.getInputStream();
        } catch (IOException e) {
            in = connection.getErrorStream();
        }
        BasicHttpEntity entity = new BasicHttpEntity();
        entity.setContent(in);
        // getContentLength is -1 when the server gives no length, and the entity treats -1 as
        // unknown.
        entity.setContentLength(connection.getContentLength());
        entity.setContentEncoding(connection.getContentEncoding());
        entity.setContentType(connection.getContentType());
        response.setEntity(entity);

        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            // HttpURLConnection lists the status line under a null key, so skipping it keeps only
            // real header fields. Each value is added on its own, so repeated headers survive.
            if (header.getKey() != null) {
                for (String value : header.getValue()) {
                    response.addHeader(header.getKey(), value);
                }
            }
        }
        return response;
    }
}
