// Stand-in for the com.velrilio ad mediation SDK's error: a code and a message.
package com.velrilio.sdk;

public class WindMillError {

    private final int errorCode;
    private final String message;

    public WindMillError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "WindMillError{errorCode=" + errorCode + ", message=" + message + "}";
    }
}
