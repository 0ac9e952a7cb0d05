/*
 * Wraps the common_toolbar_tablet tree in the same way as CommonToolbarBinding wraps its layout.
 * The inflate overloads produce the view tree and bind finds fourteen children by ID, with the
 * root exposed as mainToolbar. Its fields match CommonToolbarBinding except that tvApplyFilter and
 * videoSection are absent. Code that touches those two cannot be shared between the phone and
 * tablet bindings.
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

import com.app.storytimeai.R;

public final class CommonToolbarTabletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout back;

  @NonNull
  public final CardView ivCross;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivPremiumCross;

  @NonNull
  public final CardView ivSetting;

  /**
   * Same object as the root; bind fills it by casting rootView rather than by a lookup, so it has
   * no missing-ID check.
   */
  @NonNull
  public final ConstraintLayout mainToolbar;

  @NonNull
  public final CardView notification;

  /**
   * A CardView, found separately from tvNotificationCount, which is a TextView; both must exist in
   * the layout for bind to succeed.
   */
  @NonNull
  public final CardView notificationCount;

  @NonNull
  public final CardView profileView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvFaqFilter;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView tvNotificationCount;

  @NonNull
  public final TextView tvPublicLibrary;

  @NonNull
  public final TextView userName;

  /**
   * Private, so every instance comes from bind with all fifteen view arguments non-null.
   */
  private CommonToolbarTabletBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout back, @NonNull CardView ivCross, @NonNull ImageView ivFilter,
      @NonNull ImageView ivPremiumCross, @NonNull CardView ivSetting,
      @NonNull ConstraintLayout mainToolbar, @NonNull CardView notification,
      @NonNull CardView notificationCount, @NonNull CardView profileView, @NonNull TextView textView,
      @NonNull TextView tvFaqFilter, @NonNull TextView tvHeading,
      @NonNull TextView tvNotificationCount, @NonNull TextView tvPublicLibrary,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.back = back;
    this.ivCross = ivCross;
    this.ivFilter = ivFilter;
    this.ivPremiumCross = ivPremiumCross;
    this.ivSetting = ivSetting;
    this.mainToolbar = mainToolbar;
    this.notification = notification;
    this.notificationCount = notificationCount;
    this.profileView = profileView;
    this.textView = textView;
    this.tvFaqFilter = tvFaqFilter;
    this.tvHeading = tvHeading;
    this.tvNotificationCount = tvNotificationCount;
    this.tvPublicLibrary = tvPublicLibrary;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonToolbarTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller must place getRoot() in a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonToolbarTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the returned view is the tablet toolbar's own top view. With true the
    // inflater would return the parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.common_toolbar_tablet, parent, false);
    // The manual attach means attachToParent true requires a non-null parent; otherwise addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonToolbarTabletBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    // Lookups run in the order written, and the first miss leaves its ID in id and leaves the
    // block. For example, if notification and userName are both missing, the error names
    // notification.
    missingId: {
      id = R.id.back;
      // Searches the descendants of rootView, not rootView itself, so an ID placed on the root
      // does not satisfy any lookup.
      ConstraintLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.ivCross;
      CardView ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ivPremiumCross;
      ImageView ivPremiumCross = ViewBindings.findChildViewById(rootView, id);
      if (ivPremiumCross == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      CardView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      // Runs after back through ivSetting are found; if the root is not a ConstraintLayout, bind
      // fails here with ClassCastException rather than a missing-ID message.
      ConstraintLayout mainToolbar = (ConstraintLayout) rootView;

      id = R.id.notification;
      CardView notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.notificationCount;
      CardView notificationCount = ViewBindings.findChildViewById(rootView, id);
      if (notificationCount == null) {
        break missingId;
      }

      id = R.id.profileView;
      CardView profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvFaqFilter;
      TextView tvFaqFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFaqFilter == null) {
        break missingId;
      }

      id = R.id.tvHeading;
      TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      id = R.id.tvNotificationCount;
      TextView tvNotificationCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationCount == null) {
        break missingId;
      }

      id = R.id.tv_public_library;
      TextView tvPublicLibrary = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicLibrary == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; rootView is cast again so the root and
      // mainToolbar share one object.
      return new CommonToolbarTabletBinding((ConstraintLayout) rootView, back, ivCross, ivFilter,
          ivPremiumCross, ivSetting, mainToolbar, notification, notificationCount, profileView,
          textView, tvFaqFilter, tvHeading, tvNotificationCount, tvPublicLibrary, userName);
    }
    // Maps the failed numeric ID to its package:type/entry resource name for the message; an ID
    // unknown to these resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: a missing view always ends in this
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
