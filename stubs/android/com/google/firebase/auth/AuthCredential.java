// Stand-in for Firebase Auth (firebase-auth, not served): the credential a provider gives.
package com.google.firebase.auth;

public class AuthCredential {
    AuthCredential() {
    }
}
