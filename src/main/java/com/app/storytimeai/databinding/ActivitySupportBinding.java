/*
 * Binds the activity_support layout: two EditTexts, four TextViews and a nested
 * CommonToolbarBinding under a LinearLayout root. Construction goes inflate, then bind, then the
 * private constructor. bind finds the seven children in a fixed order and stops with a
 * NullPointerException on the first one missing.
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
 * Typed references to the views of the activity_support layout.
 */
public final class ActivitySupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtDescription;

  /**
   * email is an EditText, while textEmail further down is a TextView; both are required.
   */
  @NonNull
  public final EditText email;

  @NonNull
  public final TextView send;

  @NonNull
  public final TextView textEmail;

  @NonNull
  public final CommonToolbarBinding toolbar;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvTextCount;

  private ActivitySupportBinding(@NonNull LinearLayout rootView, @NonNull EditText edtDescription,
      @NonNull EditText email, @NonNull TextView send, @NonNull TextView textEmail,
      @NonNull CommonToolbarBinding toolbar, @NonNull TextView tv2, @NonNull TextView tvTextCount) {
    this.rootView = rootView;
    this.edtDescription = edtDescription;
    this.email = email;
    this.send = send;
    this.textEmail = textEmail;
    this.toolbar = toolbar;
    this.tv2 = tv2;
    this.tvTextCount = tvTextCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookups; its ID goes into the message.
    int id;
    missingId: {
      id = R.id.edtDescription;
      EditText edtDescription = ViewBindings.findChildViewById(rootView, id);
      if (edtDescription == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // The ID text_email maps to the field textEmail. A missing view here is reported by its
      // resource name ending id/text_email, not by the field name.
      id = R.id.text_email;
      TextView textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding is built in the middle of the sequence, so if
      // CommonToolbarBinding.bind throws, tv2 and tvTextCount are never looked up.
      CommonToolbarBinding binding_toolbar = CommonToolbarBinding.bind(toolbar);

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // Worked case: a layout with every view but tvTextCount runs all six earlier lookups and
      // builds the toolbar binding. It then breaks with id set to R.id.tvTextCount, and the
      // message names that view.
      id = R.id.tvTextCount;
      TextView tvTextCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTextCount == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check; any other root class throws ClassCastException
      // after all lookups have succeeded.
      return new ActivitySupportBinding((LinearLayout) rootView, edtDescription, email, send,
          textEmail, binding_toolbar, tv2, tvTextCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
