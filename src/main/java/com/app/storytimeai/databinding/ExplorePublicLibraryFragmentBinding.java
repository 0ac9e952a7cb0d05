/*
 * Gives typed access to the child views of the explore_public_library_fragment layout, whose root
 * must be a LinearLayout. Both inflate overloads build the view tree and pass it to bind. bind
 * fetches ten children by id in a fixed order and either returns a binding holding all of them or
 * throws a NullPointerException naming the first id not found. No public field refers to the root
 * itself, so each one is a separate view found beneath it.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ExplorePublicLibraryFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView noData;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final ShimmerFrameLayout shimmerLayoutPhone;

  @NonNull
  public final LinearLayout shimmerMobile;

  @NonNull
  public final LinearLayout shimmerTablet;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvPublicLibrary;

  @NonNull
  public final ImageView video;

  @NonNull
  public final RecyclerView viewPager;

  private ExplorePublicLibraryFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar loader, @NonNull TextView noData,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull ShimmerFrameLayout shimmerLayoutPhone,
      @NonNull LinearLayout shimmerMobile, @NonNull LinearLayout shimmerTablet,
      @NonNull TextView tvFilter, @NonNull TextView tvPublicLibrary, @NonNull ImageView video,
      @NonNull RecyclerView viewPager) {
    this.rootView = rootView;
    this.loader = loader;
    this.noData = noData;
    this.pullToRefresh = pullToRefresh;
    this.shimmerLayoutPhone = shimmerLayoutPhone;
    this.shimmerMobile = shimmerMobile;
    this.shimmerTablet = shimmerTablet;
    this.tvFilter = tvFilter;
    this.tvPublicLibrary = tvPublicLibrary;
    this.video = video;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExplorePublicLibraryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the caller places the returned
    // root in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplorePublicLibraryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only so the root gets layout params suited to it. Attaching
    // waits for the check below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.explore_public_library_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExplorePublicLibraryFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById is generic, so the cast to each field's type happens at the assignment.
      // A view found under this id but of another class throws ClassCastException here instead of
      // being reported as missing.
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

      id = R.id.shimmerLayoutPhone;
      ShimmerFrameLayout shimmerLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayoutPhone == null) {
        break missingId;
      }

      id = R.id.shimmerMobile;
      LinearLayout shimmerMobile = ViewBindings.findChildViewById(rootView, id);
      if (shimmerMobile == null) {
        break missingId;
      }

      id = R.id.shimmerTablet;
      LinearLayout shimmerTablet = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTablet == null) {
        break missingId;
      }

      // The id tv_filter is held in the camel-case field tvFilter, and tv_public_library below is
      // held in tvPublicLibrary.
      id = R.id.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_public_library;
      TextView tvPublicLibrary = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicLibrary == null) {
        break missingId;
      }

      id = R.id.video;
      ImageView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = R.id.viewPager;
      RecyclerView viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; a root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new ExplorePublicLibraryFragmentBinding((LinearLayout) rootView, loader, noData,
          pullToRefresh, shimmerLayoutPhone, shimmerMobile, shimmerTablet, tvFilter,
          tvPublicLibrary, video, viewPager);
    }
    // id still holds the last id tried, which is the one that came back null, so the message names
    // it in the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
