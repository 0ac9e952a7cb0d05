/*
 * Binds the personal_library_book_video_adapter_item layout, giving typed fields for images,
 * texts, several ConstraintLayout groups, four Lottie animation views and a plain view. Several of
 * these come in pairs where one name carries Tablet. Both inflate overloads end in bind, which may
 * also be called on a row view inflated elsewhere. bind looks up twenty-eight children by ID in a
 * fixed order and builds the binding only if all are found. Any version of this layout must
 * therefore contain every ID, or binding fails with the first missing one named.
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

public final class PersonalLibraryBookVideoAdapterItemBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; bind sets both this and mainLayout to the same inflated
   * root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Unlike mainLayout, this ConstraintLayout is a child found by its own ID, so the two fields
   * refer to different views.
   */
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView createPlaylist;

  @NonNull
  public final ImageView fav;

  @NonNull
  public final ImageView favVideo;

  @NonNull
  public final LottieAnimationView homeLottie;

  @NonNull
  public final LottieAnimationView homeLottie2;

  @NonNull
  public final LottieAnimationView homeLottie2Video;

  @NonNull
  public final LottieAnimationView homeLottieVideo;

  @NonNull
  public final ImageView ivUnsave;

  @NonNull
  public final ConstraintLayout kabab;

  @NonNull
  public final ConstraintLayout kababTablet;

  /**
   * Same object as rootView, so a change made through it, such as its visibility, applies to the
   * whole item.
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
  public final ImageView tabletIvUnsave;

  @NonNull
  public final TextView tabletTitleStory;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewTablet;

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
   * Private, so instances come only from bind after every view has been found. It stores the
   * arguments as given and performs no checks of its own.
   */
  private PersonalLibraryBookVideoAdapterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout constraint,
      @NonNull ImageView coverImage, @NonNull ImageView createPlaylist, @NonNull ImageView fav,
      @NonNull ImageView favVideo, @NonNull LottieAnimationView homeLottie,
      @NonNull LottieAnimationView homeLottie2, @NonNull LottieAnimationView homeLottie2Video,
      @NonNull LottieAnimationView homeLottieVideo, @NonNull ImageView ivUnsave,
      @NonNull ConstraintLayout kabab, @NonNull ConstraintLayout kababTablet,
      @NonNull ConstraintLayout mainLayout, @NonNull ConstraintLayout storyInCreation,
      @NonNull ConstraintLayout storyInCreationTablet, @NonNull ImageView tabletCoverImage,
      @NonNull ImageView tabletIvUnsave, @NonNull TextView tabletTitleStory,
      @NonNull TextView textView, @NonNull TextView textViewTablet, @NonNull TextView titleStory,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvTimeText,
      @NonNull TextView tvTimeText2, @NonNull TextView videoDuration, @NonNull ImageView videoIcon,
      @NonNull View view1) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.constraint = constraint;
    this.coverImage = coverImage;
    this.createPlaylist = createPlaylist;
    this.fav = fav;
    this.favVideo = favVideo;
    this.homeLottie = homeLottie;
    this.homeLottie2 = homeLottie2;
    this.homeLottie2Video = homeLottie2Video;
    this.homeLottieVideo = homeLottieVideo;
    this.ivUnsave = ivUnsave;
    this.kabab = kabab;
    this.kababTablet = kababTablet;
    this.mainLayout = mainLayout;
    this.storyInCreation = storyInCreation;
    this.storyInCreationTablet = storyInCreationTablet;
    this.tabletCoverImage = tabletCoverImage;
    this.tabletIvUnsave = tabletIvUnsave;
    this.tabletTitleStory = tabletTitleStory;
    this.textView = textView;
    this.textViewTablet = textViewTablet;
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
  public static PersonalLibraryBookVideoAdapterItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must place getRoot into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalLibraryBookVideoAdapterItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the inflater returns the item root, which bind requires.
    // Attaching, when requested, happens in the next step.
    View root = inflater.inflate(R.layout.personal_library_book_video_adapter_item, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalLibraryBookVideoAdapterItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. Each one sets id first, so a break stops at the first absent
    // child, leaves its ID for the error below, and skips the remaining checks.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.createPlaylist;
      ImageView createPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (createPlaylist == null) {
        break missingId;
      }

      id = R.id.fav;
      ImageView fav = ViewBindings.findChildViewById(rootView, id);
      if (fav == null) {
        break missingId;
      }

      id = R.id.favVideo;
      ImageView favVideo = ViewBindings.findChildViewById(rootView, id);
      if (favVideo == null) {
        break missingId;
      }

      // All four Lottie views are required, so removing any of them from the layout makes bind
      // fail for every item.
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

      id = R.id.homeLottie2Video;
      LottieAnimationView homeLottie2Video = ViewBindings.findChildViewById(rootView, id);
      if (homeLottie2Video == null) {
        break missingId;
      }

      id = R.id.homeLottieVideo;
      LottieAnimationView homeLottieVideo = ViewBindings.findChildViewById(rootView, id);
      if (homeLottieVideo == null) {
        break missingId;
      }

      id = R.id.ivUnsave;
      ImageView ivUnsave = ViewBindings.findChildViewById(rootView, id);
      if (ivUnsave == null) {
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

      // The root is cast rather than looked up. A root of another type throws ClassCastException
      // here, even if every earlier lookup succeeded.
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

      id = R.id.tabletIvUnsave;
      ImageView tabletIvUnsave = ViewBindings.findChildViewById(rootView, id);
      if (tabletIvUnsave == null) {
        break missingId;
      }

      id = R.id.tabletTitleStory;
      TextView tabletTitleStory = ViewBindings.findChildViewById(rootView, id);
      if (tabletTitleStory == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textViewTablet;
      TextView textViewTablet = ViewBindings.findChildViewById(rootView, id);
      if (textViewTablet == null) {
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

      // The resource ID is video_icon while the field is videoIcon, so searching the layout for
      // the field name will not find this view.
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

      // Arguments must follow the constructor's parameter order. Many share a type, so a swap such
      // as tv1 with tv2 would still compile but bind the wrong views. The root is passed twice,
      // once as rootView and once as mainLayout.
      return new PersonalLibraryBookVideoAdapterItemBinding((ConstraintLayout) rootView, cardView,
          constraint, coverImage, createPlaylist, fav, favVideo, homeLottie, homeLottie2,
          homeLottie2Video, homeLottieVideo, ivUnsave, kabab, kababTablet, mainLayout,
          storyInCreation, storyInCreationTablet, tabletCoverImage, tabletIvUnsave,
          tabletTitleStory, textView, textViewTablet, titleStory, tv1, tv2, tvTimeText,
          tvTimeText2, videoDuration, videoIcon, view1);
    }
    // getResourceName yields the package, type and entry name of the ID, so the message names the
    // view that must be added to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, not as an inflation error, so callers
    // that catch only other exception types will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
