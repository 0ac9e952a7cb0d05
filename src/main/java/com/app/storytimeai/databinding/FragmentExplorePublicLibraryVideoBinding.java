/*
 * Binds the fragment_explore_public_library_video layout, whose root is a LinearLayout, exposing
 * eight child views including a progress bar, two text views, a swipe-refresh layout, a shimmer
 * layout and a RecyclerView. bind looks up every id in turn and throws on the first absent one, so
 * all eight must exist in the layout. The fields are final and set once, and getRoot returns the
 * root as a LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentExplorePublicLibraryVideoBinding implements ViewBinding {
  /**
   * This root is a LinearLayout, not a ConstraintLayout, and getRoot returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView noData;

  @NonNull
  public final TextView noVideoData;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final ShimmerFrameLayout shimmerLayoutPhone;

  @NonNull
  public final LinearLayout shimmerMobile;

  @NonNull
  public final LinearLayout shimmerTablet;

  /**
   * Typed as RecyclerView; the view under the viewPager id in this layout must be a RecyclerView
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView viewPager;

  private FragmentExplorePublicLibraryVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar loader, @NonNull TextView noData, @NonNull TextView noVideoData,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull ShimmerFrameLayout shimmerLayoutPhone,
      @NonNull LinearLayout shimmerMobile, @NonNull LinearLayout shimmerTablet,
      @NonNull RecyclerView viewPager) {
    this.rootView = rootView;
    this.loader = loader;
    this.noData = noData;
    this.noVideoData = noVideoData;
    this.pullToRefresh = pullToRefresh;
    this.shimmerLayoutPhone = shimmerLayoutPhone;
    this.shimmerMobile = shimmerMobile;
    this.shimmerTablet = shimmerTablet;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExplorePublicLibraryVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExplorePublicLibraryVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; parent, if given, only
    // supplies layout params here and is used by addView when attachToParent is true, so it must
    // then be non-null.
    View root = inflater.inflate(R.layout.fragment_explore_public_library_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExplorePublicLibraryVideoBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup returning null breaks here, leaving id at that view's id; e.g. if only
    // shimmerTablet is missing, the first six lookups succeed and the error names shimmerTablet.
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

      id = R.id.noVideoData;
      TextView noVideoData = ViewBindings.findChildViewById(rootView, id);
      if (noVideoData == null) {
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

      id = R.id.viewPager;
      RecyclerView viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other root type throws
      // ClassCastException here even after all lookups passed.
      return new FragmentExplorePublicLibraryVideoBinding((LinearLayout) rootView, loader, noData,
          noVideoData, pullToRefresh, shimmerLayoutPhone, shimmerMobile, shimmerTablet, viewPager);
    }
    // Converts the failing id to its resource name for the NullPointerException message, so no
    // binding is ever returned with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
