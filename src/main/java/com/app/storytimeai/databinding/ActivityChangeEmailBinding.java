/*
 * Binds the activity_change_email layout. The inflate overloads build the views and pass the root
 * to bind. bind resolves eight required IDs, wraps the toolbar include in a CommonToolbarBinding,
 * and stores the views in final fields. Nothing else is kept, so each inflate or bind call returns
 * a new binding over the given views.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

/**
 * Typed references to the views of the activity_change_email layout.
 */
public final class ActivityChangeEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentEmail;

  @NonNull
  public final EditText edtCurrentEmail;

  @NonNull
  public final EditText edtNewEmail;

  @NonNull
  public final TextView newEmail;

  /**
   * This field is an EditText bound from R.id.password, while textPassword is a TextView bound
   * from R.id.text_password.
   */
  @NonNull
  public final EditText password;

  @NonNull
  public final TextView sendCode;

  @NonNull
  public final TextView textPassword;

  @NonNull
  public final CommonToolbarBinding toolbar;

  /**
   * Private: only bind constructs it, after every lookup has succeeded.
   */
  private ActivityChangeEmailBinding(@NonNull LinearLayout rootView, @NonNull TextView currentEmail,
      @NonNull EditText edtCurrentEmail, @NonNull EditText edtNewEmail, @NonNull TextView newEmail,
      @NonNull EditText password, @NonNull TextView sendCode, @NonNull TextView textPassword,
      @NonNull CommonToolbarBinding toolbar) {
    this.rootView = rootView;
    this.currentEmail = currentEmail;
    this.edtCurrentEmail = edtCurrentEmail;
    this.edtNewEmail = edtNewEmail;
    this.newEmail = newEmail;
    this.password = password;
    this.sendCode = sendCode;
    this.textPassword = textPassword;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false gives the root parent's layout params yet returns the
    // root itself, as bind needs. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.activity_change_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeEmailBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookups; its ID goes into the message.
    int id;
    // IDs are looked up in alphabetical order of their names. If edtNewEmail and sendCode are both
    // missing, the message names edtNewEmail. A found view of the wrong class throws
    // ClassCastException at its typed assignment instead.
    missingId: {
      id = R.id.currentEmail;
      TextView currentEmail = ViewBindings.findChildViewById(rootView, id);
      if (currentEmail == null) {
        break missingId;
      }

      id = R.id.edtCurrentEmail;
      EditText edtCurrentEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtCurrentEmail == null) {
        break missingId;
      }

      id = R.id.edtNewEmail;
      EditText edtNewEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtNewEmail == null) {
        break missingId;
      }

      id = R.id.newEmail;
      TextView newEmail = ViewBindings.findChildViewById(rootView, id);
      if (newEmail == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.sendCode;
      TextView sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      id = R.id.text_password;
      TextView textPassword = ViewBindings.findChildViewById(rootView, id);
      if (textPassword == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because it is an include's root; the field keeps the nested
      // CommonToolbarBinding made from it.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CommonToolbarBinding binding_toolbar = CommonToolbarBinding.bind(toolbar);

      // The root cast throws ClassCastException unless the layout's root is a LinearLayout,
      // matching getRoot's return type.
      return new ActivityChangeEmailBinding((LinearLayout) rootView, currentEmail, edtCurrentEmail,
          edtNewEmail, newEmail, password, sendCode, textPassword, binding_toolbar);
    }
    // getResourceName yields the package:type/entry form, e.g. "Missing required view with ID:
    // com.app.storytimeai:id/sendCode".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
