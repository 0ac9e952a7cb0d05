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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Views of R.layout.global_book_fragment, each looked up once in bind. Every field is required, so
 * a layout without one of these ids makes bind throw.
 */
public final class GlobalBookFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView innerRecyclerview;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView noData;

  @NonNull
  public final ShimmerFrameLayout shimmerLayoutCategory;

  @NonNull
  public final ShimmerFrameLayout shimmerLayoutPhone;

  @NonNull
  public final RecyclerView storyList;

  private GlobalBookFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView innerRecyclerview, @NonNull ProgressBar loader,
      @NonNull TextView noData, @NonNull ShimmerFrameLayout shimmerLayoutCategory,
      @NonNull ShimmerFrameLayout shimmerLayoutPhone, @NonNull RecyclerView storyList) {
    this.rootView = rootView;
    this.innerRecyclerview = innerRecyclerview;
    this.loader = loader;
    this.noData = noData;
    this.shimmerLayoutCategory = shimmerLayoutCategory;
    this.shimmerLayoutPhone = shimmerLayoutPhone;
    this.storyList = storyList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalBookFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes are not applied and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalBookFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand, at most once.
    View root = inflater.inflate(R.layout.global_book_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalBookFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.inner_recyclerview;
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

      return new GlobalBookFragmentBinding((LinearLayout) rootView, innerRecyclerview, loader,
          noData, shimmerLayoutCategory, shimmerLayoutPhone, storyList);
    }
    // id still holds the failed lookup, reported as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
