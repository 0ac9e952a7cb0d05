/*
 * Binds the fragment_discover layout, exposing its ConstraintLayout root and ten child views: four
 * image views, two tab layouts, two material card views and two ViewPager2 pagers. bind requires
 * every one of the ten ids, so a layout lacking, say, filterTablet fails to bind even when filter
 * is present. The object is fixed after construction, and callers reach the root through getRoot.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.app.storytimeai.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentDiscoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final ImageView filterTablet;

  @NonNull
  public final ImageView search;

  @NonNull
  public final ImageView searchTablet;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TabLayout tabLayout2;

  @NonNull
  public final MaterialCardView view;

  @NonNull
  public final MaterialCardView view2;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentDiscoverBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView filter,
      @NonNull ImageView filterTablet, @NonNull ImageView search, @NonNull ImageView searchTablet,
      @NonNull TabLayout tabLayout, @NonNull TabLayout tabLayout2, @NonNull MaterialCardView view,
      @NonNull MaterialCardView view2, @NonNull ViewPager2 viewPager,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.filter = filter;
    this.filterTablet = filterTablet;
    this.search = search;
    this.searchTablet = searchTablet;
    this.tabLayout = tabLayout;
    this.tabLayout2 = tabLayout2;
    this.view = view;
    this.view2 = view2;
    this.viewPager = viewPager;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params and is never attached here;
    // attaching, when asked, is done by addView below, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup leaves id set to that lookup's id and jumps past the return to the error
    // code below the block.
    missingId: {
      id = R.id.filter;
      ImageView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.filterTablet;
      ImageView filterTablet = ViewBindings.findChildViewById(rootView, id);
      if (filterTablet == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.searchTablet;
      ImageView searchTablet = ViewBindings.findChildViewById(rootView, id);
      if (searchTablet == null) {
        break missingId;
      }

      // The resource ids tab_layout and tab_layout2 feed the fields tabLayout and tabLayout2; the
      // layout must keep the underscored ids, since these lookups use them.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout2;
      TabLayout tabLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout2 == null) {
        break missingId;
      }

      // Each result goes into a typed local, so a view under this id that is not a
      // MaterialCardView throws ClassCastException here instead of the missing-view error.
      id = R.id.view;
      MaterialCardView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      MaterialCardView view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; rootView must be a ConstraintLayout for this
      // cast.
      return new FragmentDiscoverBinding((ConstraintLayout) rootView, filter, filterTablet, search,
          searchTablet, tabLayout, tabLayout2, view, view2, viewPager, viewPager2);
    }
    // Turns the failed numeric id into its resource name for the message, e.g. one ending in
    // id/viewPager2 when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
