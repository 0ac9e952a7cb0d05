/*
 * Gives typed access to the views of the explore_book_child_adapter_tablet_item layout. Both
 * inflate overloads build the view tree and pass it to bind. bind finds each required child by id
 * in a fixed order and returns a binding holding them, or throws a NullPointerException naming the
 * first id it could not find. The root must be a ConstraintLayout, and it is kept both as the
 * private root and as the public mainLayout field, so those two refer to one object.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

public final class ExploreBookChildAdapterTabletItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView fav;

  @NonNull
  public final ConstraintLayout kabab;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView titleStory;

  private ExploreBookChildAdapterTabletItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView coverImage, @NonNull ImageView fav,
      @NonNull ConstraintLayout kabab, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView titleStory) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.coverImage = coverImage;
    this.fav = fav;
    this.kabab = kabab;
    this.mainLayout = mainLayout;
    this.titleStory = titleStory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExploreBookChildAdapterTabletItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached, so the
    // caller must add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExploreBookChildAdapterTabletItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root, where true would make it return the
    // parent. Attaching is done by hand below, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.explore_book_child_adapter_tablet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExploreBookChildAdapterTabletItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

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

      // The root is used directly rather than searched for, because findChildViewById looks only
      // below the root. This cast runs before the titleStory lookup, so a root that is not a
      // ConstraintLayout throws ClassCastException even if titleStory is also missing.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.titleStory;
      TextView titleStory = ViewBindings.findChildViewById(rootView, id);
      if (titleStory == null) {
        break missingId;
      }

      return new ExploreBookChildAdapterTabletItemBinding((ConstraintLayout) rootView, cardView,
          coverImage, fav, kabab, mainLayout, titleStory);
    }
    // getResourceName turns the id into its full name in the form package:id/name, ending in
    // id/coverImage if coverImage was absent, so the message names the view rather than a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
