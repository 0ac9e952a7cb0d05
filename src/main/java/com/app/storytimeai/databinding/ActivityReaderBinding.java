/*
 * Gives the reader screen typed, non-null references to the views in R.layout.activity_reader,
 * built through inflate, then bind, then the private constructor. bind resolves each required ID
 * under the root and stops at the first missing one, throwing with that ID's resource name. Unlike
 * the other fields, mainLayout is not looked up: it is the root itself, so mainLayout and
 * getRoot() return the same object. Every public field is a plain view or widget with no nested
 * binding, and an instance never changes after construction.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.app.storytimeai.R;

/**
 * bind only returns an instance when every lookup succeeds, so callers may use any field without a
 * null check.
 */
public final class ActivityReaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView audios;

  /**
   * Typed as ViewPager2, so callers can set its adapter and page callbacks directly without
   * casting.
   */
  @NonNull
  public final ViewPager2 bookView;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final TextView close;

  @NonNull
  public final ConstraintLayout countLayout;

  @NonNull
  public final ConstraintLayout darkLayout;

  /**
   * A Lottie animation widget from the airbnb library, resolved like any other view and so
   * required in the layout.
   */
  @NonNull
  public final LottieAnimationView homeLottie;

  @NonNull
  public final ImageView ivArrowTone;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPause2;

  @NonNull
  public final ImageView ivReplay;

  @NonNull
  public final ImageView ivReplay2;

  @NonNull
  public final ImageView ivUnMute;

  /**
   * Points at the same object as rootView, because bind takes it from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageView mute2;

  @NonNull
  public final TextView okTone;

  @NonNull
  public final TextView save;

  @NonNull
  public final AppCompatSeekBar seekbarFont;

  @NonNull
  public final AppCompatSeekBar seekbarFontTablet;

  @NonNull
  public final TextView storySwipe;

  @NonNull
  public final ConstraintLayout topView;

  @NonNull
  public final ConstraintLayout ttsLayout;

  @NonNull
  public final ConstraintLayout ttsLayoutTablet;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvTone;

  @NonNull
  public final ImageView unmute2;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private ActivityReaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView audios,
      @NonNull ViewPager2 bookView, @NonNull ConstraintLayout bottomView, @NonNull TextView close,
      @NonNull ConstraintLayout countLayout, @NonNull ConstraintLayout darkLayout,
      @NonNull LottieAnimationView homeLottie, @NonNull ImageView ivArrowTone,
      @NonNull ImageView ivMute, @NonNull ImageView ivPause, @NonNull ImageView ivPause2,
      @NonNull ImageView ivReplay, @NonNull ImageView ivReplay2, @NonNull ImageView ivUnMute,
      @NonNull ConstraintLayout mainLayout, @NonNull ImageView mute2, @NonNull TextView okTone,
      @NonNull TextView save, @NonNull AppCompatSeekBar seekbarFont,
      @NonNull AppCompatSeekBar seekbarFontTablet, @NonNull TextView storySwipe,
      @NonNull ConstraintLayout topView, @NonNull ConstraintLayout ttsLayout,
      @NonNull ConstraintLayout ttsLayoutTablet, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvTone, @NonNull ImageView unmute2) {
    this.rootView = rootView;
    this.audios = audios;
    this.bookView = bookView;
    this.bottomView = bottomView;
    this.close = close;
    this.countLayout = countLayout;
    this.darkLayout = darkLayout;
    this.homeLottie = homeLottie;
    this.ivArrowTone = ivArrowTone;
    this.ivMute = ivMute;
    this.ivPause = ivPause;
    this.ivPause2 = ivPause2;
    this.ivReplay = ivReplay;
    this.ivReplay2 = ivReplay2;
    this.ivUnMute = ivUnMute;
    this.mainLayout = mainLayout;
    this.mute2 = mute2;
    this.okTone = okTone;
    this.save = save;
    this.seekbarFont = seekbarFont;
    this.seekbarFontTablet = seekbarFontTablet;
    this.storySwipe = storySwipe;
    this.topView = topView;
    this.ttsLayout = ttsLayout;
    this.ttsLayoutTablet = ttsLayoutTablet;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvTone = tvTone;
    this.unmute2 = unmute2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, the same object as mainLayout; on the inflate path this is
    // the inflated layout.
    return rootView;
  }

  @NonNull
  public static ActivityReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* XML attributes are not turned into LayoutParams
    // until the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when asked, so a given parent still supplies LayoutParams,
    // then attaches explicitly. Passing true requires a non-null parent, since addView is called
    // on it unconditionally.
    View root = inflater.inflate(R.layout.activity_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing-view failure can leave the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityReaderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to the error below.
    int id;
    // id is overwritten before each lookup, so at a break it holds the failing ID. For example, if
    // homeLottie is missing, audios through darkLayout resolve and the message names
    // R.id.homeLottie.
    missingId: {
      id = R.id.audios;
      // The generic lookup casts its result to the declared type, so a view with the expected ID
      // but another class throws ClassCastException rather than the missing-ID error.
      TextView audios = ViewBindings.findChildViewById(rootView, id);
      if (audios == null) {
        break missingId;
      }

      id = R.id.bookView;
      ViewPager2 bookView = ViewBindings.findChildViewById(rootView, id);
      if (bookView == null) {
        break missingId;
      }

      id = R.id.bottomView;
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.countLayout;
      ConstraintLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.darkLayout;
      ConstraintLayout darkLayout = ViewBindings.findChildViewById(rootView, id);
      if (darkLayout == null) {
        break missingId;
      }

      id = R.id.homeLottie;
      LottieAnimationView homeLottie = ViewBindings.findChildViewById(rootView, id);
      if (homeLottie == null) {
        break missingId;
      }

      id = R.id.ivArrowTone;
      ImageView ivArrowTone = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowTone == null) {
        break missingId;
      }

      id = R.id.ivMute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.ivPause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.ivPause2;
      ImageView ivPause2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPause2 == null) {
        break missingId;
      }

      id = R.id.ivReplay;
      ImageView ivReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivReplay == null) {
        break missingId;
      }

      id = R.id.ivReplay2;
      ImageView ivReplay2 = ViewBindings.findChildViewById(rootView, id);
      if (ivReplay2 == null) {
        break missingId;
      }

      id = R.id.ivUnMute;
      ImageView ivUnMute = ViewBindings.findChildViewById(rootView, id);
      if (ivUnMute == null) {
        break missingId;
      }

      // No lookup here, so this step can never break to the error path. A root that is not a
      // ConstraintLayout throws ClassCastException at this point, before any of the later IDs are
      // checked.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.mute2;
      ImageView mute2 = ViewBindings.findChildViewById(rootView, id);
      if (mute2 == null) {
        break missingId;
      }

      id = R.id.okTone;
      TextView okTone = ViewBindings.findChildViewById(rootView, id);
      if (okTone == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The lookup uses the underscore resource name seekbar_font while the field is camel-cased.
      // seekbar_font_tablet below follows the same pattern, and both must exist in the layout.
      id = R.id.seekbar_font;
      AppCompatSeekBar seekbarFont = ViewBindings.findChildViewById(rootView, id);
      if (seekbarFont == null) {
        break missingId;
      }

      id = R.id.seekbar_font_tablet;
      AppCompatSeekBar seekbarFontTablet = ViewBindings.findChildViewById(rootView, id);
      if (seekbarFontTablet == null) {
        break missingId;
      }

      id = R.id.storySwipe;
      TextView storySwipe = ViewBindings.findChildViewById(rootView, id);
      if (storySwipe == null) {
        break missingId;
      }

      id = R.id.topView;
      ConstraintLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.ttsLayout;
      ConstraintLayout ttsLayout = ViewBindings.findChildViewById(rootView, id);
      if (ttsLayout == null) {
        break missingId;
      }

      id = R.id.ttsLayoutTablet;
      ConstraintLayout ttsLayoutTablet = ViewBindings.findChildViewById(rootView, id);
      if (ttsLayoutTablet == null) {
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

      id = R.id.tvTone;
      TextView tvTone = ViewBindings.findChildViewById(rootView, id);
      if (tvTone == null) {
        break missingId;
      }

      id = R.id.unmute2;
      ImageView unmute2 = ViewBindings.findChildViewById(rootView, id);
      if (unmute2 == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; it is the same object already stored as
      // mainLayout, so the two stay identical.
      return new ActivityReaderBinding((ConstraintLayout) rootView, audios, bookView, bottomView,
          close, countLayout, darkLayout, homeLottie, ivArrowTone, ivMute, ivPause, ivPause2,
          ivReplay, ivReplay2, ivUnMute, mainLayout, mute2, okTone, save, seekbarFont,
          seekbarFontTablet, storySwipe, topView, ttsLayout, ttsLayoutTablet, tv1, tv2, tvTone,
          unmute2);
    }
    // Reached only through a break. It turns the last numeric ID into its full name, such as
    // "com.app.storytimeai:id/bookView", so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and propagates straight out of bind and either inflate overload,
    // so the caller receives no binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
