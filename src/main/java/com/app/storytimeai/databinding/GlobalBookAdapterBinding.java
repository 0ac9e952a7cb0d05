/*
 * Binds the global_book_adapter layout: a list, a title text view and an image view, plus the
 * root, which is exposed both as getRoot and as mainLayout. The inflate methods inflate the layout
 * and pass its root to bind, which finds the three children by id and builds the binding only if
 * all are present. A missing child makes bind throw with that child's resource name.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

public final class GlobalBookAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView globalRv;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView tvTopStory;

  /**
   * Declared as an ImageView even though its name begins with tv; bind expects an image view under
   * tv_view_all.
   */
  @NonNull
  public final ImageView tvViewAll;

  private GlobalBookAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView globalRv, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView tvTopStory, @NonNull ImageView tvViewAll) {
    this.rootView = rootView;
    this.globalRv = globalRv;
    this.mainLayout = mainLayout;
    this.tvTopStory = tvTopStory;
    this.tvViewAll = tvViewAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalBookAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalBookAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; the view is added below only when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.global_book_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalBookAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The ids use underscores while the fields are camel-cased, for example global_rv maps to
      // globalRv.
      id = R.id.global_rv;
      RecyclerView globalRv = ViewBindings.findChildViewById(rootView, id);
      if (globalRv == null) {
        break missingId;
      }

      // The root cannot be found among its own children, so it is cast instead of looked up; a
      // non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.tv_top_story;
      TextView tvTopStory = ViewBindings.findChildViewById(rootView, id);
      if (tvTopStory == null) {
        break missingId;
      }

      id = R.id.tv_view_all;
      ImageView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed, so every field is non-null.
      return new GlobalBookAdapterBinding((ConstraintLayout) rootView, globalRv, mainLayout,
          tvTopStory, tvViewAll);
    }
    // If tv_top_story and tv_view_all were both absent, the block stopped at tv_top_story, and
    // only that name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
