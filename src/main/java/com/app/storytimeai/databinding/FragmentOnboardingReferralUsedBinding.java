/*
 * Binds the fragment_onboarding_referral_used layout to typed references for ten required
 * descendant views plus the root. inflate creates the tree, adds it to a parent only when asked,
 * and then calls bind. bind checks the ids in declaration order and builds the holder only after
 * all ten are found. A missing view stops binding with a NullPointerException that names its
 * resource id.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

public final class FragmentOnboardingReferralUsedBinding implements ViewBinding {
  /**
   * The root passed to bind; getRoot returns this same object, and the cast in bind requires it to
   * be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by id below the root, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout creditLayout;

  /**
   * A ConstraintLayout Guideline is bound like any other view, so the layout must give it this id.
   */
  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final TextView onBoardingSixOneMilionNextButton;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView textReferralCode;

  /**
   * Private; bind is the only caller and passes references it has already checked for null.
   */
  private FragmentOnboardingReferralUsedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout creditLayout, @NonNull Guideline guideline4,
      @NonNull ImageView image1, @NonNull ImageView imageView6,
      @NonNull TextView onBoardingSixOneMilionNextButton, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4,
      @NonNull TextView textReferralCode) {
    this.rootView = rootView;
    this.creditLayout = creditLayout;
    this.guideline4 = guideline4;
    this.image1 = image1;
    this.imageView6 = imageView6;
    this.onBoardingSixOneMilionNextButton = onBoardingSixOneMilionNextButton;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.textReferralCode = textReferralCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingReferralUsedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingReferralUsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so a given parent only supplies layout params; attaching is done
    // by addView below.
    View root = inflater.inflate(R.layout.fragment_onboarding_referral_used, parent, false);
    // Passing true with a null parent makes addView run on null, so a parent is required whenever
    // the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingReferralUsedBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the constructor call to the exception code, carrying the id last
    // assigned.
    missingId: {
      id = R.id.creditLayout;
      // findChildViewById searches the descendants of rootView and the result is cast on
      // assignment, so a view with this id but another class throws ClassCastException.
      ConstraintLayout creditLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditLayout == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.onBoardingSixOneMilionNextButton;
      TextView onBoardingSixOneMilionNextButton = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingSixOneMilionNextButton == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.textReferralCode;
      // Last lookup; reaching the return below means all ten ids resolved to views of the expected
      // types.
      TextView textReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (textReferralCode == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentOnboardingReferralUsedBinding((ConstraintLayout) rootView, creditLayout,
          guideline4, image1, imageView6, onBoardingSixOneMilionNextButton, text1, text2, text3,
          text4, textReferralCode);
    }
    // Example: if imageView6 is absent, creditLayout, guideline4 and image1 were found, id holds
    // R.id.imageView6, and the message ends in com.app.storytimeai:id/imageView6.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
