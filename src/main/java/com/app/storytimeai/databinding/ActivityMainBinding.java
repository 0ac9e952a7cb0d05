/*
 * Holds typed references to every view in the activity_main layout, which bind looks up by ID and
 * checks before building the object. The layout mixes plain image and text views with
 * LottieAnimationView and GifImageView animation views. It also contains two nested bindings, one
 * for the toolbar child and one for the toolbarTablet child. Both children must exist in the
 * inflated layout, or bind reports the first one absent. A caller uses an inflate overload or bind
 * and then reaches views through the public final fields. The root is available both from
 * getRoot() and as mainLayout.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.storytimeai.R;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The same object is exposed publicly as mainLayout, so either reference reaches the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final ConstraintLayout comingSoon;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout containerVideo;

  @NonNull
  public final ConstraintLayout create;

  @NonNull
  public final ImageView createImage;

  /**
   * A Guideline is a View, so it is found by ID and checked like the other children.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout home;

  @NonNull
  public final LottieAnimationView homeLottie;

  @NonNull
  public final ImageView ivComingSoon;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivLibrary;

  @NonNull
  public final ImageView ivPublicLibrary;

  @NonNull
  public final ConstraintLayout library;

  /**
   * Despite its name, this is a GifImageView, so callers get GIF view methods, not Lottie
   * animation methods.
   */
  @NonNull
  public final GifImageView libraryLottie;

  /**
   * Also a GifImageView, like libraryLottie and videoLottieGif, while the lottieX and homeLottie
   * fields are LottieAnimationViews.
   */
  @NonNull
  public final GifImageView lottie;

  @NonNull
  public final LottieAnimationView lottieComingSoon;

  @NonNull
  public final LottieAnimationView lottieHome;

  @NonNull
  public final LottieAnimationView lottieLibrary;

  @NonNull
  public final LottieAnimationView lottiePublicLibrary;

  /**
   * Filled with the root cast to ConstraintLayout, not with a looked-up child.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ConstraintLayout publicLibrary;

  /**
   * Wraps the child with ID toolbar. Its inner views come from CommonToolbarBinding.bind.
   */
  @NonNull
  public final CommonToolbarBinding toolbar;

  /**
   * A separate binding type from toolbar. Its child with ID toolbarTablet must be present too, or
   * bind fails.
   */
  @NonNull
  public final CommonToolbarTabletBinding toolbarTablet;

  @NonNull
  public final TextView tvComingSoon;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvLibrary;

  @NonNull
  public final TextView tvPublicLibrary;

  @NonNull
  public final TextView videoDes;

  @NonNull
  public final LottieAnimationView videoLottie;

  @NonNull
  public final GifImageView videoLottieGif;

  /**
   * Parameter order mirrors the field order, and bind's call must match it. With many parameters
   * sharing types such as ConstraintLayout, TextView and LottieAnimationView, a swapped argument
   * still compiles but wires the wrong view.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomView, @NonNull ConstraintLayout comingSoon,
      @NonNull FrameLayout container, @NonNull FrameLayout containerVideo,
      @NonNull ConstraintLayout create, @NonNull ImageView createImage,
      @NonNull Guideline guideline, @NonNull ConstraintLayout home,
      @NonNull LottieAnimationView homeLottie, @NonNull ImageView ivComingSoon,
      @NonNull ImageView ivHome, @NonNull ImageView ivLibrary, @NonNull ImageView ivPublicLibrary,
      @NonNull ConstraintLayout library, @NonNull GifImageView libraryLottie,
      @NonNull GifImageView lottie, @NonNull LottieAnimationView lottieComingSoon,
      @NonNull LottieAnimationView lottieHome, @NonNull LottieAnimationView lottieLibrary,
      @NonNull LottieAnimationView lottiePublicLibrary, @NonNull ConstraintLayout mainLayout,
      @NonNull ConstraintLayout publicLibrary, @NonNull CommonToolbarBinding toolbar,
      @NonNull CommonToolbarTabletBinding toolbarTablet, @NonNull TextView tvComingSoon,
      @NonNull TextView tvCreate, @NonNull TextView tvHome, @NonNull TextView tvLibrary,
      @NonNull TextView tvPublicLibrary, @NonNull TextView videoDes,
      @NonNull LottieAnimationView videoLottie, @NonNull GifImageView videoLottieGif) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.comingSoon = comingSoon;
    this.container = container;
    this.containerVideo = containerVideo;
    this.create = create;
    this.createImage = createImage;
    this.guideline = guideline;
    this.home = home;
    this.homeLottie = homeLottie;
    this.ivComingSoon = ivComingSoon;
    this.ivHome = ivHome;
    this.ivLibrary = ivLibrary;
    this.ivPublicLibrary = ivPublicLibrary;
    this.library = library;
    this.libraryLottie = libraryLottie;
    this.lottie = lottie;
    this.lottieComingSoon = lottieComingSoon;
    this.lottieHome = lottieHome;
    this.lottieLibrary = lottieLibrary;
    this.lottiePublicLibrary = lottiePublicLibrary;
    this.mainLayout = mainLayout;
    this.publicLibrary = publicLibrary;
    this.toolbar = toolbar;
    this.toolbarTablet = toolbarTablet;
    this.tvComingSoon = tvComingSoon;
    this.tvCreate = tvCreate;
    this.tvHome = tvHome;
    this.tvLibrary = tvLibrary;
    this.tvPublicLibrary = tvPublicLibrary;
    this.videoDes = videoDes;
    this.videoLottie = videoLottie;
    this.videoLottieGif = videoLottieGif;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent, so no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only lets the inflater make layout params. Attaching waits for the check
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.bottomView;
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // The resource ID is coming_soon while the field is comingSoon. A rename in the layout must
      // be matched in R.id here.
      id = R.id.coming_soon;
      ConstraintLayout comingSoon = ViewBindings.findChildViewById(rootView, id);
      if (comingSoon == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Resource container_video maps to field containerVideo, following the same
      // underscore-to-camel pattern as coming_soon.
      id = R.id.container_video;
      FrameLayout containerVideo = ViewBindings.findChildViewById(rootView, id);
      if (containerVideo == null) {
        break missingId;
      }

      id = R.id.create;
      ConstraintLayout create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.createImage;
      ImageView createImage = ViewBindings.findChildViewById(rootView, id);
      if (createImage == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.home;
      ConstraintLayout home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.homeLottie;
      LottieAnimationView homeLottie = ViewBindings.findChildViewById(rootView, id);
      if (homeLottie == null) {
        break missingId;
      }

      id = R.id.ivComingSoon;
      ImageView ivComingSoon = ViewBindings.findChildViewById(rootView, id);
      if (ivComingSoon == null) {
        break missingId;
      }

      id = R.id.ivHome;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ivLibrary;
      ImageView ivLibrary = ViewBindings.findChildViewById(rootView, id);
      if (ivLibrary == null) {
        break missingId;
      }

      id = R.id.ivPublicLibrary;
      ImageView ivPublicLibrary = ViewBindings.findChildViewById(rootView, id);
      if (ivPublicLibrary == null) {
        break missingId;
      }

      id = R.id.library;
      ConstraintLayout library = ViewBindings.findChildViewById(rootView, id);
      if (library == null) {
        break missingId;
      }

      // The declared local type must match the layout's view class. A LottieAnimationView under
      // this ID would throw ClassCastException at this assignment.
      id = R.id.libraryLottie;
      GifImageView libraryLottie = ViewBindings.findChildViewById(rootView, id);
      if (libraryLottie == null) {
        break missingId;
      }

      id = R.id.lottie;
      GifImageView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.lottieComingSoon;
      LottieAnimationView lottieComingSoon = ViewBindings.findChildViewById(rootView, id);
      if (lottieComingSoon == null) {
        break missingId;
      }

      id = R.id.lottieHome;
      LottieAnimationView lottieHome = ViewBindings.findChildViewById(rootView, id);
      if (lottieHome == null) {
        break missingId;
      }

      id = R.id.lottieLibrary;
      LottieAnimationView lottieLibrary = ViewBindings.findChildViewById(rootView, id);
      if (lottieLibrary == null) {
        break missingId;
      }

      id = R.id.lottiePublicLibrary;
      LottieAnimationView lottiePublicLibrary = ViewBindings.findChildViewById(rootView, id);
      if (lottiePublicLibrary == null) {
        break missingId;
      }

      // The cast sits mid-sequence, so a root that is not a ConstraintLayout throws
      // ClassCastException only after every earlier lookup has passed.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.public_library;
      ConstraintLayout publicLibrary = ViewBindings.findChildViewById(rootView, id);
      if (publicLibrary == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View until the null check passes, because CommonToolbarBinding.bind is
      // given this exact reference.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CommonToolbarBinding binding_toolbar = CommonToolbarBinding.bind(toolbar);

      id = R.id.toolbarTablet;
      View toolbarTablet = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTablet == null) {
        break missingId;
      }
      // Runs only after the phone toolbar is bound, so a missing toolbar is reported before
      // toolbarTablet is looked up.
      CommonToolbarTabletBinding binding_toolbarTablet = CommonToolbarTabletBinding.bind(toolbarTablet);

      id = R.id.tvComingSoon;
      TextView tvComingSoon = ViewBindings.findChildViewById(rootView, id);
      if (tvComingSoon == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tvHome;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tvLibrary;
      TextView tvLibrary = ViewBindings.findChildViewById(rootView, id);
      if (tvLibrary == null) {
        break missingId;
      }

      id = R.id.tvPublicLibrary;
      TextView tvPublicLibrary = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicLibrary == null) {
        break missingId;
      }

      // Another renamed ID: video_des becomes videoDes, and videoLottie_gif below becomes
      // videoLottieGif.
      id = R.id.video_des;
      TextView videoDes = ViewBindings.findChildViewById(rootView, id);
      if (videoDes == null) {
        break missingId;
      }

      id = R.id.videoLottie;
      LottieAnimationView videoLottie = ViewBindings.findChildViewById(rootView, id);
      if (videoLottie == null) {
        break missingId;
      }

      id = R.id.videoLottie_gif;
      GifImageView videoLottieGif = ViewBindings.findChildViewById(rootView, id);
      if (videoLottieGif == null) {
        break missingId;
      }

      // Passes the nested bindings, not the raw toolbar views, so the fields expose
      // CommonToolbarBinding and CommonToolbarTabletBinding.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomView, comingSoon, container,
          containerVideo, create, createImage, guideline, home, homeLottie, ivComingSoon, ivHome,
          ivLibrary, ivPublicLibrary, library, libraryLottie, lottie, lottieComingSoon, lottieHome,
          lottieLibrary, lottiePublicLibrary, mainLayout, publicLibrary, binding_toolbar,
          binding_toolbarTablet, tvComingSoon, tvCreate, tvHome, tvLibrary, tvPublicLibrary,
          videoDes, videoLottie, videoLottieGif);
    }
    // Lookup order decides what is reported. If both ivHome and tvHome were absent, ivHome is
    // checked first and is the one named, for example in a message ending in id/ivHome.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
