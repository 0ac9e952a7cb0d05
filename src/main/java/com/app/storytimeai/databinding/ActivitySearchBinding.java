/*
 * Binds the activity_search layout and gives typed handles to its thirteen required children.
 * These are an EditText, a TabLayout, a RecyclerView, a ProgressBar, three ConstraintLayouts, a
 * ShimmerFrameLayout, two LinearLayouts, a CheckBox, an AppCompatTextView and a nested
 * CommonToolbarBinding. Every inflate path ends in bind, which looks the children up one by one in
 * alphabetical ID order and stops at the first one missing. The object is built only after all are
 * found, so callers can use each public field without null checks.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Typed references to the views of the activity_search layout.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView addToPlaylist;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ConstraintLayout consTabLayout;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ConstraintLayout noDataLayout;

  @NonNull
  public final ConstraintLayout noSearchLayout;

  @NonNull
  public final RecyclerView rcySearchList;

  /**
   * shimmerBook and shimmerVideo are plain LinearLayouts, while shimmerLayoutPhone is a
   * ShimmerFrameLayout from the Facebook shimmer library; only that one has the shimmer type's own
   * methods.
   */
  @NonNull
  public final LinearLayout shimmerBook;

  @NonNull
  public final ShimmerFrameLayout shimmerLayoutPhone;

  @NonNull
  public final LinearLayout shimmerVideo;

  /**
   * A Material TabLayout found by R.id.tab_layout; the field name drops the underscore.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CommonToolbarBinding toolbar;

  private ActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView addToPlaylist, @NonNull CheckBox checkbox,
      @NonNull ConstraintLayout consTabLayout, @NonNull EditText edtSearch,
      @NonNull ProgressBar loader, @NonNull ConstraintLayout noDataLayout,
      @NonNull ConstraintLayout noSearchLayout, @NonNull RecyclerView rcySearchList,
      @NonNull LinearLayout shimmerBook, @NonNull ShimmerFrameLayout shimmerLayoutPhone,
      @NonNull LinearLayout shimmerVideo, @NonNull TabLayout tabLayout,
      @NonNull CommonToolbarBinding toolbar) {
    this.rootView = rootView;
    this.addToPlaylist = addToPlaylist;
    this.checkbox = checkbox;
    this.consTabLayout = consTabLayout;
    this.edtSearch = edtSearch;
    this.loader = loader;
    this.noDataLayout = noDataLayout;
    this.noSearchLayout = noSearchLayout;
    this.rcySearchList = rcySearchList;
    this.shimmerBook = shimmerBook;
    this.shimmerLayoutPhone = shimmerLayoutPhone;
    this.shimmerVideo = shimmerVideo;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root LayoutParams from that
    // parent's type. The addView below then attaches it when asked, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookups; its ID goes into the message.
    int id;
    missingId: {
      id = R.id.addToPlaylist;
      AppCompatTextView addToPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (addToPlaylist == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens on assignment, so a different view class under
      // R.id.consTabLayout throws ClassCastException rather than producing the missing-view
      // message.
      id = R.id.consTabLayout;
      ConstraintLayout consTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (consTabLayout == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.noDataLayout;
      ConstraintLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.noSearchLayout;
      ConstraintLayout noSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (noSearchLayout == null) {
        break missingId;
      }

      id = R.id.rcySearchList;
      RecyclerView rcySearchList = ViewBindings.findChildViewById(rootView, id);
      if (rcySearchList == null) {
        break missingId;
      }

      id = R.id.shimmerBook;
      LinearLayout shimmerBook = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBook == null) {
        break missingId;
      }

      // Worked case: every view through shimmerBook is found but R.id.shimmerLayoutPhone is
      // absent. Then id holds that ID at the break, the message names it, and shimmerVideo,
      // tab_layout and toolbar are never searched.
      id = R.id.shimmerLayoutPhone;
      ShimmerFrameLayout shimmerLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayoutPhone == null) {
        break missingId;
      }

      id = R.id.shimmerVideo;
      LinearLayout shimmerVideo = ViewBindings.findChildViewById(rootView, id);
      if (shimmerVideo == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is the last lookup, so its nested binding is built only once all twelve other
      // views are present.
      CommonToolbarBinding binding_toolbar = CommonToolbarBinding.bind(toolbar);

      // Fourteen arguments, the root plus thirteen children, are passed in the constructor's
      // order. The LinearLayout cast throws ClassCastException if the layout root is another type.
      return new ActivitySearchBinding((LinearLayout) rootView, addToPlaylist, checkbox,
          consTabLayout, edtSearch, loader, noDataLayout, noSearchLayout, rcySearchList,
          shimmerBook, shimmerLayoutPhone, shimmerVideo, tabLayout, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
