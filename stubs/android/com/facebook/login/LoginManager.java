// Stand-in for Facebook login (facebook-login): LoginManager. Log-in opens the stand-in sign-in
// screen (the one of the Google Sign-In stand-in), which asks for an e-mail and a name; its result
// comes back through the CallbackManager as a LoginResult whose AccessToken holds that account.
package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.UUID;

public class LoginManager {
    /** CallbackManagerImpl.RequestCodeOffset.Login in the SDK. */
    private static final int LOGIN_REQUEST_CODE = 64206;
    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(signInIntent(activity, permissions), LOGIN_REQUEST_CODE);
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        fragment.startActivityForResult(signInIntent(fragment.requireContext(), permissions), LOGIN_REQUEST_CODE);
    }

    /**
     * Only clears the current access token, while the SDK's logOut also clears the current Profile
     * and authentication token.
     */
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(LOGIN_REQUEST_CODE, (resultCode, data) -> {
            String email = data == null ? null : data.getStringExtra(SignInHubActivity.EXTRA_EMAIL);
            // Any non-OK result or missing e-mail becomes onCancel here, so this stub never calls
            // onError, unlike the SDK, which reports login failures through it.
            if (resultCode != Activity.RESULT_OK || email == null) {
                callback.onCancel();
                return true;
            }
            String userId = UUID.nameUUIDFromBytes(("facebook:" + email.toLowerCase(Locale.ROOT))
                    .getBytes(StandardCharsets.UTF_8)).toString();
            AccessToken token = new AccessToken(userId, email, data.getStringExtra(SignInHubActivity.EXTRA_NAME),
                    data.getStringArrayListExtra(EXTRA_PERMISSIONS));
            AccessToken.setCurrentAccessToken(token);
            callback.onSuccess(new LoginResult(token));
            return true;
        });
    }

    private static Intent signInIntent(Context context, Collection<String> permissions) {
        return new Intent(context, SignInHubActivity.class)
                .putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
    }
}
