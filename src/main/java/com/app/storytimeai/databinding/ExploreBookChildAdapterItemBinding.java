/*
 * Wraps the explore_book_child_adapter_item layout: a LinearLayout root with the coverImage and
 * fav ImageViews, the kabab ConstraintLayout and the titleStory TextView. inflate builds the view
 * tree and passes it to bind, which looks up the four IDs in order and builds the object only when
 * each is found. The three-argument inflate lets a caller supply a parent for layout params
 * without attaching, and a layout lacking any ID makes bind throw with that ID named.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

/**
 * Typed references to the views of the explore_book_child_adapter_item layout.
 */
public final class ExploreBookChildAdapterItemBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; a root of another class makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView fav;

  /**
   * Typed as ConstraintLayout; a view with this ID of another class makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout kabab;

  @NonNull
  public final TextView titleStory;

  private ExploreBookChildAdapterItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView coverImage, @NonNull ImageView fav, @NonNull ConstraintLayout kabab,
      @NonNull TextView titleStory) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.fav = fav;
    this.kabab = kabab;
    this.titleStory = titleStory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExploreBookChildAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExploreBookChildAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout params; the branch below attaches,
    // and calling with attachToParent true and a null parent makes addView throw.
    View root = inflater.inflate(R.layout.explore_book_child_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExploreBookChildAdapterItemBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookups; its ID goes into the message.
    int id;
    missingId: {
      // Order is coverImage, fav, kabab, titleStory; with the first two found and kabab missing,
      // id is R.id.kabab when the block is left.
      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.fav;
      ImageView fav = ViewBindings.findChildViewById(rootView, id);
      if (fav == null) {
        break missingId;
      }

      id = R.id.kabab;
      ConstraintLayout kabab = ViewBindings.findChildViewById(rootView, id);
      if (kabab == null) {
        break missingId;
      }

      id = R.id.titleStory;
      TextView titleStory = ViewBindings.findChildViewById(rootView, id);
      if (titleStory == null) {
        break missingId;
      }

      // Every lookup succeeded if control reaches this line.
      return new ExploreBookChildAdapterItemBinding((LinearLayout) rootView, coverImage, fav, kabab,
          titleStory);
    }
    // id holds the failed ID; getResourceName gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
