/*
 * Binds global_personal_video_discover, whose ConstraintLayout root contains a bottomSheet
 * ConstraintLayout, the ivCross card, three TextViews, paired tabs, cards and pagers, and two
 * toolbar sub-bindings. bind walks thirteen ids in field order. For toolbar and toolbarTablet it
 * passes the found view to the nested binding's bind and keeps the result. Construction happens
 * only after every step has succeeded, so the fields are never null and stay tied to the one view
 * tree they were found in.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.app.storytimeai.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of R.layout.global_personal_video_discover, each looked up once in bind. Every field is
 * required, so a layout without one of these ids makes bind throw.
 */
public final class GlobalPersonalVideoDiscoverBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's root element must be one, and getRoot
   * returns it with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout, found by R.id.bottomSheet, separate from the root stored in
   * rootView.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  /**
   * Declared as CardView, so the view with R.id.ivCross must be a CardView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CardView ivCross;

  @NonNull
  public final TextView next;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TabLayout tabLayout2;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text1;

  /**
   * Nested binding for the view under R.id.toolbar; toolbarTablet below follows the same scheme
   * with its own id.
   */
  @NonNull
  public final CommonToolbarBinding toolbar;

  @NonNull
  public final CommonToolbarTabletBinding toolbarTablet;

  @NonNull
  public final MaterialCardView view;

  @NonNull
  public final MaterialCardView view2;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Only bind calls this, after all thirteen lookups and both nested binds have succeeded.
   */
  private GlobalPersonalVideoDiscoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull CardView ivCross, @NonNull TextView next,
      @NonNull TabLayout tabLayout, @NonNull TabLayout tabLayout2, @NonNull TextView text,
      @NonNull TextView text1, @NonNull CommonToolbarBinding toolbar,
      @NonNull CommonToolbarTabletBinding toolbarTablet, @NonNull MaterialCardView view,
      @NonNull MaterialCardView view2, @NonNull ViewPager2 viewPager,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.ivCross = ivCross;
    this.next = next;
    this.tabLayout = tabLayout;
    this.tabLayout2 = tabLayout2;
    this.text = text;
    this.text1 = text1;
    this.toolbar = toolbar;
    this.toolbarTablet = toolbarTablet;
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
  public static GlobalPersonalVideoDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes are not applied and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalPersonalVideoDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand, at most once.
    View root = inflater.inflate(R.layout.global_personal_video_discover, parent, false);
    // Requires a non-null parent when attachToParent is true; addView would otherwise throw
    // NullPointerException on the freshly inflated tree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalPersonalVideoDiscoverBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Lookups stop at the first null: with text1 and viewPager2 both absent, the exception names
      // text1 and the later ids are never searched.
      id = R.id.bottomSheet;
      ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.ivCross;
      CardView ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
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

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // An exception from this nested bind is not caught and propagates as is, since only null
      // lookups break to the missing-view message.
      CommonToolbarBinding binding_toolbar = CommonToolbarBinding.bind(toolbar);

      id = R.id.toolbarTablet;
      View toolbarTablet = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTablet == null) {
        break missingId;
      }
      // Reached only if the toolbar's nested bind returned normally, so a failure there means
      // toolbarTablet is never searched.
      CommonToolbarTabletBinding binding_toolbarTablet = CommonToolbarTabletBinding.bind(toolbarTablet);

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

      // The ConstraintLayout cast comes last, only after every id was found; a root of another
      // class gives ClassCastException, not the missing-view error.
      return new GlobalPersonalVideoDiscoverBinding((ConstraintLayout) rootView, bottomSheet,
          ivCross, next, tabLayout, tabLayout2, text, text1, binding_toolbar, binding_toolbarTablet,
          view, view2, viewPager, viewPager2);
    }
    // id still holds the failed lookup, reported as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is NullPointerException even though nothing was dereferenced, so callers
    // that handle a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
