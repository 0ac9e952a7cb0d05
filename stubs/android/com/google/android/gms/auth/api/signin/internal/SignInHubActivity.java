// Stand-in for the sign-in screen of Google Sign-In (play-services-auth), also used by the
// Facebook login stand-in: it asks for an e-mail and a name, refuses an empty field, and returns
// both (with the extras it was started with) as the signed-in account. Back cancels.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class SignInHubActivity extends Activity {
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_NAME = "name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        EditText email = new EditText(this);
        email.setHint("E-mail");
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        EditText name = new EditText(this);
        name.setHint("Name");
        Button signIn = new Button(this);
        signIn.setText("Sign in");
        signIn.setOnClickListener(v -> {
            String typedEmail = email.getText().toString().trim();
            String typedName = name.getText().toString().trim();
            if (typedEmail.isEmpty()) {
                email.setError("Enter an e-mail");
            } else if (typedName.isEmpty()) {
                name.setError("Enter a name");
            } else {
                setResult(RESULT_OK, new Intent().putExtras(getIntent())
                        .putExtra(EXTRA_EMAIL, typedEmail).putExtra(EXTRA_NAME, typedName));
                finish();
            }
        });
        layout.addView(email);
        layout.addView(name);
        layout.addView(signIn);
        setContentView(layout);
    }
}
