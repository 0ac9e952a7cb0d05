/*
 * Gives typed access to the views of the view_all_public_library_fragment layout, including two
 * included toolbar layouts that it wraps in their own binding classes. The inflate overloads
 * inflate the layout and feed its root to bind. bind looks up each child by id in a fixed order
 * and throws a NullPointerException naming the first id it cannot find. Phone and tablet pairs,
 * such as shimmerPhone and shimmerTablet or toolbar and toolbarTablet, are each required, so the
 * inflated layout must contain both members of each pair for binding to succeed.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import pl.droidsonroids.gif.GifImageView;

public final class ViewAllPublicLibraryFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final GifImageView lottie;

  @NonNull
  public final TextView noData;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final ShimmerFrameLayout shimmerLayoutPhone;

  @NonNull
  public final LinearLayout shimmerPhone;

  @NonNull
  public final LinearLayout shimmerTablet;

  @NonNull
  public final RecyclerView storyList;

  /**
   * Holds a nested binding built from the included toolbar view rather than the view itself.
   */
  @NonNull
  public final CommonToolbarBinding toolbar;

  @NonNull
  public final CommonToolbarTabletBinding toolbarTablet;

  private ViewAllPublicLibraryFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ProgressBar loader, @NonNull GifImageView lottie,
      @NonNull TextView noData, @NonNull SwipeRefreshLayout pullToRefresh,
      @NonNull ShimmerFrameLayout shimmerLayoutPhone, @NonNull LinearLayout shimmerPhone,
      @NonNull LinearLayout shimmerTablet, @NonNull RecyclerView storyList,
      @NonNull CommonToolbarBinding toolbar, @NonNull CommonToolbarTabletBinding toolbarTablet) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.loader = loader;
    this.lottie = lottie;
    this.noData = noData;
    this.pullToRefresh = pullToRefresh;
    this.shimmerLayoutPhone = shimmerLayoutPhone;
    this.shimmerPhone = shimmerPhone;
    this.shimmerTablet = shimmerTablet;
    this.storyList = storyList;
    this.toolbar = toolbar;
    this.toolbarTablet = toolbarTablet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAllPublicLibraryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAllPublicLibraryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root, not parent. parent only
    // shapes the layout params, and attaching is done by hand before bind.
    View root = inflater.inflate(R.layout.view_all_public_library_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAllPublicLibraryFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared throw below, with id left
    // at the view that was missing.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.lottie;
      // The lottie id must belong to a GifImageView; any other view class fails the implicit cast
      // with ClassCastException.
      GifImageView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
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

      id = R.id.shimmerPhone;
      LinearLayout shimmerPhone = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPhone == null) {
        break missingId;
      }

      id = R.id.shimmerTablet;
      LinearLayout shimmerTablet = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTablet == null) {
        break missingId;
      }

      id = R.id.storyList;
      RecyclerView storyList = ViewBindings.findChildViewById(rootView, id);
      if (storyList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The included toolbar is found as a plain View because its own binding class, not this one,
      // knows its children.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any check on the toolbar's own children is left to CommonToolbarBinding.bind; this method
      // only requires the include itself.
      CommonToolbarBinding binding_toolbar = CommonToolbarBinding.bind(toolbar);

      id = R.id.toolbarTablet;
      View toolbarTablet = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTablet == null) {
        break missingId;
      }
      // Bound the same way as the phone toolbar; a missing toolbarTablet id still breaks out
      // before any binding object is returned.
      CommonToolbarTabletBinding binding_toolbarTablet = CommonToolbarTabletBinding.bind(toolbarTablet);

      // rootView is cast, not searched; a root that is not a ConstraintLayout throws
      // ClassCastException here, after all lookups passed.
      return new ViewAllPublicLibraryFragmentBinding((ConstraintLayout) rootView, guideline, loader,
          lottie, noData, pullToRefresh, shimmerLayoutPhone, shimmerPhone, shimmerTablet,
          storyList, binding_toolbar, binding_toolbarTablet);
    }
    // If storyList is absent, the eight earlier lookups succeed, id holds R.id.storyList, and the
    // message ends with its resource name in package:id/storyList form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
