/*
 * Wraps an inflated common_toolbar view tree and exposes its parts as typed, final fields, so
 * callers can use them without findViewById. Both inflate overloads build the tree and pass it to
 * bind. bind looks up sixteen children by ID and also takes the root itself as mainToolbar. It
 * either returns a complete binding or throws naming the first ID it could not find. bind can also
 * be called directly on a tree the caller inflated, as long as the tree's top view is a
 * ConstraintLayout.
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

public final class CommonToolbarBinding implements ViewBinding {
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
   * Not looked up by ID: bind fills this from the root by a cast, so it has no missing-view check
   * of its own and can never differ from getRoot().
   */
  @NonNull
  public final ConstraintLayout mainToolbar;

  @NonNull
  public final CardView notification;

  @NonNull
  public final CardView notificationCount;

  @NonNull
  public final CardView profileView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvApplyFilter;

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

  @NonNull
  public final TextView videoSection;

  /**
   * Private, so the only way to get an instance is through bind, which passes a non-null value for
   * every parameter.
   */
  private CommonToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout back,
      @NonNull CardView ivCross, @NonNull ImageView ivFilter, @NonNull ImageView ivPremiumCross,
      @NonNull CardView ivSetting, @NonNull ConstraintLayout mainToolbar,
      @NonNull CardView notification, @NonNull CardView notificationCount,
      @NonNull CardView profileView, @NonNull TextView textView, @NonNull TextView tvApplyFilter,
      @NonNull TextView tvFaqFilter, @NonNull TextView tvHeading,
      @NonNull TextView tvNotificationCount, @NonNull TextView tvPublicLibrary,
      @NonNull TextView userName, @NonNull TextView videoSection) {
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
    this.tvApplyFilter = tvApplyFilter;
    this.tvFaqFilter = tvFaqFilter;
    this.tvHeading = tvHeading;
    this.tvNotificationCount = tvNotificationCount;
    this.tvPublicLibrary = tvPublicLibrary;
    this.userName = userName;
    this.videoSection = videoSection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no container to be resolved
    // against and the view is left detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false, even when attaching is wanted. inflate(..., true) would return
    // the parent rather than the toolbar, and bind needs the toolbar's own top view. Here the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.common_toolbar, parent, false);
    // Attaching is done by hand after inflating, so attachToParent true needs a non-null parent;
    // with a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonToolbarBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path,
    // with id still holding the ID that failed. For example, if back is found but ivCross is not,
    // the block exits with id equal to R.id.ivCross.
    missingId: {
      id = R.id.back;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, so an ID on the root never satisfies a lookup.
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

      // Runs only after back through ivSetting were all found. If the root is not a
      // ConstraintLayout, this throws ClassCastException instead of reporting a missing ID.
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

      id = R.id.tv_apply_filter;
      TextView tvApplyFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyFilter == null) {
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

      id = R.id.video_section;
      TextView videoSection = ViewBindings.findChildViewById(rootView, id);
      if (videoSection == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. rootView is cast again for the root slot,
      // so the root and mainToolbar hold one object.
      return new CommonToolbarBinding((ConstraintLayout) rootView, back, ivCross, ivFilter,
          ivPremiumCross, ivSetting, mainToolbar, notification, notificationCount, profileView,
          textView, tvApplyFilter, tvFaqFilter, tvHeading, tvNotificationCount, tvPublicLibrary,
          userName, videoSection);
    }
    // Turns the numeric ID into its full package:type/entry resource name so the message names the
    // view. If the ID is unknown to these resources, getResourceName itself throws
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException and no partial binding is returned. When
    // several views are missing, only the first in lookup order appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
