// Stand-in for com.facebook.FacebookRequestError (Facebook SDK): why a Graph request failed. The
// stand-in's Graph requests always succeed, so it makes none.
package com.facebook;

public class FacebookRequestError {

    private final String errorMessage;

    FacebookRequestError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
