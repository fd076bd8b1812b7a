// Stand-in for the obvavo ads framework's AdError (its maker's code, not served by any registry).
package com.obvavo.ads.core;

public class AdError {
    public static final AdError UNKNOWN_ERROR = new AdError("unknown error");
    public static final AdError NETWORK_ERROR = new AdError("network error");

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError{" + message + "}";
    }
}
