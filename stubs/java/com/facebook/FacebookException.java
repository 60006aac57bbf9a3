// Stand-in for the Facebook SDK's FacebookException: the Facebook sign-in service is not
// reachable here. The error a login or Graph request ends with.
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException() {
        super();
    }

    public FacebookException(String message) {
        super(message);
    }

    public FacebookException(String message, Throwable cause) {
        super(message, cause);
    }
}
