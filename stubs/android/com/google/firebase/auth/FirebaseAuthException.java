// Stand-in for the Firebase SDK's FirebaseAuthException (not Google's code), written from the project's calls.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

/** A sign-in failure with the SDK's error code, e.g. "ERROR_WEB_CONTEXT_CANCELED". */
public class FirebaseAuthException extends FirebaseException {
    private final String errorCode;

    public FirebaseAuthException(String errorCode, String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    public String getErrorCode() { return errorCode; }
}
