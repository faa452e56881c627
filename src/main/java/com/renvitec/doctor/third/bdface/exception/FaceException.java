/*
 * Keeps the service's code and message apart for callers, while getMessage joins them; code 110
 * with text "bad" reads "110: bad".
 */
package com.renvitec.doctor.third.bdface.exception;

/**
 * A failed face-cloud call: the service's error code and message.
 */
public class FaceException extends Exception {
    private final int errorCode;
    private final String errorMessage;

    public FaceException(int errorCode, String errorMessage) {
        super(errorCode + ": " + errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
