/*
 * Binds the fragment_onboarding_rating layout: inflate creates the tree and hands the root to
 * bind, which fetches seven required descendants in order and wraps them with the root. The first
 * missing one aborts binding with a NullPointerException naming its id, so a returned instance
 * never holds a null field.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

public final class FragmentOnboardingRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed RatingBar, so the layout view with this id must be a RatingBar or a subclass for bind to
   * succeed.
   */
  @NonNull
  public final RatingBar approveReferenceChildcareRatingBar;

  /**
   * A ConstraintLayout Guideline is bound like any other view, so it must also carry this id in
   * the layout.
   */
  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView onBoardingRatingSubmitButton;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView textView17;

  /**
   * Private; bind is the only caller and passes references it has already checked for null.
   */
  private FragmentOnboardingRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RatingBar approveReferenceChildcareRatingBar, @NonNull Guideline guideline5,
      @NonNull ImageView image, @NonNull TextView onBoardingRatingSubmitButton,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView textView17) {
    this.rootView = rootView;
    this.approveReferenceChildcareRatingBar = approveReferenceChildcareRatingBar;
    this.guideline5 = guideline5;
    this.image = image;
    this.onBoardingRatingSubmitButton = onBoardingRatingSubmitButton;
    this.text2 = text2;
    this.text3 = text3;
    this.textView17 = textView17;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so a given parent only supplies layout params; attaching is done
    // by addView below.
    View root = inflater.inflate(R.layout.fragment_onboarding_rating, parent, false);
    // Passing true with a null parent makes addView run on null, so a parent is required whenever
    // the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingRatingBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it identifies the view that was not
    // found.
    missingId: {
      id = R.id.approveReferenceChildcareRatingBar;
      // The generic result is cast on assignment; a view of another class with this id throws
      // ClassCastException instead of the missing-view exception.
      RatingBar approveReferenceChildcareRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (approveReferenceChildcareRatingBar == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.onBoardingRatingSubmitButton;
      TextView onBoardingRatingSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingRatingSubmitButton == null) {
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

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout, else
      // ClassCastException.
      return new FragmentOnboardingRatingBinding((ConstraintLayout) rootView,
          approveReferenceChildcareRatingBar, guideline5, image, onBoardingRatingSubmitButton,
          text2, text3, textView17);
    }
    // Example: if text3 is missing, the lookups for approveReferenceChildcareRatingBar through
    // text2 have succeeded, id holds R.id.text3, and the message ends in
    // com.app.storytimeai:id/text3; textView17 is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
