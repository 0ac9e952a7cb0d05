/*
 * Binds eight required views of the fragment_onboarding_notifications layout to typed fields:
 * three images, a guideline and four text views. Either inflate overload loads the layout and
 * passes its root to bind. bind looks up each id in a fixed order and builds the binding only when
 * all are present. Otherwise it throws a NullPointerException naming the first view it could not
 * find, and the root must be a ConstraintLayout for the final cast.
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

public final class FragmentOnboardingNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * closeNotificationsButton and skipButton are typed as ImageView and turnOnNotifButton as
   * TextView, so code using them gets only those classes' methods without a cast.
   */
  @NonNull
  public final ImageView closeNotificationsButton;

  /**
   * A Guideline positions other views and draws nothing, yet it is still required. Removing it
   * from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView skipButton;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView turnOnNotifButton;

  private FragmentOnboardingNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeNotificationsButton, @NonNull Guideline guideline8,
      @NonNull ImageView imageView8, @NonNull ImageView skipButton, @NonNull TextView text,
      @NonNull TextView text2, @NonNull TextView textView20, @NonNull TextView turnOnNotifButton) {
    this.rootView = rootView;
    this.closeNotificationsButton = closeNotificationsButton;
    this.guideline8 = guideline8;
    this.imageView8 = imageView8;
    this.skipButton = skipButton;
    this.text = text;
    this.text2 = text2;
    this.textView20 = textView20;
    this.turnOnNotifButton = turnOnNotifButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. Attaching is done by the explicit addView step.
    View root = inflater.inflate(R.layout.fragment_onboarding_notifications, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingNotificationsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break skips the return with id left at the failed lookup. For example, if
    // closeNotificationsButton and guideline8 exist but imageView8 does not, the message names
    // R.id.imageView8.
    missingId: {
      id = R.id.closeNotificationsButton;
      ImageView closeNotificationsButton = ViewBindings.findChildViewById(rootView, id);
      if (closeNotificationsButton == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.skipButton;
      ImageView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.turnOnNotifButton;
      TextView turnOnNotifButton = ViewBindings.findChildViewById(rootView, id);
      if (turnOnNotifButton == null) {
        break missingId;
      }

      // Only reached when all eight lookups succeeded. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new FragmentOnboardingNotificationsBinding((ConstraintLayout) rootView,
          closeNotificationsButton, guideline8, imageView8, skipButton, text, text2, textView20,
          turnOnNotifButton);
    }
    // getResourceName gives the full resource name of the failed id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
