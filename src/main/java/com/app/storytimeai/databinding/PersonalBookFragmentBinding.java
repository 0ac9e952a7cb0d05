/*
 * Binds the personal_book_fragment layout, whose root is a ConstraintLayout holding a progress
 * bar, a no-data text, a shimmer layout and a RecyclerView. The inflate overloads inflate the
 * layout and hand its root to bind. bind looks up all four children by ID and returns a binding
 * only when every one is present; otherwise it throws with the resource name of the missing view.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class PersonalBookFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView noData;

  @NonNull
  public final ShimmerFrameLayout shimmerLayoutPhone;

  @NonNull
  public final RecyclerView videoList;

  private PersonalBookFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loader, @NonNull TextView noData,
      @NonNull ShimmerFrameLayout shimmerLayoutPhone, @NonNull RecyclerView videoList) {
    this.rootView = rootView;
    this.loader = loader;
    this.noData = noData;
    this.shimmerLayoutPhone = shimmerLayoutPhone;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalBookFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places getRoot into the hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalBookFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here and done manually below, because inflate with attach true
    // would return the parent, not the layout root that bind needs.
    View root = inflater.inflate(R.layout.personal_book_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalBookFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it set to the first child not found. The
    // children are checked in the order loader, noData, shimmerLayoutPhone, videoList.
    missingId: {
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.noData;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.shimmerLayoutPhone;
      ShimmerFrameLayout shimmerLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayoutPhone == null) {
        break missingId;
      }

      id = R.id.videoList;
      RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed; a root of another type throws
      // ClassCastException here.
      return new PersonalBookFragmentBinding((ConstraintLayout) rootView, loader, noData,
          shimmerLayoutPhone, videoList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
