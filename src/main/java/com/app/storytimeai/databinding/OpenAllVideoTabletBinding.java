/*
 * Holds typed views of the open_all_video_tablet layout: a CardView, four image views and a story
 * name text under a ConstraintLayout root. inflate builds the tree and calls bind, which resolves
 * six child ids in declaration order and constructs the binding only when all are present. The
 * first absent id ends the search and is reported by its resource name in a NullPointerException.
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

public final class OpenAllVideoTabletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike rootView, this is a child CardView found by its own id.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView reorder;

  @NonNull
  public final ImageView storyImg;

  @NonNull
  public final TextView storyName;

  @NonNull
  public final ImageView videoIcon;

  private OpenAllVideoTabletBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView delete, @NonNull ImageView reorder, @NonNull ImageView storyImg,
      @NonNull TextView storyName, @NonNull ImageView videoIcon) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.delete = delete;
    this.reorder = reorder;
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
  public static OpenAllVideoTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenAllVideoTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachment, when requested, is done below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.open_all_video_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenAllVideoTabletBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each lookup assigns id first, so a break leaves the failed id for the message; if delete and
    // reorder are both missing, delete is reported.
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

      id = R.id.reorder;
      ImageView reorder = ViewBindings.findChildViewById(rootView, id);
      if (reorder == null) {
        break missingId;
      }

      // The resource ids story_img, story_name and video_icon differ from their camel-case field
      // names, so errors show the underscored names.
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

      // Casting the root last means a non-ConstraintLayout root fails with ClassCastException only
      // once all six children were found.
      return new OpenAllVideoTabletBinding((ConstraintLayout) rootView, cardView, delete, reorder,
          storyImg, storyName, videoIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
