/*
 * Binds the activity_account_setting layout. The inflate overloads build the views and pass the
 * root to bind. bind finds each required child by ID, wraps the toolbar include in its own
 * CommonToolbarBinding, and stores the results in final fields. The binding keeps no other state,
 * so each inflate or bind call returns a new instance over the given views.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

/**
 * Typed references to the views of the activity_account_setting layout.
 */
public final class ActivityAccountSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout layoutCancelSubscription;

  @NonNull
  public final ConstraintLayout layoutChangeEmail;

  @NonNull
  public final ConstraintLayout layoutChangePassword;

  @NonNull
  public final ConstraintLayout layoutContactPreferences;

  @NonNull
  public final ConstraintLayout layoutDeleteAccount;

  /**
   * Holds the nested binding of the included toolbar layout, not the include's root view, so the
   * toolbar's views are reached through it.
   */
  @NonNull
  public final CommonToolbarBinding toolbar;

  /**
   * Private: instances come only from bind, which supplies every argument non-null once its checks
   * pass.
   */
  private ActivityAccountSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout layoutCancelSubscription,
      @NonNull ConstraintLayout layoutChangeEmail, @NonNull ConstraintLayout layoutChangePassword,
      @NonNull ConstraintLayout layoutContactPreferences,
      @NonNull ConstraintLayout layoutDeleteAccount, @NonNull CommonToolbarBinding toolbar) {
    this.rootView = rootView;
    this.layoutCancelSubscription = layoutCancelSubscription;
    this.layoutChangeEmail = layoutChangeEmail;
    this.layoutChangePassword = layoutChangePassword;
    this.layoutContactPreferences = layoutContactPreferences;
    this.layoutDeleteAccount = layoutDeleteAccount;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false even when attaching. Passing parent still gives the
    // root its layout params, while inflating with attach true would return parent instead of the
    // root that bind needs. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_account_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSettingBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookups; its ID goes into the message.
    int id;
    // Lookups run in alphabetical order of ID name. If both layoutChangeEmail and toolbar are
    // missing, the message names layoutChangeEmail. Each typed local takes findChildViewById's
    // result through a cast, so a view of another class under a required ID throws
    // ClassCastException instead of reaching the message.
    missingId: {
      id = R.id.layoutCancelSubscription;
      ConstraintLayout layoutCancelSubscription = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancelSubscription == null) {
        break missingId;
      }

      id = R.id.layoutChangeEmail;
      ConstraintLayout layoutChangeEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutChangeEmail == null) {
        break missingId;
      }

      id = R.id.layoutChangePassword;
      ConstraintLayout layoutChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutChangePassword == null) {
        break missingId;
      }

      id = R.id.layoutContactPreferences;
      ConstraintLayout layoutContactPreferences = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactPreferences == null) {
        break missingId;
      }

      id = R.id.layoutDeleteAccount;
      ConstraintLayout layoutDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeleteAccount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The include's root is found as a plain View and bound only after all five layouts are
      // known to exist.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CommonToolbarBinding binding_toolbar = CommonToolbarBinding.bind(toolbar);

      // The root must be a LinearLayout, matching getRoot's return type, or this cast throws
      // ClassCastException.
      return new ActivityAccountSettingBinding((LinearLayout) rootView, layoutCancelSubscription,
          layoutChangeEmail, layoutChangePassword, layoutContactPreferences, layoutDeleteAccount,
          binding_toolbar);
    }
    // getResourceName gives the package:type/entry form, so a missing toolbar reads "Missing
    // required view with ID: com.app.storytimeai:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
