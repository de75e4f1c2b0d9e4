// Stands in for the Facebook Audience Network SDK (com.facebook.ads): only what the app calls.
package com.facebook.ads;

/**
 * Carries only a message here, while the SDK's AdError also carries an error code read with
 * getErrorCode.
 */
public class AdError {
    private final String message;

    AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
