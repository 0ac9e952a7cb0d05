/*
 * Wraps the inflated activity_credit_purchase layout, whose root must be a FrameLayout, in a
 * ViewBinding that exposes only that root. Each inflate overload builds the view tree and hands
 * the root to bind, which checks it and wraps it.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.storytimeai.R;

/**
 * Typed references to the views of the activity_credit_purchase layout.
 */
public final class ActivityCreditPurchaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityCreditPurchaseBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreditPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreditPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root LayoutParams for
    // that parent. Attaching is then done by hand below, and that step needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_credit_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreditPurchaseBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityCreditPurchaseBinding((FrameLayout) rootView);
  }
}
