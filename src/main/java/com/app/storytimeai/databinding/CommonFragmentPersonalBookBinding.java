/*
 * Binds the common_fragment_personal_book layout to an object holding typed references to a
 * progress bar, three text views, a SwipeRefreshLayout, a ShimmerFrameLayout, two LinearLayouts
 * and a RecyclerView under a LinearLayout root. inflate creates the view tree and hands it to
 * bind. bind finds each required view by ID in field order and builds the binding through the
 * private constructor. If any lookup fails, the rest are skipped and a NullPointerException naming
 * that ID is thrown.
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

/**
 * Typed references to the views of the common_fragment_personal_book layout.
 */
public final class CommonFragmentPersonalBookBinding implements ViewBinding {
  /**
   * The root LinearLayout given to bind; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView noData;

  @NonNull
  public final TextView noData2;

  @NonNull
  public final TextView noData3;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final ShimmerFrameLayout shimmerLayoutPhone;

  @NonNull
  public final LinearLayout shimmerMobile;

  @NonNull
  public final LinearLayout shimmerTablet;

  @NonNull
  public final RecyclerView storyList;

  /**
   * Private; bind is the only caller and passes it nine views it has already checked for null.
   */
  private CommonFragmentPersonalBookBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar loader, @NonNull TextView noData, @NonNull TextView noData2,
      @NonNull TextView noData3, @NonNull SwipeRefreshLayout pullToRefresh,
      @NonNull ShimmerFrameLayout shimmerLayoutPhone, @NonNull LinearLayout shimmerMobile,
      @NonNull LinearLayout shimmerTablet, @NonNull RecyclerView storyList) {
    this.rootView = rootView;
    this.loader = loader;
    this.noData = noData;
    this.noData2 = noData2;
    this.noData3 = noData3;
    this.pullToRefresh = pullToRefresh;
    this.shimmerLayoutPhone = shimmerLayoutPhone;
    this.shimmerMobile = shimmerMobile;
    this.shimmerTablet = shimmerTablet;
    this.storyList = storyList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static CommonFragmentPersonalBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static CommonFragmentPersonalBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false while passing parent lets parent supply layout params;
    // the attach itself is done separately below.
    View root = inflater.inflate(R.layout.common_fragment_personal_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout; otherwise the final cast throws ClassCastException.
   */
  @NonNull
  public static CommonFragmentPersonalBookBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookups; its ID goes into the message.
    int id;
    // Each lookup searches the whole tree below the root, so views nested inside pullToRefresh or
    // the shimmer layouts are found the same way as direct children. Example: if shimmerMobile is
    // missing, the first six lookups pass and the message names shimmerMobile, whatever else is
    // also absent.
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

      id = R.id.noData2;
      TextView noData2 = ViewBindings.findChildViewById(rootView, id);
      if (noData2 == null) {
        break missingId;
      }

      id = R.id.noData3;
      TextView noData3 = ViewBindings.findChildViewById(rootView, id);
      if (noData3 == null) {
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

      id = R.id.storyList;
      RecyclerView storyList = ViewBindings.findChildViewById(rootView, id);
      if (storyList == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null views.
      return new CommonFragmentPersonalBookBinding((LinearLayout) rootView, loader, noData, noData2,
          noData3, pullToRefresh, shimmerLayoutPhone, shimmerMobile, shimmerTablet, storyList);
    }
    // The full name has package:type/entry form, such as one ending in id/storyList when the list
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
