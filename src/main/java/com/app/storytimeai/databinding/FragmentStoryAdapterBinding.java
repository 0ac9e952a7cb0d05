/*
 * Binds the fragment_story_adapter layout to typed fields so a caller can reach its cards, images,
 * animations and text views directly. The two inflate methods inflate the layout and pass the root
 * to bind; bind can also be called on a root that is already inflated. bind looks up thirty
 * children by id, takes the root itself as mainLayout, and passes all thirty-one references with
 * the root to the private constructor. The binding holds both plain and tablet-prefixed forms of
 * several views, and bind requires all of them in the one layout. A single absent id makes bind
 * throw instead of returning a partly filled object.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.storytimeai.R;

public final class FragmentStoryAdapterBinding implements ViewBinding {
  /**
   * The layout's root. It is the same object as mainLayout and is returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView fav;

  /**
   * Guidelines are looked up like any other child, so bind fails if either guideline id is absent
   * from the layout.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  /**
   * Lottie animation views from the Airbnb Lottie library; bind requires both of them just as it
   * requires every other field.
   */
  @NonNull
  public final LottieAnimationView homeLottie;

  @NonNull
  public final LottieAnimationView homeLottie2;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivRemix;

  @NonNull
  public final ImageView ivRemixShared;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTabletRemix;

  @NonNull
  public final ImageView ivTabletRemixShared;

  @NonNull
  public final ImageView ivUnsave;

  @NonNull
  public final ImageView kabab;

  @NonNull
  public final ImageView kababTablet;

  /**
   * A nested ConstraintLayout found by id, distinct from the root, unlike mainLayout.
   */
  @NonNull
  public final ConstraintLayout layoutBottom;

  /**
   * Not looked up by id: bind fills it by casting the root, so it always refers to rootView and
   * can never be reported missing.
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
  public final ImageView tabletIvDelete;

  @NonNull
  public final ImageView tabletIvShare;

  @NonNull
  public final ImageView tabletIvUnsave;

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

  /**
   * Typed only as View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View view1;

  /**
   * Takes the root and thirty-one child references in the order bind passes them. Several
   * parameters share a type, so swapping two arguments of the same type would still compile but
   * would wire the wrong views to the fields.
   */
  private FragmentStoryAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView coverImage, @NonNull ImageView fav,
      @NonNull Guideline guideline, @NonNull Guideline guideline1,
      @NonNull LottieAnimationView homeLottie, @NonNull LottieAnimationView homeLottie2,
      @NonNull ImageView ivDelete, @NonNull ImageView ivRemix, @NonNull ImageView ivRemixShared,
      @NonNull ImageView ivShare, @NonNull ImageView ivTabletRemix,
      @NonNull ImageView ivTabletRemixShared, @NonNull ImageView ivUnsave, @NonNull ImageView kabab,
      @NonNull ImageView kababTablet, @NonNull ConstraintLayout layoutBottom,
      @NonNull ConstraintLayout mainLayout, @NonNull ConstraintLayout storyInCreation,
      @NonNull ConstraintLayout storyInCreationTablet, @NonNull ImageView tabletCoverImage,
      @NonNull ImageView tabletIvDelete, @NonNull ImageView tabletIvShare,
      @NonNull ImageView tabletIvUnsave, @NonNull TextView tabletTitleStory,
      @NonNull TextView titleStory, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvTimeText, @NonNull TextView tvTimeText2, @NonNull View view1) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.coverImage = coverImage;
    this.fav = fav;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.homeLottie = homeLottie;
    this.homeLottie2 = homeLottie2;
    this.ivDelete = ivDelete;
    this.ivRemix = ivRemix;
    this.ivRemixShared = ivRemixShared;
    this.ivShare = ivShare;
    this.ivTabletRemix = ivTabletRemix;
    this.ivTabletRemixShared = ivTabletRemixShared;
    this.ivUnsave = ivUnsave;
    this.kabab = kabab;
    this.kababTablet = kababTablet;
    this.layoutBottom = layoutBottom;
    this.mainLayout = mainLayout;
    this.storyInCreation = storyInCreation;
    this.storyInCreationTablet = storyInCreationTablet;
    this.tabletCoverImage = tabletCoverImage;
    this.tabletIvDelete = tabletIvDelete;
    this.tabletIvShare = tabletIvShare;
    this.tabletIvUnsave = tabletIvUnsave;
    this.tabletTitleStory = tabletTitleStory;
    this.titleStory = titleStory;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvTimeText = tvTimeText;
    this.tvTimeText2 = tvTimeText2;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind cast to ConstraintLayout, the same reference held in mainLayout.
    return rootView;
  }

  @NonNull
  public static FragmentStoryAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the view stays detached, and the root's layout attributes produce
    // no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoryAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that matching layout params can be built; attachment is left to
    // the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_story_adapter, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true with a null parent ends in a NullPointerException here.
      parent.addView(root);
    }
    // Every inflate path funnels into bind, so missing-view checks happen in one place.
    return bind(root);
  }

  /**
   * Walks the required children in declaration order and builds the binding only when every lookup
   * succeeds. The first failure decides the error. For example, if ivShare and kabab are both
   * missing, id holds R.id.ivShare at the break, and only ivShare is named in the exception.
   */
  @NonNull
  public static FragmentStoryAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so that at any break, id names the view that
      // was not found.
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

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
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

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivRemix;
      ImageView ivRemix = ViewBindings.findChildViewById(rootView, id);
      if (ivRemix == null) {
        break missingId;
      }

      id = R.id.ivRemixShared;
      ImageView ivRemixShared = ViewBindings.findChildViewById(rootView, id);
      if (ivRemixShared == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivTabletRemix;
      ImageView ivTabletRemix = ViewBindings.findChildViewById(rootView, id);
      if (ivTabletRemix == null) {
        break missingId;
      }

      id = R.id.ivTabletRemixShared;
      ImageView ivTabletRemixShared = ViewBindings.findChildViewById(rootView, id);
      if (ivTabletRemixShared == null) {
        break missingId;
      }

      id = R.id.ivUnsave;
      ImageView ivUnsave = ViewBindings.findChildViewById(rootView, id);
      if (ivUnsave == null) {
        break missingId;
      }

      id = R.id.kabab;
      ImageView kabab = ViewBindings.findChildViewById(rootView, id);
      if (kabab == null) {
        break missingId;
      }

      id = R.id.kababTablet;
      ImageView kababTablet = ViewBindings.findChildViewById(rootView, id);
      if (kababTablet == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      // The lookup searches beneath the root, so this nested layout has to carry its own
      // layoutBottom id.
      ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      // The root cannot be found among its own children, so it is cast directly instead of being
      // looked up. A root that is not a ConstraintLayout throws ClassCastException here, before
      // the remaining lookups run.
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

      id = R.id.tabletIvDelete;
      ImageView tabletIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tabletIvDelete == null) {
        break missingId;
      }

      id = R.id.tabletIvShare;
      ImageView tabletIvShare = ViewBindings.findChildViewById(rootView, id);
      if (tabletIvShare == null) {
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

      id = R.id.view1;
      // Last lookup; any view type matches because the local is declared as View.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only if none of the thirty lookups broke out, so every argument is non-null.
      return new FragmentStoryAdapterBinding((ConstraintLayout) rootView, cardView, coverImage, fav,
          guideline, guideline1, homeLottie, homeLottie2, ivDelete, ivRemix, ivRemixShared, ivShare,
          ivTabletRemix, ivTabletRemixShared, ivUnsave, kabab, kababTablet, layoutBottom,
          mainLayout, storyInCreation, storyInCreationTablet, tabletCoverImage, tabletIvDelete,
          tabletIvShare, tabletIvUnsave, tabletTitleStory, titleStory, tv1, tv2, tvTimeText,
          tvTimeText2, view1);
    }
    // Converts the failing numeric id into its full resource name so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException with the resource name appended, rather than by returning
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
