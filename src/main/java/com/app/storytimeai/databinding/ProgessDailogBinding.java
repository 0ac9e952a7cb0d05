/*
 * Inflates the progess_dailog layout and binds two indicator views: a LottieAnimationView from the
 * airbnb lottie library and a standard ProgressBar. bind looks up progress first and then
 * progress2. It returns a binding only when both exist, and otherwise throws naming the missing
 * id. The binding itself does no animation work, and callers drive both views through the public
 * fields.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.storytimeai.R;

public final class ProgessDailogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView progress;

  @NonNull
  public final ProgressBar progress2;

  private ProgessDailogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView progress, @NonNull ProgressBar progress2) {
    this.rootView = rootView;
    this.progress = progress;
    this.progress2 = progress2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgessDailogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own layout_* attributes from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgessDailogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent only for layout params, and attaching is done separately. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.progess_dailog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgessDailogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.progress;
      // The Lottie view must really be a LottieAnimationView in the layout. The generic lookup
      // returns it as that type, so a different class fails with a ClassCastException here.
      LottieAnimationView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress2;
      ProgressBar progress2 = ViewBindings.findChildViewById(rootView, id);
      if (progress2 == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root must be a ConstraintLayout for the cast
      // to succeed.
      return new ProgessDailogBinding((ConstraintLayout) rootView, progress, progress2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
