package com.belnonex.gameguider.download;

/**
 * Indicates that there was a timeout.
 */
public class TimeoutError extends NetroidError {

}
