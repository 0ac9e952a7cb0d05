/*
 * Binds the activity_splash_screen layout: a ConstraintLayout root holding a Lottie animation view
 * and a GIF image view. inflate builds the tree and passes its root to bind. bind finds both
 * children by ID and throws a NullPointerException naming the first one absent.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.storytimeai.R;
import pl.droidsonroids.gif.GifImageView;

public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView homeLottie;

  /**
   * Typed as GifImageView, not LottieAnimationView, so only that class's API applies here;
   * homeLottie is the Lottie view.
   */
  @NonNull
  public final GifImageView libraryLottie;

  private ActivitySplashScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView homeLottie, @NonNull GifImageView libraryLottie) {
    this.rootView = rootView;
    this.homeLottie = homeLottie;
    this.libraryLottie = libraryLottie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break leaves the missing view's ID in it. With both
    // views absent, the message names homeLottie, the first one checked.
    missingId: {
      id = R.id.homeLottie;
      LottieAnimationView homeLottie = ViewBindings.findChildViewById(rootView, id);
      if (homeLottie == null) {
        break missingId;
      }

      id = R.id.libraryLottie;
      GifImageView libraryLottie = ViewBindings.findChildViewById(rootView, id);
      if (libraryLottie == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, the only root type this binding accepts.
      return new ActivitySplashScreenBinding((ConstraintLayout) rootView, homeLottie, libraryLottie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
