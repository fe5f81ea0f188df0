package com.lorrotra.citizens.utils.http.exception;

/**
 * A failed request: the server's own code and msg, or a client-side code from 1000 to 1010
 * (1000 unknown, 1001 parse, 1002 network, 1003 HTTP status, 1005 SSL, 1006 timeout, 1010 host).
 */
public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
