/*
 * Binds the open_playlist_all_video_adapter_shimmer_tablet layout to the same five child fields as
 * the phone shimmer binding, differing only in the layout resource it inflates. inflate creates
 * the view tree and delegates to bind, the single route to the private constructor. bind walks the
 * ids in a fixed order and stops at the first absent one, so every returned instance has all
 * fields set.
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

public final class OpenPlaylistAllVideoAdapterShimmerTabletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView delete;

  /**
   * reorder and reorderTablet are both required here, so the tablet layout must still contain the
   * reorder id or bind throws.
   */
  @NonNull
  public final ImageView reorder;

  @NonNull
  public final ImageView reorderTablet;

  @NonNull
  public final TextView storyName;

  /**
   * Reached only from bind with views it has already found, so none of the parameters can be null.
   */
  private OpenPlaylistAllVideoAdapterShimmerTabletBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull CardView delete, @NonNull ImageView reorder,
      @NonNull ImageView reorderTablet, @NonNull TextView storyName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.delete = delete;
    this.reorder = reorder;
    this.reorderTablet = reorderTablet;
    this.storyName = storyName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenPlaylistAllVideoAdapterShimmerTabletBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for a parentless inflate: the root gets no LayoutParams from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenPlaylistAllVideoAdapterShimmerTabletBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets its LayoutParams be applied while keeping the
    // returned view equal to this layout's root, which bind then casts.
    View root = inflater.inflate(R.layout.open_playlist_all_video_adapter_shimmer_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenPlaylistAllVideoAdapterShimmerTabletBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step records its id before the lookup so that a break leaves id pointing at exactly the
    // view that was missing, e.g. a layout without story_name exits after four successful lookups
    // with id equal to R.id.story_name.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.delete;
      CardView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.reorder;
      ImageView reorder = ViewBindings.findChildViewById(rootView, id);
      if (reorder == null) {
        break missingId;
      }

      id = R.id.reorderTablet;
      ImageView reorderTablet = ViewBindings.findChildViewById(rootView, id);
      if (reorderTablet == null) {
        break missingId;
      }

      id = R.id.story_name;
      TextView storyName = ViewBindings.findChildViewById(rootView, id);
      if (storyName == null) {
        break missingId;
      }

      // Built only when all five lookups succeed; the root must be a ConstraintLayout or this cast
      // throws ClassCastException.
      return new OpenPlaylistAllVideoAdapterShimmerTabletBinding((ConstraintLayout) rootView,
          cardView, delete, reorder, reorderTablet, storyName);
    }
    // The thrown exception is NullPointerException, so callers catching missing-view failures need
    // to catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
