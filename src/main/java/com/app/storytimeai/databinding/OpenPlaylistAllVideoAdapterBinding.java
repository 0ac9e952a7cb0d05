/*
 * Wraps the views of the open_playlist_all_video_adapter layout so callers get typed, non-null
 * references instead of repeated id lookups. Instances come only from inflate or bind, because the
 * constructor is private. Both inflate overloads end in bind, which resolves eight child ids in a
 * fixed order and either returns a fully populated instance or throws. The root stays private
 * behind getRoot, while each child is a public final field set once.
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

public final class OpenPlaylistAllVideoAdapterBinding implements ViewBinding {
  /**
   * The view that bind received, cast to ConstraintLayout; getRoot hands back this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * delete and deleteTablet are separate required views, so the layout must contain both ids or
   * bind throws.
   */
  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView deleteTablet;

  @NonNull
  public final ImageView reorder;

  @NonNull
  public final ImageView reorderTablet;

  @NonNull
  public final ImageView storyImg;

  @NonNull
  public final TextView storyName;

  @NonNull
  public final ImageView videoIcon;

  /**
   * Private so every instance comes out of bind, which has already checked each argument for null.
   */
  private OpenPlaylistAllVideoAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView delete, @NonNull ImageView deleteTablet,
      @NonNull ImageView reorder, @NonNull ImageView reorderTablet, @NonNull ImageView storyImg,
      @NonNull TextView storyName, @NonNull ImageView videoIcon) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.delete = delete;
    this.deleteTablet = deleteTablet;
    this.reorder = reorder;
    this.reorderTablet = reorderTablet;
    this.storyImg = storyImg;
    this.storyName = storyName;
    this.videoIcon = videoIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenPlaylistAllVideoAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_* attributes on the layout's root are not turned into LayoutParams,
    // so they take no effect until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenPlaylistAllVideoAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout's own root; a non-null
    // parent only supplies LayoutParams. Attaching happens by hand below, and attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.open_playlist_all_video_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenPlaylistAllVideoAdapterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in this order, so with several views absent the error names the earliest, e.g.
    // delete and reorder both missing reports delete.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.deleteTablet;
      ImageView deleteTablet = ViewBindings.findChildViewById(rootView, id);
      if (deleteTablet == null) {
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

      id = R.id.story_img;
      ImageView storyImg = ViewBindings.findChildViewById(rootView, id);
      if (storyImg == null) {
        break missingId;
      }

      id = R.id.story_name;
      TextView storyName = ViewBindings.findChildViewById(rootView, id);
      if (storyName == null) {
        break missingId;
      }

      id = R.id.video_icon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root that is not a ConstraintLayout
      // fails with ClassCastException, not the missing-view error.
      return new OpenPlaylistAllVideoAdapterBinding((ConstraintLayout) rootView, cardView, delete,
          deleteTablet, reorder, reorderTablet, storyImg, storyName, videoIcon);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/story_img,
    // so the message identifies the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
