/*
 * Wraps the no_internet_screen layout in five typed final view fields under a ConstraintLayout
 * root. inflate builds the tree and calls bind, which looks up each child by id in a fixed order.
 * bind returns an instance only when all five exist; otherwise it throws a NullPointerException
 * that names the first missing id.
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

public final class NoInternetScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout, distinct from rootView, which bind finds by its own id.
   */
  @NonNull
  public final ConstraintLayout createStoryFailPopUp;

  @NonNull
  public final TextView retryApi;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvAlmostThere;

  @NonNull
  public final TextView tvLoader;

  private NoInternetScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout createStoryFailPopUp, @NonNull TextView retryApi,
      @NonNull TextView tv2, @NonNull TextView tvAlmostThere, @NonNull TextView tvLoader) {
    this.rootView = rootView;
    this.createStoryFailPopUp = createStoryFailPopUp;
    this.retryApi = retryApi;
    this.tv2 = tv2;
    this.tvAlmostThere = tvAlmostThere;
    this.tvLoader = tvLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoInternetScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoInternetScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.no_internet_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoInternetScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // id is set before each search so the break below leaves it at the first missing view; with
    // retryApi and tvLoader both absent, retryApi is reported.
    missingId: {
      id = R.id.createStoryFailPopUp;
      ConstraintLayout createStoryFailPopUp = ViewBindings.findChildViewById(rootView, id);
      if (createStoryFailPopUp == null) {
        break missingId;
      }

      id = R.id.retryApi;
      TextView retryApi = ViewBindings.findChildViewById(rootView, id);
      if (retryApi == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // The resource id is tv_almost_there while the field is tvAlmostThere, so an error message
      // shows the underscored name.
      id = R.id.tv_almost_there;
      TextView tvAlmostThere = ViewBindings.findChildViewById(rootView, id);
      if (tvAlmostThere == null) {
        break missingId;
      }

      id = R.id.tvLoader;
      TextView tvLoader = ViewBindings.findChildViewById(rootView, id);
      if (tvLoader == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout only fails after all
      // five children are found.
      return new NoInternetScreenBinding((ConstraintLayout) rootView, createStoryFailPopUp,
          retryApi, tv2, tvAlmostThere, tvLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
