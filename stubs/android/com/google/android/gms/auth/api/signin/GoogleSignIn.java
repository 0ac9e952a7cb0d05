// Stand-in for Google Sign-In (play-services-auth): GoogleSignIn. The account comes from the
// stand-in sign-in screen's result; the same e-mail always gives the same account id.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

public final class GoogleSignIn {
    static final String EXTRA_SERVER_CLIENT_ID = "serverClientId";
    static final String EXTRA_REQUEST_EMAIL = "requestEmail";
    /** GoogleSignInStatusCodes.SIGN_IN_CANCELLED */
    private static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    /** Fails with SIGN_IN_CANCELLED when the screen was left without signing in. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(SignInHubActivity.EXTRA_EMAIL);
        if (email == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        String id = UUID.nameUUIDFromBytes(("google:" + email.toLowerCase(Locale.ROOT))
                .getBytes(StandardCharsets.UTF_8)).toString();
        String serverClientId = data.getStringExtra(EXTRA_SERVER_CLIENT_ID);
        // The ID token is just the server client id, a colon and the account id; Google Sign-In
        // returns a signed token here.
        return Tasks.forResult(new GoogleSignInAccount(
                id,
                data.getBooleanExtra(EXTRA_REQUEST_EMAIL, false) ? email : null,
                data.getStringExtra(SignInHubActivity.EXTRA_NAME),
                serverClientId == null ? null : serverClientId + ":" + id));
    }
}
