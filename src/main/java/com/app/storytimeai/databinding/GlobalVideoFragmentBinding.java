/*
 * Holds typed references to the views of the global_video_fragment layout, so callers reach them
 * through fields instead of repeated id lookups. The layout's ConstraintLayout root holds two
 * RecyclerViews, a ProgressBar, a TextView, a SwipeRefreshLayout and two ShimmerFrameLayouts. Both
 * inflate overloads end in bind, which finds each child by id in a fixed order. It either builds
 * the object with all seven views found or throws on the first one absent. Every field is final
 * and set once, so a binding keeps the same views for as long as it lives.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class GlobalVideoFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView innerRecyclerview;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView noData;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final ShimmerFrameLayout shimmerLayoutCategory;

  @NonNull
  public final ShimmerFrameLayout shimmerLayoutPhone;

  @NonNull
  public final RecyclerView storyList;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument is non-null.
   */
  private GlobalVideoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView innerRecyclerview, @NonNull ProgressBar loader,
      @NonNull TextView noData, @NonNull SwipeRefreshLayout pullToRefresh,
      @NonNull ShimmerFrameLayout shimmerLayoutCategory,
      @NonNull ShimmerFrameLayout shimmerLayoutPhone, @NonNull RecyclerView storyList) {
    this.rootView = rootView;
    this.innerRecyclerview = innerRecyclerview;
    this.loader = loader;
    this.noData = noData;
    this.pullToRefresh = pullToRefresh;
    this.shimmerLayoutCategory = shimmerLayoutCategory;
    this.shimmerLayoutPhone = shimmerLayoutPhone;
    this.storyList = storyList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching leaves the root without parent-derived layout params and
    // outside any hierarchy until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a non-null parent only supplies layout params, and attaching
    // is left to addView below.
    View root = inflater.inflate(R.layout.global_video_fragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here; if bind throws
      // afterwards, the root stays added to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalVideoFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.inner_recyclerview;
      // The result is cast to the variable's type, so a view with this id but a different class
      // throws ClassCastException instead of the missing-view error.
      RecyclerView innerRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (innerRecyclerview == null) {
        break missingId;
      }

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

      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.shimmerLayoutCategory;
      ShimmerFrameLayout shimmerLayoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayoutCategory == null) {
        break missingId;
      }

      id = R.id.shimmerLayoutPhone;
      ShimmerFrameLayout shimmerLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayoutPhone == null) {
        break missingId;
      }

      id = R.id.storyList;
      RecyclerView storyList = ViewBindings.findChildViewById(rootView, id);
      if (storyList == null) {
        break missingId;
      }

      return new GlobalVideoFragmentBinding((ConstraintLayout) rootView, innerRecyclerview, loader,
          noData, pullToRefresh, shimmerLayoutCategory, shimmerLayoutPhone, storyList);
    }
    // Reached only by a break, with id holding the first absent id in checking order;
    // getResourceName renders it as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
