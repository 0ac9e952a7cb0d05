// Stand-in for Firebase Auth (firebase-auth, not served): the result of a sign-in; the app reads
// nothing from it.
package com.google.firebase.auth;

public interface AuthResult {
}
