/*
 * Binds the cover_page layout to an object holding typed references to its image views, text views
 * and root LinearLayout. Both inflate overloads lead to bind, which finds five required views by
 * ID and passes them with the root to the private constructor. A failed lookup throws a
 * NullPointerException naming that ID. mainCover is the root itself rather than a looked-up child,
 * so it and getRoot refer to the same view.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

/**
 * Typed references to the views of the cover_page layout.
 */
public final class CoverPageBinding implements ViewBinding {
  /**
   * The root passed to bind; getRoot returns it, and mainCover refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView createdBy;

  /**
   * Set from rootView in bind, not found by ID, so it can never be the view reported as missing.
   */
  @NonNull
  public final LinearLayout mainCover;

  @NonNull
  public final ImageView redraw;

  @NonNull
  public final TextView redrawPrompt;

  @NonNull
  public final TextView storyTitle;

  /**
   * Private; only bind calls it, after the five lookups have succeeded.
   */
  private CoverPageBinding(@NonNull LinearLayout rootView, @NonNull ImageView coverImage,
      @NonNull TextView createdBy, @NonNull LinearLayout mainCover, @NonNull ImageView redraw,
      @NonNull TextView redrawPrompt, @NonNull TextView storyTitle) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.createdBy = createdBy;
    this.mainCover = mainCover;
    this.redraw = redraw;
    this.redrawPrompt = redrawPrompt;
    this.storyTitle = storyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it after
   * inflation with attach set to false.
   */
  @NonNull
  public static CoverPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cover_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverPageBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookups; its ID goes into the message.
    int id;
    // Example: if redraw is missing, coverImage and createdBy are found, mainCover is taken from
    // the root, and the redraw lookup breaks out, so storyTitle is never looked up.
    missingId: {
      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.createdBy;
      TextView createdBy = ViewBindings.findChildViewById(rootView, id);
      if (createdBy == null) {
        break missingId;
      }

      // The root is used directly with no ID lookup; this cast throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout mainCover = (LinearLayout) rootView;

      id = R.id.redraw;
      ImageView redraw = ViewBindings.findChildViewById(rootView, id);
      if (redraw == null) {
        break missingId;
      }

      id = R.id.redrawPrompt;
      TextView redrawPrompt = ViewBindings.findChildViewById(rootView, id);
      if (redrawPrompt == null) {
        break missingId;
      }

      id = R.id.storyTitle;
      TextView storyTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyTitle == null) {
        break missingId;
      }

      // Passes rootView twice, once as the root and once as mainCover.
      return new CoverPageBinding((LinearLayout) rootView, coverImage, createdBy, mainCover, redraw,
          redrawPrompt, storyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
