// Stand-in for Firebase Auth (firebase-auth, not served): GoogleAuthProvider.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    /** As in Firebase, one of the two tokens is required. */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        if (idToken == null && accessToken == null) {
            throw new IllegalArgumentException("Must specify an idToken or an accessToken.");
        }
        return new AuthCredential();
    }
}
