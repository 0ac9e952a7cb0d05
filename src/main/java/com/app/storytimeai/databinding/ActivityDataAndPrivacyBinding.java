/*
 * Gives typed access to the activity_data_and_privacy layout: a LinearLayout root, two
 * ConstraintLayout rows and a nested toolbar binding. Either inflate overload builds the view tree
 * and passes its root to bind. bind finds each required child by ID in a fixed order and wraps the
 * toolbar view in its own CommonToolbarBinding. Only then does it call the private constructor, so
 * every field is set once the object exists.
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
 * Typed references to the views of the activity_data_and_privacy layout.
 */
public final class ActivityDataAndPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout layoutPrivacyPolicy;

  @NonNull
  public final ConstraintLayout layoutTermsCondition;

  /**
   * Held as a nested binding over the view found by R.id.toolbar, not as the raw View.
   */
  @NonNull
  public final CommonToolbarBinding toolbar;

  private ActivityDataAndPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout layoutPrivacyPolicy, @NonNull ConstraintLayout layoutTermsCondition,
      @NonNull CommonToolbarBinding toolbar) {
    this.rootView = rootView;
    this.layoutPrivacyPolicy = layoutPrivacyPolicy;
    this.layoutTermsCondition = layoutTermsCondition;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataAndPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, and the root
    // comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataAndPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_data_and_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataAndPrivacyBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookups; its ID goes into the message.
    int id;
    missingId: {
      id = R.id.layoutPrivacyPolicy;
      ConstraintLayout layoutPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacyPolicy == null) {
        break missingId;
      }

      // Suppose layoutPrivacyPolicy is found but layoutTermsCondition is not. Then id still holds
      // R.id.layoutTermsCondition when the break runs, so the message names that view and the
      // toolbar is never looked up.
      id = R.id.layoutTermsCondition;
      ConstraintLayout layoutTermsCondition = ViewBindings.findChildViewById(rootView, id);
      if (layoutTermsCondition == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CommonToolbarBinding binding_toolbar = CommonToolbarBinding.bind(toolbar);

      // The cast assumes the layout's root is a LinearLayout; any other root class makes it throw
      // ClassCastException.
      return new ActivityDataAndPrivacyBinding((LinearLayout) rootView, layoutPrivacyPolicy,
          layoutTermsCondition, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
