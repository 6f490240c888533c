package com.belnonex.gameguider.download;

/**
 * Error an HttpStack may report when a request cannot be authenticated.
 */
public class AuthFailureError extends NetroidError {
}
