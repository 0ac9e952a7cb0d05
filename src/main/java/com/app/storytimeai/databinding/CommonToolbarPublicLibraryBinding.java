/*
 * Wraps the common_toolbar_public_library tree: the inflate overloads build it and bind resolves
 * eight children by ID, plus the root taken as mainToolbar. Compared with the other toolbar
 * bindings, it looks up apply_filter and top_stories and has no filter, cross or
 * notification-count fields. A binding is built only when every lookup returned a view; otherwise
 * bind throws naming the first missing ID.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

public final class CommonToolbarPublicLibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView applyFilter;

  @NonNull
  public final ConstraintLayout back;

  @NonNull
  public final CardView ivSetting;

  /**
   * The root itself, obtained by casting in bind rather than by an ID lookup, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainToolbar;

  @NonNull
  public final CardView notification;

  @NonNull
  public final CardView profileView;

  @NonNull
  public final TextView topStories;

  @NonNull
  public final TextView tvPublicLibrary;

  @NonNull
  public final TextView userName;

  /**
   * Private; instances come only from bind, after all eight lookups have returned non-null views.
   */
  private CommonToolbarPublicLibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView applyFilter, @NonNull ConstraintLayout back, @NonNull CardView ivSetting,
      @NonNull ConstraintLayout mainToolbar, @NonNull CardView notification,
      @NonNull CardView profileView, @NonNull TextView topStories, @NonNull TextView tvPublicLibrary,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.applyFilter = applyFilter;
    this.back = back;
    this.ivSetting = ivSetting;
    this.mainToolbar = mainToolbar;
    this.notification = notification;
    this.profileView = profileView;
    this.topStories = topStories;
    this.tvPublicLibrary = tvPublicLibrary;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonToolbarPublicLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached with unresolved layout params; the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonToolbarPublicLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so the returned view is this layout's root rather than parent. Because
    // the attach happens by hand below, attachToParent true with a null parent throws from
    // addView.
    View root = inflater.inflate(R.layout.common_toolbar_public_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonToolbarPublicLibraryBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    // Lookups run in the order written, so if both apply_filter and top_stories are missing, only
    // apply_filter is reported.
    missingId: {
      id = R.id.apply_filter;
      TextView applyFilter = ViewBindings.findChildViewById(rootView, id);
      if (applyFilter == null) {
        break missingId;
      }

      id = R.id.back;
      ConstraintLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      CardView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout; this check
      // happens only after the first three lookups succeed.
      ConstraintLayout mainToolbar = (ConstraintLayout) rootView;

      id = R.id.notification;
      CardView notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.profileView;
      CardView profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      id = R.id.top_stories;
      TextView topStories = ViewBindings.findChildViewById(rootView, id);
      if (topStories == null) {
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

      // The same rootView object fills both the private root and the public mainToolbar.
      return new CommonToolbarPublicLibraryBinding((ConstraintLayout) rootView, applyFilter, back,
          ivSetting, mainToolbar, notification, profileView, topStories, tvPublicLibrary, userName);
    }
    // Resolves the failed numeric ID to its resource name for the message; an ID unknown to these
    // resources makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
