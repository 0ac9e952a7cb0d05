/*
 * Binds the grid_adapter layout, a ConstraintLayout root holding a CardView, three ImageViews and
 * an AppCompatTextView, into an object of final fields. The inflate overloads produce the view
 * tree and pass it to bind. bind looks up the five children by id in a fixed order and builds the
 * binding only when every one is present.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

public final class GridAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView fav;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageViewAdapter;

  @NonNull
  public final AppCompatTextView senderTv;

  /**
   * Only bind calls this, after all five lookups succeed, so no field is ever null.
   */
  private GridAdapterBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView fav, @NonNull ImageView imageView4, @NonNull ImageView imageViewAdapter,
      @NonNull AppCompatTextView senderTv) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.fav = fav;
    this.imageView4 = imageView4;
    this.imageViewAdapter = imageViewAdapter;
    this.senderTv = senderTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached whatever attachToParent says; the flag is honoured by
    // addView below.
    View root = inflater.inflate(R.layout.grid_adapter, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attaching with a null parent, so callers that attach must
      // pass a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridAdapterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.fav;
      ImageView fav = ViewBindings.findChildViewById(rootView, id);
      if (fav == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageViewAdapter;
      ImageView imageViewAdapter = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAdapter == null) {
        break missingId;
      }

      id = R.id.sender_tv;
      // The resource id is sender_tv while the field is senderTv, so an error for this view names
      // sender_tv, not the field.
      AppCompatTextView senderTv = ViewBindings.findChildViewById(rootView, id);
      if (senderTv == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new GridAdapterBinding((ConstraintLayout) rootView, cardView, fav, imageView4,
          imageViewAdapter, senderTv);
    }
    // Only reached through a break; the message names the first absent child, such as cardView
    // when every lookup would fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
