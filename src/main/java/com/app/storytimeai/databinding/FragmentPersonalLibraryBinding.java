/*
 * Turns an inflated fragment_personal_library tree into one object that holds ten typed child
 * views and its LinearLayout root. Both inflate overloads end in bind, which looks up each child
 * by id in field order and passes them all to the private constructor. An instance therefore
 * exists only once every lookup has succeeded. The fields are final and set once, so they keep
 * referring to the views of that single inflation for as long as the object lives.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.app.storytimeai.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of R.layout.fragment_personal_library, each looked up once in bind. Every field is
 * required, so a layout without one of these ids makes bind throw.
 */
public final class FragmentPersonalLibraryBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout, with getRoot as the only accessor; the cast in bind means
   * the layout's root element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ids here come in pairs: filter and filterTablet, search and searchTablet, and the
   * 2-suffixed tab, card and pager views. bind requires both halves of every pair, so a layout
   * that drops either one makes binding fail.
   */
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

  private FragmentPersonalLibraryBinding(@NonNull LinearLayout rootView, @NonNull ImageView filter,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes are not applied and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand, at most once.
    View root = inflater.inflate(R.layout.fragment_personal_library, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException
    // after the layout has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalLibraryBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first failure: if search and viewPager
      // were both absent, the break happens at search, viewPager is never checked, and the message
      // names search.
      id = R.id.filter;
      // findChildViewById is generic, so this assignment casts without a check; a view with this
      // id but of another class throws ClassCastException here instead of producing the
      // missing-view message.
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

      // The root cast runs only after all ten lookups pass, so a root that is not a LinearLayout
      // surfaces as ClassCastException and not as the missing-view error.
      return new FragmentPersonalLibraryBinding((LinearLayout) rootView, filter, filterTablet,
          search, searchTablet, tabLayout, tabLayout2, view, view2, viewPager, viewPager2);
    }
    // id still holds the failed lookup, reported as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
