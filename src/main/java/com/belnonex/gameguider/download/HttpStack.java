package com.belnonex.gameguider.download;

import java.io.IOException;

import org.apache.http.HttpResponse;

/**
 * An HTTP stack abstraction.
 */
public interface HttpStack {
	/**
	 * Performs an HTTP request with the given parameters.
	 * 
	 * @param request
	 *            the request to perform
	 * @return the HTTP response
	 */
	HttpResponse performRequest(Request<?> request) throws IOException,
			AuthFailureError;

}
