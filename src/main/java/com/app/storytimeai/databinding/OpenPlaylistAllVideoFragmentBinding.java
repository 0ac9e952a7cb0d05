/*
 * Maps the open_playlist_all_video_fragment layout onto sixteen required child views plus its
 * ConstraintLayout root. inflate creates the view tree and always ends in bind, the only way to
 * reach the private constructor. bind looks up each id in a fixed order, starting with
 * addToPlaylist and ending with text, and throws on the first missing one, so a returned instance
 * has every field non-null. The fields mix platform widgets, AndroidX RecyclerView and Guideline,
 * and a ShimmerFrameLayout from the Facebook Shimmer library.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class OpenPlaylistAllVideoFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addToPlaylist;

  @NonNull
  public final ImageView back;

  /**
   * A Guideline is itself a View, so it is found and required like any other child even though it
   * draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ProgressBar loader;

  /**
   * Declared as ConstraintLayout, so the view with id lottie must be a ConstraintLayout or
   * subclass, or bind fails at its assignment.
   */
  @NonNull
  public final ConstraintLayout lottie;

  @NonNull
  public final TextView myPlaylist;

  @NonNull
  public final TextView myPlaylistName;

  @NonNull
  public final TextView noVideolist;

  @NonNull
  public final ImageView openListDelete;

  @NonNull
  public final ImageView openVideoAdd;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as plain View, so any view class with id share_v satisfies the lookup.
   */
  @NonNull
  public final View shareV;

  /**
   * Typed as ShimmerFrameLayout so callers reach its shimmer methods without casting.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayoutPhone;

  /**
   * shimmerPhone and shimmerTablet are both required, so the one layout must contain both ids.
   */
  @NonNull
  public final LinearLayout shimmerPhone;

  @NonNull
  public final LinearLayout shimmerTablet;

  @NonNull
  public final AppCompatTextView text;

  /**
   * Seventeen parameters in the same order as the constructor call in bind; several share a type,
   * such as the two LinearLayouts and the two AppCompatTextViews, so a swapped argument would
   * still compile.
   */
  private OpenPlaylistAllVideoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addToPlaylist, @NonNull ImageView back,
      @NonNull Guideline guideline, @NonNull ProgressBar loader,
      @NonNull ConstraintLayout lottie, @NonNull TextView myPlaylist,
      @NonNull TextView myPlaylistName, @NonNull TextView noVideolist,
      @NonNull ImageView openListDelete, @NonNull ImageView openVideoAdd,
      @NonNull RecyclerView recyclerView, @NonNull View shareV,
      @NonNull ShimmerFrameLayout shimmerLayoutPhone, @NonNull LinearLayout shimmerPhone,
      @NonNull LinearLayout shimmerTablet, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.addToPlaylist = addToPlaylist;
    this.back = back;
    this.guideline = guideline;
    this.loader = loader;
    this.lottie = lottie;
    this.myPlaylist = myPlaylist;
    this.myPlaylistName = myPlaylistName;
    this.noVideolist = noVideolist;
    this.openListDelete = openListDelete;
    this.openVideoAdd = openVideoAdd;
    this.recyclerView = recyclerView;
    this.shareV = shareV;
    this.shimmerLayoutPhone = shimmerLayoutPhone;
    this.shimmerPhone = shimmerPhone;
    this.shimmerTablet = shimmerTablet;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenPlaylistAllVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; layout_* attributes on the root are not applied
    // until a container gives it LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenPlaylistAllVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root for bind to cast; attaching
    // is done only by the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.open_playlist_all_video_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenPlaylistAllVideoFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The generic lookup casts without checking, so a view under one of these ids with the wrong
    // class, for example a RecyclerView id holding another widget, fails with ClassCastException
    // at its assignment instead of reaching the missing-view message.
    missingId: {
      id = R.id.addToPlaylist;
      AppCompatTextView addToPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (addToPlaylist == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.lottie;
      ConstraintLayout lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.my_playlist;
      TextView myPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (myPlaylist == null) {
        break missingId;
      }

      id = R.id.my_playlist_name;
      TextView myPlaylistName = ViewBindings.findChildViewById(rootView, id);
      if (myPlaylistName == null) {
        break missingId;
      }

      id = R.id.no_videolist;
      TextView noVideolist = ViewBindings.findChildViewById(rootView, id);
      if (noVideolist == null) {
        break missingId;
      }

      id = R.id.open_list_delete;
      ImageView openListDelete = ViewBindings.findChildViewById(rootView, id);
      if (openListDelete == null) {
        break missingId;
      }

      id = R.id.open_video_add;
      ImageView openVideoAdd = ViewBindings.findChildViewById(rootView, id);
      if (openVideoAdd == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.share_v;
      View shareV = ViewBindings.findChildViewById(rootView, id);
      if (shareV == null) {
        break missingId;
      }

      id = R.id.shimmerLayoutPhone;
      ShimmerFrameLayout shimmerLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayoutPhone == null) {
        break missingId;
      }

      id = R.id.shimmerPhone;
      LinearLayout shimmerPhone = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPhone == null) {
        break missingId;
      }

      id = R.id.shimmerTablet;
      LinearLayout shimmerTablet = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTablet == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the root must also be a ConstraintLayout
      // or this cast throws.
      return new OpenPlaylistAllVideoFragmentBinding((ConstraintLayout) rootView, addToPlaylist,
          back, guideline, loader, lottie, myPlaylist, myPlaylistName, noVideolist, openListDelete,
          openVideoAdd, recyclerView, shareV, shimmerLayoutPhone, shimmerPhone, shimmerTablet, text);
    }
    // id still holds the value set just before the failed lookup, e.g. R.id.recycler_view when
    // that view alone is absent, and getResourceName spells it out for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
