/*
 * Inflates the sample layout and binds its single child ImageView, ivOverlay, under a
 * RelativeLayout root. It follows the same inflate-then-bind path as the ConstraintLayout-rooted
 * bindings, differing only in the root type returned by getRoot. bind either returns a binding
 * with ivOverlay set or throws naming iv_overlay.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

public final class SampleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivOverlay;

  private SampleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivOverlay) {
    this.rootView = rootView;
    this.ivOverlay = ivOverlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SampleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent provides layout params only. The view is added to parent below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SampleBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so the code after the labelled block can name it. Here it
    // can only be R.id.iv_overlay.
    int id;
    missingId: {
      id = R.id.iv_overlay;
      ImageView ivOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivOverlay == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. A different root element fails this cast with a
      // ClassCastException rather than the missing-view exception.
      return new SampleBinding((RelativeLayout) rootView, ivOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
