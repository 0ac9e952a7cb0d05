/*
 * Gives typed access to the views of the explore_public_lubrary_adapter layout, rooted at a
 * ConstraintLayout. Both inflate overloads build the tree and hand it to bind. bind looks up five
 * children by id and returns a binding holding them, or throws a NullPointerException naming the
 * first id it could not find.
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

public final class ExplorePublicLubraryAdapterBinding implements ViewBinding {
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

  /**
   * Typed as AppCompatTextView, so the view with id sender_tv must be that class or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView senderTv;

  private ExplorePublicLubraryAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView fav, @NonNull ImageView imageView4,
      @NonNull ImageView imageViewAdapter, @NonNull AppCompatTextView senderTv) {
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
  public static ExplorePublicLubraryAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplorePublicLubraryAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the root, not the parent, comes back. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.explore_public_lubrary_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExplorePublicLubraryAdapterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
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

      // The lookups run in this order, so when several views are absent only the first one,
      // counting from cardView, is named in the exception.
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
      AppCompatTextView senderTv = ViewBindings.findChildViewById(rootView, id);
      if (senderTv == null) {
        break missingId;
      }

      // The root is cast here only after every child was found; a root of another class throws
      // ClassCastException at this point.
      return new ExplorePublicLubraryAdapterBinding((ConstraintLayout) rootView, cardView, fav,
          imageView4, imageViewAdapter, senderTv);
    }
    // The full resource name, in the form package:id/name, makes the message point at the absent
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
