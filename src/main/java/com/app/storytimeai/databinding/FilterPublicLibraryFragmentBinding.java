/*
 * Wraps the filter_public_library_fragment layout: a LinearLayout root with a Button, a
 * RecyclerView, a ConstraintLayout, a TextView and two included sections that are held as nested
 * bindings. inflate builds the tree and passes it to bind, which finds each ID in order; for the
 * two included sections it passes the found view to CommonToolbarBinding.bind or
 * CommonToolbarTabletBinding.bind and keeps the result. The private constructor runs only after
 * all six steps succeed, so callers reach the toolbar views through toolbar and toolbarTablet, not
 * through this class.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

/**
 * Typed references to the views of the filter_public_library_fragment layout.
 */
public final class FilterPublicLibraryFragmentBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; a root of another class makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button applyBtn;

  @NonNull
  public final RecyclerView categoryRecycler;

  @NonNull
  public final ConstraintLayout clearBtn;

  @NonNull
  public final TextView noData;

  /**
   * Holds a nested binding, not a view; it is built by CommonToolbarBinding.bind from the view
   * with ID toolbar.
   */
  @NonNull
  public final CommonToolbarBinding toolbar;

  /**
   * Built the same way as toolbar, from the view with ID toolbarTablet through
   * CommonToolbarTabletBinding.bind.
   */
  @NonNull
  public final CommonToolbarTabletBinding toolbarTablet;

  private FilterPublicLibraryFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button applyBtn, @NonNull RecyclerView categoryRecycler,
      @NonNull ConstraintLayout clearBtn, @NonNull TextView noData,
      @NonNull CommonToolbarBinding toolbar, @NonNull CommonToolbarTabletBinding toolbarTablet) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.categoryRecycler = categoryRecycler;
    this.clearBtn = clearBtn;
    this.noData = noData;
    this.toolbar = toolbar;
    this.toolbarTablet = toolbarTablet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterPublicLibraryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterPublicLibraryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the branch below attaches, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.filter_public_library_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterPublicLibraryFragmentBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookups; its ID goes into the message.
    int id;
    missingId: {
      // Resource IDs use snake_case while the fields use camelCase, so apply_btn fills applyBtn,
      // category_recycler fills categoryRecycler and clear_btn fills clearBtn.
      id = R.id.apply_btn;
      Button applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.category_recycler;
      RecyclerView categoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecycler == null) {
        break missingId;
      }

      id = R.id.clear_btn;
      ConstraintLayout clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.noData;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as plain View because only the nested binding, not this view, is kept in a field.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates straight out of this method and never
      // reaches the message built at the end.
      CommonToolbarBinding binding_toolbar = CommonToolbarBinding.bind(toolbar);

      id = R.id.toolbarTablet;
      View toolbarTablet = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTablet == null) {
        break missingId;
      }
      // Runs only after the toolbar binding was built, so the toolbar section is checked before
      // the tablet one.
      CommonToolbarTabletBinding binding_toolbarTablet = CommonToolbarTabletBinding.bind(toolbarTablet);

      // Receives the two nested bindings instead of the raw toolbar and toolbarTablet views.
      return new FilterPublicLibraryFragmentBinding((LinearLayout) rootView, applyBtn,
          categoryRecycler, clearBtn, noData, binding_toolbar, binding_toolbarTablet);
    }
    // id holds the outer ID whose lookup returned null; a failure inside one of the nested bind
    // calls does not pass through here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
