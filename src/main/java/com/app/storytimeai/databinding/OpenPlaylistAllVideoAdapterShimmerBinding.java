/*
 * Holds typed references to the five required children of the
 * open_playlist_all_video_adapter_shimmer layout plus its ConstraintLayout root. The inflate
 * overloads inflate that layout and pass its root to bind, which is the only path to the private
 * constructor. bind resolves each id in turn and throws on the first one that is absent, so a
 * returned instance never has a null field.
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

public final class OpenPlaylistAllVideoAdapterShimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Typed as CardView here, unlike the ImageView delete of the non-shimmer row binding, so the
   * view with id delete in this layout must be a CardView.
   */
  @NonNull
  public final CardView delete;

  @NonNull
  public final ImageView reorder;

  @NonNull
  public final ImageView reorderTablet;

  @NonNull
  public final TextView storyName;

  /**
   * Argument order must match the call at the end of bind, since delete and cardView share a type
   * and a swap would still compile.
   */
  private OpenPlaylistAllVideoAdapterShimmerBinding(@NonNull ConstraintLayout rootView,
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
  public static OpenPlaylistAllVideoAdapterShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenPlaylistAllVideoAdapterShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the view is added to parent at most once, by the addView below;
    // passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.open_playlist_all_video_adapter_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenPlaylistAllVideoAdapterShimmerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The generic lookup casts without checking, so a view of the wrong type under one of these
    // ids fails with ClassCastException at its assignment rather than with the missing-view error.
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

      // The root cast comes last, after all five lookups have found their views.
      return new OpenPlaylistAllVideoAdapterShimmerBinding((ConstraintLayout) rootView, cardView,
          delete, reorder, reorderTablet, storyName);
    }
    // Reached only by a break, when id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
