/*
 * Binds the four TextViews of R.layout.logout_pop_up to final fields under a ConstraintLayout
 * root. Both inflate overloads end in bind, which looks up each id once and throws if any is
 * absent, so every field of a returned instance is non-null. bind also accepts a root that was
 * inflated elsewhere.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

public final class LogoutPopUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCartWillBeClear;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvHeading;

  private LogoutPopUpBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvCartWillBeClear, @NonNull TextView tvClear, @NonNull TextView tvHeading) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvCartWillBeClear = tvCartWillBeClear;
    this.tvClear = tvClear;
    this.tvHeading = tvHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoutPopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoutPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false applies its layout params without attaching the view. When
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.logout_pop_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoutPopUpBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in field order, so when both tvClear and tvHeading are missing, the error
    // names tvClear.
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCartWillBeClear;
      TextView tvCartWillBeClear = ViewBindings.findChildViewById(rootView, id);
      if (tvCartWillBeClear == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvHeading;
      TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      // This cast runs only after all four lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view error.
      return new LogoutPopUpBinding((ConstraintLayout) rootView, tvCancel, tvCartWillBeClear, tvClear, tvHeading);
    }
    // Reached only by a break; a missing tvCancel, for example, yields a message ending in
    // id/tvCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
