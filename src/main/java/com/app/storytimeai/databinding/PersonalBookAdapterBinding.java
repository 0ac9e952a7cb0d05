/*
 * Gives typed access to the views of the personal_book_adapter layout: a card, cover and favourite
 * images, title and duration texts, a video icon and a plain view, plus tablet-named cover and
 * title views. Both inflate overloads end in bind, which can also be called on a view that was
 * inflated elsewhere. bind finds every required child by ID in field order. It either returns a
 * binding that holds all of them or throws naming the first ID it could not find, so it never
 * returns a partial binding.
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

public final class PersonalBookAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView fav;

  /**
   * Not looked up by ID: bind fills this with the root view itself, so it and getRoot return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageView tabletCoverImage;

  @NonNull
  public final TextView tabletTitleStory;

  @NonNull
  public final TextView titleStory;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final View view1;

  private PersonalBookAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView coverImage, @NonNull ImageView fav,
      @NonNull ConstraintLayout mainLayout, @NonNull ImageView tabletCoverImage,
      @NonNull TextView tabletTitleStory, @NonNull TextView titleStory,
      @NonNull TextView videoDuration, @NonNull ImageView videoIcon, @NonNull View view1) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.coverImage = coverImage;
    this.fav = fav;
    this.mainLayout = mainLayout;
    this.tabletCoverImage = tabletCoverImage;
    this.tabletTitleStory = tabletTitleStory;
    this.titleStory = titleStory;
    this.videoDuration = videoDuration;
    this.videoIcon = videoIcon;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalBookAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add getRoot to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalBookAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attaching is requested, and the root is added by hand
    // below. Inflating with attach true would return the parent rather than the layout root, and
    // bind needs the root.
    View root = inflater.inflate(R.layout.personal_book_adapter, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; parent must then be non-null, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalBookAdapterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before checking the result. Breaking out of this block
    // therefore leaves id at the first missing view, and the code after the block turns that ID
    // into the error message.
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

      // The root is cast rather than searched for. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining lookups run.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.tabletCoverImage;
      ImageView tabletCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (tabletCoverImage == null) {
        break missingId;
      }

      id = R.id.tabletTitleStory;
      TextView tabletTitleStory = ViewBindings.findChildViewById(rootView, id);
      if (tabletTitleStory == null) {
        break missingId;
      }

      id = R.id.titleStory;
      TextView titleStory = ViewBindings.findChildViewById(rootView, id);
      if (titleStory == null) {
        break missingId;
      }

      id = R.id.videoDuration;
      TextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.video_icon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      return new PersonalBookAdapterBinding((ConstraintLayout) rootView, cardView, coverImage, fav,
          mainLayout, tabletCoverImage, tabletTitleStory, titleStory, videoDuration, videoIcon,
          view1);
    }
    // Turns the numeric ID into its resource name, so the message names the missing view rather
    // than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
