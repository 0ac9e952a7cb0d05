/*
 * Holds typed references to the views of the personal_video_adapter layout, so callers do not have
 * to repeat id lookups. Either inflate overload inflates the layout and passes its root to bind.
 * bind looks up 21 child ids in a fixed order, treats the root itself as mainLayout, and builds
 * the binding only when every one is found. The first missing id stops the lookup and is reported
 * by its resource name in a NullPointerException. Every field is final and is set once by the
 * private constructor, so a binding never changes after bind returns it.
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

public final class PersonalVideoAdapterBinding implements ViewBinding {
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
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageView play;

  /**
   * The paired views (play and playTablet, select and selectTablet, storyInCreation and
   * storyInCreationTablet, coverImage and tabletCoverImage, titleStory and tabletTitleStory) are
   * all required by bind, so the layout must contain both members of every pair.
   */
  @NonNull
  public final ImageView playTablet;

  @NonNull
  public final ImageView select;

  @NonNull
  public final ImageView selectTablet;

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

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private PersonalVideoAdapterBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView coverImage, @NonNull ImageView fav, @NonNull LottieAnimationView homeLottie,
      @NonNull LottieAnimationView homeLottie2, @NonNull ConstraintLayout mainLayout,
      @NonNull ImageView play, @NonNull ImageView playTablet, @NonNull ImageView select,
      @NonNull ImageView selectTablet, @NonNull ConstraintLayout storyInCreation,
      @NonNull ConstraintLayout storyInCreationTablet, @NonNull ImageView tabletCoverImage,
      @NonNull TextView tabletTitleStory, @NonNull TextView titleStory, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvTimeText, @NonNull TextView tvTimeText2,
      @NonNull TextView videoDuration, @NonNull ImageView videoIcon, @NonNull View view1) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.coverImage = coverImage;
    this.fav = fav;
    this.homeLottie = homeLottie;
    this.homeLottie2 = homeLottie2;
    this.mainLayout = mainLayout;
    this.play = play;
    this.playTablet = playTablet;
    this.select = select;
    this.selectTablet = selectTablet;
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
  public static PersonalVideoAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the inflated root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalVideoAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true. The parent still
    // supplies layout params, and the addView below does the attaching, so the returned root is
    // the layout's own root and not the parent. Precondition: parent must be non-null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.personal_video_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalVideoAdapterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cardView;
      // findChildViewById searches only the views below rootView, and returns null when nothing
      // there has this id.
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

      // mainLayout is not looked up; it is the root itself, cast directly. If the layout's root is
      // not a ConstraintLayout, this throws ClassCastException instead of the missing-view error.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.playTablet;
      ImageView playTablet = ViewBindings.findChildViewById(rootView, id);
      if (playTablet == null) {
        break missingId;
      }

      id = R.id.select;
      ImageView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.selectTablet;
      ImageView selectTablet = ViewBindings.findChildViewById(rootView, id);
      if (selectTablet == null) {
        break missingId;
      }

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

      // The resource id is video_icon while the field is videoIcon, so renaming the id in the
      // layout means changing this lookup too.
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

      // Reached only when all 21 lookups succeed. The root is cast again for the private rootView
      // field, so getRoot and mainLayout return the same instance.
      return new PersonalVideoAdapterBinding((ConstraintLayout) rootView, cardView, coverImage,
          fav, homeLottie, homeLottie2, mainLayout, play, playTablet, select, selectTablet,
          storyInCreation, storyInCreationTablet, tabletCoverImage, tabletTitleStory, titleStory,
          tv1, tv2, tvTimeText, tvTimeText2, videoDuration, videoIcon, view1);
    }
    // id still holds the last value assigned before the break, which is the first missing id in
    // check order. For example, if both fav and play are absent, fav is checked first, so the
    // message names fav. getResourceName turns the int into a package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
