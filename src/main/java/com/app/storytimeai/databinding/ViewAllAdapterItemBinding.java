/*
 * Gives typed access to the views of the view_all_adapter_item layout. The inflate overloads
 * inflate that layout and pass its root to bind. bind looks up each required child by id in a
 * fixed order, stops at the first one that is absent, and throws a NullPointerException naming
 * that id's resource. When every lookup succeeds it builds an instance whose fields reference
 * those views. The root itself is stored twice, as rootView for getRoot and as mainLayout.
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

import com.airbnb.lottie.LottieAnimationView;
import com.app.storytimeai.R;

public final class ViewAllAdapterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView fav;

  @NonNull
  public final LottieAnimationView homeLottie;

  @NonNull
  public final LottieAnimationView homeLottie2;

  @NonNull
  public final ConstraintLayout kabab;

  @NonNull
  public final ConstraintLayout kababTablet;

  /**
   * Not looked up by id: bind assigns the root view cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ConstraintLayout storyInCreation;

  @NonNull
  public final ConstraintLayout storyInCreationTablet;

  @NonNull
  public final ImageView tabletCoverImage;

  @NonNull
  public final TextView tabletTitleStory;

  @NonNull
  public final TextView titleStory;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvTimeText;

  @NonNull
  public final TextView tvTimeText2;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final View view1;

  private ViewAllAdapterItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView coverImage, @NonNull ImageView fav, @NonNull LottieAnimationView homeLottie,
      @NonNull LottieAnimationView homeLottie2, @NonNull ConstraintLayout kabab,
      @NonNull ConstraintLayout kababTablet, @NonNull ConstraintLayout mainLayout,
      @NonNull ConstraintLayout storyInCreation, @NonNull ConstraintLayout storyInCreationTablet,
      @NonNull ImageView tabletCoverImage, @NonNull TextView tabletTitleStory,
      @NonNull TextView titleStory, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvTimeText, @NonNull TextView tvTimeText2, @NonNull TextView videoDuration,
      @NonNull ImageView videoIcon, @NonNull View view1) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.coverImage = coverImage;
    this.fav = fav;
    this.homeLottie = homeLottie;
    this.homeLottie2 = homeLottie2;
    this.kabab = kabab;
    this.kababTablet = kababTablet;
    this.mainLayout = mainLayout;
    this.storyInCreation = storyInCreation;
    this.storyInCreationTablet = storyInCreationTablet;
    this.tabletCoverImage = tabletCoverImage;
    this.tabletTitleStory = tabletTitleStory;
    this.titleStory = titleStory;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvTimeText = tvTimeText;
    this.tvTimeText2 = tvTimeText2;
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
  public static ViewAllAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the item comes back detached and without
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAllAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root rather than the parent it
    // would return after attaching. parent only shapes the layout params here, and attaching is
    // done by hand below before bind.
    View root = inflater.inflate(R.layout.view_all_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAllAdapterItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A labeled block gives one exit for every failure: any break jumps past the return to the
    // shared throw below, with id still holding the lookup that failed.
    missingId: {
      id = R.id.cardView;
      // findChildViewById searches the views below rootView, so each of these ids must exist
      // somewhere beneath the root or the lookup yields null.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // Order only decides which id gets reported: if both fav and titleStory are absent, the
      // break after the fav lookup fires first and the message names fav.
      id = R.id.fav;
      ImageView fav = ViewBindings.findChildViewById(rootView, id);
      if (fav == null) {
        break missingId;
      }

      id = R.id.homeLottie;
      LottieAnimationView homeLottie = ViewBindings.findChildViewById(rootView, id);
      if (homeLottie == null) {
        break missingId;
      }

      id = R.id.homeLottie2;
      LottieAnimationView homeLottie2 = ViewBindings.findChildViewById(rootView, id);
      if (homeLottie2 == null) {
        break missingId;
      }

      id = R.id.kabab;
      ConstraintLayout kabab = ViewBindings.findChildViewById(rootView, id);
      if (kabab == null) {
        break missingId;
      }

      id = R.id.kababTablet;
      ConstraintLayout kababTablet = ViewBindings.findChildViewById(rootView, id);
      if (kababTablet == null) {
        break missingId;
      }

      // The root is not searched by findChildViewById, so mainLayout comes from casting rootView;
      // a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.storyInCreation;
      ConstraintLayout storyInCreation = ViewBindings.findChildViewById(rootView, id);
      if (storyInCreation == null) {
        break missingId;
      }

      id = R.id.storyInCreationTablet;
      ConstraintLayout storyInCreationTablet = ViewBindings.findChildViewById(rootView, id);
      if (storyInCreationTablet == null) {
        break missingId;
      }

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

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvTimeText;
      TextView tvTimeText = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeText == null) {
        break missingId;
      }

      id = R.id.tvTimeText2;
      TextView tvTimeText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeText2 == null) {
        break missingId;
      }

      id = R.id.videoDuration;
      TextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      // Looked up by R.id.video_icon; the field keeps the camel-case name videoIcon.
      id = R.id.video_icon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      id = R.id.view1;
      // Typed as plain View, so any widget class carrying the view1 id is accepted.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only when all 19 lookups succeed; rootView is cast again for the rootView field.
      return new ViewAllAdapterItemBinding((ConstraintLayout) rootView, cardView, coverImage, fav,
          homeLottie, homeLottie2, kabab, kababTablet, mainLayout, storyInCreation,
          storyInCreationTablet, tabletCoverImage, tabletTitleStory, titleStory, tv1, tv2,
          tvTimeText, tvTimeText2, videoDuration, videoIcon, view1);
    }
    // getResourceName turns the numeric id into package:type/entry form, so a missing fav view
    // gives a message ending in :id/fav.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
